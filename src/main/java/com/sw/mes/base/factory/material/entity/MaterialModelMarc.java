/*
 * Maps the plant-level data of a material model for one plant: status and deletion flags, storage,
 * purchasing, lot, valuation and price settings. Every value, prices and safety stock included, is
 * kept as a string, so no numeric conversion or check happens here. A row is tied to its material
 * twice, by the material code in matnr and by the Integer materialModelId, and nothing in this
 * class keeps the two in step.
 */
package com.sw.mes.base.factory.material.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 物料主数据 - 工厂数据：the plant-level data of a material model in one plant (werks/name1).
 */
@Entity
@Table(name = "factory_material_model_marc")
@DynamicInsert
@DynamicUpdate
@Data
public class MaterialModelMarc {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /** 物料代码 */
    @Column(length = 64)
    private String matnr;

    /** 工厂代码 */
    @Column(length = 40)
    private String werks;

    /** 工厂代码描述 */
    @Column(length = 100)
    private String name1;

    /** 物料状态 */
    @Column(length = 20)
    private String mmsta;

    /** 删除标识 */
    @Column(length = 10)
    private String lvorm;

    /** 库存地点编码 */
    @Column(length = 40)
    private String lgfsb;

    /** 采购组编码 */
    @Column(length = 40)
    private String ekgrp;

    /** 订单单位 */
    @Column(length = 20)
    private String bstme;

    /** 价格单位 */
    @Column(length = 20)
    private String bwpei;

    /** 税收标识 */
    @Column(length = 20)
    private String taxim;

    /** 版本标识符 */
    @Column(length = 20)
    private String verkz;

    /** 生产仓库地点 */
    @Column(length = 40)
    private String lgpro;

    /** 安全库存 */
    @Column(length = 40)
    private String eisbe;

    /** 检验设置标识 */
    @Column(length = 10)
    private String qmatv;

    /** 采购类型 */
    @Column(length = 10)
    private String beskz;

    /** 反冲 */
    @Column(length = 10)
    private String rgekz;

    /** 是否批次管理 */
    @Column(length = 10)
    private String xchar;

    /** 评估类 */
    @Column(length = 20)
    private String bklas;

    /** 标准价格 */
    @Column(length = 40)
    private String stprs;

    /** 价格单位 */
    @Column(length = 20)
    private String peinh;

    /** 货币码 */
    @Column(length = 10)
    private String waers;

    /** 物料模型id */
    private Integer materialModelId;
}
