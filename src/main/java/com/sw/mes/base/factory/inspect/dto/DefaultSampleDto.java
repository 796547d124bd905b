/*
 * Holds one record of default sample values as a mutable bean that Jackson can read and write and
 * Swagger can describe. The record has list-like text fields for specifications, dopant and
 * product type, free-text carbon, oxygen and N-type values, defect and dislocation codes, and
 * audit fields for who created and changed it and when. Bean Validation annotations limit only the
 * three list fields. Both timestamps use one fixed date-time pattern. equals, hashCode and
 * toString each cover all twenty fields in the same order, so two instances match only when every
 * field matches, audit fields included.
 */
package com.sw.mes.base.factory.inspect.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.NotBlank;

import org.hibernate.validator.constraints.Length;

/**
 * The API model name and the property texts only feed the generated API docs; none of them change
 * how JSON is bound or checked.
 */
@ApiModel("样片默认值Dto")
public class DefaultSampleDto {
    /**
     * The id is private and the other fields have package access, so classes in the same package
     * can set fields directly without the setters.
     */
    private Integer id;
    @ApiModelProperty("规格;逗号隔开 ,1,1,1,")
    @NotBlank(message = "规格不能为空")
    @Length(max = 100,message = "规格不能选择太多哦")
    String specifications;
    /**
     * The dopant list has the same rules as specifications: it must not be blank and may have at
     * most 100 characters. The format with commas at both ends is documented only.
     */
    @ApiModelProperty("掺杂剂;逗号隔开 ,1,1,1,")
    @NotBlank(message = "掺杂剂不能为空")
    @Length(max = 100,message = "掺杂剂不能选择太多哦")
    String dopant;
    @ApiModelProperty("产品类别;逗号隔开 ,1,1,1,")
    @Length(max = 100,message = "产品类别不能选择太多哦")
    String productType;
    /**
     * The text says only slashes and decimals are allowed, but no pattern constraint enforces it.
     * Any string, including an empty string or null, reaches the rest of the code unchanged.
     */
    @ApiModelProperty("默认头碳含量中心;只能输入斜杠(/)与小数")
    String carbonCenterHead;
    @ApiModelProperty("默认尾碳含量中心;只能输入斜杠(/)与小数")
    String carbonCenterTail;
    @ApiModelProperty("默认碳含量边缘;只能输入斜杠(/)与小数")
    String carbonEdge;
    @ApiModelProperty("默认头氧含量中心;只能输入斜杠(/)与小数")
    String oxygenCenterHead;
    @ApiModelProperty("默认尾氧含量中心;只能输入斜杠(/)与小数")
    String oxygenCenterTail;
    @ApiModelProperty("默认氧含量边缘;只能输入斜杠(/)与小数")
    String oxygenEdge;
    /**
     * Like the carbon and oxygen fields, the two N-type values are plain strings with no
     * validation. A number or a slash is kept exactly as the client sent it.
     */
    @ApiModelProperty("N型默认退火电阻率中心;只能输入斜杠(/)与小数")
    String ntypeCenter;
    @ApiModelProperty("N型默认退火电阻率边缘;只能输入斜杠(/)与小数")
    String ntypeEdge;
    /**
     * The head and tail defect and dislocation fields are described as codes from a configured
     * data dictionary. This class stores them as raw strings and does not check them against any
     * dictionary.
     */
    @ApiModelProperty("默认头缺陷;数据字典配置")
    String headDefect;
    @ApiModelProperty("默认尾缺陷;数据字典配置")
    String tailDefect;
    @ApiModelProperty("默认头位错;数据字典配置")
    String headDislocation;
    @ApiModelProperty("默认尾位错;数据字典配置")
    String tailDislocation;

    /**
     * "required = true" on the four audit fields only marks them in the API docs. No validation
     * constraint is present, so a request without them binds with nulls.
     */
    @ApiModelProperty(value = "创建者",required = true)
    String userCreate;

    /**
     * The pattern has no time zone or milliseconds. Jackson uses the mapper's configured zone when
     * it formats or parses the date, and writing then reading drops milliseconds. That can make
     * equals fail after a round trip.
     */
    @ApiModelProperty(value = "创建时间",required = true)
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
    Date gmtCreate;

    @ApiModelProperty(value = "修改者",required = true)
    String userUpdate;
    @ApiModelProperty(value = "修改时间",required = true)
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
    Date gmtUpdate;
    public Integer getId() {
        return this.id;
    }

    public String getSpecifications() {
        return this.specifications;
    }

    public String getDopant() {
        return this.dopant;
    }

    public String getProductType() {
        return this.productType;
    }

    public String getCarbonCenterHead() {
        return this.carbonCenterHead;
    }

    public String getCarbonCenterTail() {
        return this.carbonCenterTail;
    }

    public String getCarbonEdge() {
        return this.carbonEdge;
    }

    public String getOxygenCenterHead() {
        return this.oxygenCenterHead;
    }

    public String getOxygenCenterTail() {
        return this.oxygenCenterTail;
    }

    public String getOxygenEdge() {
        return this.oxygenEdge;
    }

    public String getNtypeCenter() {
        return this.ntypeCenter;
    }

    public String getNtypeEdge() {
        return this.ntypeEdge;
    }

    public String getHeadDefect() {
        return this.headDefect;
    }

    public String getTailDefect() {
        return this.tailDefect;
    }

    public String getHeadDislocation() {
        return this.headDislocation;
    }

    public String getTailDislocation() {
        return this.tailDislocation;
    }

    public String getUserCreate() {
        return this.userCreate;
    }

    public Date getGmtCreate() {
        return this.gmtCreate;
    }

    public String getUserUpdate() {
        return this.userUpdate;
    }

    public Date getGmtUpdate() {
        return this.gmtUpdate;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setSpecifications(final String specifications) {
        this.specifications = specifications;
    }

    public void setDopant(final String dopant) {
        this.dopant = dopant;
    }

    public void setProductType(final String productType) {
        this.productType = productType;
    }

    public void setCarbonCenterHead(final String carbonCenterHead) {
        this.carbonCenterHead = carbonCenterHead;
    }

    public void setCarbonCenterTail(final String carbonCenterTail) {
        this.carbonCenterTail = carbonCenterTail;
    }

    public void setCarbonEdge(final String carbonEdge) {
        this.carbonEdge = carbonEdge;
    }

    public void setOxygenCenterHead(final String oxygenCenterHead) {
        this.oxygenCenterHead = oxygenCenterHead;
    }

    public void setOxygenCenterTail(final String oxygenCenterTail) {
        this.oxygenCenterTail = oxygenCenterTail;
    }

    public void setOxygenEdge(final String oxygenEdge) {
        this.oxygenEdge = oxygenEdge;
    }

    public void setNtypeCenter(final String ntypeCenter) {
        this.ntypeCenter = ntypeCenter;
    }

    public void setNtypeEdge(final String ntypeEdge) {
        this.ntypeEdge = ntypeEdge;
    }

    public void setHeadDefect(final String headDefect) {
        this.headDefect = headDefect;
    }

    public void setTailDefect(final String tailDefect) {
        this.tailDefect = tailDefect;
    }

    public void setHeadDislocation(final String headDislocation) {
        this.headDislocation = headDislocation;
    }

    public void setTailDislocation(final String tailDislocation) {
        this.tailDislocation = tailDislocation;
    }

    public void setUserCreate(final String userCreate) {
        this.userCreate = userCreate;
    }

    /**
     * Putting the same pattern on the setter makes incoming JSON parse with it too. Text in any
     * other layout fails deserialization instead of falling back to Jackson's default date
     * handling.
     */
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
    public void setGmtCreate(final Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setUserUpdate(final String userUpdate) {
        this.userUpdate = userUpdate;
    }

    /**
     * This matches the gmtCreate setter: the update timestamp is read with the fixed pattern, so
     * both audit dates share one input format.
     */
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
    public void setGmtUpdate(final Date gmtUpdate) {
        this.gmtUpdate = gmtUpdate;
    }

    /**
     * Compares field by field in declaration order and stops at the first difference. A null field
     * equals only a null field, and Dates are compared by their millisecond value through
     * Date.equals.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // The instanceof check returns false for null and for any unrelated type before the cast,
        // so the cast below cannot fail.
        if (!(o instanceof DefaultSampleDto)) return false;
        final DefaultSampleDto other = (DefaultSampleDto) o;
        // The check is made in reverse through other.canEqual(this). A subclass that overrides
        // canEqual to accept only its own type then refuses comparison from both sides, which
        // keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // The ternary handles null: when this value is null, the objects are equal only if the
        // other is also null. Otherwise the value's own equals decides.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$specifications = this.getSpecifications();
        final Object other$specifications = other.getSpecifications();
        if (this$specifications == null ? other$specifications != null : !this$specifications.equals(other$specifications))
            return false;
        final Object this$dopant = this.getDopant();
        final Object other$dopant = other.getDopant();
        if (this$dopant == null ? other$dopant != null : !this$dopant.equals(other$dopant)) return false;
        final Object this$productType = this.getProductType();
        final Object other$productType = other.getProductType();
        if (this$productType == null ? other$productType != null : !this$productType.equals(other$productType))
            return false;
        final Object this$carbonCenterHead = this.getCarbonCenterHead();
        final Object other$carbonCenterHead = other.getCarbonCenterHead();
        if (this$carbonCenterHead == null ? other$carbonCenterHead != null : !this$carbonCenterHead.equals(other$carbonCenterHead))
            return false;
        final Object this$carbonCenterTail = this.getCarbonCenterTail();
        final Object other$carbonCenterTail = other.getCarbonCenterTail();
        if (this$carbonCenterTail == null ? other$carbonCenterTail != null : !this$carbonCenterTail.equals(other$carbonCenterTail))
            return false;
        final Object this$carbonEdge = this.getCarbonEdge();
        final Object other$carbonEdge = other.getCarbonEdge();
        if (this$carbonEdge == null ? other$carbonEdge != null : !this$carbonEdge.equals(other$carbonEdge))
            return false;
        final Object this$oxygenCenterHead = this.getOxygenCenterHead();
        final Object other$oxygenCenterHead = other.getOxygenCenterHead();
        if (this$oxygenCenterHead == null ? other$oxygenCenterHead != null : !this$oxygenCenterHead.equals(other$oxygenCenterHead))
            return false;
        final Object this$oxygenCenterTail = this.getOxygenCenterTail();
        final Object other$oxygenCenterTail = other.getOxygenCenterTail();
        if (this$oxygenCenterTail == null ? other$oxygenCenterTail != null : !this$oxygenCenterTail.equals(other$oxygenCenterTail))
            return false;
        final Object this$oxygenEdge = this.getOxygenEdge();
        final Object other$oxygenEdge = other.getOxygenEdge();
        if (this$oxygenEdge == null ? other$oxygenEdge != null : !this$oxygenEdge.equals(other$oxygenEdge))
            return false;
        final Object this$ntypeCenter = this.getNtypeCenter();
        final Object other$ntypeCenter = other.getNtypeCenter();
        if (this$ntypeCenter == null ? other$ntypeCenter != null : !this$ntypeCenter.equals(other$ntypeCenter))
            return false;
        final Object this$ntypeEdge = this.getNtypeEdge();
        final Object other$ntypeEdge = other.getNtypeEdge();
        if (this$ntypeEdge == null ? other$ntypeEdge != null : !this$ntypeEdge.equals(other$ntypeEdge))
            return false;
        final Object this$headDefect = this.getHeadDefect();
        final Object other$headDefect = other.getHeadDefect();
        if (this$headDefect == null ? other$headDefect != null : !this$headDefect.equals(other$headDefect))
            return false;
        final Object this$tailDefect = this.getTailDefect();
        final Object other$tailDefect = other.getTailDefect();
        if (this$tailDefect == null ? other$tailDefect != null : !this$tailDefect.equals(other$tailDefect))
            return false;
        final Object this$headDislocation = this.getHeadDislocation();
        final Object other$headDislocation = other.getHeadDislocation();
        if (this$headDislocation == null ? other$headDislocation != null : !this$headDislocation.equals(other$headDislocation))
            return false;
        final Object this$tailDislocation = this.getTailDislocation();
        final Object other$tailDislocation = other.getTailDislocation();
        if (this$tailDislocation == null ? other$tailDislocation != null : !this$tailDislocation.equals(other$tailDislocation))
            return false;
        // The audit fields take part in equality. Two records with the same inspection defaults
        // but different creators or timestamps are not equal, so a caller that wants to compare
        // only content must skip these four fields itself.
        final Object this$userCreate = this.getUserCreate();
        final Object other$userCreate = other.getUserCreate();
        if (this$userCreate == null ? other$userCreate != null : !this$userCreate.equals(other$userCreate))
            return false;
        final Object this$gmtCreate = this.getGmtCreate();
        final Object other$gmtCreate = other.getGmtCreate();
        if (this$gmtCreate == null ? other$gmtCreate != null : !this$gmtCreate.equals(other$gmtCreate)) return false;
        final Object this$userUpdate = this.getUserUpdate();
        final Object other$userUpdate = other.getUserUpdate();
        if (this$userUpdate == null ? other$userUpdate != null : !this$userUpdate.equals(other$userUpdate))
            return false;
        final Object this$gmtUpdate = this.getGmtUpdate();
        final Object other$gmtUpdate = other.getGmtUpdate();
        if (this$gmtUpdate == null ? other$gmtUpdate != null : !this$gmtUpdate.equals(other$gmtUpdate)) return false;
        // Reaching this line means all twenty fields matched, including the two timestamps.
        return true;
    }

    /**
     * Returns true for this class and any subclass. A subclass that adds fields should override
     * this so that instances of the parent class do not compare equal to it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof DefaultSampleDto;
    }

    /**
     * Hashes the same twenty fields that equals compares, so equal objects always get equal
     * hashes, as hash-based collections need.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's hash. A null field
        // adds 43. For an all-null object, the first step gives 1*59+43 = 102 and the second gives
        // 102*59+43 = 6061. The int arithmetic wraps on overflow without an error.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // Field order matters: swapping two fields' values changes the hash, because each earlier
        // term is multiplied by 59 once more for every later field.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $specifications = this.getSpecifications();
        result = result * PRIME + ($specifications == null ? 43 : $specifications.hashCode());
        final Object $dopant = this.getDopant();
        result = result * PRIME + ($dopant == null ? 43 : $dopant.hashCode());
        final Object $productType = this.getProductType();
        result = result * PRIME + ($productType == null ? 43 : $productType.hashCode());
        final Object $carbonCenterHead = this.getCarbonCenterHead();
        result = result * PRIME + ($carbonCenterHead == null ? 43 : $carbonCenterHead.hashCode());
        final Object $carbonCenterTail = this.getCarbonCenterTail();
        result = result * PRIME + ($carbonCenterTail == null ? 43 : $carbonCenterTail.hashCode());
        final Object $carbonEdge = this.getCarbonEdge();
        result = result * PRIME + ($carbonEdge == null ? 43 : $carbonEdge.hashCode());
        final Object $oxygenCenterHead = this.getOxygenCenterHead();
        result = result * PRIME + ($oxygenCenterHead == null ? 43 : $oxygenCenterHead.hashCode());
        final Object $oxygenCenterTail = this.getOxygenCenterTail();
        result = result * PRIME + ($oxygenCenterTail == null ? 43 : $oxygenCenterTail.hashCode());
        final Object $oxygenEdge = this.getOxygenEdge();
        result = result * PRIME + ($oxygenEdge == null ? 43 : $oxygenEdge.hashCode());
        final Object $ntypeCenter = this.getNtypeCenter();
        result = result * PRIME + ($ntypeCenter == null ? 43 : $ntypeCenter.hashCode());
        final Object $ntypeEdge = this.getNtypeEdge();
        result = result * PRIME + ($ntypeEdge == null ? 43 : $ntypeEdge.hashCode());
        final Object $headDefect = this.getHeadDefect();
        result = result * PRIME + ($headDefect == null ? 43 : $headDefect.hashCode());
        final Object $tailDefect = this.getTailDefect();
        result = result * PRIME + ($tailDefect == null ? 43 : $tailDefect.hashCode());
        final Object $headDislocation = this.getHeadDislocation();
        result = result * PRIME + ($headDislocation == null ? 43 : $headDislocation.hashCode());
        final Object $tailDislocation = this.getTailDislocation();
        result = result * PRIME + ($tailDislocation == null ? 43 : $tailDislocation.hashCode());
        final Object $userCreate = this.getUserCreate();
        result = result * PRIME + ($userCreate == null ? 43 : $userCreate.hashCode());
        final Object $gmtCreate = this.getGmtCreate();
        result = result * PRIME + ($gmtCreate == null ? 43 : $gmtCreate.hashCode());
        final Object $userUpdate = this.getUserUpdate();
        result = result * PRIME + ($userUpdate == null ? 43 : $userUpdate.hashCode());
        final Object $gmtUpdate = this.getGmtUpdate();
        result = result * PRIME + ($gmtUpdate == null ? 43 : $gmtUpdate.hashCode());
        return result;
    }

    /**
     * Joins every field's getter result into a single line. A null field prints as "null". Dates
     * print through Date.toString rather than the JSON pattern, so the logged form of a timestamp
     * differs from its JSON form.
     */
    @Override
    public String toString() {
        return "DefaultSampleDto(id=" + this.getId() + ", specifications=" + this.getSpecifications() + ", dopant=" + this.getDopant() + ", productType=" + this.getProductType() + ", carbonCenterHead=" + this.getCarbonCenterHead() + ", carbonCenterTail=" + this.getCarbonCenterTail() + ", carbonEdge=" + this.getCarbonEdge() + ", oxygenCenterHead=" + this.getOxygenCenterHead() + ", oxygenCenterTail=" + this.getOxygenCenterTail() + ", oxygenEdge=" + this.getOxygenEdge() + ", ntypeCenter=" + this.getNtypeCenter() + ", ntypeEdge=" + this.getNtypeEdge() + ", headDefect=" + this.getHeadDefect() + ", tailDefect=" + this.getTailDefect() + ", headDislocation=" + this.getHeadDislocation() + ", tailDislocation=" + this.getTailDislocation() + ", userCreate=" + this.getUserCreate() + ", gmtCreate=" + this.getGmtCreate() + ", userUpdate=" + this.getUserUpdate() + ", gmtUpdate=" + this.getGmtUpdate() + ")";
    }
}
