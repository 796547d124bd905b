/*
 * JPA entity for a CAP product form in zhxx_fb_product_type, holding code, name and creator.
 * ProductTypeDto carries the same fields. With DynamicInsert and DynamicUpdate, Hibernate writes
 * only non-null columns on insert and changed columns on update.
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
 * CAP 产品形态
 */
@Data
@Entity
@Table(name = "zhxx_fb_product_type")
@DynamicUpdate
@DynamicInsert
public class FbProductType {

    /**
     * Assigned by the database on insert (IDENTITY), so it stays null until the row is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    //产品形态编码
    @Column(length = 50)
    private String code;

    //产品形态名称
    @Column(length = 100)
    private String name;

    //创建人
    @Column(length = 50)
    private String createUser;

    //创建时间
    @Temporal(TemporalType.TIMESTAMP)
    private Date createTime;
}
