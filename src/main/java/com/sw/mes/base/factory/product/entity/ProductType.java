/*
 * JPA entity for a product category in factory_product_type with code, name, creation time and a
 * del flag. DynamicInsert and DynamicUpdate limit the SQL to non-null columns on insert and
 * changed columns on update.
 */
package com.sw.mes.base.factory.product.entity;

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
 * 产品类别
 */
@Data
@Entity
@Table(name = "factory_product_type")
@DynamicUpdate
@DynamicInsert
public class ProductType {

    /**
     * Assigned by the database on insert (IDENTITY).
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    //编码
    @Column(length = 50)
    private String code;

    //名称
    @Column(length = 100)
    private String name;

    //创建时间
    @Temporal(TemporalType.TIMESTAMP)
    private Date createDate;

    //是否删除
    @Column
    private Boolean del;
}
