/*
 * Carries the input for validating against a pallet-grouping rule: the rule id, the section number
 * and an optional destination. The required flags on ruleId and sectionNo only mark those fields
 * in the Swagger docs; nothing in this class rejects a null. equals and hashCode both cover all
 * three fields, so two requests with the same values are interchangeable as set members or map
 * keys.
 */
package com.sw.mes.base.factory.inspect.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("组托规则校验Dto")
public class ProductRuleValidateDto {

    /**去向*/
    @ApiModelProperty("去向")
    private String hasGone;

    /**组托规则id*/
    @ApiModelProperty(value="组托规则Id",required=true)
    private Integer ruleId;

    /**晶段编号*/
    @ApiModelProperty(value="晶段编号",required=true)
    String sectionNo;

	public String getHasGone() {
		return hasGone;
	}

	public Integer getRuleId() {
		return ruleId;
	}

	public String getSectionNo() {
		return sectionNo;
	}

	public void setHasGone(String hasGone) {
		this.hasGone = hasGone;
	}

	public void setRuleId(Integer ruleId) {
		this.ruleId = ruleId;
	}

	public void setSectionNo(String sectionNo) {
		this.sectionNo = sectionNo;
	}

	/**
	 * Uses the same null-safe comparison for each field: two nulls match, and otherwise the
	 * values' equals decides. A null ruleId therefore equals another null ruleId.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this)
			return true;
		if (!(o instanceof ProductRuleValidateDto))
			return false;
		final ProductRuleValidateDto other = (ProductRuleValidateDto) o;
		// The reverse canEqual check keeps equality symmetric if a subclass narrows what it
		// accepts.
		if (!other.canEqual(this))
			return false;
		final Object this$ruleId = this.getRuleId();
		final Object other$ruleId = other.getRuleId();
		if (this$ruleId == null ? other$ruleId != null : !this$ruleId.equals(other$ruleId))
			return false;
		final Object this$hasGone = this.getHasGone();
		final Object other$hasGone = other.getHasGone();
		if (this$hasGone == null ? other$hasGone != null : !this$hasGone.equals(other$hasGone))
			return false;
		final Object this$sectionNo = this.getSectionNo();
		final Object other$sectionNo = other.getSectionNo();
		if (this$sectionNo == null ? other$sectionNo != null : !this$sectionNo.equals(other$sectionNo))
			return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof ProductRuleValidateDto;
	}

	/**
	 * With all three fields null the hash is 357642: 1*59+43=102, 102*59+43=6061,
	 * 6061*59+43=357642. Setting ruleId to 1 changes the first step to 1*59+1=60, which gives
	 * 211440.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $ruleId = this.getRuleId();
		result = result * PRIME + ($ruleId == null ? 43 : $ruleId.hashCode());
		final Object $hasGone = this.getHasGone();
		result = result * PRIME + ($hasGone == null ? 43 : $hasGone.hashCode());
		final Object $sectionNo = this.getSectionNo();
		result = result * PRIME + ($sectionNo == null ? 43 : $sectionNo.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "ProductRuleValidateDto(hasGone=" + this.getHasGone() + ", ruleId=" + this.getRuleId() + ", sectionNo="
				+ this.getSectionNo() + ")";
	}
}
