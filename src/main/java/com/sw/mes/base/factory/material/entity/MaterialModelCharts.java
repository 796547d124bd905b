/*
 * Maps one SAP classification characteristic of a material model: name, description, value and
 * value text, each a string column, tied to its model by the plain Integer materialModelId rather
 * than a mapped association.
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
 * 物料主数据 - 物料特性值（SAP 分类特性）：one characteristic of a material model.
 */
@Entity
@Table(name = "factory_material_model_charts")
@DynamicInsert
@DynamicUpdate
@Data
public class MaterialModelCharts {

    /**
     * Generated by the database on insert; a Long, while the model id it points to is an Integer.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /** 特征名称 */
    @Column(length = 64)
    private String atnam;

    /** 特性描述 */
    @Column(length = 200)
    private String atbez;

    /** 特性值 */
    @Column(length = 200)
    private String atwrt;

    /** 特性值文本 */
    @Column(length = 500)
    private String atwtb;

    /** 物料模型id */
    private Integer materialModelId;
}
