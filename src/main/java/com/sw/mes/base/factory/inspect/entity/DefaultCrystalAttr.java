/*
 * Maps one row of inspect_default_crystal_attr, the default crystal bar attributes, to a JPA
 * entity with Lombok accessors. Hibernate inserts only non-null columns and updates only changed
 * ones, so a field left null on a new instance is left out of the insert.
 */
package com.sw.mes.base.factory.inspect.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

import lombok.Data;

/**
 * @desc:缺省晶棒属性表
 */
@Data
@Entity
@Table(name = "inspect_default_crystal_attr")
@DynamicUpdate
@DynamicInsert
public class DefaultCrystalAttr {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(length = 10)
    private String crystaType;

    @Column(length = 100)
    private String specifications;

    @Column(length = 100)
    private String dopant;

    @Column(length = 10)
    private String productLevel;

    @Column(length = 10)
    private String length;

    /**
     * The creator and creation time are NOT NULL; the update fields stay empty until an update.
     */
    @Column(nullable = false, length = 32)
    private String userCreate;

    /**
     * This column is declared non-nullable, and a null value would be dropped from the dynamic
     * insert, so set gmtCreate and userCreate before saving.
     */
    @Column(nullable = false, length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtCreate;

    @Column(length = 32)
    private String userUpdate;

    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtUpdate;

    public DefaultCrystalAttr() {
    }

    /**
     * Sets only the key and leaves every other field null.
     */
    public DefaultCrystalAttr(Integer id) {
        this.id = id;
    }

}
