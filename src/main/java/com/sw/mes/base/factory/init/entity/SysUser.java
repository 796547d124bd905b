package com.sw.mes.base.factory.init.entity;

import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.Immutable;

/**
 * 系统用户（只读）：用户由系统服务维护，本服务只按 id 引用并读取姓名、工号，如班长模型中的人员与班长。
 * Immutable keeps this service from ever writing the rows.
 */
@Entity
@Immutable
@Table(name = "sys_user")
@Data
@NoArgsConstructor
public class SysUser {

    @Id
    private Integer id;

    @ApiModelProperty("姓名")
    @Column(length = 50)
    private String realName;

    @ApiModelProperty("工号")
    @Column(length = 50)
    private String workNo;

    /**
     * Only the id is set; the other fields stay null.
     */
    public SysUser(Integer id) {
        this.id = id;
    }
}
