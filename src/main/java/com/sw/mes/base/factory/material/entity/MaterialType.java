/*
 * Maps one node of the material type tree; each node points up to its parent by the plain Integer
 * parentId, with 0 rather than null marking a top node, so building the tree means grouping rows
 * by parentId. Material models link to a type lazily, so Jackson skips the Hibernate proxy handler
 * fields when a proxied type is serialized.
 */
package com.sw.mes.base.factory.material.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModelProperty;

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
import lombok.NoArgsConstructor;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 物料类别（种类）：a node of the material type tree (大类 → 中类 → 小类), linked to its parent by
 * parentId (0 at the top), grouped by groupName.
 */
@Entity
@Table(name = "factory_material_type")
@DynamicInsert
@DynamicUpdate
@Data
@NoArgsConstructor
@JsonIgnoreProperties(value = {"hibernateLazyInitializer", "handler", "fieldHandler"})
public class MaterialType {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @ApiModelProperty("类别名称")
    @Column(length = 100)
    private String name;

    @ApiModelProperty("类别编码")
    @Column(length = 64)
    private String code;

    // Not a mapped association, so loading a type never loads its parent.
    @ApiModelProperty("上级类别id（0为顶级）")
    private Integer parentId;

    @ApiModelProperty("种类类型（数据字典【种类类型】的值）")
    @Column(length = 64)
    private String type;

    @ApiModelProperty("分组名称")
    @Column(length = 100)
    private String groupName;

    @ApiModelProperty("备注")
    @Column(length = 500)
    private String remark;

    @ApiModelProperty("创建人")
    @Column(length = 64)
    private String createUser;

    // Stored with date and time; in JSON it is written and read in the yyyy-MM-dd HH:mm:ss
    // pattern.
    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createDate;

    @ApiModelProperty("软删除 1：删除；0：未删除")
    private Boolean del;

    /** A type that carries only its id, to link to. */
    public MaterialType(Integer id) {
        // Builds a type with only its id set; every other field stays null.
        this.id = id;
    }
}
