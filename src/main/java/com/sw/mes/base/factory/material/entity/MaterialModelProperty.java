/*
 * Maps one name and value pair of a material model; MaterialModel reads these rows through
 * storedProperties, which cannot write the link column, so materialModelId here is what ties a row
 * to its model.
 */
package com.sw.mes.base.factory.material.entity;

import io.swagger.annotations.ApiModelProperty;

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
 * 物料型号属性：a name and value pair of a material model.
 */
@Entity
@Table(name = "factory_material_model_property")
@DynamicInsert
@DynamicUpdate
@Data
public class MaterialModelProperty {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * Must be set before saving for the row to show up under its model.
     */
    @ApiModelProperty("物料型号ID")
    @Column(name = "material_model_id")
    private Integer materialModelId;

    @ApiModelProperty("属性名称")
    @Column(length = 100)
    private String name;

    @ApiModelProperty("属性值")
    @Column(length = 500)
    private String value;
}
