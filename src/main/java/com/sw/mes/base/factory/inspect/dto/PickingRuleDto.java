/*
 * Carries one sample-piece picking rule between the API layer and its callers as a mutable bean,
 * exposed through plain getters and setters, with Jackson formatting the two timestamps by the
 * pattern placed on both the fields and their setters. Value equality and hashing cover all
 * sixteen fields, null-safe and in one fixed order, so two instances filled from the same record
 * compare equal and hash alike. canEqual keeps equals symmetric when subclasses are involved.
 * Because every field is mutable and feeds hashCode, an instance changed after being placed in a
 * hash-based collection can no longer be found there.
 */
package com.sw.mes.base.factory.inspect.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 * There is no explicit constructor, so Jackson and callers use the implicit no-argument one and
 * fill fields through the setters; every field starts as null until set.
 */
@ApiModel("取片规则配置Dto")
public class PickingRuleDto {

    /**
     * The only private field; the others have package access, so classes in this package can
     * assign them directly and bypass the setters.
     */
    private Integer id;

    @ApiModelProperty(value = "取片位置", required = true)
    String pieceSite;

    /**
     * BigDecimal keeps the thickness exact, but equals below relies on BigDecimal.equals, which
     * also compares scale, so 0.20 and 0.2 make two otherwise identical rules unequal and usually
     * give different hashes.
     */
    @ApiModelProperty(value = "样片厚度", required = true)
    BigDecimal pieceThickness;

    @ApiModelProperty(value = "规格", required = true)
    String specs;

    @ApiModelProperty(value = "系列/炉台", required = true)
    String series;

    @ApiModelProperty(value = "掺杂剂", required = true)
    String dopant;

    /**
     * Held as a String rather than a number because the documented codes continue past 9 into
     * letters, one character per count; nothing in this class checks the format.
     */
    @ApiModelProperty("复投次数【0:不复投；1：复投1次；...；A：表示10次；B：11次；...】")
    String frequencyNum;

    @ApiModelProperty("单晶长度")
    String singleLength;

    /**
     * The code is stored and compared exactly as given, so a lowercase y and an uppercase Y count
     * as different rules in equals and hashCode.
     */
    @ApiModelProperty("拉制状态【Y：表示不断苞;N：表示断苞;W：表示未断苞见埚底单晶;V：表示断苞见埚底单晶】")
    String pullType;

    /**
     * Integer rather than int, so an absent value stays null instead of silently becoming 0, which
     * the documentation treats as the inactive state.
     */
    @ApiModelProperty("状态[0: 默认,失效;1: 是,生效 ]")
    Integer ruleType;

    @ApiModelProperty(value = "创建者", required = true)
    String userCreate;

    @ApiModelProperty(value = "修改者", required = true)
    String userUpdate;

    /**
     * With this pattern Jackson writes and reads the Date as text with second precision, so
     * milliseconds set in code are lost on a JSON round trip, and the restored object then no
     * longer equals the one before it.
     */
    @ApiModelProperty(value = "创建时间", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtCreate;

    @ApiModelProperty(value = "修改时间", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtUpdate;

    /**
     * Integer, so null and 0 stay distinct and compare as different values in equals.
     */
    @ApiModelProperty("状态说明：【0: 默认-否，未完结;1: 是,已完结 】")
    Integer finishStatus;

    @ApiModelProperty("送验备注")
    String inspectionRemark;

    public Integer getId() {
        return this.id;
    }

    public String getPieceSite() {
        return this.pieceSite;
    }

    public BigDecimal getPieceThickness() {
        return this.pieceThickness;
    }

    public String getSpecs() {
        return this.specs;
    }

    public String getSeries() {
        return this.series;
    }

    public String getDopant() {
        return this.dopant;
    }

    public String getFrequencyNum() {
        return this.frequencyNum;
    }

    public String getSingleLength() {
        return this.singleLength;
    }

    public String getPullType() {
        return this.pullType;
    }

    public Integer getRuleType() {
        return this.ruleType;
    }

    public String getUserCreate() {
        return this.userCreate;
    }

    public String getUserUpdate() {
        return this.userUpdate;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes this
     * object's equality and hash.
     */
    public Date getGmtCreate() {
        return this.gmtCreate;
    }

    public Date getGmtUpdate() {
        return this.gmtUpdate;
    }

    public Integer getFinishStatus() {
        return this.finishStatus;
    }

    public String getInspectionRemark() {
        return this.inspectionRemark;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setPieceSite(final String pieceSite) {
        this.pieceSite = pieceSite;
    }

    public void setPieceThickness(final BigDecimal pieceThickness) {
        this.pieceThickness = pieceThickness;
    }

    public void setSpecs(final String specs) {
        this.specs = specs;
    }

    public void setSeries(final String series) {
        this.series = series;
    }

    public void setDopant(final String dopant) {
        this.dopant = dopant;
    }

    public void setFrequencyNum(final String frequencyNum) {
        this.frequencyNum = frequencyNum;
    }

    public void setSingleLength(final String singleLength) {
        this.singleLength = singleLength;
    }

    public void setPullType(final String pullType) {
        this.pullType = pullType;
    }

    public void setRuleType(final Integer ruleType) {
        this.ruleType = ruleType;
    }

    public void setUserCreate(final String userCreate) {
        this.userCreate = userCreate;
    }

    public void setUserUpdate(final String userUpdate) {
        this.userUpdate = userUpdate;
    }

    /**
     * The same pattern on the setter applies when Jackson deserializes through this method, so
     * input and output use one format.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    public void setGmtCreate(final Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    public void setGmtUpdate(final Date gmtUpdate) {
        this.gmtUpdate = gmtUpdate;
    }

    public void setFinishStatus(final Integer finishStatus) {
        this.finishStatus = finishStatus;
    }

    public void setInspectionRemark(final String inspectionRemark) {
        this.inspectionRemark = inspectionRemark;
    }

    /**
     * Compares the fields in a fixed order, the three Integer fields first and then the rest in
     * declaration order, and returns false at the first mismatch; a pair matches when both values
     * are null or when this side's equals accepts the other's value.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PickingRuleDto)) {
            return false;
        }
        final PickingRuleDto other = (PickingRuleDto)o;
        // Asking the other object's canEqual keeps equality symmetric: if a subclass overrides
        // canEqual to reject plain PickingRuleDto instances, a.equals(b) and b.equals(a) are both
        // false.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Each labelled block breaks out when the pair matches and otherwise falls through to
        // return false; a null on only one side also falls through, so null and an empty string
        // differ.
        idMatches: {
            if (this$id == null) {
                if (other$id == null) {
                    break idMatches;
                }
            }
            else if (this$id.equals(other$id)) {
                break idMatches;
            }
            return false;
        }
        final Object this$ruleType = this.getRuleType();
        final Object other$ruleType = other.getRuleType();
        ruleTypeMatches: {
            if (this$ruleType == null) {
                if (other$ruleType == null) {
                    break ruleTypeMatches;
                }
            }
            else if (this$ruleType.equals(other$ruleType)) {
                break ruleTypeMatches;
            }
            return false;
        }
        final Object this$finishStatus = this.getFinishStatus();
        final Object other$finishStatus = other.getFinishStatus();
        finishStatusMatches: {
            if (this$finishStatus == null) {
                if (other$finishStatus == null) {
                    break finishStatusMatches;
                }
            }
            else if (this$finishStatus.equals(other$finishStatus)) {
                break finishStatusMatches;
            }
            return false;
        }
        final Object this$pieceSite = this.getPieceSite();
        final Object other$pieceSite = other.getPieceSite();
        pieceSiteMatches: {
            if (this$pieceSite == null) {
                if (other$pieceSite == null) {
                    break pieceSiteMatches;
                }
            }
            else if (this$pieceSite.equals(other$pieceSite)) {
                break pieceSiteMatches;
            }
            return false;
        }
        final Object this$pieceThickness = this.getPieceThickness();
        final Object other$pieceThickness = other.getPieceThickness();
        pieceThicknessMatches: {
            if (this$pieceThickness == null) {
                if (other$pieceThickness == null) {
                    break pieceThicknessMatches;
                }
            }
            else if (this$pieceThickness.equals(other$pieceThickness)) {
                break pieceThicknessMatches;
            }
            return false;
        }
        final Object this$specs = this.getSpecs();
        final Object other$specs = other.getSpecs();
        specsMatches: {
            if (this$specs == null) {
                if (other$specs == null) {
                    break specsMatches;
                }
            }
            else if (this$specs.equals(other$specs)) {
                break specsMatches;
            }
            return false;
        }
        final Object this$series = this.getSeries();
        final Object other$series = other.getSeries();
        seriesMatches: {
            if (this$series == null) {
                if (other$series == null) {
                    break seriesMatches;
                }
            }
            else if (this$series.equals(other$series)) {
                break seriesMatches;
            }
            return false;
        }
        final Object this$dopant = this.getDopant();
        final Object other$dopant = other.getDopant();
        dopantMatches: {
            if (this$dopant == null) {
                if (other$dopant == null) {
                    break dopantMatches;
                }
            }
            else if (this$dopant.equals(other$dopant)) {
                break dopantMatches;
            }
            return false;
        }
        final Object this$frequencyNum = this.getFrequencyNum();
        final Object other$frequencyNum = other.getFrequencyNum();
        frequencyNumMatches: {
            if (this$frequencyNum == null) {
                if (other$frequencyNum == null) {
                    break frequencyNumMatches;
                }
            }
            else if (this$frequencyNum.equals(other$frequencyNum)) {
                break frequencyNumMatches;
            }
            return false;
        }
        final Object this$singleLength = this.getSingleLength();
        final Object other$singleLength = other.getSingleLength();
        singleLengthMatches: {
            if (this$singleLength == null) {
                if (other$singleLength == null) {
                    break singleLengthMatches;
                }
            }
            else if (this$singleLength.equals(other$singleLength)) {
                break singleLengthMatches;
            }
            return false;
        }
        final Object this$pullType = this.getPullType();
        final Object other$pullType = other.getPullType();
        pullTypeMatches: {
            if (this$pullType == null) {
                if (other$pullType == null) {
                    break pullTypeMatches;
                }
            }
            else if (this$pullType.equals(other$pullType)) {
                break pullTypeMatches;
            }
            return false;
        }
        final Object this$userCreate = this.getUserCreate();
        final Object other$userCreate = other.getUserCreate();
        userCreateMatches: {
            if (this$userCreate == null) {
                if (other$userCreate == null) {
                    break userCreateMatches;
                }
            }
            else if (this$userCreate.equals(other$userCreate)) {
                break userCreateMatches;
            }
            return false;
        }
        final Object this$userUpdate = this.getUserUpdate();
        final Object other$userUpdate = other.getUserUpdate();
        userUpdateMatches: {
            if (this$userUpdate == null) {
                if (other$userUpdate == null) {
                    break userUpdateMatches;
                }
            }
            else if (this$userUpdate.equals(other$userUpdate)) {
                break userUpdateMatches;
            }
            return false;
        }
        final Object this$gmtCreate = this.getGmtCreate();
        final Object other$gmtCreate = other.getGmtCreate();
        gmtCreateMatches: {
            if (this$gmtCreate == null) {
                if (other$gmtCreate == null) {
                    break gmtCreateMatches;
                }
            }
            else if (this$gmtCreate.equals(other$gmtCreate)) {
                break gmtCreateMatches;
            }
            return false;
        }
        final Object this$gmtUpdate = this.getGmtUpdate();
        final Object other$gmtUpdate = other.getGmtUpdate();
        gmtUpdateMatches: {
            if (this$gmtUpdate == null) {
                if (other$gmtUpdate == null) {
                    break gmtUpdateMatches;
                }
            }
            else if (this$gmtUpdate.equals(other$gmtUpdate)) {
                break gmtUpdateMatches;
            }
            return false;
        }
        // The final field decides the overall result directly instead of breaking out of a block,
        // because every earlier field has already matched.
        final Object this$inspectionRemark = this.getInspectionRemark();
        final Object other$inspectionRemark = other.getInspectionRemark();
        if (this$inspectionRemark == null) {
            if (other$inspectionRemark == null) {
                return true;
            }
        }
        else if (this$inspectionRemark.equals(other$inspectionRemark)) {
            return true;
        }
        return false;
    }
    
    /**
     * Protected so subclasses can narrow it; it accepts any PickingRuleDto, including subclasses,
     * and null fails the instanceof test.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof PickingRuleDto;
    }
    
    /**
     * Folds the same sixteen fields in the same order as equals, so equal objects give equal
     * hashes: each step multiplies by 59 and adds the field's hash, or 43 for null. With every
     * field null, the first two steps give 1*59+43=102 and 102*59+43=6061, and the int wraps
     * silently on overflow as the remaining fields are folded in.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * 59 + (($id == null) ? 43 : $id.hashCode());
        final Object $ruleType = this.getRuleType();
        result = result * 59 + (($ruleType == null) ? 43 : $ruleType.hashCode());
        final Object $finishStatus = this.getFinishStatus();
        result = result * 59 + (($finishStatus == null) ? 43 : $finishStatus.hashCode());
        final Object $pieceSite = this.getPieceSite();
        result = result * 59 + (($pieceSite == null) ? 43 : $pieceSite.hashCode());
        final Object $pieceThickness = this.getPieceThickness();
        result = result * 59 + (($pieceThickness == null) ? 43 : $pieceThickness.hashCode());
        final Object $specs = this.getSpecs();
        result = result * 59 + (($specs == null) ? 43 : $specs.hashCode());
        final Object $series = this.getSeries();
        result = result * 59 + (($series == null) ? 43 : $series.hashCode());
        final Object $dopant = this.getDopant();
        result = result * 59 + (($dopant == null) ? 43 : $dopant.hashCode());
        final Object $frequencyNum = this.getFrequencyNum();
        result = result * 59 + (($frequencyNum == null) ? 43 : $frequencyNum.hashCode());
        final Object $singleLength = this.getSingleLength();
        result = result * 59 + (($singleLength == null) ? 43 : $singleLength.hashCode());
        final Object $pullType = this.getPullType();
        result = result * 59 + (($pullType == null) ? 43 : $pullType.hashCode());
        final Object $userCreate = this.getUserCreate();
        result = result * 59 + (($userCreate == null) ? 43 : $userCreate.hashCode());
        final Object $userUpdate = this.getUserUpdate();
        result = result * 59 + (($userUpdate == null) ? 43 : $userUpdate.hashCode());
        final Object $gmtCreate = this.getGmtCreate();
        result = result * 59 + (($gmtCreate == null) ? 43 : $gmtCreate.hashCode());
        final Object $gmtUpdate = this.getGmtUpdate();
        result = result * 59 + (($gmtUpdate == null) ? 43 : $gmtUpdate.hashCode());
        final Object $inspectionRemark = this.getInspectionRemark();
        result = result * 59 + (($inspectionRemark == null) ? 43 : $inspectionRemark.hashCode());
        return result;
    }
    
    /**
     * Prints every field in declaration order using each value's own toString, so Dates appear in
     * Date.toString form rather than the JSON pattern, and unset fields print as null.
     */
    @Override
    public String toString() {
        return "PickingRuleDto(id=" + this.getId() + ", pieceSite=" + this.getPieceSite() + ", pieceThickness=" + this.getPieceThickness() + ", specs=" + this.getSpecs() + ", series=" + this.getSeries() + ", dopant=" + this.getDopant() + ", frequencyNum=" + this.getFrequencyNum() + ", singleLength=" + this.getSingleLength() + ", pullType=" + this.getPullType() + ", ruleType=" + this.getRuleType() + ", userCreate=" + this.getUserCreate() + ", userUpdate=" + this.getUserUpdate() + ", gmtCreate=" + this.getGmtCreate() + ", gmtUpdate=" + this.getGmtUpdate() + ", finishStatus=" + this.getFinishStatus() + ", inspectionRemark=" + this.getInspectionRemark() + ")";
    }
}
