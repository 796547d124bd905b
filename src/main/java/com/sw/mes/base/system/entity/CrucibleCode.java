package com.sw.mes.base.system.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

import lombok.Data;

/**
 * <p>坩埚编码规则（表头） domain类，其子规则见 {@link CrucibleCodeDetail}
 *
 */
@Entity
@Table(name = "sys_crucible_code")
@DynamicUpdate
@DynamicInsert
@Data
public class CrucibleCode {

    /**
     * id
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * 编码名称（唯一）
     */
    @Column(length = 50)
    private String codeName;

    /**
     * 创建时间
     */
    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createDate;

    /**
     * 创建人
     */
    @Column(length = 50)
    private String createUser;
}
