/*
 * Carries the data for a request that adds a machine's processing capacity. It holds an equipment
 * id, R&D flags, batch counts, the product attributes the capacity applies to, when it takes
 * effect, a theoretical capacity with its unit, and a resistance type. Swagger annotations
 * describe each field for the API description, and one Bean Validation constraint guards the
 * equipment id. The class holds no logic beyond plain accessors and value-based equals, hashCode
 * and toString. All three of those read the fields through the getters, so they stay consistent
 * with one another.
 */
package com.sw.mes.base.factory.init.dto.MachineCapacity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

/**
 * The model label here and the labels on each property only feed the Swagger API description; they
 * change no runtime behaviour.
 */
@ApiModel(value = "增加设备加工能力对象")
public class MachineCapacityCDto {
    @ApiModelProperty("设备Id，修改时设备id不允许修改")
    @NotNull(message = "设备Id，不能为空")
    Long equipmentId;
    /**
     * A Boolean wrapper, so null is a third state distinct from false, and equals treats null as
     * matching only null.
     */
    @ApiModelProperty("是否研发")
    Boolean rdlogo;
    /**
     * Both counts are nullable wrappers with no range check, so negative values, or a used count
     * above the rated count, pass through unchanged.
     */
    @ApiModelProperty("已开炉次")
    Integer usedCount;
    @ApiModelProperty("在建额定炉次")
    Integer ratedCount;
    @ApiModelProperty("研发唯一标识")
    String rdonlylogo;
    @ApiModelProperty("产品类别")
    String productType;
    @ApiModelProperty(value = "导电型号", required = true)
    String capacityInfoConductionType;
    @ApiModelProperty(value = "规格", required = true)
    String capacityInfoSpecification;
    @ApiModelProperty(value = "产品等级", required = true)
    String capacityInfoProductRank;
    @ApiModelProperty(value = "掺杂剂", required = true)
    String capacityInfoDopant;
    @ApiModelProperty("产品简称")
    String capacityInfoSimpleName;
    /**
     * Only 0 and 1 are described; nothing here rejects other values or null, so code that reads
     * this field must handle them.
     */
    @ApiModelProperty("生效时间；0：立即生效，1：下一炉次生效")
    Integer takeEffectTime;
    /**
     * Nullable and unchecked; a zero or negative capacity is stored as given.
     */
    @ApiModelProperty("理论产能")
    Integer theoryCapacity;
    /**
     * Free text, not checked against theoryCapacity or any list of units.
     */
    @ApiModelProperty("单位")
    String unit;
    @ApiModelProperty("电阻类型")
    String resistanceType;

    /**
     * Each getter returns the stored reference directly; equals, hashCode and toString call these
     * getters rather than the fields, so a subclass overriding a getter would change their
     * results.
     */
    public Long getEquipmentId() {
        return this.equipmentId;
    }

    public Boolean getRdlogo() {
        return this.rdlogo;
    }

    public Integer getUsedCount() {
        return this.usedCount;
    }

    public Integer getRatedCount() {
        return this.ratedCount;
    }

    public String getRdonlylogo() {
        return this.rdonlylogo;
    }

    public String getProductType() {
        return this.productType;
    }

    public String getCapacityInfoConductionType() {
        return this.capacityInfoConductionType;
    }

    public String getCapacityInfoSpecification() {
        return this.capacityInfoSpecification;
    }

    public String getCapacityInfoProductRank() {
        return this.capacityInfoProductRank;
    }

    public String getCapacityInfoDopant() {
        return this.capacityInfoDopant;
    }

    public String getCapacityInfoSimpleName() {
        return this.capacityInfoSimpleName;
    }

    public Integer getTakeEffectTime() {
        return this.takeEffectTime;
    }

    public Integer getTheoryCapacity() {
        return this.theoryCapacity;
    }

    public String getUnit() {
        return this.unit;
    }

    public String getResistanceType() {
        return this.resistanceType;
    }

    /**
     * Each setter stores the argument as given, with no null, range or format check.
     */
    public void setEquipmentId(final Long equipmentId) {
        this.equipmentId = equipmentId;
    }

    public void setRdlogo(final Boolean rdlogo) {
        this.rdlogo = rdlogo;
    }

    public void setUsedCount(final Integer usedCount) {
        this.usedCount = usedCount;
    }

    public void setRatedCount(final Integer ratedCount) {
        this.ratedCount = ratedCount;
    }

    public void setRdonlylogo(final String rdonlylogo) {
        this.rdonlylogo = rdonlylogo;
    }

    public void setProductType(final String productType) {
        this.productType = productType;
    }

    public void setCapacityInfoConductionType(final String capacityInfoConductionType) {
        this.capacityInfoConductionType = capacityInfoConductionType;
    }

    public void setCapacityInfoSpecification(final String capacityInfoSpecification) {
        this.capacityInfoSpecification = capacityInfoSpecification;
    }

    public void setCapacityInfoProductRank(final String capacityInfoProductRank) {
        this.capacityInfoProductRank = capacityInfoProductRank;
    }

    public void setCapacityInfoDopant(final String capacityInfoDopant) {
        this.capacityInfoDopant = capacityInfoDopant;
    }

    public void setCapacityInfoSimpleName(final String capacityInfoSimpleName) {
        this.capacityInfoSimpleName = capacityInfoSimpleName;
    }

    public void setTakeEffectTime(final Integer takeEffectTime) {
        this.takeEffectTime = takeEffectTime;
    }

    public void setTheoryCapacity(final Integer theoryCapacity) {
        this.theoryCapacity = theoryCapacity;
    }

    public void setUnit(final String unit) {
        this.unit = unit;
    }

    public void setResistanceType(final String resistanceType) {
        this.resistanceType = resistanceType;
    }

    /**
     * Two objects are equal only when each passes the other's type test and all fifteen fields
     * match, with null matching only null. Fields are compared in a different order from their
     * declaration, wrappers first and then strings, which affects only where the first mismatch
     * returns false, not the result.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MachineCapacityCDto)) return false;
        final MachineCapacityCDto other = (MachineCapacityCDto) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass narrows
        // canEqual to its own type: the base object then refuses the subclass instead of accepting
        // it one way only.
        if (!other.canEqual(this)) return false;
        final Object this$equipmentId = this.getEquipmentId();
        final Object other$equipmentId = other.getEquipmentId();
        // When this side is null the pair matches only if the other side is also null; otherwise
        // the wrapper's equals decides, so two distinct Long objects holding 7 still match.
        if (this$equipmentId == null ? other$equipmentId != null : !this$equipmentId.equals(other$equipmentId))
            return false;
        final Object this$rdlogo = this.getRdlogo();
        final Object other$rdlogo = other.getRdlogo();
        // Boolean.TRUE and a separately boxed true compare equal by value; true against null
        // returns false here.
        if (this$rdlogo == null ? other$rdlogo != null : !this$rdlogo.equals(other$rdlogo)) return false;
        final Object this$usedCount = this.getUsedCount();
        final Object other$usedCount = other.getUsedCount();
        if (this$usedCount == null ? other$usedCount != null : !this$usedCount.equals(other$usedCount)) return false;
        final Object this$ratedCount = this.getRatedCount();
        final Object other$ratedCount = other.getRatedCount();
        if (this$ratedCount == null ? other$ratedCount != null : !this$ratedCount.equals(other$ratedCount))
            return false;
        final Object this$takeEffectTime = this.getTakeEffectTime();
        final Object other$takeEffectTime = other.getTakeEffectTime();
        if (this$takeEffectTime == null ? other$takeEffectTime != null : !this$takeEffectTime.equals(other$takeEffectTime))
            return false;
        final Object this$theoryCapacity = this.getTheoryCapacity();
        final Object other$theoryCapacity = other.getTheoryCapacity();
        if (this$theoryCapacity == null ? other$theoryCapacity != null : !this$theoryCapacity.equals(other$theoryCapacity))
            return false;
        // Strings compare by exact content, so case and surrounding spaces count: "P" and "p " do
        // not match.
        final Object this$rdonlylogo = this.getRdonlylogo();
        final Object other$rdonlylogo = other.getRdonlylogo();
        if (this$rdonlylogo == null ? other$rdonlylogo != null : !this$rdonlylogo.equals(other$rdonlylogo))
            return false;
        final Object this$productType = this.getProductType();
        final Object other$productType = other.getProductType();
        if (this$productType == null ? other$productType != null : !this$productType.equals(other$productType))
            return false;
        final Object this$capacityInfoConductionType = this.getCapacityInfoConductionType();
        final Object other$capacityInfoConductionType = other.getCapacityInfoConductionType();
        if (this$capacityInfoConductionType == null ? other$capacityInfoConductionType != null : !this$capacityInfoConductionType.equals(other$capacityInfoConductionType))
            return false;
        final Object this$capacityInfoSpecification = this.getCapacityInfoSpecification();
        final Object other$capacityInfoSpecification = other.getCapacityInfoSpecification();
        if (this$capacityInfoSpecification == null ? other$capacityInfoSpecification != null : !this$capacityInfoSpecification.equals(other$capacityInfoSpecification))
            return false;
        final Object this$capacityInfoProductRank = this.getCapacityInfoProductRank();
        final Object other$capacityInfoProductRank = other.getCapacityInfoProductRank();
        if (this$capacityInfoProductRank == null ? other$capacityInfoProductRank != null : !this$capacityInfoProductRank.equals(other$capacityInfoProductRank))
            return false;
        final Object this$capacityInfoDopant = this.getCapacityInfoDopant();
        final Object other$capacityInfoDopant = other.getCapacityInfoDopant();
        if (this$capacityInfoDopant == null ? other$capacityInfoDopant != null : !this$capacityInfoDopant.equals(other$capacityInfoDopant))
            return false;
        final Object this$capacityInfoSimpleName = this.getCapacityInfoSimpleName();
        final Object other$capacityInfoSimpleName = other.getCapacityInfoSimpleName();
        if (this$capacityInfoSimpleName == null ? other$capacityInfoSimpleName != null : !this$capacityInfoSimpleName.equals(other$capacityInfoSimpleName))
            return false;
        final Object this$unit = this.getUnit();
        final Object other$unit = other.getUnit();
        if (this$unit == null ? other$unit != null : !this$unit.equals(other$unit)) return false;
        final Object this$resistanceType = this.getResistanceType();
        final Object other$resistanceType = other.getResistanceType();
        if (this$resistanceType == null ? other$resistanceType != null : !this$resistanceType.equals(other$resistanceType))
            return false;
        // Reached only when no field differed.
        return true;
    }

    /**
     * Protected so a subclass can override it to reject instances of this base type, which the
     * call inside equals then respects.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof MachineCapacityCDto;
    }

    /**
     * Folds each field into result as result * 59 + fieldHash, using 43 for null, over the same
     * fields as equals, so equal objects get equal hashes. Example with every field null: after
     * equipmentId result is 1 * 59 + 43 = 102, after rdlogo 102 * 59 + 43 = 6061, and so on. Int
     * arithmetic silently wraps on overflow, which only scrambles the value further.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $equipmentId = this.getEquipmentId();
        result = result * PRIME + ($equipmentId == null ? 43 : $equipmentId.hashCode());
        final Object $rdlogo = this.getRdlogo();
        // A Boolean hashes to 1231 for true and 1237 for false, so the flag always contributes one
        // of three values, counting 43 for null.
        result = result * PRIME + ($rdlogo == null ? 43 : $rdlogo.hashCode());
        final Object $usedCount = this.getUsedCount();
        result = result * PRIME + ($usedCount == null ? 43 : $usedCount.hashCode());
        final Object $ratedCount = this.getRatedCount();
        result = result * PRIME + ($ratedCount == null ? 43 : $ratedCount.hashCode());
        final Object $takeEffectTime = this.getTakeEffectTime();
        result = result * PRIME + ($takeEffectTime == null ? 43 : $takeEffectTime.hashCode());
        final Object $theoryCapacity = this.getTheoryCapacity();
        result = result * PRIME + ($theoryCapacity == null ? 43 : $theoryCapacity.hashCode());
        final Object $rdonlylogo = this.getRdonlylogo();
        result = result * PRIME + ($rdonlylogo == null ? 43 : $rdonlylogo.hashCode());
        final Object $productType = this.getProductType();
        result = result * PRIME + ($productType == null ? 43 : $productType.hashCode());
        final Object $capacityInfoConductionType = this.getCapacityInfoConductionType();
        // String hashes depend on content, so two requests with the same text in every field hash
        // alike even if the strings are distinct objects.
        result = result * PRIME + ($capacityInfoConductionType == null ? 43 : $capacityInfoConductionType.hashCode());
        final Object $capacityInfoSpecification = this.getCapacityInfoSpecification();
        result = result * PRIME + ($capacityInfoSpecification == null ? 43 : $capacityInfoSpecification.hashCode());
        final Object $capacityInfoProductRank = this.getCapacityInfoProductRank();
        result = result * PRIME + ($capacityInfoProductRank == null ? 43 : $capacityInfoProductRank.hashCode());
        final Object $capacityInfoDopant = this.getCapacityInfoDopant();
        result = result * PRIME + ($capacityInfoDopant == null ? 43 : $capacityInfoDopant.hashCode());
        final Object $capacityInfoSimpleName = this.getCapacityInfoSimpleName();
        result = result * PRIME + ($capacityInfoSimpleName == null ? 43 : $capacityInfoSimpleName.hashCode());
        final Object $unit = this.getUnit();
        result = result * PRIME + ($unit == null ? 43 : $unit.hashCode());
        final Object $resistanceType = this.getResistanceType();
        result = result * PRIME + ($resistanceType == null ? 43 : $resistanceType.hashCode());
        // The value depends on mutable fields, so changing any field after storing the object in a
        // hash-based set or map leaves it in the wrong bucket.
        return result;
    }

    /**
     * Lists every field by name in declaration order. Null fields print as the text null, and no
     * value is masked or shortened, so a logged copy shows the whole request.
     */
    public String toString() {
        return "MachineCapacityCDto(equipmentId=" + this.getEquipmentId() + ", rdlogo=" + this.getRdlogo() + ", usedCount=" + this.getUsedCount() + ", ratedCount=" + this.getRatedCount() + ", rdonlylogo=" + this.getRdonlylogo() + ", productType=" + this.getProductType() + ", capacityInfoConductionType=" + this.getCapacityInfoConductionType() + ", capacityInfoSpecification=" + this.getCapacityInfoSpecification() + ", capacityInfoProductRank=" + this.getCapacityInfoProductRank() + ", capacityInfoDopant=" + this.getCapacityInfoDopant() + ", capacityInfoSimpleName=" + this.getCapacityInfoSimpleName() + ", takeEffectTime=" + this.getTakeEffectTime() + ", theoryCapacity=" + this.getTheoryCapacity() + ", unit=" + this.getUnit() + ", resistanceType=" + this.getResistanceType() + ")";
    }
}
