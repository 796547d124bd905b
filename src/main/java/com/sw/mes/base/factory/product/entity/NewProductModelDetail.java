/*
 * JPA entity for one material line of a product model, stored in product_model_detail. It joins to
 * NewProductModel through product_model_id with no database foreign key. The parent loads lazily
 * and JsonIgnore leaves it out of JSON, so serializing a detail never touches the lazy proxy. A
 * missing parent row reads as null.
 */
package com.sw.mes.base.factory.product.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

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
 * 新产品模型明细（产品型号明细表）
 */
@Data
@Entity
@Table(name = "product_model_detail")
@DynamicUpdate
@DynamicInsert
public class NewProductModelDetail {

    /**
     * Generated by the database on insert; null until the line is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    //所属产品模型
    @JsonIgnore
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action = NotFoundAction.IGNORE)
    @JoinColumn(name = "product_model_id", foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
    private NewProductModel productModel;

    //物料号
    @Column(length = 50)
    private String code;

    //创建人
    @Column(length = 50)
    private String createUser;

    //创建时间
    @Temporal(TemporalType.TIMESTAMP)
    private Date createDate;
}
