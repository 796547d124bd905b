/*
 * Holds one machine's processing-capacity record as a plain data object, with audit, equipment,
 * capacity-info and product fields, that Jackson reads and writes and Swagger documents. State
 * lives in package-private fields reached through getters and setters, and no setter checks or
 * converts its input, so any field, Boolean and Date ones included, may be null. The equals,
 * hashCode and toString methods each walk the same fields declared here. Two instances of this
 * type therefore compare equal when all of those fields match, and equal instances always hash
 * alike. Three accessor pairs override the parent's and keep that data in fields of this class.
 */
package com.sw.mes.base.factory.init.dto.MachineCapacity;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * Extends MachineCapacityUDto, but equals and hashCode below never call the parent's versions, so
 * state held only by the parent plays no part in equality or hashing; the protected canEqual
 * override keeps the comparison symmetric with subclasses.
 */
@ApiModel("设备加工能力Dto")
public class MachineCapacityDto extends MachineCapacityUDto {
    /**
     * Audit identifiers are boxed Integers, so an unset id stays null rather than zero, and equals
     * and hashCode treat null and zero as different values.
     */
    @ApiModelProperty("创建时间")
    Integer createUserId;
    @ApiModelProperty("创建人")
    String createUserName;
    /**
     * Jackson writes and reads this Date as year-month-day plus 24-hour time to the second, so
     * milliseconds do not appear in the JSON; no time zone is named here, so the mapper's
     * configured zone decides the wall-clock value.
     */
    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date createTime;
    @ApiModelProperty("修改人")
    Integer updateUserId;
    @ApiModelProperty("修改人")
    String updateUserName;
    /**
     * Uses the same layout as createTime, so both timestamps appear in one format in JSON.
     */
    @ApiModelProperty("修改x时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date updateTime;
    @ApiModelProperty("设备号")
    String equipmentCode;
    @ApiModelProperty("设备系列")
    String equipmentSeries;
    @ApiModelProperty("所属分区")
    String equipmentArea;
    @ApiModelProperty("所属车间")
    String equipmentWorkShop;
    /**
     * Boolean rather than boolean, so there are three states: true, false, and null for not set;
     * equals treats null and false as different.
     */
    @ApiModelProperty("设备状态：启用，停用")
    Boolean equipmentEnableState;
    /**
     * required = true only marks the property in the generated API model; nothing in this class
     * rejects a null color or id.
     */
    @ApiModelProperty(value = "加工能力颜色", required = true)
    String capacityInfoColor;
    @ApiModelProperty(value = "加工能力编号", required = true)
    Integer capacityInfoId;
    /**
     * The only field here without a Swagger description; it still takes part in equals, hashCode
     * and toString like every other field.
     */
    String capacityInfoNext;
    @ApiModelProperty("炉台类型")
    String equipmentType;
    @ApiModelProperty("炉台类型颜色")
    String equipmentTypeColor;
    /**
     * The four fields ending in 1 are free-form strings with no format checked here, and they are
     * compared by exact, case-sensitive String equality.
     */
    @ApiModelProperty("导电型号")
    String capacityInfoConductionType1;
    @ApiModelProperty("规格")
    String capacityInfoSpecification1;
    @ApiModelProperty("产品等级")
    String capacityInfoProductRank1;
    @ApiModelProperty("掺杂剂")
    String capacityInfoDopant1;
    /**
     * This class declares its own theoryCapacity, unit and capacityInfoSimpleName fields and
     * overrides the matching accessors, so values set through those methods are stored here,
     * whatever the parent's own implementations do.
     */
    @ApiModelProperty("理论产能")
    Integer theoryCapacity;
    @ApiModelProperty("单位")
    String unit;
    @ApiModelProperty("产品简称")
    String capacityInfoSimpleName;


    /**
     * Getters return the field as stored, with no defaulting, so callers get null for anything
     * never set.
     */
    public Integer getCreateUserId() {
        return createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Integer getUpdateUserId() {
        return updateUserId;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public String getEquipmentSeries() {
        return equipmentSeries;
    }

    public String getEquipmentArea() {
        return equipmentArea;
    }

    public String getEquipmentWorkShop() {
        return equipmentWorkShop;
    }

    /**
     * Returns the boxed value, so unboxing a null result into a primitive boolean throws
     * NullPointerException.
     */
    public Boolean getEquipmentEnableState() {
        return equipmentEnableState;
    }

    public String getCapacityInfoColor() {
        return capacityInfoColor;
    }

    /**
     * Same unboxing rule as above: assigning a null id to an int throws NullPointerException.
     */
    public Integer getCapacityInfoId() {
        return capacityInfoId;
    }

    public String getCapacityInfoNext() {
        return capacityInfoNext;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public String getEquipmentTypeColor() {
        return equipmentTypeColor;
    }

    public String getCapacityInfoConductionType1() {
        return capacityInfoConductionType1;
    }

    public String getCapacityInfoSpecification1() {
        return capacityInfoSpecification1;
    }

    public String getCapacityInfoProductRank1() {
        return capacityInfoProductRank1;
    }

    public String getCapacityInfoDopant1() {
        return capacityInfoDopant1;
    }

    /**
     * Overrides the parent's getter without calling super, so the result comes only from this
     * class's field.
     */
    @Override
    public Integer getTheoryCapacity() {
        return theoryCapacity;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public String getCapacityInfoSimpleName() {
        return capacityInfoSimpleName;
    }

    /**
     * Setters assign directly and accept null; because the fields are package-private, code in the
     * same package can also change them without going through these methods.
     */
    public void setCreateUserId(Integer createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    /**
     * Repeating the format on the setter makes deserialization through this method use the same
     * pattern as the field.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setUpdateUserId(Integer updateUserId) {
        this.updateUserId = updateUserId;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public void setEquipmentSeries(String equipmentSeries) {
        this.equipmentSeries = equipmentSeries;
    }

    public void setEquipmentArea(String equipmentArea) {
        this.equipmentArea = equipmentArea;
    }

    public void setEquipmentWorkShop(String equipmentWorkShop) {
        this.equipmentWorkShop = equipmentWorkShop;
    }

    public void setEquipmentEnableState(Boolean equipmentEnableState) {
        this.equipmentEnableState = equipmentEnableState;
    }

    public void setCapacityInfoColor(String capacityInfoColor) {
        this.capacityInfoColor = capacityInfoColor;
    }

    public void setCapacityInfoId(Integer capacityInfoId) {
        this.capacityInfoId = capacityInfoId;
    }

    public void setCapacityInfoNext(String capacityInfoNext) {
        this.capacityInfoNext = capacityInfoNext;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public void setEquipmentTypeColor(String equipmentTypeColor) {
        this.equipmentTypeColor = equipmentTypeColor;
    }

    public void setCapacityInfoConductionType1(String capacityInfoConductionType1) {
        this.capacityInfoConductionType1 = capacityInfoConductionType1;
    }

    public void setCapacityInfoSpecification1(String capacityInfoSpecification1) {
        this.capacityInfoSpecification1 = capacityInfoSpecification1;
    }

    public void setCapacityInfoProductRank1(String capacityInfoProductRank1) {
        this.capacityInfoProductRank1 = capacityInfoProductRank1;
    }

    public void setCapacityInfoDopant1(String capacityInfoDopant1) {
        this.capacityInfoDopant1 = capacityInfoDopant1;
    }

    /**
     * Does not call super, so the parent's setter logic is skipped and only this class's field
     * changes.
     */
    @Override
    public void setTheoryCapacity(Integer theoryCapacity) {
        this.theoryCapacity = theoryCapacity;
    }

    @Override
    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public void setCapacityInfoSimpleName(String capacityInfoSimpleName) {
        this.capacityInfoSimpleName = capacityInfoSimpleName;
    }

    /**
     * Compares field by field through the getters, treating two nulls as equal and a null against
     * a non-null as unequal, and returns false at the first mismatch; the order of checks only
     * affects how soon it stops, not the outcome.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference is equal without any field work.
        if (o == this) return true;
        // Rejects null and any object that is not this type or a subclass; instanceof is false for
        // null, so no separate null check is needed.
        if (!(o instanceof MachineCapacityDto)) return false;
        MachineCapacityDto other = (MachineCapacityDto) o;
        // Asking the other side's canEqual lets a subclass that overrides it refuse equality, so
        // a.equals(b) and b.equals(a) agree.
        if (!other.canEqual(this)) return false;
        // Reads through getters, not fields, so a subclass overriding a getter changes what is
        // compared.
        Object this$createUserId = this.getCreateUserId();
        Object other$createUserId = other.getCreateUserId();
        // Null-safe pattern used for every field: both null passes, one null fails, otherwise
        // Integer.equals decides, so an id of 5 matches only another Integer 5.
        if (this$createUserId == null ? other$createUserId != null : !this$createUserId.equals(other$createUserId))
            return false;
        Object this$updateUserId = this.getUpdateUserId();
        Object other$updateUserId = other.getUpdateUserId();
        if (this$updateUserId == null ? other$updateUserId != null : !this$updateUserId.equals(other$updateUserId))
            return false;
        Object this$equipmentEnableState = this.getEquipmentEnableState();
        Object other$equipmentEnableState = other.getEquipmentEnableState();
        if (this$equipmentEnableState == null ? other$equipmentEnableState != null : !this$equipmentEnableState.equals(other$equipmentEnableState))
            return false;
        Object this$capacityInfoId = this.getCapacityInfoId();
        Object other$capacityInfoId = other.getCapacityInfoId();
        if (this$capacityInfoId == null ? other$capacityInfoId != null : !this$capacityInfoId.equals(other$capacityInfoId))
            return false;
        // Read through the overridden getter, so only this class's theoryCapacity counts.
        Object this$theoryCapacity = this.getTheoryCapacity();
        Object other$theoryCapacity = other.getTheoryCapacity();
        if (this$theoryCapacity == null ? other$theoryCapacity != null : !this$theoryCapacity.equals(other$theoryCapacity))
            return false;
        Object this$createUserName = this.getCreateUserName();
        Object other$createUserName = other.getCreateUserName();
        if (this$createUserName == null ? other$createUserName != null : !this$createUserName.equals(other$createUserName))
            return false;
        Object this$createTime = this.getCreateTime();
        Object other$createTime = other.getCreateTime();
        // Date.equals compares the exact millisecond, so two times that print identically under
        // the JSON pattern but differ in milliseconds are unequal.
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        Object this$updateUserName = this.getUpdateUserName();
        Object other$updateUserName = other.getUpdateUserName();
        if (this$updateUserName == null ? other$updateUserName != null : !this$updateUserName.equals(other$updateUserName))
            return false;
        Object this$updateTime = this.getUpdateTime();
        Object other$updateTime = other.getUpdateTime();
        if (this$updateTime == null ? other$updateTime != null : !this$updateTime.equals(other$updateTime))
            return false;
        Object this$equipmentCode = this.getEquipmentCode();
        Object other$equipmentCode = other.getEquipmentCode();
        if (this$equipmentCode == null ? other$equipmentCode != null : !this$equipmentCode.equals(other$equipmentCode))
            return false;
        Object this$equipmentSeries = this.getEquipmentSeries();
        Object other$equipmentSeries = other.getEquipmentSeries();
        if (this$equipmentSeries == null ? other$equipmentSeries != null : !this$equipmentSeries.equals(other$equipmentSeries))
            return false;
        Object this$equipmentArea = this.getEquipmentArea();
        Object other$equipmentArea = other.getEquipmentArea();
        if (this$equipmentArea == null ? other$equipmentArea != null : !this$equipmentArea.equals(other$equipmentArea))
            return false;
        Object this$equipmentWorkShop = this.getEquipmentWorkShop();
        Object other$equipmentWorkShop = other.getEquipmentWorkShop();
        if (this$equipmentWorkShop == null ? other$equipmentWorkShop != null : !this$equipmentWorkShop.equals(other$equipmentWorkShop))
            return false;
        Object this$capacityInfoColor = this.getCapacityInfoColor();
        Object other$capacityInfoColor = other.getCapacityInfoColor();
        if (this$capacityInfoColor == null ? other$capacityInfoColor != null : !this$capacityInfoColor.equals(other$capacityInfoColor))
            return false;
        Object this$capacityInfoNext = this.getCapacityInfoNext();
        Object other$capacityInfoNext = other.getCapacityInfoNext();
        if (this$capacityInfoNext == null ? other$capacityInfoNext != null : !this$capacityInfoNext.equals(other$capacityInfoNext))
            return false;
        Object this$equipmentType = this.getEquipmentType();
        Object other$equipmentType = other.getEquipmentType();
        if (this$equipmentType == null ? other$equipmentType != null : !this$equipmentType.equals(other$equipmentType))
            return false;
        Object this$equipmentTypeColor = this.getEquipmentTypeColor();
        Object other$equipmentTypeColor = other.getEquipmentTypeColor();
        if (this$equipmentTypeColor == null ? other$equipmentTypeColor != null : !this$equipmentTypeColor.equals(other$equipmentTypeColor))
            return false;
        Object this$capacityInfoConductionType1 = this.getCapacityInfoConductionType1();
        Object other$capacityInfoConductionType1 = other.getCapacityInfoConductionType1();
        if (this$capacityInfoConductionType1 == null ? other$capacityInfoConductionType1 != null : !this$capacityInfoConductionType1.equals(other$capacityInfoConductionType1))
            return false;
        Object this$capacityInfoSpecification1 = this.getCapacityInfoSpecification1();
        Object other$capacityInfoSpecification1 = other.getCapacityInfoSpecification1();
        if (this$capacityInfoSpecification1 == null ? other$capacityInfoSpecification1 != null : !this$capacityInfoSpecification1.equals(other$capacityInfoSpecification1))
            return false;
        Object this$capacityInfoProductRank1 = this.getCapacityInfoProductRank1();
        Object other$capacityInfoProductRank1 = other.getCapacityInfoProductRank1();
        if (this$capacityInfoProductRank1 == null ? other$capacityInfoProductRank1 != null : !this$capacityInfoProductRank1.equals(other$capacityInfoProductRank1))
            return false;
        Object this$capacityInfoDopant1 = this.getCapacityInfoDopant1();
        Object other$capacityInfoDopant1 = other.getCapacityInfoDopant1();
        if (this$capacityInfoDopant1 == null ? other$capacityInfoDopant1 != null : !this$capacityInfoDopant1.equals(other$capacityInfoDopant1))
            return false;
        Object this$unit = this.getUnit();
        Object other$unit = other.getUnit();
        if (this$unit == null ? other$unit != null : !this$unit.equals(other$unit)) return false;
        Object this$capacityInfoSimpleName = this.getCapacityInfoSimpleName();
        Object other$capacityInfoSimpleName = other.getCapacityInfoSimpleName();
        if (this$capacityInfoSimpleName == null ? other$capacityInfoSimpleName != null : !this$capacityInfoSimpleName.equals(other$capacityInfoSimpleName))
            return false;
        // Reached only when all 23 fields matched.
        return true;
    }

    /**
     * Returns true for this class and its subclasses; a subclass that adds fields would override
     * this so that plain instances cannot equal it.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof MachineCapacityDto;
    }

    /**
     * Folds the same 23 fields as equals, in a fixed order, into one int, so equal objects always
     * get the same hash, as HashMap and HashSet require.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's hash, with 43 being
        // what a null field contributes.
        int PRIME = 59;
        int result = 1;
        Object $createUserId = this.getCreateUserId();
        // Worked example: with createUserId 7 the result becomes 1*59+7 = 66; if updateUserId is
        // then null it becomes 66*59+43 = 3937. An Integer hashes to its own value and a Boolean
        // to 1231 or 1237.
        result = result * PRIME + ($createUserId == null ? 43 : $createUserId.hashCode());
        Object $updateUserId = this.getUpdateUserId();
        result = result * PRIME + ($updateUserId == null ? 43 : $updateUserId.hashCode());
        Object $equipmentEnableState = this.getEquipmentEnableState();
        // Null, true and false each add a different amount here, matching equals keeping the three
        // states apart.
        result = result * PRIME + ($equipmentEnableState == null ? 43 : $equipmentEnableState.hashCode());
        Object $capacityInfoId = this.getCapacityInfoId();
        result = result * PRIME + ($capacityInfoId == null ? 43 : $capacityInfoId.hashCode());
        Object $theoryCapacity = this.getTheoryCapacity();
        result = result * PRIME + ($theoryCapacity == null ? 43 : $theoryCapacity.hashCode());
        Object $createUserName = this.getCreateUserName();
        result = result * PRIME + ($createUserName == null ? 43 : $createUserName.hashCode());
        Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        Object $updateUserName = this.getUpdateUserName();
        result = result * PRIME + ($updateUserName == null ? 43 : $updateUserName.hashCode());
        Object $updateTime = this.getUpdateTime();
        result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
        Object $equipmentCode = this.getEquipmentCode();
        result = result * PRIME + ($equipmentCode == null ? 43 : $equipmentCode.hashCode());
        Object $equipmentSeries = this.getEquipmentSeries();
        result = result * PRIME + ($equipmentSeries == null ? 43 : $equipmentSeries.hashCode());
        Object $equipmentArea = this.getEquipmentArea();
        result = result * PRIME + ($equipmentArea == null ? 43 : $equipmentArea.hashCode());
        Object $equipmentWorkShop = this.getEquipmentWorkShop();
        result = result * PRIME + ($equipmentWorkShop == null ? 43 : $equipmentWorkShop.hashCode());
        Object $capacityInfoColor = this.getCapacityInfoColor();
        result = result * PRIME + ($capacityInfoColor == null ? 43 : $capacityInfoColor.hashCode());
        Object $capacityInfoNext = this.getCapacityInfoNext();
        result = result * PRIME + ($capacityInfoNext == null ? 43 : $capacityInfoNext.hashCode());
        Object $equipmentType = this.getEquipmentType();
        result = result * PRIME + ($equipmentType == null ? 43 : $equipmentType.hashCode());
        Object $equipmentTypeColor = this.getEquipmentTypeColor();
        result = result * PRIME + ($equipmentTypeColor == null ? 43 : $equipmentTypeColor.hashCode());
        Object $capacityInfoConductionType1 = this.getCapacityInfoConductionType1();
        result = result * PRIME + ($capacityInfoConductionType1 == null ? 43 : $capacityInfoConductionType1.hashCode());
        Object $capacityInfoSpecification1 = this.getCapacityInfoSpecification1();
        result = result * PRIME + ($capacityInfoSpecification1 == null ? 43 : $capacityInfoSpecification1.hashCode());
        Object $capacityInfoProductRank1 = this.getCapacityInfoProductRank1();
        result = result * PRIME + ($capacityInfoProductRank1 == null ? 43 : $capacityInfoProductRank1.hashCode());
        Object $capacityInfoDopant1 = this.getCapacityInfoDopant1();
        result = result * PRIME + ($capacityInfoDopant1 == null ? 43 : $capacityInfoDopant1.hashCode());
        Object $unit = this.getUnit();
        result = result * PRIME + ($unit == null ? 43 : $unit.hashCode());
        Object $capacityInfoSimpleName = this.getCapacityInfoSimpleName();
        result = result * PRIME + ($capacityInfoSimpleName == null ? 43 : $capacityInfoSimpleName.hashCode());
        // The repeated multiplications overflow and wrap around in int arithmetic, so the result
        // can be negative; only its consistency with equals matters.
        return result;
    }

    /**
     * Lists every field of this class by name, printing null for unset ones; Dates appear in
     * Date.toString form, not the JSON pattern, and nothing from the parent appears except through
     * the three overridden getters.
     */
    @Override
    public String toString() {
        return "MachineCapacityDto(createUserId=" + this.getCreateUserId() + ", createUserName=" + this.getCreateUserName() + ", createTime=" + this.getCreateTime() + ", updateUserId=" + this.getUpdateUserId() + ", updateUserName=" + this.getUpdateUserName() + ", updateTime=" + this.getUpdateTime() + ", equipmentCode=" + this.getEquipmentCode() + ", equipmentSeries=" + this.getEquipmentSeries() + ", equipmentArea=" + this.getEquipmentArea() + ", equipmentWorkShop=" + this.getEquipmentWorkShop() + ", equipmentEnableState=" + this.getEquipmentEnableState() + ", capacityInfoColor=" + this.getCapacityInfoColor() + ", capacityInfoId=" + this.getCapacityInfoId() + ", capacityInfoNext=" + this.getCapacityInfoNext() + ", equipmentType=" + this.getEquipmentType() + ", equipmentTypeColor=" + this.getEquipmentTypeColor() + ", capacityInfoConductionType1=" + this.getCapacityInfoConductionType1() + ", capacityInfoSpecification1=" + this.getCapacityInfoSpecification1() + ", capacityInfoProductRank1=" + this.getCapacityInfoProductRank1() + ", capacityInfoDopant1=" + this.getCapacityInfoDopant1() + ", theoryCapacity=" + this.getTheoryCapacity() + ", unit=" + this.getUnit() + ", capacityInfoSimpleName=" + this.getCapacityInfoSimpleName() + ")";
    }
}
