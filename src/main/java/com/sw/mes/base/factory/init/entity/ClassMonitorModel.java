package com.sw.mes.base.factory.init.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

/**
 * 班长模型：一名人员在某个班组、班次下的归属（区域、工序、模块、系列、设备）及其班长。
 * Only non-null fields go into the INSERT and updates write only changed columns.
 */
@Entity
@Data
@NoArgsConstructor
@Table(name = "factory_class_monitor_model")
@DynamicUpdate
@DynamicInsert
public class ClassMonitorModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * 人员。No foreign key is created, and a user_id with no user row loads as null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action = NotFoundAction.IGNORE)
    @JoinColumn(name = "user_id", foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
    private SysUser user;

    /**
     * 班长, mapped the same way as user.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action = NotFoundAction.IGNORE)
    @JoinColumn(name = "monitor_user_id", foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
    private SysUser monitorUser;

    //人员代码
    @Column(length = 20)
    private String userCode;

    //班组
    @Column(length = 200)
    private String teamName;

    //班次
    @Column(length = 50)
    private String classNoName;

    //所属区域（工厂模型id）
    @Column(length = 10)
    private Integer factoryModelId;

    /**
     * 设备编号, several joined by commas (A01,A02); the DAO matches one code with FIND_IN_SET.
     */
    @Lob
    private String equipmentCode;

    /**
     * 负责系列, each value wrapped in commas (,S1,S2,), so that LIKE '%,S1,%' matches one value.
     */
    @Lob
    private String careSeries;

    //状态 0 启用 1 关闭
    @Column(length = 10)
    private Integer status;

    //所属工序（,"A01","B01",）
    @Lob
    private String subordinateProcess;

    //所属模块（,"A01","B01",）
    @Lob
    private String subordinateModule;

    //所属系列（,"A01","B01",）
    @Lob
    private String subordinateSeries;

    @Column(length = 50)
    private String createUserName;

    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createTime;

    @Column(length = 50)
    private String updateUserName;

    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date updateTime;

    /**
     * Only the id is set; every other field stays null.
     */
    public ClassMonitorModel(Integer id) {
        this.id = id;
    }
}
