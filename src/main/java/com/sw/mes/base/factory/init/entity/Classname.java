/*
 * Maps table init_classname to an entity with hand-written accessors for a key and three text
 * fields. Hibernate writes only non-null columns on insert and only changed ones on update.
 * Jackson skips the Hibernate proxy handler properties when it serializes a lazily loaded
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
 * 班组名称
 */
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "init_classname")
@JsonIgnoreProperties(value={"hibernateLazyInitializer", "handler", "fieldHandler"})
public class Classname {

    // The database assigns id on insert, so it stays null on a new instance until that instance is
    // persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @ApiModelProperty("所属工序")
    @Column(length = 255)
    private String gongxu;

    @ApiModelProperty("班组名")
    @Column(length = 200)
    private String name;

    // Stored as free text of up to 200 characters rather than as a link to another entity.
    @Column(length = 200)
    private String classMonitor;

    public String getClassMonitor() {
        return classMonitor;
    }

    public void setClassMonitor(String classMonitor) {
        this.classMonitor = classMonitor;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setGongxu(String gongxu) {
        this.gongxu = gongxu;
    }

    public String getGongxu() {
        return gongxu;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
