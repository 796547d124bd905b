/*
 * Persists a mapping from a section number to a material code and name, one row per pairing, with
 * no link to other entities.
 */
package com.sw.mes.base.factory.init.entity;

import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 单晶料号关系：单晶段号对应的物料料号。
 */
@Entity
@Table(name = "crystal_material_relation")
@DynamicInsert
@DynamicUpdate
@Data
@NoArgsConstructor
public class CrystalMaterialRelation {

    /**
     * Assigned by the database on insert, so it stays null on a new instance until it is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Not declared unique; when several rows share a section number, the service's findBySectionNo
     * returns the newest.
     */
    @ApiModelProperty("段号")
    @Column(length = 50)
    private String sectionNo;

    @ApiModelProperty("料号")
    @Column(length = 50)
    private String materialCode;

    @ApiModelProperty("物料名称")
    @Column(length = 100)
    private String materialName;

    @ApiModelProperty("备注")
    @Column(length = 255)
    private String remark;

    /**
     * Only the id is set; every other field stays null.
     */
    public CrystalMaterialRelation(Long id) {
        this.id = id;
    }
}
