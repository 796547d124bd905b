/*
 * Maps each row of table factory_class_monitor_model_log to an entity whose getters, setters,
 * equals, hashCode and toString come from Lombok @Data. Hibernate puts only non-null columns in
 * inserts and only changed columns in updates.
 */
package com.sw.mes.base.factory.init.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@Entity
@Data
@NoArgsConstructor
@Table(name = "factory_class_monitor_model_log")
@DynamicUpdate
@DynamicInsert
public class ClassMonitorModelLog {

    /**
     * IDENTITY leaves id null until the database assigns it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(length = 50)
    private Integer classMonitorModelId;

    @Column(length = 50)
    private String userRealName;

    @Column(length = 50)
    private String userWorkNo;

    @Column(length = 200)
    private String teamName;

    @Lob
    private String subordinateProcess;

    @Lob
    private String subordinateModule;

    @Lob
    private String subordinateSeries;

    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date updateTime;

    @Column(length = 50)
    private String updateUserName;

    @Column(length = 10)
    private String type;

    @Column(length = 50)
    private String classNoName;

    @Column(length = 20)
    private String userCode;

    @Column
    private String equipmentCode;

    @Column(length = 10)
    private Integer status;

    public ClassMonitorModelLog(Integer id) {
        this.id = id;
    }

}
