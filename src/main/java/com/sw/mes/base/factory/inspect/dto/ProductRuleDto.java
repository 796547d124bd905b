/*
 * Holds one finished-product pallet-grouping rule as plain values: the packing station, the
 * per-pallet count, model, bar spec, grades, types, length range, ratio, section number,
 * destination and side-length key. The Swagger annotations only describe each field in the
 * generated API docs. Nothing here validates or converts a value, so range-like fields such as
 * length, ratio and sideLengthRange stay raw strings for other code to interpret. equals and
 * hashCode both read all fifteen fields through their getters, so two rules are equal only when
 * every field matches, id included.
 */
package com.sw.mes.base.factory.inspect.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 成品组托规则
 */
@ApiModel("成品组托规则Dto")
public class ProductRuleDto {

    /**
     * This is the only private field; the rest have package access, so classes in this package can
     * read or write them directly without the accessors. Because id takes part in equals and
     * hashCode, a rule copied under a new id is not equal to its source even when every other
     * field is the same.
     */
    private Integer id;
    /**打托工位*/
    @ApiModelProperty("打托工位")
    String station;
    /**托内数量*/
    @ApiModelProperty("托内数量")
    Integer tornieNum;
    /**型号*/
    @ApiModelProperty("型号")
    String conductiveType;
    /**方棒规格*/
    @ApiModelProperty("方棒规格")
    String specs;
    /**产品等级*/
    @ApiModelProperty("产品等级")
    String productGrade;
    /**产品类别*/
    @ApiModelProperty("产品类别")
    String productType;
    /**实验等级*/
    @ApiModelProperty("实验等级")
    String experGrade;
    /**拼数*/
    @ApiModelProperty("拼数")
    String sticksCount;
    /**长度范围*/
    @ApiModelProperty("长度范围")
    String length;
    /**入库类别*/
    @ApiModelProperty("入库类别")
    String inputType;
    /**整拼比例*/
    @ApiModelProperty("整拼比例")
    String ratio;
    /**晶段编号*/
    @ApiModelProperty("晶段编号")
    String sectionNo;
    /**去向*/
    @ApiModelProperty("晶段编号")
    String hasGone;
    /**边长KEY*/
    @ApiModelProperty("边长KEY")
    String sideLengthRange;


    /**
     * Each getter returns its field unchanged. equals, hashCode and toString all go through these
     * getters rather than the fields, so a subclass that overrides a getter also changes what
     * those methods compare, hash and print.
     */
    public Integer getId() {
		return id;
	}
	public String getStation() {
		return station;
	}
	public Integer getTornieNum() {
		return tornieNum;
	}
	public String getConductiveType() {
		return conductiveType;
	}
	public String getSpecs() {
		return specs;
	}
	public String getProductGrade() {
		return productGrade;
	}
	public String getProductType() {
		return productType;
	}
	public String getExperGrade() {
		return experGrade;
	}
	public String getSticksCount() {
		return sticksCount;
	}
	public String getLength() {
		return length;
	}
	public String getInputType() {
		return inputType;
	}
	public String getRatio() {
		return ratio;
	}
	public String getSectionNo() {
		return sectionNo;
	}
	public String getHasGone() {
		return hasGone;
	}
	public String getSideLengthRange() {
		return sideLengthRange;
	}
	/**
	 * Setters store the argument as given, with no null, range or format check, so a null or
	 * malformed string such as a length range passes straight through to whoever reads it later.
	 */
	public void setId(Integer id) {
		this.id = id;
	}
	public void setStation(String station) {
		this.station = station;
	}
	public void setTornieNum(Integer tornieNum) {
		this.tornieNum = tornieNum;
	}
	public void setConductiveType(String conductiveType) {
		this.conductiveType = conductiveType;
	}
	public void setSpecs(String specs) {
		this.specs = specs;
	}
	public void setProductGrade(String productGrade) {
		this.productGrade = productGrade;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public void setExperGrade(String experGrade) {
		this.experGrade = experGrade;
	}
	public void setSticksCount(String sticksCount) {
		this.sticksCount = sticksCount;
	}
	public void setLength(String length) {
		this.length = length;
	}
	public void setInputType(String inputType) {
		this.inputType = inputType;
	}
	public void setRatio(String ratio) {
		this.ratio = ratio;
	}
	public void setSectionNo(String sectionNo) {
		this.sectionNo = sectionNo;
	}
	public void setHasGone(String hasGone) {
		this.hasGone = hasGone;
	}
	public void setSideLengthRange(String sideLengthRange) {
		this.sideLengthRange = sideLengthRange;
	}
	/**
	 * Value equality over every field. Because hashCode covers the same fields, equal objects
	 * always get equal hashes, which keeps the object usable in hash-based sets and maps as long
	 * as it is not changed after insertion.
	 */
	@Override
	public boolean equals(final Object o) {
		// The same instance is equal to itself, and this return skips every field comparison.
		if (o == this)
			return true;
		// instanceof is false for null, so equals(null) returns false without a
		// NullPointerException.
		if (!(o instanceof ProductRuleDto))
			return false;
		final ProductRuleDto other = (ProductRuleDto) o;
		// Asking the other object as well keeps equals symmetric. A subclass that overrides
		// canEqual to accept only its own type will refuse a plain ProductRuleDto, in both
		// directions.
		if (!other.canEqual(this))
			return false;
		final Object this$id = this.getId();
		final Object other$id = other.getId();
		// Each field uses the same null-safe test: two nulls match, a null against a non-null
		// fails, and otherwise the value's own equals decides. The first mismatch returns false,
		// so the order of fields only changes how early the method stops, not its result.
		if (this$id == null ? other$id != null : !this$id.equals(other$id))
			return false;
		final Object this$tornieNum = this.getTornieNum();
		final Object other$tornieNum = other.getTornieNum();
		// The boxed Integers are compared with equals, not ==. For example, two separately boxed
		// tornieNum values of 500 are distinct objects outside the small Integer cache, yet they
		// still count as equal here.
		if (this$tornieNum == null ? other$tornieNum != null : !this$tornieNum.equals(other$tornieNum))
			return false;
		final Object this$station = this.getStation();
		final Object other$station = other.getStation();
		if (this$station == null ? other$station != null : !this$station.equals(other$station))
			return false;
		final Object this$conductiveType = this.getConductiveType();
		final Object other$conductiveType = other.getConductiveType();
		if (this$conductiveType == null ? other$conductiveType != null
				: !this$conductiveType.equals(other$conductiveType))
			return false;
		final Object this$specs = this.getSpecs();
		final Object other$specs = other.getSpecs();
		if (this$specs == null ? other$specs != null : !this$specs.equals(other$specs))
			return false;
		final Object this$productGrade = this.getProductGrade();
		final Object other$productGrade = other.getProductGrade();
		if (this$productGrade == null ? other$productGrade != null : !this$productGrade.equals(other$productGrade))
			return false;
		final Object this$productType = this.getProductType();
		final Object other$productType = other.getProductType();
		if (this$productType == null ? other$productType != null : !this$productType.equals(other$productType))
			return false;
		final Object this$experGrade = this.getExperGrade();
		final Object other$experGrade = other.getExperGrade();
		if (this$experGrade == null ? other$experGrade != null : !this$experGrade.equals(other$experGrade))
			return false;
		final Object this$sticksCount = this.getSticksCount();
		final Object other$sticksCount = other.getSticksCount();
		if (this$sticksCount == null ? other$sticksCount != null : !this$sticksCount.equals(other$sticksCount))
			return false;
		final Object this$length = this.getLength();
		final Object other$length = other.getLength();
		if (this$length == null ? other$length != null : !this$length.equals(other$length))
			return false;
		final Object this$inputType = this.getInputType();
		final Object other$inputType = other.getInputType();
		if (this$inputType == null ? other$inputType != null : !this$inputType.equals(other$inputType))
			return false;
		final Object this$ratio = this.getRatio();
		final Object other$ratio = other.getRatio();
		if (this$ratio == null ? other$ratio != null : !this$ratio.equals(other$ratio))
			return false;
		final Object this$sectionNo = this.getSectionNo();
		final Object other$sectionNo = other.getSectionNo();
		if (this$sectionNo == null ? other$sectionNo != null : !this$sectionNo.equals(other$sectionNo))
			return false;
		final Object this$hasGone = this.getHasGone();
		final Object other$hasGone = other.getHasGone();
		if (this$hasGone == null ? other$hasGone != null : !this$hasGone.equals(other$hasGone))
			return false;
		final Object this$sideLengthRange = this.getSideLengthRange();
		final Object other$sideLengthRange = other.getSideLengthRange();
		if (this$sideLengthRange == null ? other$sideLengthRange != null
				: !this$sideLengthRange.equals(other$sideLengthRange))
			return false;
		// This is reached only after all fifteen fields matched.
		return true;
	}
	/**
	 * Returns true for this class and any subclass. equals calls it on the other object so that a
	 * subclass can narrow what it accepts.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof ProductRuleDto;
	}
	/**
	 * Folds the fields in the same order equals checks them, multiplying the running total by 59
	 * before adding each field's hash.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $id = this.getId();
		// A null field adds the fixed 43 instead of calling hashCode. With every field null, the
		// first three steps give 1*59+43=102, then 102*59+43=6061, then 6061*59+43=357642, and so
		// on.
		result = result * PRIME + ($id == null ? 43 : $id.hashCode());
		final Object $tornieNum = this.getTornieNum();
		result = result * PRIME + ($tornieNum == null ? 43 : $tornieNum.hashCode());
		final Object $station = this.getStation();
		result = result * PRIME + ($station == null ? 43 : $station.hashCode());
		final Object $conductiveType = this.getConductiveType();
		result = result * PRIME + ($conductiveType == null ? 43 : $conductiveType.hashCode());
		final Object $specs = this.getSpecs();
		result = result * PRIME + ($specs == null ? 43 : $specs.hashCode());
		final Object $productGrade = this.getProductGrade();
		result = result * PRIME + ($productGrade == null ? 43 : $productGrade.hashCode());
		final Object $productType = this.getProductType();
		result = result * PRIME + ($productType == null ? 43 : $productType.hashCode());
		final Object $experGrade = this.getExperGrade();
		result = result * PRIME + ($experGrade == null ? 43 : $experGrade.hashCode());
		final Object $sticksCount = this.getSticksCount();
		result = result * PRIME + ($sticksCount == null ? 43 : $sticksCount.hashCode());
		final Object $length = this.getLength();
		result = result * PRIME + ($length == null ? 43 : $length.hashCode());
		final Object $inputType = this.getInputType();
		result = result * PRIME + ($inputType == null ? 43 : $inputType.hashCode());
		final Object $ratio = this.getRatio();
		result = result * PRIME + ($ratio == null ? 43 : $ratio.hashCode());
		final Object $sectionNo = this.getSectionNo();
		result = result * PRIME + ($sectionNo == null ? 43 : $sectionNo.hashCode());
		final Object $hasGone = this.getHasGone();
		result = result * PRIME + ($hasGone == null ? 43 : $hasGone.hashCode());
		final Object $sideLengthRange = this.getSideLengthRange();
		result = result * PRIME + ($sideLengthRange == null ? 43 : $sideLengthRange.hashCode());
		// Over fifteen fields the total exceeds the int range and wraps silently. That is
		// harmless, because only equality of hashes matters, not their size.
		return result;
	}
	/**
	 * Lists every field in declaration order, which differs from the order equals checks them.
	 * String concatenation prints a null field as the text null instead of throwing.
	 */
	@Override
	public String toString() {
		return "ProductRuleDto(id=" + this.getId() + ", station=" + this.getStation() + ", tornieNum="
				+ this.getTornieNum() + ", conductiveType=" + this.getConductiveType() + ", specs=" + this.getSpecs()
				+ ", productGrade=" + this.getProductGrade() + ", productType=" + this.getProductType()
				+ ", experGrade=" + this.getExperGrade() + ", sticksCount=" + this.getSticksCount() + ", length="
				+ this.getLength() + ", inputType=" + this.getInputType() + ", ratio=" + this.getRatio()
				+ ", sectionNo=" + this.getSectionNo() + ", hasGone=" + this.getHasGone() + ", sideLengthRange="
				+ this.getSideLengthRange() + ")";
	}
}
