package com.sw.mes.base.factory.material.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Data;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 单晶物料配置信息：an alias (name) of a monocrystal material and the keyword (物料名称 单位 模板类型
 * 硅料类型 规格 型号) it stands for; both are unique.
 */
@Entity
@Table(name = "factory_material_config")
@DynamicInsert
@DynamicUpdate
@Data
public class MaterialConfig {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /** 物料别名 */
    @Column(length = 200)
    private String name;

    /** 关键字：物料名称 单位 模板类型 硅料类型 规格 型号 */
    @Column(length = 500)
    private String keyword;

    /** 状态（0启用，1停用） */
    private Integer status;

    /** 备注 */
    @Column(length = 500)
    private String remark;

    /** 创建时间 */
    @Temporal(TemporalType.TIMESTAMP)
    private Date createTime;

    /** 创建人 */
    @Column(length = 64)
    private String createUserName;

    /** 修改时间 */
    @Temporal(TemporalType.TIMESTAMP)
    private Date updateTime;

    /** 修改人 */
    @Column(length = 64)
    private String updateUserName;
}
