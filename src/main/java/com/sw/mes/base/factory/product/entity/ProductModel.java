/*
 * JPA entity for a round-bar product model in factory_material_model, the table FbProductModel
 * also maps, so the two classes are two views of the same rows. Columns both declare, such as
 * code, specs, dopant, remark, create_user, del and material_type_id, are shared. Fields that only
 * one of them declares are invisible to the other. The length bounds are BigDecimal with scale 4
 * while lenRange is free text, and this class does not keep them in step. materialType loads
 * lazily and reads as null if its id points at no row.
 */
package com.sw.mes.base.factory.product.entity;

import com.sw.mes.base.factory.material.entity.MaterialType;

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
 * 产品型号（圆棒），与物料模型同存于 factory_material_model 表
 */
@Data
@Entity
@Table(name = "factory_material_model")
@DynamicUpdate
@DynamicInsert
public class ProductModel {

    /**
     * Identity key shared with FbProductModel; any id here can also be loaded through that entity.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    //模型名称
    @Column(length = 200)
    private String name;

    //系列编码
    @Column(length = 64)
    private String code;

    //系列规格
    @Column(length = 100)
    private String specs;

    //物料类型
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action = NotFoundAction.IGNORE)
    @JoinColumn(name = "material_type_id", foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
    private MaterialType materialType;

    //建模用户
    @Column(length = 64)
    private String createUser;

    //拉晶方式
    @Column(length = 50)
    private String drawMethod;

    //晶向
    @Column(length = 50)
    private String orientation;

    //规格
    @Column(length = 200)
    private String specification;

    //导电类型
    @Column(length = 50)
    private String conductionType;

    //产品等级规格基准
    @Column(length = 100)
    private String productGrade;

    //掺杂剂
    @Column(length = 100)
    private String dopant;

    //长度范围
    @Column(length = 100)
    private String lenRange;

    //晶棒支数
    @Column
    private Integer sticksCount;

    //长度下限
    @Column(precision = 18, scale = 4)
    private BigDecimal lengthMin;

    //长度上限
    @Column(precision = 18, scale = 4)
    private BigDecimal lengthMax;

    //备注
    @Column(length = 500)
    private String remark;

    //物料状态
    @Column(length = 10)
    private String mstae;

    //创建时间
    @Temporal(TemporalType.TIMESTAMP)
    private Date createDate;

    //是否删除
    @Column
    private Boolean del;
}
