/*
 * Holds one poor-resistivity rule as plain values: a back-cut reason, a back-cut length, a
 * resistivity range kept as text, and separate integer maximum and minimum values. Setters store
 * whatever they receive, and nothing here ties resistivityMin, resistivityMax and the resistivity
 * text to one another or requires min to be no greater than max. equals, hashCode and toString
 * read all five fields through their getters, so two rules are equal only when every field
 * matches.
 */
package com.sw.mes.base.factory.inspect.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 不良电阻率规则
 */
@ApiModel("不良电阻率规则Dto")
public class ResistivityPoorRuleDto {

    /**返切原因*/
    @ApiModelProperty("返切原因")
    String reason;
    /**返切长度*/
    @ApiModelProperty("返切长度")
    Integer backCutLength;
    /**电阻率范围*/
    @ApiModelProperty("电阻率范围")
    String resistivity;
    /**电阻率最大值*/
    @ApiModelProperty("最大电阻率")
    Integer resistivityMax;
    /**电阻率最小值*/
    @ApiModelProperty("最小电阻率")
    Integer resistivityMin;

	public String getReason() {
		return reason;
	}

	public Integer getBackCutLength() {
		return backCutLength;
	}

	public String getResistivity() {
		return resistivity;
	}

	/**
	 * Returns the stored Integer as is, which may be null when no maximum was set. A caller that
	 * unboxes it to int without a check will get a NullPointerException.
	 */
	public Integer getResistivityMax() {
		return resistivityMax;
	}

	/**
	 * Like the maximum, this can be null, and its value is not kept consistent with resistivityMax
	 * or the resistivity text.
	 */
	public Integer getResistivityMin() {
		return resistivityMin;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setBackCutLength(Integer backCutLength) {
		this.backCutLength = backCutLength;
	}

	public void setResistivity(String resistivity) {
		this.resistivity = resistivity;
	}

	public void setResistivityMax(Integer resistivityMax) {
		this.resistivityMax = resistivityMax;
	}

	public void setResistivityMin(Integer resistivityMin) {
		this.resistivityMin = resistivityMin;
	}

	/**
	 * Compares the three Integer fields first and the two strings after. Every comparison is
	 * null-safe, and the first mismatch returns false.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this)
			return true;
		if (!(o instanceof ResistivityPoorRuleDto))
			return false;
		final ResistivityPoorRuleDto other = (ResistivityPoorRuleDto) o;
		// Calling canEqual on the other object keeps the relation symmetric when a subclass
		// restricts equality to its own type.
		if (!other.canEqual(this))
			return false;
		final Object this$backCutLength = this.getBackCutLength();
		final Object other$backCutLength = other.getBackCutLength();
		if (this$backCutLength == null ? other$backCutLength != null
				: !this$backCutLength.equals(other$backCutLength))
			return false;
		final Object this$resistivityMax = this.getResistivityMax();
		final Object other$resistivityMax = other.getResistivityMax();
		if (this$resistivityMax == null ? other$resistivityMax != null
				: !this$resistivityMax.equals(other$resistivityMax))
			return false;
		final Object this$resistivityMin = this.getResistivityMin();
		final Object other$resistivityMin = other.getResistivityMin();
		if (this$resistivityMin == null ? other$resistivityMin != null
				: !this$resistivityMin.equals(other$resistivityMin))
			return false;
		final Object this$reason = this.getReason();
		final Object other$reason = other.getReason();
		if (this$reason == null ? other$reason != null : !this$reason.equals(other$reason))
			return false;
		final Object this$resistivity = this.getResistivity();
		final Object other$resistivity = other.getResistivity();
		if (this$resistivity == null ? other$resistivity != null : !this$resistivity.equals(other$resistivity))
			return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof ResistivityPoorRuleDto;
	}

	/**
	 * Folds the same five fields equals checks, using 59 as the multiplier and 43 for a null
	 * field. With every field null the steps run 102, 6061, 357642, 21100921 and end at
	 * 1244954382, which still fits in an int.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $backCutLength = this.getBackCutLength();
		result = result * PRIME + ($backCutLength == null ? 43 : $backCutLength.hashCode());
		final Object $resistivityMax = this.getResistivityMax();
		result = result * PRIME + ($resistivityMax == null ? 43 : $resistivityMax.hashCode());
		final Object $resistivityMin = this.getResistivityMin();
		result = result * PRIME + ($resistivityMin == null ? 43 : $resistivityMin.hashCode());
		final Object $reason = this.getReason();
		result = result * PRIME + ($reason == null ? 43 : $reason.hashCode());
		final Object $resistivity = this.getResistivity();
		result = result * PRIME + ($resistivity == null ? 43 : $resistivity.hashCode());
		return result;
	}

	/**
	 * Prints the fields in declaration order, which differs from the order equals and hashCode
	 * use, and shows a null field as the text null.
	 */
	@Override
	public String toString() {
		return "ResistivityPoorRuleDto(reason=" + this.getReason() + ", backCutLength=" + this.getBackCutLength()
				+ ", resistivity=" + this.getResistivity() + ", resistivityMax=" + this.getResistivityMax()
				+ ", resistivityMin=" + this.getResistivityMin() + ")";
	}
}
