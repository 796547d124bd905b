/*
 * Maps one description of a material model in one language, the language code in spras and the
 * text in maktx, linked to its model only by the Integer materialModelId.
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
 * 物料主数据 - 描述数据（物料拓展抬头）：the description of a material model in one language.
 */
@Entity
@Table(name = "factory_material_model_makt")
@DynamicInsert
@DynamicUpdate
@Data
public class MaterialModelMakt {

    /**
     * Generated by the database when the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /** 语言 */
    @Column(length = 10)
    private String spras;

    /** 物料描述 */
    @Column(length = 500)
    private String maktx;

    /** 物料模型id */
    private Integer materialModelId;
}
