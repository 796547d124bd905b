/*
 * JPA entity for table init_equipment, holding one piece of equipment: its name and code, links to
 * a connected device and a factory model, and its runtime state (process step, status code, online
 * flag and timestamps). DynamicInsert and DynamicUpdate make Hibernate write only non-null columns
 * on insert and only changed columns on update. Jackson skips the lazy-proxy helper properties so
 * lazily loaded instances can be serialized. Lombok generates accessors, equals, hashCode and
 * toString.
 */
package com.sw.mes.base.factory.init.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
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
 * 设备
 */
@Data
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "init_equipment")
@JsonIgnoreProperties(value = {"hibernateLazyInitializer", "handler","fieldHandler"})
public class Equipment {

    // The database identity column assigns the key, so it stays null until the entity is
    // persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id; // Id

    // Loaded lazily; if device_id names a missing row, NotFound IGNORE leaves this null instead of
    // throwing, and schema generation creates no foreign-key constraint.
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action = NotFoundAction.IGNORE)
    @JoinColumn(name = "device_id",foreignKey = @ForeignKey(name = "none",value= ConstraintMode.NO_CONSTRAINT))
    private Device device;// 连接设备

    @ApiModelProperty(value = "设备名称")
    @Column(length = 40)
    private String name;// 设备名称

    @ApiModelProperty(value = "设备编号")
    @Column(length = 40)
    private String code;// 设备编号

    // Same lazy, missing-row-tolerant mapping as device, joined through model_id.
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action = NotFoundAction.IGNORE)
    @JoinColumn(name = "model_id",foreignKey = @ForeignKey(name = "none",value= ConstraintMode.NO_CONSTRAINT))
    private FactoryModel factoryModel;// 型号

    @ApiModelProperty(value = "系列")
    @Column(length = 40)
    private String series;// 系列

    @ApiModelProperty(value = "分区")
    @Column(length = 40)
    private String area;// 分区

    @ApiModelProperty(value = "启用状态")
    @Column(length = 40)
    private Boolean enableState;// 启用状态

    @ApiModelProperty(value = "创建人ID")
    @Column(length = 19)
    private Integer createId;// 创建人

    @ApiModelProperty(value = "创建人")
    @Column(length = 40)
    private String createUser;// 创建人

    @ApiModelProperty(value = "创建时间")
    @Column(length = 19)
    @Temporal(value = TemporalType.TIMESTAMP)
    private Date createDate;// 创建时间

    @ApiModelProperty(value = "当前工艺步骤")
    @Column(length = 40)
    private String currentStep;// 当前工艺步骤

    @ApiModelProperty(value = "最新工艺步骤变更时间")
    @Column(length = 19)
    @Temporal(value = TemporalType.TIMESTAMP)
    private Date stepUpdateTime;// 最新工艺步骤变更时间

    @ApiModelProperty(value = "开始/结束待机时间")
    @Column(length = 19)
    @Temporal(value = TemporalType.TIMESTAMP)
    private Date startOrEndWaitTime;// 开始/结束待机时间

    @Column(length = 10)
    private String onlineStatus;// 在线/故障状态

    @Column
    private BigDecimal hotSize;// 热区

    @Column
    private BigDecimal hotHeight;// 热区高度

    // Stored as an integer code: 1 running, 2 standby, 3 stopped, 4 idle burning.
    @ApiModelProperty(value = "设备状态，1:运行,2:待机,3:停机,4:空烧")
    @Column(length = 40)
    private Integer status;// 设备状态(1运行，2待机，3停机，4空烧)

    @ApiModelProperty(value = "原因")
    @Column(length = 255)
    private String reason;// 原因

    @ApiModelProperty(value = "设备型号")
    @Column(length = 50)
    private String modelNumber;// 设备型号


    // JPA needs a no-argument constructor to instantiate loaded rows.
    public Equipment() {
    }

    // Builds an instance carrying only the key, with every other field null.
    public Equipment(Long id) {
        this.id = id;
    }

}
