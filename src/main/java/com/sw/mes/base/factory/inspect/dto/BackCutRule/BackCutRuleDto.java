/*
 * Carries one back-cut rule through the API: a name, a grade, a cut count, an ordered list of line
 * segments, a status and audit fields. Bean Validation constraints check these fields only when a
 * caller validates the object. Jackson reads and writes the two dates as seconds-precision text.
 * Value equality covers every field, including the id and the nested segment list, and relies on
 * the segments' own equals and hashCode.
 */
package com.sw.mes.base.factory.inspect.dto.BackCutRule;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Unlike the persisted rule, which holds its line details as one text value, this object keeps
 * them as a typed list of segments.
 */
@ApiModel("反切规则Dto")
public class BackCutRuleDto {
    /**
     * No constraint applies here, so validation accepts a null id. Because equals and hashCode
     * include it, two otherwise identical rules with different ids are unequal.
     */
    private Integer id;

    @ApiModelProperty(value = "返切规则名称", required = true)
    @NotBlank(message = "返切规则名称不能为空")
    String cutRuleName;

    /**
     * The same blank check applies here. Nothing checks that the grade text matches any known
     * grade value.
     */
    @ApiModelProperty(value = "返切原因(数据来源：返切评级字段)", required = true)
    @NotBlank(message = "返切原因不能为空")
    String productGrade;

    // 反切刀数
    @ApiModelProperty(value = "反切刀数", required = true)
    @Min(value = 0, message = "反切刀数，必须大于0")
    @Max(value = 100, message = "反切刀数，不能大于100")
    Integer cutNum;

    @ApiModelProperty("画线明细")
    @Size(min = 1, message = "画线明细不能为空")
    @NotNull(message = "画线明细不能为空")
    List<BackCutRuleLineDto> backCutRuleLineDtos;

    /**
     * required = true here only marks the API documentation. With no constraint annotation, a null
     * status passes validation, and so do the audit fields below.
     */
    @ApiModelProperty(value = "状态【0：默认,无效;1:启用;】", required = true)
    Integer ruleType;
    @ApiModelProperty(value = "创建者", required = true)
    String userCreate;
    /**
     * With this pattern, JSON output has no milliseconds. A Date that had them does not equal its
     * own serialized-then-parsed copy.
     */
    @ApiModelProperty(value = "创建时间", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtCreate;
    @ApiModelProperty(value = "修改者", required = true)
    String userUpdate;
    @ApiModelProperty(value = "修改时间", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtUpdate;

    /************************************Get/Set*************************************************/
    public Integer getId() {
        return this.id;
    }

    public String getCutRuleName() {
        return this.cutRuleName;
    }

    public String getProductGrade() {
        return this.productGrade;
    }

    public Integer getCutNum() {
        return this.cutNum;
    }

    public List<BackCutRuleLineDto> getBackCutRuleLineDtos() {
        return this.backCutRuleLineDtos;
    }

    public Integer getRuleType() {
        return this.ruleType;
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

    public void setCutRuleName(final String cutRuleName) {
        this.cutRuleName = cutRuleName;
    }

    public void setProductGrade(final String productGrade) {
        this.productGrade = productGrade;
    }

    public void setCutNum(final Integer cutNum) {
        this.cutNum = cutNum;
    }

    public void setBackCutRuleLineDtos(final List<BackCutRuleLineDto> backCutRuleLineDtos) {
        this.backCutRuleLineDtos = backCutRuleLineDtos;
    }

    public void setRuleType(final Integer ruleType) {
        this.ruleType = ruleType;
    }

    public void setUserCreate(final String userCreate) {
        this.userCreate = userCreate;
    }

    /**
     * The pattern also governs parsing on input. Text in any other layout fails deserialization
     * instead of being stored as null.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    public void setGmtCreate(final Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setUserUpdate(final String userUpdate) {
        this.userUpdate = userUpdate;
    }

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    public void setGmtUpdate(final Date gmtUpdate) {
        this.gmtUpdate = gmtUpdate;
    }

    /**
     * Fields are compared one by one, and null counts as equal only to null. The first mismatch
     * returns false.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BackCutRuleDto)) return false;
        final BackCutRuleDto other = (BackCutRuleDto) o;
        // Asking the other side's canEqual lets a subclass that overrides it refuse equality with
        // a plain instance. This keeps a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual(this)) return false;
        final Object this$id = getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$cutNum = getCutNum();
        final Object other$cutNum = other.getCutNum();
        if (this$cutNum == null ? other$cutNum != null : !this$cutNum.equals(other$cutNum)) return false;
        final Object this$ruleType = getRuleType();
        final Object other$ruleType = other.getRuleType();
        if (this$ruleType == null ? other$ruleType != null : !this$ruleType.equals(other$ruleType)) return false;
        final Object this$cutRuleName = getCutRuleName();
        final Object other$cutRuleName = other.getCutRuleName();
        if (this$cutRuleName == null ? other$cutRuleName != null : !this$cutRuleName.equals(other$cutRuleName))
            return false;
        final Object this$productGrade = getProductGrade();
        final Object other$productGrade = other.getProductGrade();
        if (this$productGrade == null ? other$productGrade != null : !this$productGrade.equals(other$productGrade))
            return false;
        // List.equals compares the two lists element by element and in order. The same segments in
        // a different order therefore make the rules unequal.
        final Object this$backCutRuleLineDtos = getBackCutRuleLineDtos();
        final Object other$backCutRuleLineDtos = other.getBackCutRuleLineDtos();
        if (this$backCutRuleLineDtos == null ? other$backCutRuleLineDtos != null
                : !this$backCutRuleLineDtos.equals(other$backCutRuleLineDtos))
            return false;
        final Object this$userCreate = getUserCreate();
        final Object other$userCreate = other.getUserCreate();
        if (this$userCreate == null ? other$userCreate != null : !this$userCreate.equals(other$userCreate))
            return false;
        final Object this$gmtCreate = getGmtCreate();
        final Object other$gmtCreate = other.getGmtCreate();
        if (this$gmtCreate == null ? other$gmtCreate != null : !this$gmtCreate.equals(other$gmtCreate)) return false;
        final Object this$userUpdate = getUserUpdate();
        final Object other$userUpdate = other.getUserUpdate();
        if (this$userUpdate == null ? other$userUpdate != null : !this$userUpdate.equals(other$userUpdate))
            return false;
        final Object this$gmtUpdate = getGmtUpdate();
        final Object other$gmtUpdate = other.getGmtUpdate();
        if (this$gmtUpdate == null ? other$gmtUpdate != null : !this$gmtUpdate.equals(other$gmtUpdate)) return false;
        return true;
    }

    /**
     * Subclasses that add state should override this so that they are not equal to base instances.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof BackCutRuleDto;
    }

    /**
     * Each field folds into result as result * 59 + fieldHash, and int overflow wraps silently.
     * Mutating any field changes the hash, so an instance already placed in a HashSet or HashMap
     * key cannot be found again after a setter call.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = getId();
        // A null field contributes a fixed 43, so null fields still shift the result by position.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $cutNum = getCutNum();
        result = result * PRIME + ($cutNum == null ? 43 : $cutNum.hashCode());
        final Object $ruleType = getRuleType();
        result = result * PRIME + ($ruleType == null ? 43 : $ruleType.hashCode());
        final Object $cutRuleName = getCutRuleName();
        result = result * PRIME + ($cutRuleName == null ? 43 : $cutRuleName.hashCode());
        final Object $productGrade = getProductGrade();
        result = result * PRIME + ($productGrade == null ? 43 : $productGrade.hashCode());
        final Object $backCutRuleLineDtos = getBackCutRuleLineDtos();
        result = result * PRIME + ($backCutRuleLineDtos == null ? 43 : $backCutRuleLineDtos.hashCode());
        final Object $userCreate = getUserCreate();
        result = result * PRIME + ($userCreate == null ? 43 : $userCreate.hashCode());
        final Object $gmtCreate = getGmtCreate();
        result = result * PRIME + ($gmtCreate == null ? 43 : $gmtCreate.hashCode());
        final Object $userUpdate = getUserUpdate();
        result = result * PRIME + ($userUpdate == null ? 43 : $userUpdate.hashCode());
        final Object $gmtUpdate = getGmtUpdate();
        result = result * PRIME + ($gmtUpdate == null ? 43 : $gmtUpdate.hashCode());
        return result;
    }

    /**
     * Every segment's own toString is embedded. A long list therefore yields a long string.
     */
    @Override
    public String toString() {
        return "BackCutRuleDto(id=" + this.getId() + ", cutRuleName=" + this.getCutRuleName() + ", productGrade=" + this.getProductGrade() + ", cutNum=" + this.getCutNum() + ", backCutRuleLineDtos=" + this.getBackCutRuleLineDtos() + ", ruleType=" + this.getRuleType() + ", userCreate=" + this.getUserCreate() + ", gmtCreate=" + this.getGmtCreate() + ", userUpdate=" + this.getUserUpdate() + ", gmtUpdate=" + this.getGmtUpdate() + ")";
    }
}
