/*
 * Holds one material record as a plain mutable bean, and annotates it with Swagger model
 * annotations so that API documentation can describe each field. Callers build it with the
 * no-argument constructor and fill it through setters. Every field except properties starts as
 * null. The getters are the only path that equals, hashCode and toString read through, and each of
 * those three covers every declared field. The getters and setters pass values through unchanged,
 * with no validation, trimming or copying, so any rule about allowed values has to be enforced by
 * the code that fills the object.
 */
package com.sw.mes.base.factory.material.dto;

import com.sw.mes.base.factory.material.entity.MaterialModelExtra;
import com.sw.mes.base.factory.material.entity.MaterialModelProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The ApiModel and ApiModelProperty annotations only feed generated API documentation; they do not
 * validate, convert or rename anything at runtime. The class declares no constructor, so Java
 * supplies the default one and every object starts with null fields. The one exception is
 * properties, which gets an empty list.
 */
@ApiModel("物料模型")
public class MaterialModelDto {

    /**
     * id carries no ApiModelProperty annotation, so documentation shows no description for it. It
     * is a wrapper Integer and may be null. equals treats two null ids as equal, so two records
     * that have not been given an id still compare equal when all their other fields match.
     */
    private Integer id;

    @ApiModelProperty("物料名称")
    private String name;

    @ApiModelProperty("物料编号")
    private String code;

    @ApiModelProperty("物料规格")
    private String specification;
    @ApiModelProperty("型号")
    private String modelNumber;
    @ApiModelProperty("图号")
    private String numberOfDrawings;
    @ApiModelProperty("供应商")
    private String supplier;
    /**
     * unitId and unitName below are independent fields. Setting one never updates the other, so
     * the code that fills this object must keep the id and the name consistent itself.
     */
    @ApiModelProperty("单位Id")
    private Integer unitId;
    @ApiModelProperty("单位名称")
    private String unitName;

    /**
     * The annotation documents the intended status values, but setStatus accepts any Integer,
     * including null or numbers outside those values, without any check.
     */
    @ApiModelProperty("状态（0启用，1关闭）")
    private Integer status;


    @ApiModelProperty("工厂模型id")
    private Integer modelId;

    @ApiModelProperty("物料描述")
    private String maktx;

    /**
     * materialTypeId, materialTypeName, materialCategoryName and materialTypeType are stored
     * separately. Nothing in this class derives one from another or checks that they match.
     */
    @ApiModelProperty("物料中类Id")
    private Integer materialTypeId;

    @ApiModelProperty("物料中类名称")
    private String materialTypeName;

    @ApiModelProperty("物料大类名称")
    private String materialCategoryName;

    @ApiModelProperty("物料中类类型名称")
    private String materialTypeType;


    @ApiModelProperty("产品简称")
    private String productName;

    @ApiModelProperty("定向标识")
    private String directionalSign;

    @ApiModelProperty("掺杂剂")
    private String dopant;
    @ApiModelProperty("备注")
    private String remark;

    @ApiModelProperty("创建人")
    private String createUser;

    /**
     * java.util.Date is mutable, and the setter and getter pass the same reference in and out.
     * Changing that Date object later silently changes this record, its toString output and its
     * hashCode.
     */
    @ApiModelProperty("创建时间")
    private Date createDate;

    /**
     * This field has no access modifier, so classes in the same package can read or replace it
     * directly without going through the accessors. It starts as an empty ArrayList, so
     * getProperties returns a non-null list unless setProperties is given null.
     */
    @ApiModelProperty("扩展字段")
    List<MaterialModelProperty> properties = new ArrayList<>();

    /**
     * del is a wrapper Boolean, so it has three states: null, TRUE and FALSE. equals keeps them
     * apart, so a record with del unset is not equal to one with del set to FALSE.
     */
    @ApiModelProperty("软删除 1：删除；0：未删除")
    private Boolean del;

    @ApiModelProperty("物料类型编码")
    private String materialTypeCode;

    @ApiModelProperty("物料描述（长文本）")
    private String zmakltx;

    @ApiModelProperty("净重")
    private String ntgew;

    @ApiModelProperty("业务量")
    private String volum;

    @ApiModelProperty("长度")
    private String laeng;

    @ApiModelProperty("宽度")
    private String breit;

    @ApiModelProperty("高度")
    private String hoehe;

    @ApiModelProperty("产品组")
    private String spart;

    @ApiModelProperty("描述")
    private String vtext;

    @ApiModelProperty("物料组描述")
    private String wgbez;

    @ApiModelProperty("物料类型描述")
    private String mtbez;

    @ApiModelProperty("毛重")
    private String matkl;

    @ApiModelProperty("产品等级")
    private String productGrade;

    /**
     * None of the fields from here through msehtz carry an ApiModelProperty annotation, so
     * generated documentation has no description for them. They still take part in equals,
     * hashCode and toString exactly like the annotated fields.
     */
    private String gewei;

    private String voleh;

    private String meabm;

    private String brgew;

    private String classCode;

    private String mhdhb;

    private String normt;

    private String msehl;

    private String satnr;

    private String zqt1;

    private String zqt2;

    private String zqt3;

    private String zqt4;

    private String zqt5;

    private String zqt6;

    private String zqt7;

    private String msehtj;

    private String msehtf;

    private String msehtz;

    /**
     * Like properties, this list field is package-private. Unlike properties, it has no
     * initializer, so getExtras returns null until setExtras is called. Callers must check for
     * null before iterating it.
     */
    @ApiModelProperty("扩展字段")
    List<MaterialModelExtra> extras;

    /**
     * werks and type below are free-form Strings. The setters store whatever they receive,
     * including null or empty text.
     */
    @ApiModelProperty("基地代码")
    private String werks;

    @ApiModelProperty("类型（pn型）")
    private String type;

    /**
     * The getter and setter for materialTypeCode come first here, but accessor order has no
     * effect. Each accessor reads or writes its single field with no side effect on any other
     * field.
     */
    public String getMaterialTypeCode() {
        return materialTypeCode;
    }

    public void setMaterialTypeCode(String materialTypeCode) {
        this.materialTypeCode = materialTypeCode;
    }

    /**
     * Accessors from here to setSupplier are paired getter/setter methods. Values are returned
     * exactly as they were stored, including null.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    /**
     * This returns the stored Date itself, not a copy, so a caller that mutates the result changes
     * this record as well.
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * The reference is stored as given. A caller that keeps and later modifies the Date also
     * changes this record's equality and hash.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Boolean getDel() {
        return del;
    }

    public void setDel(Boolean del) {
        this.del = del;
    }

    public Integer getMaterialTypeId() {
        return materialTypeId;
    }

    public void setMaterialTypeId(Integer materialTypeId) {
        this.materialTypeId = materialTypeId;
    }

    public String getMaterialTypeName() {
        return materialTypeName;
    }

    public void setMaterialTypeName(String materialTypeName) {
        this.materialTypeName = materialTypeName;
    }

    public Integer getUnitId() {
        return unitId;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * This returns the live list held by the field. Adding or removing elements through the
     * returned list changes this record and therefore its equals and hashCode results.
     */
    public List<MaterialModelProperty> getProperties() {
        return properties;
    }

    /**
     * This replaces the list reference, including the default empty ArrayList. Passing null makes
     * getProperties return null from then on. Passing a list that the caller keeps shares that
     * list between the caller and this record.
     */
    public void setProperties(List<MaterialModelProperty> properties) {
        this.properties = properties;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    /**
     * From here through getType the getters follow a second block layout. Each one just returns
     * its field, and the matching setters start further down with final parameters. The final
     * keyword only stops the method body from reassigning the parameter; it does not affect
     * callers.
     */
    public String getModelNumber() {
        return modelNumber;
    }

    public String getNumberOfDrawings() {
        return numberOfDrawings;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getModelId() {
        return modelId;
    }

    public String getMaktx() {
        return maktx;
    }

    public String getMaterialCategoryName() {
        return materialCategoryName;
    }

    public String getMaterialTypeType() {
        return materialTypeType;
    }

    public String getProductName() {
        return productName;
    }

    public String getDirectionalSign() {
        return directionalSign;
    }

    public String getDopant() {
        return dopant;
    }

    public String getZmakltx() {
        return zmakltx;
    }

    public String getNtgew() {
        return ntgew;
    }

    public String getVolum() {
        return volum;
    }

    public String getLaeng() {
        return laeng;
    }

    public String getBreit() {
        return breit;
    }

    public String getHoehe() {
        return hoehe;
    }

    public String getSpart() {
        return spart;
    }

    public String getVtext() {
        return vtext;
    }

    public String getWgbez() {
        return wgbez;
    }

    public String getMtbez() {
        return mtbez;
    }

    public String getMatkl() {
        return matkl;
    }

    public String getProductGrade() {
        return productGrade;
    }

    public String getGewei() {
        return gewei;
    }

    public String getVoleh() {
        return voleh;
    }

    public String getMeabm() {
        return meabm;
    }

    public String getBrgew() {
        return brgew;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getMhdhb() {
        return mhdhb;
    }

    public String getNormt() {
        return normt;
    }

    public String getMsehl() {
        return msehl;
    }

    public String getSatnr() {
        return satnr;
    }

    public String getZqt1() {
        return zqt1;
    }

    public String getZqt2() {
        return zqt2;
    }

    public String getZqt3() {
        return zqt3;
    }

    public String getZqt4() {
        return zqt4;
    }

    public String getZqt5() {
        return zqt5;
    }

    public String getZqt6() {
        return zqt6;
    }

    public String getZqt7() {
        return zqt7;
    }

    public String getMsehtj() {
        return msehtj;
    }

    public String getMsehtf() {
        return msehtf;
    }

    public String getMsehtz() {
        return msehtz;
    }

    /**
     * extras starts as null, not as an empty list, so this getter returns null on a freshly built
     * record. When set, it returns the same list object that setExtras stored.
     */
    public List<MaterialModelExtra> getExtras() {
        return extras;
    }

    public String getWerks() {
        return werks;
    }

    public String getType() {
        return type;
    }

    /**
     * Setters in this block accept null and any String content. None of them touch other fields,
     * so related values such as the various name and code fields can be set in any order.
     */
    public void setModelNumber(final String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public void setNumberOfDrawings(final String numberOfDrawings) {
        this.numberOfDrawings = numberOfDrawings;
    }

    /**
     * No range check is made here, so values outside the ones documented on the status field are
     * stored unchanged.
     */
    public void setStatus(final Integer status) {
        this.status = status;
    }

    public void setModelId(final Integer modelId) {
        this.modelId = modelId;
    }

    public void setMaktx(final String maktx) {
        this.maktx = maktx;
    }

    public void setMaterialCategoryName(final String materialCategoryName) {
        this.materialCategoryName = materialCategoryName;
    }

    public void setMaterialTypeType(final String materialTypeType) {
        this.materialTypeType = materialTypeType;
    }

    public void setProductName(final String productName) {
        this.productName = productName;
    }

    public void setDirectionalSign(final String directionalSign) {
        this.directionalSign = directionalSign;
    }

    public void setDopant(final String dopant) {
        this.dopant = dopant;
    }

    public void setZmakltx(final String zmakltx) {
        this.zmakltx = zmakltx;
    }

    public void setNtgew(final String ntgew) {
        this.ntgew = ntgew;
    }

    public void setVolum(final String volum) {
        this.volum = volum;
    }

    public void setLaeng(final String laeng) {
        this.laeng = laeng;
    }

    public void setBreit(final String breit) {
        this.breit = breit;
    }

    public void setHoehe(final String hoehe) {
        this.hoehe = hoehe;
    }

    public void setSpart(final String spart) {
        this.spart = spart;
    }

    public void setVtext(final String vtext) {
        this.vtext = vtext;
    }

    public void setWgbez(final String wgbez) {
        this.wgbez = wgbez;
    }

    public void setMtbez(final String mtbez) {
        this.mtbez = mtbez;
    }

    public void setMatkl(final String matkl) {
        this.matkl = matkl;
    }

    public void setProductGrade(final String productGrade) {
        this.productGrade = productGrade;
    }

    public void setGewei(final String gewei) {
        this.gewei = gewei;
    }

    public void setVoleh(final String voleh) {
        this.voleh = voleh;
    }

    public void setMeabm(final String meabm) {
        this.meabm = meabm;
    }

    public void setBrgew(final String brgew) {
        this.brgew = brgew;
    }

    public void setClassCode(final String classCode) {
        this.classCode = classCode;
    }

    public void setMhdhb(final String mhdhb) {
        this.mhdhb = mhdhb;
    }

    public void setNormt(final String normt) {
        this.normt = normt;
    }

    public void setMsehl(final String msehl) {
        this.msehl = msehl;
    }

    public void setSatnr(final String satnr) {
        this.satnr = satnr;
    }

    public void setZqt1(final String zqt1) {
        this.zqt1 = zqt1;
    }

    public void setZqt2(final String zqt2) {
        this.zqt2 = zqt2;
    }

    public void setZqt3(final String zqt3) {
        this.zqt3 = zqt3;
    }

    public void setZqt4(final String zqt4) {
        this.zqt4 = zqt4;
    }

    public void setZqt5(final String zqt5) {
        this.zqt5 = zqt5;
    }

    public void setZqt6(final String zqt6) {
        this.zqt6 = zqt6;
    }

    public void setZqt7(final String zqt7) {
        this.zqt7 = zqt7;
    }

    public void setMsehtj(final String msehtj) {
        this.msehtj = msehtj;
    }

    public void setMsehtf(final String msehtf) {
        this.msehtf = msehtf;
    }

    public void setMsehtz(final String msehtz) {
        this.msehtz = msehtz;
    }

    /**
     * The list reference is kept as given, without copying. Passing an empty list rather than null
     * changes both equals and hashCode, because null and an empty list are treated as different
     * values.
     */
    public void setExtras(final List<MaterialModelExtra> extras) {
        this.extras = extras;
    }

    public void setWerks(final String werks) {
        this.werks = werks;
    }

    public void setType(final String type) {
        this.type = type;
    }

    /**
     * Two records are equal only when every field is equal. Each field is compared null-safely and
     * in a fixed order: the Integer and Boolean fields first, then the Strings, the Date and the
     * lists. The method returns false at the first field that differs, so later fields are not
     * read once a difference is found.
     */
    @Override
    public boolean equals(final Object o) {
        // Comparing a record with itself returns true at once, without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here rather than throwing.
        // Objects of unrelated types are rejected the same way.
        if (!(o instanceof MaterialModelDto)) return false;
        final MaterialModelDto other = (MaterialModelDto) o;
        // other.canEqual(this) gives a subclass the chance to refuse equality with a plain
        // MaterialModelDto. Because the check is run from the other object's side, equality stays
        // symmetric when a subclass overrides canEqual.
        if (!other.canEqual(this)) return false;
        // Values are read through the getters, not the fields, so a subclass that overrides a
        // getter changes what equals compares.
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // The pattern reads as follows. If this side's value is null, the records differ only when
        // the other side's value is non-null. Otherwise the values are compared with equals. For
        // example, ids null and null pass, ids 5 and 5 pass, and ids 5 and null return false.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$unitId = this.getUnitId();
        final Object other$unitId = other.getUnitId();
        if (this$unitId == null ? other$unitId != null : !this$unitId.equals(other$unitId)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$modelId = this.getModelId();
        final Object other$modelId = other.getModelId();
        if (this$modelId == null ? other$modelId != null : !this$modelId.equals(other$modelId))
            return false;
        final Object this$materialTypeId = this.getMaterialTypeId();
        final Object other$materialTypeId = other.getMaterialTypeId();
        if (this$materialTypeId == null ? other$materialTypeId != null : !this$materialTypeId.equals(other$materialTypeId))
            return false;
        // del is compared as a Boolean object, so null against FALSE returns false, as described
        // on the field.
        final Object this$del = this.getDel();
        final Object other$del = other.getDel();
        if (this$del == null ? other$del != null : !this$del.equals(other$del)) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$code = this.getCode();
        final Object other$code = other.getCode();
        if (this$code == null ? other$code != null : !this$code.equals(other$code)) return false;
        final Object this$specification = this.getSpecification();
        final Object other$specification = other.getSpecification();
        if (this$specification == null ? other$specification != null : !this$specification.equals(other$specification))
            return false;
        final Object this$modelNumber = this.getModelNumber();
        final Object other$modelNumber = other.getModelNumber();
        if (this$modelNumber == null ? other$modelNumber != null : !this$modelNumber.equals(other$modelNumber))
            return false;
        final Object this$numberOfDrawings = this.getNumberOfDrawings();
        final Object other$numberOfDrawings = other.getNumberOfDrawings();
        if (this$numberOfDrawings == null ? other$numberOfDrawings != null : !this$numberOfDrawings.equals(other$numberOfDrawings))
            return false;
        final Object this$supplier = this.getSupplier();
        final Object other$supplier = other.getSupplier();
        if (this$supplier == null ? other$supplier != null : !this$supplier.equals(other$supplier)) return false;
        final Object this$unitName = this.getUnitName();
        final Object other$unitName = other.getUnitName();
        if (this$unitName == null ? other$unitName != null : !this$unitName.equals(other$unitName)) return false;
        final Object this$maktx = this.getMaktx();
        final Object other$maktx = other.getMaktx();
        if (this$maktx == null ? other$maktx != null : !this$maktx.equals(other$maktx)) return false;
        final Object this$materialTypeName = this.getMaterialTypeName();
        final Object other$materialTypeName = other.getMaterialTypeName();
        if (this$materialTypeName == null ? other$materialTypeName != null : !this$materialTypeName.equals(other$materialTypeName))
            return false;
        final Object this$materialCategoryName = this.getMaterialCategoryName();
        final Object other$materialCategoryName = other.getMaterialCategoryName();
        if (this$materialCategoryName == null ? other$materialCategoryName != null : !this$materialCategoryName.equals(other$materialCategoryName))
            return false;
        final Object this$materialTypeType = this.getMaterialTypeType();
        final Object other$materialTypeType = other.getMaterialTypeType();
        if (this$materialTypeType == null ? other$materialTypeType != null : !this$materialTypeType.equals(other$materialTypeType))
            return false;
        final Object this$productName = this.getProductName();
        final Object other$productName = other.getProductName();
        if (this$productName == null ? other$productName != null : !this$productName.equals(other$productName))
            return false;
        final Object this$directionalSign = this.getDirectionalSign();
        final Object other$directionalSign = other.getDirectionalSign();
        if (this$directionalSign == null ? other$directionalSign != null : !this$directionalSign.equals(other$directionalSign))
            return false;
        final Object this$dopant = this.getDopant();
        final Object other$dopant = other.getDopant();
        if (this$dopant == null ? other$dopant != null : !this$dopant.equals(other$dopant)) return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final Object this$createUser = this.getCreateUser();
        final Object other$createUser = other.getCreateUser();
        if (this$createUser == null ? other$createUser != null : !this$createUser.equals(other$createUser))
            return false;
        // java.util.Date equals compares the millisecond time value, so two distinct Date objects
        // for the same instant count as equal.
        final Object this$createDate = this.getCreateDate();
        final Object other$createDate = other.getCreateDate();
        if (this$createDate == null ? other$createDate != null : !this$createDate.equals(other$createDate))
            return false;
        // List equality checks size, order and each element's own equals. The same properties in a
        // different order make two records unequal, and an empty list is not equal to null.
        final Object this$properties = this.getProperties();
        final Object other$properties = other.getProperties();
        if (this$properties == null ? other$properties != null : !this$properties.equals(other$properties))
            return false;
        final Object this$materialTypeCode = this.getMaterialTypeCode();
        final Object other$materialTypeCode = other.getMaterialTypeCode();
        if (this$materialTypeCode == null ? other$materialTypeCode != null : !this$materialTypeCode.equals(other$materialTypeCode))
            return false;
        final Object this$zmakltx = this.getZmakltx();
        final Object other$zmakltx = other.getZmakltx();
        if (this$zmakltx == null ? other$zmakltx != null : !this$zmakltx.equals(other$zmakltx)) return false;
        final Object this$ntgew = this.getNtgew();
        final Object other$ntgew = other.getNtgew();
        if (this$ntgew == null ? other$ntgew != null : !this$ntgew.equals(other$ntgew)) return false;
        final Object this$volum = this.getVolum();
        final Object other$volum = other.getVolum();
        if (this$volum == null ? other$volum != null : !this$volum.equals(other$volum)) return false;
        final Object this$laeng = this.getLaeng();
        final Object other$laeng = other.getLaeng();
        if (this$laeng == null ? other$laeng != null : !this$laeng.equals(other$laeng)) return false;
        final Object this$breit = this.getBreit();
        final Object other$breit = other.getBreit();
        if (this$breit == null ? other$breit != null : !this$breit.equals(other$breit)) return false;
        final Object this$hoehe = this.getHoehe();
        final Object other$hoehe = other.getHoehe();
        if (this$hoehe == null ? other$hoehe != null : !this$hoehe.equals(other$hoehe)) return false;
        final Object this$spart = this.getSpart();
        final Object other$spart = other.getSpart();
        if (this$spart == null ? other$spart != null : !this$spart.equals(other$spart)) return false;
        final Object this$vtext = this.getVtext();
        final Object other$vtext = other.getVtext();
        if (this$vtext == null ? other$vtext != null : !this$vtext.equals(other$vtext)) return false;
        final Object this$wgbez = this.getWgbez();
        final Object other$wgbez = other.getWgbez();
        if (this$wgbez == null ? other$wgbez != null : !this$wgbez.equals(other$wgbez)) return false;
        final Object this$mtbez = this.getMtbez();
        final Object other$mtbez = other.getMtbez();
        if (this$mtbez == null ? other$mtbez != null : !this$mtbez.equals(other$mtbez)) return false;
        final Object this$matkl = this.getMatkl();
        final Object other$matkl = other.getMatkl();
        if (this$matkl == null ? other$matkl != null : !this$matkl.equals(other$matkl)) return false;
        final Object this$productGrade = this.getProductGrade();
        final Object other$productGrade = other.getProductGrade();
        if (this$productGrade == null ? other$productGrade != null : !this$productGrade.equals(other$productGrade))
            return false;
        final Object this$gewei = this.getGewei();
        final Object other$gewei = other.getGewei();
        if (this$gewei == null ? other$gewei != null : !this$gewei.equals(other$gewei)) return false;
        final Object this$voleh = this.getVoleh();
        final Object other$voleh = other.getVoleh();
        if (this$voleh == null ? other$voleh != null : !this$voleh.equals(other$voleh)) return false;
        final Object this$meabm = this.getMeabm();
        final Object other$meabm = other.getMeabm();
        if (this$meabm == null ? other$meabm != null : !this$meabm.equals(other$meabm)) return false;
        final Object this$brgew = this.getBrgew();
        final Object other$brgew = other.getBrgew();
        if (this$brgew == null ? other$brgew != null : !this$brgew.equals(other$brgew)) return false;
        final Object this$classCode = this.getClassCode();
        final Object other$classCode = other.getClassCode();
        if (this$classCode == null ? other$classCode != null : !this$classCode.equals(other$classCode)) return false;
        final Object this$mhdhb = this.getMhdhb();
        final Object other$mhdhb = other.getMhdhb();
        if (this$mhdhb == null ? other$mhdhb != null : !this$mhdhb.equals(other$mhdhb)) return false;
        final Object this$normt = this.getNormt();
        final Object other$normt = other.getNormt();
        if (this$normt == null ? other$normt != null : !this$normt.equals(other$normt)) return false;
        final Object this$msehl = this.getMsehl();
        final Object other$msehl = other.getMsehl();
        if (this$msehl == null ? other$msehl != null : !this$msehl.equals(other$msehl)) return false;
        final Object this$satnr = this.getSatnr();
        final Object other$satnr = other.getSatnr();
        if (this$satnr == null ? other$satnr != null : !this$satnr.equals(other$satnr)) return false;
        final Object this$zqt1 = this.getZqt1();
        final Object other$zqt1 = other.getZqt1();
        if (this$zqt1 == null ? other$zqt1 != null : !this$zqt1.equals(other$zqt1)) return false;
        final Object this$zqt2 = this.getZqt2();
        final Object other$zqt2 = other.getZqt2();
        if (this$zqt2 == null ? other$zqt2 != null : !this$zqt2.equals(other$zqt2)) return false;
        final Object this$zqt3 = this.getZqt3();
        final Object other$zqt3 = other.getZqt3();
        if (this$zqt3 == null ? other$zqt3 != null : !this$zqt3.equals(other$zqt3)) return false;
        final Object this$zqt4 = this.getZqt4();
        final Object other$zqt4 = other.getZqt4();
        if (this$zqt4 == null ? other$zqt4 != null : !this$zqt4.equals(other$zqt4)) return false;
        final Object this$zqt5 = this.getZqt5();
        final Object other$zqt5 = other.getZqt5();
        if (this$zqt5 == null ? other$zqt5 != null : !this$zqt5.equals(other$zqt5)) return false;
        final Object this$zqt6 = this.getZqt6();
        final Object other$zqt6 = other.getZqt6();
        if (this$zqt6 == null ? other$zqt6 != null : !this$zqt6.equals(other$zqt6)) return false;
        final Object this$zqt7 = this.getZqt7();
        final Object other$zqt7 = other.getZqt7();
        if (this$zqt7 == null ? other$zqt7 != null : !this$zqt7.equals(other$zqt7)) return false;
        final Object this$msehtj = this.getMsehtj();
        final Object other$msehtj = other.getMsehtj();
        if (this$msehtj == null ? other$msehtj != null : !this$msehtj.equals(other$msehtj)) return false;
        final Object this$msehtf = this.getMsehtf();
        final Object other$msehtf = other.getMsehtf();
        if (this$msehtf == null ? other$msehtf != null : !this$msehtf.equals(other$msehtf)) return false;
        final Object this$msehtz = this.getMsehtz();
        final Object other$msehtz = other.getMsehtz();
        if (this$msehtz == null ? other$msehtz != null : !this$msehtz.equals(other$msehtz)) return false;
        // A record with extras left null is not equal to one whose extras was set to an empty
        // list, even though both hold no elements.
        final Object this$extras = this.getExtras();
        final Object other$extras = other.getExtras();
        if (this$extras == null ? other$extras != null : !this$extras.equals(other$extras)) return false;
        final Object this$werks = this.getWerks();
        final Object other$werks = other.getWerks();
        if (this$werks == null ? other$werks != null : !this$werks.equals(other$werks)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        // This is reached only after every field has matched.
        return true;
    }

    /**
     * A subclass that adds state can override this to return true only for its own type, which
     * keeps equals symmetric between base and subclass objects.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof MaterialModelDto;
    }

    /**
     * This hash mixes every field in the same order that equals compares them, so equal records
     * always produce equal hashes. Because every field is mutable, changing any field of a record
     * after putting it in a HashSet or using it as a HashMap key makes it unreachable there.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by this constant before adding the next field's
        // hash. Field order therefore matters: swapping two field lines changes the hash values,
        // though not equality.
        final int PRIME = 59;
        // Starting from 1 rather than 0 means a leading null field still moves the result away
        // from zero.
        int result = 1;
        final Object $id = this.getId();
        // A null field contributes the fixed value 43. For example, with id 5 (Integer hashCode 5)
        // and unitId null, the result becomes 1*59+5 = 64 after id, then 64*59+43 = 3819 after
        // unitId.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $unitId = this.getUnitId();
        result = result * PRIME + ($unitId == null ? 43 : $unitId.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $modelId = this.getModelId();
        result = result * PRIME + ($modelId == null ? 43 : $modelId.hashCode());
        final Object $materialTypeId = this.getMaterialTypeId();
        result = result * PRIME + ($materialTypeId == null ? 43 : $materialTypeId.hashCode());
        final Object $del = this.getDel();
        // Boolean.hashCode gives 1231 for TRUE and 1237 for FALSE, and null gives 43 here, so the
        // three states of del hash differently.
        result = result * PRIME + ($del == null ? 43 : $del.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $code = this.getCode();
        result = result * PRIME + ($code == null ? 43 : $code.hashCode());
        final Object $specification = this.getSpecification();
        result = result * PRIME + ($specification == null ? 43 : $specification.hashCode());
        final Object $modelNumber = this.getModelNumber();
        result = result * PRIME + ($modelNumber == null ? 43 : $modelNumber.hashCode());
        final Object $numberOfDrawings = this.getNumberOfDrawings();
        result = result * PRIME + ($numberOfDrawings == null ? 43 : $numberOfDrawings.hashCode());
        final Object $supplier = this.getSupplier();
        result = result * PRIME + ($supplier == null ? 43 : $supplier.hashCode());
        final Object $unitName = this.getUnitName();
        result = result * PRIME + ($unitName == null ? 43 : $unitName.hashCode());
        final Object $maktx = this.getMaktx();
        result = result * PRIME + ($maktx == null ? 43 : $maktx.hashCode());
        final Object $materialTypeName = this.getMaterialTypeName();
        result = result * PRIME + ($materialTypeName == null ? 43 : $materialTypeName.hashCode());
        final Object $materialCategoryName = this.getMaterialCategoryName();
        result = result * PRIME + ($materialCategoryName == null ? 43 : $materialCategoryName.hashCode());
        final Object $materialTypeType = this.getMaterialTypeType();
        result = result * PRIME + ($materialTypeType == null ? 43 : $materialTypeType.hashCode());
        final Object $productName = this.getProductName();
        result = result * PRIME + ($productName == null ? 43 : $productName.hashCode());
        final Object $directionalSign = this.getDirectionalSign();
        result = result * PRIME + ($directionalSign == null ? 43 : $directionalSign.hashCode());
        final Object $dopant = this.getDopant();
        result = result * PRIME + ($dopant == null ? 43 : $dopant.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $createUser = this.getCreateUser();
        result = result * PRIME + ($createUser == null ? 43 : $createUser.hashCode());
        final Object $createDate = this.getCreateDate();
        // Date.hashCode is derived from the millisecond time, so mutating the stored Date changes
        // this record's hash.
        result = result * PRIME + ($createDate == null ? 43 : $createDate.hashCode());
        final Object $properties = this.getProperties();
        // List.hashCode combines the element hashes in order. An empty list hashes to 1, and null
        // contributes 43 here, which matches equals treating them as different.
        result = result * PRIME + ($properties == null ? 43 : $properties.hashCode());
        final Object $materialTypeCode = this.getMaterialTypeCode();
        result = result * PRIME + ($materialTypeCode == null ? 43 : $materialTypeCode.hashCode());
        final Object $zmakltx = this.getZmakltx();
        result = result * PRIME + ($zmakltx == null ? 43 : $zmakltx.hashCode());
        final Object $ntgew = this.getNtgew();
        result = result * PRIME + ($ntgew == null ? 43 : $ntgew.hashCode());
        final Object $volum = this.getVolum();
        result = result * PRIME + ($volum == null ? 43 : $volum.hashCode());
        final Object $laeng = this.getLaeng();
        result = result * PRIME + ($laeng == null ? 43 : $laeng.hashCode());
        final Object $breit = this.getBreit();
        result = result * PRIME + ($breit == null ? 43 : $breit.hashCode());
        final Object $hoehe = this.getHoehe();
        result = result * PRIME + ($hoehe == null ? 43 : $hoehe.hashCode());
        final Object $spart = this.getSpart();
        result = result * PRIME + ($spart == null ? 43 : $spart.hashCode());
        final Object $vtext = this.getVtext();
        result = result * PRIME + ($vtext == null ? 43 : $vtext.hashCode());
        final Object $wgbez = this.getWgbez();
        result = result * PRIME + ($wgbez == null ? 43 : $wgbez.hashCode());
        final Object $mtbez = this.getMtbez();
        result = result * PRIME + ($mtbez == null ? 43 : $mtbez.hashCode());
        final Object $matkl = this.getMatkl();
        result = result * PRIME + ($matkl == null ? 43 : $matkl.hashCode());
        final Object $productGrade = this.getProductGrade();
        result = result * PRIME + ($productGrade == null ? 43 : $productGrade.hashCode());
        final Object $gewei = this.getGewei();
        result = result * PRIME + ($gewei == null ? 43 : $gewei.hashCode());
        final Object $voleh = this.getVoleh();
        result = result * PRIME + ($voleh == null ? 43 : $voleh.hashCode());
        final Object $meabm = this.getMeabm();
        result = result * PRIME + ($meabm == null ? 43 : $meabm.hashCode());
        final Object $brgew = this.getBrgew();
        result = result * PRIME + ($brgew == null ? 43 : $brgew.hashCode());
        final Object $classCode = this.getClassCode();
        result = result * PRIME + ($classCode == null ? 43 : $classCode.hashCode());
        final Object $mhdhb = this.getMhdhb();
        result = result * PRIME + ($mhdhb == null ? 43 : $mhdhb.hashCode());
        final Object $normt = this.getNormt();
        result = result * PRIME + ($normt == null ? 43 : $normt.hashCode());
        final Object $msehl = this.getMsehl();
        result = result * PRIME + ($msehl == null ? 43 : $msehl.hashCode());
        final Object $satnr = this.getSatnr();
        result = result * PRIME + ($satnr == null ? 43 : $satnr.hashCode());
        final Object $zqt1 = this.getZqt1();
        result = result * PRIME + ($zqt1 == null ? 43 : $zqt1.hashCode());
        final Object $zqt2 = this.getZqt2();
        result = result * PRIME + ($zqt2 == null ? 43 : $zqt2.hashCode());
        final Object $zqt3 = this.getZqt3();
        result = result * PRIME + ($zqt3 == null ? 43 : $zqt3.hashCode());
        final Object $zqt4 = this.getZqt4();
        result = result * PRIME + ($zqt4 == null ? 43 : $zqt4.hashCode());
        final Object $zqt5 = this.getZqt5();
        result = result * PRIME + ($zqt5 == null ? 43 : $zqt5.hashCode());
        final Object $zqt6 = this.getZqt6();
        result = result * PRIME + ($zqt6 == null ? 43 : $zqt6.hashCode());
        final Object $zqt7 = this.getZqt7();
        result = result * PRIME + ($zqt7 == null ? 43 : $zqt7.hashCode());
        final Object $msehtj = this.getMsehtj();
        result = result * PRIME + ($msehtj == null ? 43 : $msehtj.hashCode());
        final Object $msehtf = this.getMsehtf();
        result = result * PRIME + ($msehtf == null ? 43 : $msehtf.hashCode());
        final Object $msehtz = this.getMsehtz();
        result = result * PRIME + ($msehtz == null ? 43 : $msehtz.hashCode());
        final Object $extras = this.getExtras();
        // With extras left null this adds 43, while an empty list adds 1. A record whose extras
        // was set to an empty list therefore hashes differently from a fresh record.
        result = result * PRIME + ($extras == null ? 43 : $extras.hashCode());
        final Object $werks = this.getWerks();
        result = result * PRIME + ($werks == null ? 43 : $werks.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        // int arithmetic wraps on overflow with many fields, so the result can be any int value,
        // including a negative one. Only consistency with equals matters.
        return result;
    }

    /**
     * The output lists every field in declaration order, through the getters. Lists are rendered
     * with their own toString, Dates with Date.toString, and nulls as the text null.
     */
    @Override
    public String toString() {
        // Every field is printed, including the creator and remark text, so logging this string
        // writes all of the record's content. Long lists make the string grow with them.
        return "MaterialModelDto(id=" + this.getId() + ", name=" + this.getName() + ", code=" + this.getCode() + ", specification=" + this.getSpecification() + ", modelNumber=" + this.getModelNumber() + ", numberOfDrawings=" + this.getNumberOfDrawings() + ", supplier=" + this.getSupplier() + ", unitId=" + this.getUnitId() + ", unitName=" + this.getUnitName() + ", status=" + this.getStatus() + ", modelId=" + this.getModelId() + ", maktx=" + this.getMaktx() + ", materialTypeId=" + this.getMaterialTypeId() + ", materialTypeName=" + this.getMaterialTypeName() + ", materialCategoryName=" + this.getMaterialCategoryName() + ", materialTypeType=" + this.getMaterialTypeType() + ", productName=" + this.getProductName() + ", directionalSign=" + this.getDirectionalSign() + ", dopant=" + this.getDopant() + ", remark=" + this.getRemark() + ", createUser=" + this.getCreateUser() + ", createDate=" + this.getCreateDate() + ", properties=" + this.getProperties() + ", del=" + this.getDel() + ", materialTypeCode=" + this.getMaterialTypeCode() + ", zmakltx=" + this.getZmakltx() + ", ntgew=" + this.getNtgew() + ", volum=" + this.getVolum() + ", laeng=" + this.getLaeng() + ", breit=" + this.getBreit() + ", hoehe=" + this.getHoehe() + ", spart=" + this.getSpart() + ", vtext=" + this.getVtext() + ", wgbez=" + this.getWgbez() + ", mtbez=" + this.getMtbez() + ", matkl=" + this.getMatkl() + ", productGrade=" + this.getProductGrade() + ", gewei=" + this.getGewei() + ", voleh=" + this.getVoleh() + ", meabm=" + this.getMeabm() + ", brgew=" + this.getBrgew() + ", classCode=" + this.getClassCode() + ", mhdhb=" + this.getMhdhb() + ", normt=" + this.getNormt() + ", msehl=" + this.getMsehl() + ", satnr=" + this.getSatnr() + ", zqt1=" + this.getZqt1() + ", zqt2=" + this.getZqt2() + ", zqt3=" + this.getZqt3() + ", zqt4=" + this.getZqt4() + ", zqt5=" + this.getZqt5() + ", zqt6=" + this.getZqt6() + ", zqt7=" + this.getZqt7() + ", msehtj=" + this.getMsehtj() + ", msehtf=" + this.getMsehtf() + ", msehtz=" + this.getMsehtz() + ", extras=" + this.getExtras() + ", werks=" + this.getWerks() + ", type=" + this.getType() + ")";
    }
}
