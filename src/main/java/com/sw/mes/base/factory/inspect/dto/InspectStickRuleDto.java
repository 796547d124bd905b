/*
 * A plain data carrier for one inspection rule applied to a rod: descriptive attributes, head and
 * tail cut-back reasons and lengths, resistivity point values, audit fields, and three nested rule
 * lists. Swagger annotations describe each property for API documentation, and Jackson's
 * JsonFormat fixes the text form of the two timestamps. State moves only through the paired
 * getters and setters, which store and hand back references as given, with no validation or
 * copying. equals, hashCode and toString all read every field through its getter, so the three
 * stay consistent with each other as long as fields are added to all of them together.
 */
package com.sw.mes.base.factory.inspect.dto;

import com.sw.mes.base.factory.inspect.dto.BackCutRule.BackCutRuleDto;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

/**
 * The ApiModel label names this type in the generated API documentation. The class declares no
 * constructor, so Java supplies a public no-argument one, which lets a JSON mapper build an
 * instance and then fill it through the setters.
 */
@ApiModel("毛棒检验规则Dto")
public class InspectStickRuleDto {

    /**
     * Only id is private; the other fields have package access, so code in this package can read
     * or write them directly without going through the setters.
     */
    private Integer id;
    @ApiModelProperty(value = "规则名称")
    String ruleName;
    @ApiModelProperty(value = "规格")
    String specs;
    @ApiModelProperty(value = "掺杂剂")
    String dopant;
    @ApiModelProperty(value = "状态说明【0：默认，无效close;1:启用，有效open;】")
    Integer ruleType;
    @ApiModelProperty(value = "导电型号")
    String conductiveType;
    @ApiModelProperty(value = "试加工标准")
    String standard;
    @ApiModelProperty(value = "直径小")
    String smallDiameter;
    /**
     * Unlike the other length fields this one is a String, so any numeric check or arithmetic on
     * it has to parse it first, and a non-numeric value passes through untouched.
     */
    @ApiModelProperty(value = "直径小返切长度")
    String smallDiameterLength;
    @ApiModelProperty(value = "头部返切原因")
    String headBackCut;
    /**
     * A boxed Integer, so it can be null when no head cut-back length is set, and equals treats
     * two nulls as equal.
     */
    @ApiModelProperty(value = "头部返切长度")
    Integer headBackCutLength;
    @ApiModelProperty(value = "尾部返切原因")
    String tailBackCut;
    @ApiModelProperty(value = "尾部返切长度")
    Integer tailBackCutLength;
    @ApiModelProperty(value = "点位头")
    String headPoint;
    @ApiModelProperty(value = "头电阻率")
    String headPointResistivity;
    @ApiModelProperty(value = "头电阻率返切长度")
    Integer headPointLength;
    @ApiModelProperty(value = "点位尾")
    String tailPoint;
    @ApiModelProperty(value = "头电阻率")
    String tailPointResistivity;
    @ApiModelProperty(value = "尾电阻率返切长度")
    Integer tailPointLength;
    @ApiModelProperty(value = "原因")
    String reason;
    @ApiModelProperty(value = "备注")
    String remark;
    /**
     * required = true only marks the property in the Swagger documentation; the setter and the
     * no-argument constructor both leave it null unless a caller supplies a value.
     */
    @ApiModelProperty(value = "创建者", required = true)
    String userCreate;
    @ApiModelProperty(value = "修改者")
    String userUpdate;
    @ApiModelProperty(value = "创建时间", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtCreate;
    @ApiModelProperty(value = "修改时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtUpdate;
    /**
     * Holds whatever list reference the setter received, possibly null. Element equality and
     * hashing come from BackCutRuleDto and feed directly into this object's equals and hashCode.
     */
    @ApiModelProperty(value = "头部返切")
    List<BackCutRuleDto> headBackCutList;
    @ApiModelProperty(value = "尾部返切")
    List<BackCutRuleDto> tailBackCutList;
    /**
     * The element type comes from this same package, while BackCutRuleDto comes from a sub-package
     * through the import above.
     */
    @ApiModelProperty(value = "电阻率不良规则")
    List<ResistivityPoorRuleDto> resistivityPoorList;

    public Integer getId() {
        return this.id;
    }

    public String getRuleName() {
        return this.ruleName;
    }

    public String getSpecs() {
        return this.specs;
    }

    public String getDopant() {
        return this.dopant;
    }

    public Integer getRuleType() {
        return this.ruleType;
    }

    public String getConductiveType() {
        return this.conductiveType;
    }

    public String getStandard() {
        return this.standard;
    }

    public String getSmallDiameter() {
        return this.smallDiameter;
    }

    public String getSmallDiameterLength() {
        return this.smallDiameterLength;
    }

    public String getHeadBackCut() {
        return this.headBackCut;
    }

    public Integer getHeadBackCutLength() {
        return this.headBackCutLength;
    }

    public String getTailBackCut() {
        return this.tailBackCut;
    }

    public Integer getTailBackCutLength() {
        return this.tailBackCutLength;
    }

    public String getHeadPoint() {
        return this.headPoint;
    }

    public String getHeadPointResistivity() {
        return this.headPointResistivity;
    }

    public Integer getHeadPointLength() {
        return this.headPointLength;
    }

    public String getTailPoint() {
        return this.tailPoint;
    }

    public String getTailPointResistivity() {
        return this.tailPointResistivity;
    }

    public Integer getTailPointLength() {
        return this.tailPointLength;
    }

    public String getReason() {
        return this.reason;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getUserCreate() {
        return this.userCreate;
    }

    public String getUserUpdate() {
        return this.userUpdate;
    }

    /**
     * Returns the stored Date instance itself. Because Date is mutable, a caller that changes it
     * alters this DTO and therefore its hashCode.
     */
    public Date getGmtCreate() {
        return this.gmtCreate;
    }

    public Date getGmtUpdate() {
        return this.gmtUpdate;
    }

    /**
     * Returns the stored list, not a copy, so adding or removing entries through the result
     * changes this DTO in place, including its equals and hashCode results.
     */
    public List<BackCutRuleDto> getHeadBackCutList() {
        return this.headBackCutList;
    }

    public List<BackCutRuleDto> getTailBackCutList() {
        return this.tailBackCutList;
    }

    public List<ResistivityPoorRuleDto> getResistivityPoorList() {
        return this.resistivityPoorList;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setRuleName(final String ruleName) {
        this.ruleName = ruleName;
    }

    public void setSpecs(final String specs) {
        this.specs = specs;
    }

    public void setDopant(final String dopant) {
        this.dopant = dopant;
    }

    public void setRuleType(final Integer ruleType) {
        this.ruleType = ruleType;
    }

    public void setConductiveType(final String conductiveType) {
        this.conductiveType = conductiveType;
    }

    public void setStandard(final String standard) {
        this.standard = standard;
    }

    public void setSmallDiameter(final String smallDiameter) {
        this.smallDiameter = smallDiameter;
    }

    public void setSmallDiameterLength(final String smallDiameterLength) {
        this.smallDiameterLength = smallDiameterLength;
    }

    public void setHeadBackCut(final String headBackCut) {
        this.headBackCut = headBackCut;
    }

    public void setHeadBackCutLength(final Integer headBackCutLength) {
        this.headBackCutLength = headBackCutLength;
    }

    public void setTailBackCut(final String tailBackCut) {
        this.tailBackCut = tailBackCut;
    }

    public void setTailBackCutLength(final Integer tailBackCutLength) {
        this.tailBackCutLength = tailBackCutLength;
    }

    public void setHeadPoint(final String headPoint) {
        this.headPoint = headPoint;
    }

    public void setHeadPointResistivity(final String headPointResistivity) {
        this.headPointResistivity = headPointResistivity;
    }

    public void setHeadPointLength(final Integer headPointLength) {
        this.headPointLength = headPointLength;
    }

    public void setTailPoint(final String tailPoint) {
        this.tailPoint = tailPoint;
    }

    public void setTailPointResistivity(final String tailPointResistivity) {
        this.tailPointResistivity = tailPointResistivity;
    }

    public void setTailPointLength(final Integer tailPointLength) {
        this.tailPointLength = tailPointLength;
    }

    public void setReason(final String reason) {
        this.reason = reason;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public void setUserCreate(final String userCreate) {
        this.userCreate = userCreate;
    }

    public void setUserUpdate(final String userUpdate) {
        this.userUpdate = userUpdate;
    }

    /**
     * Repeating the pattern on the setter makes Jackson parse incoming text with the same layout
     * during deserialization. A string missing the time part or using a different separator fails
     * to parse instead of being coerced.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    public void setGmtCreate(final Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    public void setGmtUpdate(final Date gmtUpdate) {
        this.gmtUpdate = gmtUpdate;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * through this DTO.
     */
    public void setHeadBackCutList(final List<BackCutRuleDto> headBackCutList) {
        this.headBackCutList = headBackCutList;
    }

    public void setTailBackCutList(final List<BackCutRuleDto> tailBackCutList) {
        this.tailBackCutList = tailBackCutList;
    }

    public void setResistivityPoorList(final List<ResistivityPoorRuleDto> resistivityPoorList) {
        this.resistivityPoorList = resistivityPoorList;
    }

    /**
     * Equality is field by field over all twenty-eight properties, checking the boxed Integers
     * first, then the Strings, then the Dates, and last the three lists. It returns false at the
     * first mismatch.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // The instanceof test also rejects null, so equals(null) returns false without throwing.
        if (!(o instanceof InspectStickRuleDto)) return false;
        final InspectStickRuleDto other = (InspectStickRuleDto) o;
        // Asking the other object whether it accepts this one keeps equals symmetric. A subclass
        // that overrides canEqual to require its own type makes a base instance and a subclass
        // instance unequal in both directions.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // This null-safe pattern is repeated for every field: two nulls count as equal, a null and
        // a non-null differ, and otherwise the field's own equals decides. For Integer, values 5
        // and 5 are equal even when they are distinct boxed objects.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$ruleType = this.getRuleType();
        final Object other$ruleType = other.getRuleType();
        if (this$ruleType == null ? other$ruleType != null : !this$ruleType.equals(other$ruleType)) return false;
        final Object this$headBackCutLength = this.getHeadBackCutLength();
        final Object other$headBackCutLength = other.getHeadBackCutLength();
        if (this$headBackCutLength == null ? other$headBackCutLength != null : !this$headBackCutLength.equals(other$headBackCutLength))
            return false;
        final Object this$tailBackCutLength = this.getTailBackCutLength();
        final Object other$tailBackCutLength = other.getTailBackCutLength();
        if (this$tailBackCutLength == null ? other$tailBackCutLength != null : !this$tailBackCutLength.equals(other$tailBackCutLength))
            return false;
        final Object this$headPointLength = this.getHeadPointLength();
        final Object other$headPointLength = other.getHeadPointLength();
        if (this$headPointLength == null ? other$headPointLength != null : !this$headPointLength.equals(other$headPointLength))
            return false;
        final Object this$tailPointLength = this.getTailPointLength();
        final Object other$tailPointLength = other.getTailPointLength();
        if (this$tailPointLength == null ? other$tailPointLength != null : !this$tailPointLength.equals(other$tailPointLength))
            return false;
        final Object this$ruleName = this.getRuleName();
        final Object other$ruleName = other.getRuleName();
        if (this$ruleName == null ? other$ruleName != null : !this$ruleName.equals(other$ruleName)) return false;
        final Object this$specs = this.getSpecs();
        final Object other$specs = other.getSpecs();
        if (this$specs == null ? other$specs != null : !this$specs.equals(other$specs)) return false;
        final Object this$dopant = this.getDopant();
        final Object other$dopant = other.getDopant();
        if (this$dopant == null ? other$dopant != null : !this$dopant.equals(other$dopant)) return false;
        final Object this$conductiveType = this.getConductiveType();
        final Object other$conductiveType = other.getConductiveType();
        if (this$conductiveType == null ? other$conductiveType != null : !this$conductiveType.equals(other$conductiveType))
            return false;
        final Object this$standard = this.getStandard();
        final Object other$standard = other.getStandard();
        if (this$standard == null ? other$standard != null : !this$standard.equals(other$standard)) return false;
        final Object this$smallDiameter = this.getSmallDiameter();
        final Object other$smallDiameter = other.getSmallDiameter();
        if (this$smallDiameter == null ? other$smallDiameter != null : !this$smallDiameter.equals(other$smallDiameter))
            return false;
        final Object this$smallDiameterLength = this.getSmallDiameterLength();
        final Object other$smallDiameterLength = other.getSmallDiameterLength();
        if (this$smallDiameterLength == null ? other$smallDiameterLength != null : !this$smallDiameterLength.equals(other$smallDiameterLength))
            return false;
        final Object this$headBackCut = this.getHeadBackCut();
        final Object other$headBackCut = other.getHeadBackCut();
        if (this$headBackCut == null ? other$headBackCut != null : !this$headBackCut.equals(other$headBackCut))
            return false;
        final Object this$tailBackCut = this.getTailBackCut();
        final Object other$tailBackCut = other.getTailBackCut();
        if (this$tailBackCut == null ? other$tailBackCut != null : !this$tailBackCut.equals(other$tailBackCut))
            return false;
        final Object this$headPoint = this.getHeadPoint();
        final Object other$headPoint = other.getHeadPoint();
        if (this$headPoint == null ? other$headPoint != null : !this$headPoint.equals(other$headPoint)) return false;
        final Object this$headPointResistivity = this.getHeadPointResistivity();
        final Object other$headPointResistivity = other.getHeadPointResistivity();
        if (this$headPointResistivity == null ? other$headPointResistivity != null : !this$headPointResistivity.equals(other$headPointResistivity))
            return false;
        final Object this$tailPoint = this.getTailPoint();
        final Object other$tailPoint = other.getTailPoint();
        if (this$tailPoint == null ? other$tailPoint != null : !this$tailPoint.equals(other$tailPoint)) return false;
        final Object this$tailPointResistivity = this.getTailPointResistivity();
        final Object other$tailPointResistivity = other.getTailPointResistivity();
        if (this$tailPointResistivity == null ? other$tailPointResistivity != null : !this$tailPointResistivity.equals(other$tailPointResistivity))
            return false;
        final Object this$reason = this.getReason();
        final Object other$reason = other.getReason();
        if (this$reason == null ? other$reason != null : !this$reason.equals(other$reason)) return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final Object this$userCreate = this.getUserCreate();
        final Object other$userCreate = other.getUserCreate();
        if (this$userCreate == null ? other$userCreate != null : !this$userCreate.equals(other$userCreate)) return false;
        final Object this$userUpdate = this.getUserUpdate();
        final Object other$userUpdate = other.getUserUpdate();
        if (this$userUpdate == null ? other$userUpdate != null : !this$userUpdate.equals(other$userUpdate))
            return false;
        final Object this$gmtCreate = this.getGmtCreate();
        final Object other$gmtCreate = other.getGmtCreate();
        // Date equality compares the millisecond instant, so two timestamps that print identically
        // under the seconds-only JSON pattern can still be unequal if their milliseconds differ.
        if (this$gmtCreate == null ? other$gmtCreate != null : !this$gmtCreate.equals(other$gmtCreate)) return false;
        final Object this$gmtUpdate = this.getGmtUpdate();
        final Object other$gmtUpdate = other.getGmtUpdate();
        if (this$gmtUpdate == null ? other$gmtUpdate != null : !this$gmtUpdate.equals(other$gmtUpdate)) return false;
        final Object this$headBackCutList = this.getHeadBackCutList();
        final Object other$headBackCutList = other.getHeadBackCutList();
        // List.equals compares size and then elements pairwise in order, so the same rules in a
        // different order make two DTOs unequal.
        if (this$headBackCutList == null ? other$headBackCutList != null : !this$headBackCutList.equals(other$headBackCutList))
            return false;
        final Object this$tailBackCutList = this.getTailBackCutList();
        final Object other$tailBackCutList = other.getTailBackCutList();
        if (this$tailBackCutList == null ? other$tailBackCutList != null : !this$tailBackCutList.equals(other$tailBackCutList))
            return false;
        final Object this$resistivityPoorList = this.getResistivityPoorList();
        final Object other$resistivityPoorList = other.getResistivityPoorList();
        if (this$resistivityPoorList == null ? other$resistivityPoorList != null : !this$resistivityPoorList.equals(other$resistivityPoorList))
            return false;
        // Reached only after every field has matched; adding a field without a matching check here
        // would let DTOs that differ in it compare equal.
        return true;
    }

    protected boolean canEqual(final Object other) {
        // Accepts any instance of this type or a subclass; equals calls it on the other object to
        // keep the relation symmetric.
        return other instanceof InspectStickRuleDto;
    }

    @Override
    public int hashCode() {
        // The hash folds every field in the same order as equals, using multiplier 59 and the
        // constant 43 for null, so objects that are equal always produce equal hashes.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // Trace with id null: result becomes 1 × 59 + 43 = 102. If ruleType is also null, the next
        // step gives 102 × 59 + 43 = 6061. Later steps overflow int and wrap silently, which is
        // acceptable for a hash.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $ruleType = this.getRuleType();
        result = result * PRIME + ($ruleType == null ? 43 : $ruleType.hashCode());
        final Object $headBackCutLength = this.getHeadBackCutLength();
        result = result * PRIME + ($headBackCutLength == null ? 43 : $headBackCutLength.hashCode());
        final Object $tailBackCutLength = this.getTailBackCutLength();
        result = result * PRIME + ($tailBackCutLength == null ? 43 : $tailBackCutLength.hashCode());
        final Object $headPointLength = this.getHeadPointLength();
        result = result * PRIME + ($headPointLength == null ? 43 : $headPointLength.hashCode());
        final Object $tailPointLength = this.getTailPointLength();
        result = result * PRIME + ($tailPointLength == null ? 43 : $tailPointLength.hashCode());
        final Object $ruleName = this.getRuleName();
        result = result * PRIME + ($ruleName == null ? 43 : $ruleName.hashCode());
        final Object $specs = this.getSpecs();
        result = result * PRIME + ($specs == null ? 43 : $specs.hashCode());
        final Object $dopant = this.getDopant();
        result = result * PRIME + ($dopant == null ? 43 : $dopant.hashCode());
        final Object $conductiveType = this.getConductiveType();
        result = result * PRIME + ($conductiveType == null ? 43 : $conductiveType.hashCode());
        final Object $standard = this.getStandard();
        result = result * PRIME + ($standard == null ? 43 : $standard.hashCode());
        final Object $smallDiameter = this.getSmallDiameter();
        result = result * PRIME + ($smallDiameter == null ? 43 : $smallDiameter.hashCode());
        final Object $smallDiameterLength = this.getSmallDiameterLength();
        result = result * PRIME + ($smallDiameterLength == null ? 43 : $smallDiameterLength.hashCode());
        final Object $headBackCut = this.getHeadBackCut();
        result = result * PRIME + ($headBackCut == null ? 43 : $headBackCut.hashCode());
        final Object $tailBackCut = this.getTailBackCut();
        result = result * PRIME + ($tailBackCut == null ? 43 : $tailBackCut.hashCode());
        final Object $headPoint = this.getHeadPoint();
        result = result * PRIME + ($headPoint == null ? 43 : $headPoint.hashCode());
        final Object $headPointResistivity = this.getHeadPointResistivity();
        result = result * PRIME + ($headPointResistivity == null ? 43 : $headPointResistivity.hashCode());
        final Object $tailPoint = this.getTailPoint();
        result = result * PRIME + ($tailPoint == null ? 43 : $tailPoint.hashCode());
        final Object $tailPointResistivity = this.getTailPointResistivity();
        result = result * PRIME + ($tailPointResistivity == null ? 43 : $tailPointResistivity.hashCode());
        final Object $reason = this.getReason();
        result = result * PRIME + ($reason == null ? 43 : $reason.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $userCreate = this.getUserCreate();
        result = result * PRIME + ($userCreate == null ? 43 : $userCreate.hashCode());
        final Object $userUpdate = this.getUserUpdate();
        result = result * PRIME + ($userUpdate == null ? 43 : $userUpdate.hashCode());
        final Object $gmtCreate = this.getGmtCreate();
        result = result * PRIME + ($gmtCreate == null ? 43 : $gmtCreate.hashCode());
        final Object $gmtUpdate = this.getGmtUpdate();
        result = result * PRIME + ($gmtUpdate == null ? 43 : $gmtUpdate.hashCode());
        final Object $headBackCutList = this.getHeadBackCutList();
        // A list's hash depends on each element's hash and position, so mutating a list held here
        // after inserting this DTO into a HashSet or HashMap makes it unfindable there.
        result = result * PRIME + ($headBackCutList == null ? 43 : $headBackCutList.hashCode());
        final Object $tailBackCutList = this.getTailBackCutList();
        result = result * PRIME + ($tailBackCutList == null ? 43 : $tailBackCutList.hashCode());
        final Object $resistivityPoorList = this.getResistivityPoorList();
        result = result * PRIME + ($resistivityPoorList == null ? 43 : $resistivityPoorList.hashCode());
        // Because the fields are mutable, the returned value holds only until the next setter call
        // or mutation of a held Date or list.
        return result;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as the text null, and each nested list shows
        // through its own toString, including every element's toString, so large rule lists
        // produce long output.
        return "InspectStickRuleDto(id=" + this.getId() + ", ruleName=" + this.getRuleName() + ", specs=" + this.getSpecs() + ", dopant=" + this.getDopant() + ", ruleType=" + this.getRuleType() + ", conductiveType=" + this.getConductiveType() + ", standard=" + this.getStandard() + ", smallDiameter=" + this.getSmallDiameter() + ", smallDiameterLength=" + this.getSmallDiameterLength() + ", headBackCut=" + this.getHeadBackCut() + ", headBackCutLength=" + this.getHeadBackCutLength() + ", tailBackCut=" + this.getTailBackCut() + ", tailBackCutLength=" + this.getTailBackCutLength() + ", headPoint=" + this.getHeadPoint() + ", headPointResistivity=" + this.getHeadPointResistivity() + ", headPointLength=" + this.getHeadPointLength() + ", tailPoint=" + this.getTailPoint() + ", tailPointResistivity=" + this.getTailPointResistivity() + ", tailPointLength=" + this.getTailPointLength() + ", reason=" + this.getReason() + ", remark=" + this.getRemark() + ", userCreate=" + this.getUserCreate() + ", userUpdate=" + this.getUserUpdate() + ", gmtCreate=" + this.getGmtCreate() + ", gmtUpdate=" + this.getGmtUpdate() + ", headBackCutList=" + this.getHeadBackCutList() + ", tailBackCutList=" + this.getTailBackCutList() + ", resistivityPoorList=" + this.getResistivityPoorList() + ")";
    }
}
