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
 * 原料清洗产品模型（清洗后物料型号）：a cleaned raw material with its finished-product code and its
 * silicon type, factory, doping type, level, silicon code and resistance range, each name beside
 * its dictionary code.
 */
@Entity
@Table(name = "factory_material_clean_model")
@DynamicInsert
@DynamicUpdate
@Data
public class MaterialCleanModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /** 物料编码 */
    @Column(length = 64)
    private String code;

    /** 物料名称 */
    @Column(length = 200)
    private String name;

    /** 成品编码 */
    @Column(length = 64)
    private String finishedCode;

    /** 硅料种类 */
    @Column(length = 100)
    private String siliconType;

    /** 硅料种类编码 */
    @Column(length = 64)
    private String siliconTypeCode;

    /** 厂家/来源 */
    @Column(length = 100)
    private String factory;

    /** 厂家编码 */
    @Column(length = 64)
    private String factoryCode;

    /** 掺杂类型 */
    @Column(length = 100)
    private String dopedType;

    /** 掺杂类型编码 */
    @Column(length = 64)
    private String dopedTypeCode;

    /** 等级 */
    @Column(length = 64)
    private String level;

    /** 硅料代码 */
    @Column(length = 64)
    private String siliconCode;

    /** 电阻范围 */
    @Column(length = 100)
    private String resistanceRange;

    /** 电阻范围编码 */
    @Column(length = 64)
    private String resistanceRangeCode;

    /** 创建人 */
    @Column(length = 64)
    private String createUser;

    /** 创建时间 */
    @Temporal(TemporalType.TIMESTAMP)
    private Date createTime;
}
