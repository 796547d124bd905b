/*
 * Maps table init_classno to an entity that holds a key and two names of up to 200 characters
 * each, read and written through plain accessors. Inserts carry only non-null columns and updates
 * only changed ones. Jackson ignores the Hibernate proxy handler properties when it serializes an
 * instance.
 */
package com.sw.mes.base.factory.init.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 班次表
 */
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "init_classno")
@JsonIgnoreProperties(value={"hibernateLazyInitializer", "handler", "fieldHandler"})
public class Classno {

    // Generated by the database on insert, and null before the row is persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    // No unique constraint is declared, so two rows may share the same name.
    @ApiModelProperty("班次名(中文)")
    @Column(length = 200)
    private String classnoname;

    @ApiModelProperty("班次名(英文)")
    @Column(length = 200)
    private String classnonameeng;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClassnoname() {
        return classnoname;
    }

    public void setClassnoname(String classnoname) {
        this.classnoname = classnoname;
    }

    public String getClassnonameeng() {
        return classnonameeng;
    }

    public void setClassnonameeng(String classnonameeng) {
        this.classnonameeng = classnonameeng;
    }
}
