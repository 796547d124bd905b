/*
 * Maps one row of factory_material_model: code, name and descriptive text columns, the
 * SAP-delivered basic data, lazy links to unit, factory model and material type, cascaded extra
 * fields and the model's name-value properties. Properties travel in two fields: storedProperties
 * reads the rows on the material_model_id column and cannot write them, while the transient
 * properties list carries what a caller submits. getProperties fills the transient list from the
 * stored rows on first read when nothing was set. Jackson skips the Hibernate proxy handler fields
 * so lazily loaded instances can be serialized.
 */
package com.sw.mes.base.factory.material.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.sw.mes.base.factory.init.entity.FactoryModel;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

/**
 * 物料信息（物料主数据）：物料/型号的编码、名称、类别、单位，SAP 下发的基本数据，以及扩展字段和属性。
 */
@Entity
@Table(name = "factory_material_model")
@DynamicInsert
@DynamicUpdate
@Data
@NoArgsConstructor
@JsonIgnoreProperties(value = {"hibernateLazyInitializer", "handler", "fieldHandler"})
public class MaterialModel {

    // Generated by the database on insert, so it stays null on a new model until it is saved.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @ApiModelProperty("物料名称")
    @Column(length = 200)
    private String name;

    @ApiModelProperty("物料编号")
    @Column(length = 64)
    private String code;

    @ApiModelProperty("物料规格")
    @Column(length = 200)
    private String specification;

    @ApiModelProperty("型号")
    @Column(length = 100)
    private String modelNumber;

    @ApiModelProperty("图号")
    @Column(length = 100)
    private String numberOfDrawings;

    @ApiModelProperty("供应商")
    @Column(length = 200)
    private String supplier;

    // Loaded lazily; a unit_id with no matching unit row leaves unit null instead of raising an
    // error, and NO_CONSTRAINT keeps schema generation from adding a foreign key. factoryModel and
    // materialType below are mapped the same way.
    @ApiModelProperty("单位")
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action = NotFoundAction.IGNORE)
    @JoinColumn(name = "unit_id", foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
    private Unit unit;

    // An Integer, so it may be null as well as 0 or 1; with @DynamicInsert a null status is left
    // out of the INSERT and the column default, if any, applies.
    @ApiModelProperty("状态（0启用，1关闭）")
    private Integer status;

    @ApiModelProperty("工厂模型")
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action = NotFoundAction.IGNORE)
    @JoinColumn(name = "model_id", foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
    private FactoryModel factoryModel;

    @ApiModelProperty("物料描述")
    @Column(length = 500)
    private String maktx;

    @ApiModelProperty("物料中类")
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action = NotFoundAction.IGNORE)
    @JoinColumn(name = "material_type_id", foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
    private MaterialType materialType;

    @ApiModelProperty("产品简称")
    @Column(length = 100)
    private String productName;

    @ApiModelProperty("定向标识")
    @Column(length = 100)
    private String directionalSign;

    @ApiModelProperty("掺杂剂")
    @Column(length = 100)
    private String dopant;

    @ApiModelProperty("类型（pn型）")
    @Column(length = 100)
    private String type;

    @ApiModelProperty("基地代码")
    @Column(length = 40)
    private String werks;

    @ApiModelProperty("等级")
    @Column(length = 100)
    private String productLevel;

    @ApiModelProperty("产品等级")
    @Column(length = 100)
    private String productGrade;

    @ApiModelProperty("备注")
    @Column(length = 500)
    private String remark;

    @ApiModelProperty("创建人")
    @Column(length = 64)
    private String createUser;

    @ApiModelProperty("创建时间")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createDate;

    // A Boolean, so it can be null besides true and false; like status, a null value is left out
    // of the INSERT.
    @ApiModelProperty("软删除 1：删除；0：未删除")
    private Boolean del;

    @ApiModelProperty("物料描述（长文本）")
    @Column(length = 2000)
    private String zmakltx;

    @ApiModelProperty("净重")
    @Column(length = 40)
    private String ntgew;

    @ApiModelProperty("业务量")
    @Column(length = 40)
    private String volum;

    @ApiModelProperty("长度")
    @Column(length = 40)
    private String laeng;

    @ApiModelProperty("宽度")
    @Column(length = 40)
    private String breit;

    @ApiModelProperty("高度")
    @Column(length = 40)
    private String hoehe;

    @ApiModelProperty("产品组")
    @Column(length = 40)
    private String spart;

    @ApiModelProperty("描述")
    @Column(length = 200)
    private String vtext;

    @ApiModelProperty("物料组描述")
    @Column(length = 200)
    private String wgbez;

    @ApiModelProperty("物料类型描述")
    @Column(length = 200)
    private String mtbez;

    @ApiModelProperty("毛重")
    @Column(length = 40)
    private String matkl;

    @ApiModelProperty("重量单位")
    @Column(length = 40)
    private String gewei;

    @ApiModelProperty("体积单位")
    @Column(length = 40)
    private String voleh;

    @ApiModelProperty("尺寸单位")
    @Column(length = 40)
    private String meabm;

    @ApiModelProperty("毛重")
    @Column(length = 40)
    private String brgew;

    @ApiModelProperty("类别编码")
    @Column(length = 64)
    private String classCode;

    // The fields from here through msehtz have no API description; each is stored as text in a
    // column of the given length.
    @Column(length = 40)
    private String mhdhb;

    @Column(length = 100)
    private String normt;

    @Column(length = 40)
    private String msehl;

    @Column(length = 64)
    private String satnr;

    @Column(length = 200)
    private String zqt1;

    @Column(length = 200)
    private String zqt2;

    @Column(length = 200)
    private String zqt3;

    @Column(length = 200)
    private String zqt4;

    @Column(length = 200)
    private String zqt5;

    @Column(length = 200)
    private String zqt6;

    @Column(length = 200)
    private String zqt7;

    @Column(length = 40)
    private String msehtj;

    @Column(length = 40)
    private String msehtf;

    @Column(length = 40)
    private String msehtz;

    /**
     * 扩展字段：factory_material_model_extra2 中 relation_id 为本物料 id 的行。saving the model
     * saves the extras it holds; the extra-field service (updateExtra) writes the same rows.
     */
    @ApiModelProperty("扩展字段")
    @OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "relation_id", foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private List<MaterialModelExtra> extras;

    /**
     * 属性 as submitted: MaterialModelServiceImpl.saveOrUpdate replaces the stored rows with this
     * list. Until something sets it, it holds copies of the stored rows (never null).
     */
    @ApiModelProperty("属性")
    @Transient
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private List<MaterialModelProperty> properties;

    /**
     * 属性 as stored (factory_material_model_property rows of this model); read-only, since the
     * rows are written through MaterialModelPropertyDao.
     */
    @JsonIgnore
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    @OneToMany(fetch = FetchType.LAZY)
    @JoinColumn(name = "material_model_id", insertable = false, updatable = false,
            foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private List<MaterialModelProperty> storedProperties;

    /** A model that carries only its id, to link to. */
    public MaterialModel(Integer id) {
        // Every other field stays null, so getProperties on such an instance returns an empty list
        // without any lazy load.
        this.id = id;
    }

    /**
     * The submitted properties, or else copies of the stored ones (copies, so that saving them
     * again after their rows were deleted inserts them anew).
     */
    public List<MaterialModelProperty> getProperties() {
        // Builds the list only while properties is null; once it is set, by the setter or by this
        // method, later calls return that same list unchanged.
        if (properties == null) {
            // Assigned before filling, so an empty or missing stored collection still yields a
            // non-null empty list and the stored rows are not read again.
            properties = new ArrayList<>();
            // Null on an instance built with new, where no collection was ever loaded; reading a
            // still-unloaded collection on a detached entity fails with Hibernate's lazy
            // initialization error.
            if (storedProperties != null) {
                for (MaterialModelProperty stored : storedProperties) {
                    // Each copy is a new object, so changing it does not alter the loaded stored
                    // row.
                    MaterialModelProperty copy = new MaterialModelProperty();
                    // Keeps the stored id and owner id, so the copy still names the same row and
                    // model; name and value follow.
                    copy.setId(stored.getId());
                    copy.setMaterialModelId(stored.getMaterialModelId());
                    copy.setName(stored.getName());
                    copy.setValue(stored.getValue());
                    properties.add(copy);
                }
            }
        }
        // The same list object is returned each time, so a caller's additions and removals are
        // what a later save sees.
        return properties;
    }
}
