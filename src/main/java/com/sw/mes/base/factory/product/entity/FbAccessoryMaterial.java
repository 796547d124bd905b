/*
 * Maps an accessory-part record to a JPA entity. It holds a type name and value, a warning flag,
 * usage and life figures, replacement counts, creator data and a soft-delete flag. Unit, material
 * model and device are lazy many-to-one links whose join columns carry no database foreign key,
 * and a join id with no matching row loads as null instead of throwing. Lombok generates
 * accessors, equals, hashCode and toString, and Hibernate writes only non-null columns on insert
 * and only changed columns on update.
 */
package com.sw.mes.base.factory.product.entity;

import com.sw.mes.base.factory.init.entity.Device;
import com.sw.mes.base.factory.material.entity.MaterialModel;
import com.sw.mes.base.factory.material.entity.Unit;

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
 * 零配件
 */
@Entity
@DynamicUpdate
@DynamicInsert
@Table(name = " zhxx_fb_accessory_material")
@Data
public class FbAccessoryMaterial {
    /**
     * A database identity column supplies the key, so it is null until the row is inserted, and
     * Hibernate runs the INSERT at persist time to read it back.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Stored as up to 80 characters; because of dynamic insert, leaving it null omits the column
     * from the INSERT, so any database default applies.
     */
    @Column(length = 80,name = "accessory_type_name")
    private String accessoryTypeName;

    @Column(length = 80,name = "accessory_type_value")
    private String accessoryTypeValue;

    //unitId
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action = NotFoundAction.IGNORE)
    @JoinColumn(name = "unit_id", foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
    private Unit unit;
    //modelId
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action = NotFoundAction.IGNORE)
    @JoinColumn(name = "model_id", foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
    private MaterialModel model;

    //deviceId
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action = NotFoundAction.IGNORE)
    @JoinColumn(name = "device_id", foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
    private Device device;

    //是否预警
    @Column(length = 0)
    private Boolean warning;

    //使用时长
    @Column(length = 18)
    private Double warnTime;

    //使用寿命
    @Column(length = 18)
    private Double useLife;

    //机台、模具号
    @Column(length = 130)
    private String codes;

    //规格型号
    @Column(length = 130)
    private String norms;

    //创建人
    @Column(length = 50)
    private String createUser;

    //创建人ID
    @Column
    private Integer createUserId;

    //创建时间
    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createDate;

    //供应商
    @Column
    private String supplier;

    //一次更换数量
    @Column
    private Integer singleCount;

    //安全库存
    @Column
    private Integer safeCount;

    //更换周期
    @Column
    private Integer cycleCount;

    //是否删除
    @Column
    private Boolean del;
}
