/*
 * JPA entity for the square-bar product model in factory_material_model, the table ProductModel
 * also maps, so each class sees only the columns it declares. Both share code, specs, dopant,
 * remark, create_user, del and material_type_id, but the creation time is createTime here and
 * createDate in ProductModel, so each writes its own column. materialType loads lazily. With
 * NotFound IGNORE, a material_type_id that points at no row reads as null instead of raising an
 * error. No foreign key constraint is generated for that join.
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
 * 方棒(CAP)产品型号，与物料模型同存于 factory_material_model 表
 */
@Data
@Entity
@Table(name = "factory_material_model")
@DynamicUpdate
@DynamicInsert
public class FbProductModel {

    /**
     * The database generates this key on insert. Because both entities use the same table, a given
     * id can be loaded as either class.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    //编码
    @Column(length = 64)
    private String code;

    //产品料号（对应物料模型的编码）
    @Column(length = 64)
    private String productNo;

    //产品类别
    @Column(length = 100)
    private String productType;

    //方棒产品等级
    @Column(length = 100)
    private String productLevel;

    //导电型号
    @Column(length = 50)
    private String conductiveType;

    //掺杂剂
    @Column(length = 100)
    private String dopant;

    //单晶直径
    @Column(precision = 18, scale = 4)
    private BigDecimal crystalDiameter;

    //边长
    @Column(precision = 18, scale = 4)
    private BigDecimal sideLength;

    //方棒边长
    @Column(length = 100)
    private String sideLengthRange;

    //产品模型规格
    @Column(length = 100)
    private String specs;

    //长度
    @Column(length = 50)
    private String length;

    //拼棒数
    @Column
    private Integer spellNo;

    //电阻率上限
    @Column(precision = 18, scale = 4)
    private BigDecimal resistivityMax;

    //电阻率下限
    @Column(precision = 18, scale = 4)
    private BigDecimal resistivityMin;

    //备注
    @Column(length = 500)
    private String remark;

    //物料类型
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action = NotFoundAction.IGNORE)
    @JoinColumn(name = "material_type_id", foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
    private MaterialType materialType;

    //创建人
    @Column(length = 64)
    private String createUser;

    //创建时间
    @Temporal(TemporalType.TIMESTAMP)
    private Date createTime;

    //是否删除
    @Column
    private Boolean del;
}
