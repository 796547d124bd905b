/*
 * JPA entity for a product model row in product_model, keyed by material code. Its material lines
 * live in NewProductModelDetail, which points back here through product_model_id, while this class
 * keeps no list of them. status uses 0 for active and 1 for inactive, so checks must compare
 * against 0 rather than read it as a true/false flag. materialType is lazy, and a dangling
 * material_type_id reads as null because of NotFound IGNORE.
 */
package com.sw.mes.base.factory.product.entity;

import com.sw.mes.base.factory.material.entity.MaterialType;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Data;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

/**
 * 新产品模型（产品型号表）
 */
@Data
@Entity
@Table(name = "product_model")
@DynamicUpdate
@DynamicInsert
public class NewProductModel {

    /**
     * Database-generated id, which detail rows store in product_model_id.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    //物料号
    @Column(length = 50)
    private String code;

    //物料类型（物料组中类）
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action = NotFoundAction.IGNORE)
    @JoinColumn(name = "material_type_id", foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
    private MaterialType materialType;

    //电阻类型
    @Column(length = 50)
    private String resistanceType;

    //是否生效（0生效，1不生效）
    @Column
    private Integer status;

    //创建人
    @Column(length = 50)
    private String createUser;

    //创建时间
    @Temporal(TemporalType.TIMESTAMP)
    private Date createDate;
}
