/*
 * Carries one batch request that pairs a list of equipment ids with a single set of
 * processing-capacity attributes, such as conduction type, specification, dopant, length ranges,
 * resistivity, category, theoretical capacity and unit. Only the id list carries validation rules,
 * and they take effect only when a caller runs Bean Validation on the object. The Swagger
 * annotations describe each field for the API documentation. Every field is reached through plain
 * getters and setters. equals, canEqual and hashCode each visit all twenty fields through those
 * getters, so two requests with the same values compare equal and hash alike.
 */
package com.sw.mes.base.factory.init.dto.MachineCapacityKf;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Every attribute except equipmentIds is optional and may be null. The fields have package-private
 * access, so code in the same package can read or write them directly without going through the
 * setters.
 */
@ApiModel("批量增加设备加工能力Dto")
public class MachineCapacityBatchKfCDto {
    @NotNull(message = "设备id集合不能为空")
    @ApiModelProperty("设备Ids")
    @Size(min = 1, max = 1000, message = "每次修改数量只能在1-1000台")
    List<Long> equipmentIds;

    /**
     * This and the other String attributes are free text with no format, length or emptiness
     * check, so an empty string is kept as given and is not treated as null.
     */
    @ApiModelProperty(" 导电类型")
    String conductionType;

    @ApiModelProperty("规格")
    String specification;

    @ApiModelProperty("产品等级")
    String productRank;

    @ApiModelProperty("掺杂剂")
    String dopant;

    /**
     * Because equals relies on BigDecimal.equals, the scale counts: a request with 1.5 and one
     * with 1.50 are unequal and usually hash differently.
     */
    @ApiModelProperty("边长")
    BigDecimal sideLength;

    /**
     * The documented codes 0, 1 and 2 are not range-checked here, so any Integer, or null, is
     * accepted.
     */
    @ApiModelProperty("是否整棒（0：无限制，1：整棒，2：拼棒）")
    Integer stickCount;

    @ApiModelProperty("圆棒产品等级")
    String ybProductGrade;

    /**
     * lengthRangeMin and lengthRangeMax are both Strings, so this class neither parses them as
     * numbers nor requires min to be no greater than max.
     */
    @ApiModelProperty("长度范围min")
    String lengthRangeMin;

    @ApiModelProperty("长度范围max")
    String lengthRangeMax;

    @ApiModelProperty("方棒长度范围")
    String sideLengthRange;

    @ApiModelProperty("产品类别")
    String productType;

    /**
     * rdonlylogo is a String and rdlogo is a Boolean, and nothing here ties the two together;
     * either can be set without the other.
     */
    @ApiModelProperty("研发唯一标识")
    String rdonlylogo;

    /**
     * A null rdlogo is distinct from false: equals treats null and Boolean.FALSE as different
     * values.
     */
    @ApiModelProperty("是否研发")
    Boolean rdlogo;

    /**
     * sticksCount is a String and is separate from the Integer stickCount; equals and hashCode
     * treat them as unrelated fields.
     */
    @ApiModelProperty("拼数")
    String sticksCount;

    @ApiModelProperty("电阻率")
    String resistivity;

    @ApiModelProperty("电阻类型")
    String resistanceType;

    @ApiModelProperty("设备类别")
    Integer category;

    /**
     * No sign or upper-bound check is made, so zero, negative values or null are all kept as
     * given.
     */
    @ApiModelProperty("理论产能")
    Integer theoryCapacity;

    @ApiModelProperty("单位")
    String unit;

    /**
     * Returns the stored list reference itself, so changes the caller makes to the returned list
     * also change this request.
     */
    public List<Long> getEquipmentIds() {
        return this.equipmentIds;
    }

    public String getConductionType() {
        return this.conductionType;
    }

    public String getSpecification() {
        return this.specification;
    }

    public String getProductRank() {
        return this.productRank;
    }

    public String getDopant() {
        return this.dopant;
    }

    public BigDecimal getSideLength() {
        return this.sideLength;
    }

    public Integer getStickCount() {
        return this.stickCount;
    }

    public String getYbProductGrade() {
        return this.ybProductGrade;
    }

    public String getLengthRangeMin() {
        return this.lengthRangeMin;
    }

    public String getLengthRangeMax() {
        return this.lengthRangeMax;
    }

    public String getSideLengthRange() {
        return this.sideLengthRange;
    }

    public String getProductType() {
        return this.productType;
    }

    public String getRdonlylogo() {
        return this.rdonlylogo;
    }

    public Boolean getRdlogo() {
        return this.rdlogo;
    }

    public String getSticksCount() {
        return this.sticksCount;
    }

    public String getResistivity() {
        return this.resistivity;
    }

    public String getResistanceType() {
        return this.resistanceType;
    }

    public Integer getCategory() {
        return this.category;
    }

    public Integer getTheoryCapacity() {
        return this.theoryCapacity;
    }

    public String getUnit() {
        return this.unit;
    }

    /**
     * Stores the caller's list without copying it. Later changes to that list also change this
     * object's equals and hashCode results.
     */
    public void setEquipmentIds(final List<Long> equipmentIds) {
        this.equipmentIds = equipmentIds;
    }

    public void setConductionType(final String conductionType) {
        this.conductionType = conductionType;
    }

    public void setSpecification(final String specification) {
        this.specification = specification;
    }

    public void setProductRank(final String productRank) {
        this.productRank = productRank;
    }

    public void setDopant(final String dopant) {
        this.dopant = dopant;
    }

    public void setSideLength(final BigDecimal sideLength) {
        this.sideLength = sideLength;
    }

    public void setStickCount(final Integer stickCount) {
        this.stickCount = stickCount;
    }

    public void setYbProductGrade(final String ybProductGrade) {
        this.ybProductGrade = ybProductGrade;
    }

    public void setLengthRangeMin(final String lengthRangeMin) {
        this.lengthRangeMin = lengthRangeMin;
    }

    public void setLengthRangeMax(final String lengthRangeMax) {
        this.lengthRangeMax = lengthRangeMax;
    }

    public void setSideLengthRange(final String sideLengthRange) {
        this.sideLengthRange = sideLengthRange;
    }

    public void setProductType(final String productType) {
        this.productType = productType;
    }

    public void setRdonlylogo(final String rdonlylogo) {
        this.rdonlylogo = rdonlylogo;
    }

    public void setRdlogo(final Boolean rdlogo) {
        this.rdlogo = rdlogo;
    }

    public void setSticksCount(final String sticksCount) {
        this.sticksCount = sticksCount;
    }

    public void setResistivity(final String resistivity) {
        this.resistivity = resistivity;
    }

    public void setResistanceType(final String resistanceType) {
        this.resistanceType = resistanceType;
    }

    public void setCategory(final Integer category) {
        this.category = category;
    }

    public void setTheoryCapacity(final Integer theoryCapacity) {
        this.theoryCapacity = theoryCapacity;
    }

    public void setUnit(final String unit) {
        this.unit = unit;
    }

    /**
     * Field-by-field value equality. It short-circuits on identity, rejects other types, checks
     * canEqual on the other object, and then compares each field null-safely, returning false at
     * the first mismatch. Two nulls count as equal, while null against a value does not.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MachineCapacityBatchKfCDto)) return false;
        final MachineCapacityBatchKfCDto other = (MachineCapacityBatchKfCDto) o;
        // Calling canEqual on the other object keeps equality symmetric. A subclass that overrides
        // canEqual to accept only its own type will refuse to equal a plain instance of this
        // class, even when the plain instance's equals would have accepted it.
        if (!other.canEqual(this)) return false;
        // The Integer and Boolean fields are compared first, followed by the list, the Strings and
        // the BigDecimal. The order affects only which mismatch ends the check, not the result.
        final Object this$stickCount = this.getStickCount();
        final Object other$stickCount = other.getStickCount();
        if (this$stickCount == null ? other$stickCount != null : !this$stickCount.equals(other$stickCount))
            return false;
        final Object this$rdlogo = this.getRdlogo();
        final Object other$rdlogo = other.getRdlogo();
        if (this$rdlogo == null ? other$rdlogo != null : !this$rdlogo.equals(other$rdlogo)) return false;
        final Object this$category = this.getCategory();
        final Object other$category = other.getCategory();
        if (this$category == null ? other$category != null : !this$category.equals(other$category)) return false;
        final Object this$theoryCapacity = this.getTheoryCapacity();
        final Object other$theoryCapacity = other.getTheoryCapacity();
        if (this$theoryCapacity == null ? other$theoryCapacity != null : !this$theoryCapacity.equals(other$theoryCapacity))
            return false;
        final Object this$equipmentIds = this.getEquipmentIds();
        final Object other$equipmentIds = other.getEquipmentIds();
        // List.equals compares elements in order, so id lists [1, 2] and [2, 1] make two requests
        // unequal even though they name the same equipment.
        if (this$equipmentIds == null ? other$equipmentIds != null : !this$equipmentIds.equals(other$equipmentIds))
            return false;
        final Object this$conductionType = this.getConductionType();
        final Object other$conductionType = other.getConductionType();
        if (this$conductionType == null ? other$conductionType != null : !this$conductionType.equals(other$conductionType))
            return false;
        final Object this$specification = this.getSpecification();
        final Object other$specification = other.getSpecification();
        if (this$specification == null ? other$specification != null : !this$specification.equals(other$specification))
            return false;
        final Object this$productRank = this.getProductRank();
        final Object other$productRank = other.getProductRank();
        if (this$productRank == null ? other$productRank != null : !this$productRank.equals(other$productRank))
            return false;
        final Object this$dopant = this.getDopant();
        final Object other$dopant = other.getDopant();
        if (this$dopant == null ? other$dopant != null : !this$dopant.equals(other$dopant)) return false;
        final Object this$sideLength = this.getSideLength();
        final Object other$sideLength = other.getSideLength();
        if (this$sideLength == null ? other$sideLength != null : !this$sideLength.equals(other$sideLength))
            return false;
        final Object this$ybProductGrade = this.getYbProductGrade();
        final Object other$ybProductGrade = other.getYbProductGrade();
        if (this$ybProductGrade == null ? other$ybProductGrade != null : !this$ybProductGrade.equals(other$ybProductGrade))
            return false;
        final Object this$lengthRangeMin = this.getLengthRangeMin();
        final Object other$lengthRangeMin = other.getLengthRangeMin();
        if (this$lengthRangeMin == null ? other$lengthRangeMin != null : !this$lengthRangeMin.equals(other$lengthRangeMin))
            return false;
        final Object this$lengthRangeMax = this.getLengthRangeMax();
        final Object other$lengthRangeMax = other.getLengthRangeMax();
        if (this$lengthRangeMax == null ? other$lengthRangeMax != null : !this$lengthRangeMax.equals(other$lengthRangeMax))
            return false;
        final Object this$sideLengthRange = this.getSideLengthRange();
        final Object other$sideLengthRange = other.getSideLengthRange();
        if (this$sideLengthRange == null ? other$sideLengthRange != null : !this$sideLengthRange.equals(other$sideLengthRange))
            return false;
        final Object this$productType = this.getProductType();
        final Object other$productType = other.getProductType();
        if (this$productType == null ? other$productType != null : !this$productType.equals(other$productType))
            return false;
        final Object this$rdonlylogo = this.getRdonlylogo();
        final Object other$rdonlylogo = other.getRdonlylogo();
        if (this$rdonlylogo == null ? other$rdonlylogo != null : !this$rdonlylogo.equals(other$rdonlylogo))
            return false;
        final Object this$sticksCount = this.getSticksCount();
        final Object other$sticksCount = other.getSticksCount();
        if (this$sticksCount == null ? other$sticksCount != null : !this$sticksCount.equals(other$sticksCount))
            return false;
        final Object this$resistivity = this.getResistivity();
        final Object other$resistivity = other.getResistivity();
        if (this$resistivity == null ? other$resistivity != null : !this$resistivity.equals(other$resistivity))
            return false;
        final Object this$resistanceType = this.getResistanceType();
        final Object other$resistanceType = other.getResistanceType();
        if (this$resistanceType == null ? other$resistanceType != null : !this$resistanceType.equals(other$resistanceType))
            return false;
        final Object this$unit = this.getUnit();
        final Object other$unit = other.getUnit();
        if (this$unit == null ? other$unit != null : !this$unit.equals(other$unit)) return false;
        return true;
    }

    /**
     * Returns true for this class and any subclass. A subclass adding its own fields would
     * override this method so that equals stays symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof MachineCapacityBatchKfCDto;
    }

    /**
     * Folds the same twenty fields that equals uses, keeping equal objects' hashes equal. It
     * starts at 1, and each field adds result * 59 plus the field's hash, or 43 when the field is
     * null. With all fields null, the first step gives 1 * 59 + 43 = 102 and the second gives 102
     * * 59 + 43 = 6061. Multiplication is allowed to overflow and wrap in int arithmetic.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $stickCount = this.getStickCount();
        result = result * PRIME + ($stickCount == null ? 43 : $stickCount.hashCode());
        final Object $rdlogo = this.getRdlogo();
        result = result * PRIME + ($rdlogo == null ? 43 : $rdlogo.hashCode());
        final Object $category = this.getCategory();
        result = result * PRIME + ($category == null ? 43 : $category.hashCode());
        final Object $theoryCapacity = this.getTheoryCapacity();
        result = result * PRIME + ($theoryCapacity == null ? 43 : $theoryCapacity.hashCode());
        final Object $equipmentIds = this.getEquipmentIds();
        // The list's hash depends on its contents. If the list is mutated after the object is
        // placed in a HashSet or used as a HashMap key, later lookups can miss it.
        result = result * PRIME + ($equipmentIds == null ? 43 : $equipmentIds.hashCode());
        final Object $conductionType = this.getConductionType();
        result = result * PRIME + ($conductionType == null ? 43 : $conductionType.hashCode());
        final Object $specification = this.getSpecification();
        result = result * PRIME + ($specification == null ? 43 : $specification.hashCode());
        final Object $productRank = this.getProductRank();
        result = result * PRIME + ($productRank == null ? 43 : $productRank.hashCode());
        final Object $dopant = this.getDopant();
        result = result * PRIME + ($dopant == null ? 43 : $dopant.hashCode());
        final Object $sideLength = this.getSideLength();
        result = result * PRIME + ($sideLength == null ? 43 : $sideLength.hashCode());
        final Object $ybProductGrade = this.getYbProductGrade();
        result = result * PRIME + ($ybProductGrade == null ? 43 : $ybProductGrade.hashCode());
        final Object $lengthRangeMin = this.getLengthRangeMin();
        result = result * PRIME + ($lengthRangeMin == null ? 43 : $lengthRangeMin.hashCode());
        final Object $lengthRangeMax = this.getLengthRangeMax();
        result = result * PRIME + ($lengthRangeMax == null ? 43 : $lengthRangeMax.hashCode());
        final Object $sideLengthRange = this.getSideLengthRange();
        result = result * PRIME + ($sideLengthRange == null ? 43 : $sideLengthRange.hashCode());
        final Object $productType = this.getProductType();
        result = result * PRIME + ($productType == null ? 43 : $productType.hashCode());
        final Object $rdonlylogo = this.getRdonlylogo();
        result = result * PRIME + ($rdonlylogo == null ? 43 : $rdonlylogo.hashCode());
        final Object $sticksCount = this.getSticksCount();
        result = result * PRIME + ($sticksCount == null ? 43 : $sticksCount.hashCode());
        final Object $resistivity = this.getResistivity();
        result = result * PRIME + ($resistivity == null ? 43 : $resistivity.hashCode());
        final Object $resistanceType = this.getResistanceType();
        result = result * PRIME + ($resistanceType == null ? 43 : $resistanceType.hashCode());
        final Object $unit = this.getUnit();
        result = result * PRIME + ($unit == null ? 43 : $unit.hashCode());
        return result;
    }

    /**
     * Concatenates every field in declaration order, printing null fields as "null". The whole
     * equipmentIds list is printed, which for up to 1000 ids makes a long string.
     */
    @Override
    public String toString() {
        return "MachineCapacityBatchKfCDto(equipmentIds=" + this.getEquipmentIds() + ", conductionType=" + this.getConductionType() + ", specification=" + this.getSpecification() + ", productRank=" + this.getProductRank() + ", dopant=" + this.getDopant() + ", sideLength=" + this.getSideLength() + ", stickCount=" + this.getStickCount() + ", ybProductGrade=" + this.getYbProductGrade() + ", lengthRangeMin=" + this.getLengthRangeMin() + ", lengthRangeMax=" + this.getLengthRangeMax() + ", sideLengthRange=" + this.getSideLengthRange() + ", productType=" + this.getProductType() + ", rdonlylogo=" + this.getRdonlylogo() + ", rdlogo=" + this.getRdlogo() + ", sticksCount=" + this.getSticksCount() + ", resistivity=" + this.getResistivity() + ", resistanceType=" + this.getResistanceType() + ", category=" + this.getCategory() + ", theoryCapacity=" + this.getTheoryCapacity() + ", unit=" + this.getUnit() + ")";
    }
}
