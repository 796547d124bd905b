/*
 * Carries one WMS inbound rule between the API layer and callers: mostly Integer flags that the
 * annotations describe as 0 (default, no) or 1 (yes), a segment number, two coded values and four
 * audit fields. Jackson reads and writes the two Date fields as "yyyy-MM-dd HH:mm:ss" text,
 * because both the fields and their setters carry the pattern. The setters store whatever they are
 * given, null included, and nothing here checks ranges or the required marks, which only document
 * the API. equals, canEqual and hashCode all read the same twenty getters, so two instances
 * holding equal values compare equal and hash alike.
 */
package com.sw.mes.base.factory.inspect.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel("WMS入库规则Dto")
public class WmsInputRuleDto {
    /**
     * The id has no description annotation, yet it counts in equals, hashCode and toString like
     * every other field, so two rules that differ only by id are unequal.
     */
    private Integer id;

    /**
     * The flags are Integer rather than boolean, so each has three observable states: null when
     * never set, 0 and 1; any other integer, such as 2, is also stored unchanged because the
     * setters do no checking.
     */
    @ApiModelProperty("非见锅底单晶头段【0：默认，否；1：是；】")
    Integer noPotBottomTop;

    @ApiModelProperty("非见锅底单晶尾段【0：默认，否；1：是；】")
    Integer noPotBottomEnd;

    @ApiModelProperty("见锅底单晶头段【0：默认，否；1：是；】")
    Integer potBottomTop;

    @ApiModelProperty("见锅底单晶尾段【0：默认，否；1：是；】")
    Integer potBottomEnd;

    @ApiModelProperty("见锅底单晶尾段的上一段【0：默认，否；1：是；】")
    Integer potBottomPrevious;

    @ApiModelProperty("非长标段【0：默认，否；1：是；】")
    Integer noLongStandard;

    @ApiModelProperty("研发单晶、实验单晶所有段【0：默认，否；1：是；】")
    Integer allStandard;

    /**
     * Per its annotation, this holds the saved numeric code itself; nothing in this class maps the
     * code to a meaning.
     */
    @ApiModelProperty("拉晶异常备注【int类型,实际保存数据值】")
    Integer crystalRemark;

    /**
     * The segment number is text and equals compares it with String.equals, so "01" and "1" count
     * as different values.
     */
    @ApiModelProperty("段号")
    String piecewiseNum;

    /**
     * required = true only shapes the generated API documentation; a null here is still accepted
     * by the setter and by JSON reading.
     */
    @ApiModelProperty(value = "是否反切【0：默认，否；1：是；】",required = true)
    Integer isCutBack;

    @ApiModelProperty("画线实验标记【int类型,实际保存数据字典值】")
    Integer drawLine;

    @ApiModelProperty("扭【0：默认，否；1：是；】")
    Integer twist;

    @ApiModelProperty("细【0：默认，否；1：是；】")
    Integer thin;

    @ApiModelProperty("孪晶【0：默认，否；1：是；】")
    Integer twinCrystal;

    @ApiModelProperty("取片单晶【0：默认，否；1：是；】")
    Integer singleCrystal;

    /**
     * Because the pattern sets no timezone, Jackson applies its own default timezone (UTC) when
     * formatting, which can differ from the server's local clock.
     */
    @ApiModelProperty(value = "创建时间",required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtCreate;

    @ApiModelProperty(value = "修改时间",required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtUpdate;

    @ApiModelProperty(value = "创建者",required = true)
    String userCreate;

    @ApiModelProperty(value = "修改者",required = true)
    String userUpdate;

    /**
     * equals, hashCode and toString call these getters rather than reading fields, so a subclass
     * that overrides a getter changes how instances compare and print.
     */
    public Integer getId() {
        return this.id;
    }

    public Integer getNoPotBottomTop() {
        return this.noPotBottomTop;
    }

    public Integer getNoPotBottomEnd() {
        return this.noPotBottomEnd;
    }

    public Integer getPotBottomTop() {
        return this.potBottomTop;
    }

    public Integer getPotBottomEnd() {
        return this.potBottomEnd;
    }

    public Integer getPotBottomPrevious() {
        return this.potBottomPrevious;
    }

    public Integer getNoLongStandard() {
        return this.noLongStandard;
    }

    public Integer getAllStandard() {
        return this.allStandard;
    }

    public Integer getCrystalRemark() {
        return this.crystalRemark;
    }

    public String getPiecewiseNum() {
        return this.piecewiseNum;
    }

    public Integer getIsCutBack() {
        return this.isCutBack;
    }

    public Integer getDrawLine() {
        return this.drawLine;
    }

    public Integer getTwist() {
        return this.twist;
    }

    public Integer getThin() {
        return this.thin;
    }

    public Integer getTwinCrystal() {
        return this.twinCrystal;
    }

    public Integer getSingleCrystal() {
        return this.singleCrystal;
    }

    public Date getGmtCreate() {
        return this.gmtCreate;
    }

    public Date getGmtUpdate() {
        return this.gmtUpdate;
    }

    public String getUserCreate() {
        return this.userCreate;
    }

    public String getUserUpdate() {
        return this.userUpdate;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setNoPotBottomTop(final Integer noPotBottomTop) {
        this.noPotBottomTop = noPotBottomTop;
    }

    public void setNoPotBottomEnd(final Integer noPotBottomEnd) {
        this.noPotBottomEnd = noPotBottomEnd;
    }

    public void setPotBottomTop(final Integer potBottomTop) {
        this.potBottomTop = potBottomTop;
    }

    public void setPotBottomEnd(final Integer potBottomEnd) {
        this.potBottomEnd = potBottomEnd;
    }

    public void setPotBottomPrevious(final Integer potBottomPrevious) {
        this.potBottomPrevious = potBottomPrevious;
    }

    public void setNoLongStandard(final Integer noLongStandard) {
        this.noLongStandard = noLongStandard;
    }

    public void setAllStandard(final Integer allStandard) {
        this.allStandard = allStandard;
    }

    public void setCrystalRemark(final Integer crystalRemark) {
        this.crystalRemark = crystalRemark;
    }

    public void setPiecewiseNum(final String piecewiseNum) {
        this.piecewiseNum = piecewiseNum;
    }

    public void setIsCutBack(final Integer isCutBack) {
        this.isCutBack = isCutBack;
    }

    public void setDrawLine(final Integer drawLine) {
        this.drawLine = drawLine;
    }

    public void setTwist(final Integer twist) {
        this.twist = twist;
    }

    public void setThin(final Integer thin) {
        this.thin = thin;
    }

    public void setTwinCrystal(final Integer twinCrystal) {
        this.twinCrystal = twinCrystal;
    }

    public void setSingleCrystal(final Integer singleCrystal) {
        this.singleCrystal = singleCrystal;
    }

    /**
     * The annotation on the setter makes incoming JSON text parse with the same pattern; a date
     * string in any other layout fails deserialization instead of being stored.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    public void setGmtCreate(final Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    public void setGmtUpdate(final Date gmtUpdate) {
        this.gmtUpdate = gmtUpdate;
    }

    public void setUserCreate(final String userCreate) {
        this.userCreate = userCreate;
    }

    public void setUserUpdate(final String userUpdate) {
        this.userUpdate = userUpdate;
    }

    /**
     * Compares all twenty values with null-safe checks and returns false at the first mismatch;
     * the order of checks affects speed only, not the result.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        // The instanceof test also rejects null, so equals(null) returns false without reaching
        // any getter.
        if (!(o instanceof WmsInputRuleDto)) return false;
        final WmsInputRuleDto other = (WmsInputRuleDto) o;
        // Asking the other object's canEqual keeps the check symmetric: a subclass that overrides
        // canEqual to reject this type makes both a.equals(b) and b.equals(a) false.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Each check treats two nulls as equal and null against a value as unequal; for example,
        // id null on both sides passes, while null against 5 returns false. Integer values go
        // through equals, not ==, so values outside the small cached range such as 1000 still
        // match.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$noPotBottomTop = this.getNoPotBottomTop();
        final Object other$noPotBottomTop = other.getNoPotBottomTop();
        if (this$noPotBottomTop == null ? other$noPotBottomTop != null : !this$noPotBottomTop.equals(other$noPotBottomTop))
            return false;
        final Object this$noPotBottomEnd = this.getNoPotBottomEnd();
        final Object other$noPotBottomEnd = other.getNoPotBottomEnd();
        if (this$noPotBottomEnd == null ? other$noPotBottomEnd != null : !this$noPotBottomEnd.equals(other$noPotBottomEnd))
            return false;
        final Object this$potBottomTop = this.getPotBottomTop();
        final Object other$potBottomTop = other.getPotBottomTop();
        if (this$potBottomTop == null ? other$potBottomTop != null : !this$potBottomTop.equals(other$potBottomTop))
            return false;
        final Object this$potBottomEnd = this.getPotBottomEnd();
        final Object other$potBottomEnd = other.getPotBottomEnd();
        if (this$potBottomEnd == null ? other$potBottomEnd != null : !this$potBottomEnd.equals(other$potBottomEnd))
            return false;
        final Object this$potBottomPrevious = this.getPotBottomPrevious();
        final Object other$potBottomPrevious = other.getPotBottomPrevious();
        if (this$potBottomPrevious == null ? other$potBottomPrevious != null : !this$potBottomPrevious.equals(other$potBottomPrevious))
            return false;
        final Object this$noLongStandard = this.getNoLongStandard();
        final Object other$noLongStandard = other.getNoLongStandard();
        if (this$noLongStandard == null ? other$noLongStandard != null : !this$noLongStandard.equals(other$noLongStandard))
            return false;
        final Object this$allStandard = this.getAllStandard();
        final Object other$allStandard = other.getAllStandard();
        if (this$allStandard == null ? other$allStandard != null : !this$allStandard.equals(other$allStandard))
            return false;
        final Object this$crystalRemark = this.getCrystalRemark();
        final Object other$crystalRemark = other.getCrystalRemark();
        if (this$crystalRemark == null ? other$crystalRemark != null : !this$crystalRemark.equals(other$crystalRemark))
            return false;
        final Object this$isCutBack = this.getIsCutBack();
        final Object other$isCutBack = other.getIsCutBack();
        if (this$isCutBack == null ? other$isCutBack != null : !this$isCutBack.equals(other$isCutBack)) return false;
        final Object this$drawLine = this.getDrawLine();
        final Object other$drawLine = other.getDrawLine();
        if (this$drawLine == null ? other$drawLine != null : !this$drawLine.equals(other$drawLine)) return false;
        final Object this$twist = this.getTwist();
        final Object other$twist = other.getTwist();
        if (this$twist == null ? other$twist != null : !this$twist.equals(other$twist)) return false;
        final Object this$thin = this.getThin();
        final Object other$thin = other.getThin();
        if (this$thin == null ? other$thin != null : !this$thin.equals(other$thin)) return false;
        final Object this$twinCrystal = this.getTwinCrystal();
        final Object other$twinCrystal = other.getTwinCrystal();
        if (this$twinCrystal == null ? other$twinCrystal != null : !this$twinCrystal.equals(other$twinCrystal))
            return false;
        final Object this$singleCrystal = this.getSingleCrystal();
        final Object other$singleCrystal = other.getSingleCrystal();
        if (this$singleCrystal == null ? other$singleCrystal != null : !this$singleCrystal.equals(other$singleCrystal))
            return false;
        // The segment number is checked after the Integer flags even though it is declared
        // earlier; the overall result does not depend on this order.
        final Object this$piecewiseNum = this.getPiecewiseNum();
        final Object other$piecewiseNum = other.getPiecewiseNum();
        if (this$piecewiseNum == null ? other$piecewiseNum != null : !this$piecewiseNum.equals(other$piecewiseNum))
            return false;
        // Date.equals compares millisecond timestamps, so two dates that print the same to the
        // second but differ in milliseconds are unequal.
        final Object this$gmtCreate = this.getGmtCreate();
        final Object other$gmtCreate = other.getGmtCreate();
        if (this$gmtCreate == null ? other$gmtCreate != null : !this$gmtCreate.equals(other$gmtCreate)) return false;
        final Object this$gmtUpdate = this.getGmtUpdate();
        final Object other$gmtUpdate = other.getGmtUpdate();
        if (this$gmtUpdate == null ? other$gmtUpdate != null : !this$gmtUpdate.equals(other$gmtUpdate)) return false;
        final Object this$userCreate = this.getUserCreate();
        final Object other$userCreate = other.getUserCreate();
        if (this$userCreate == null ? other$userCreate != null : !this$userCreate.equals(other$userCreate))
            return false;
        final Object this$userUpdate = this.getUserUpdate();
        final Object other$userUpdate = other.getUserUpdate();
        if (this$userUpdate == null ? other$userUpdate != null : !this$userUpdate.equals(other$userUpdate))
            return false;
        return true;
    }

    /**
     * Subclasses that add fields should override this to accept only their own type, so that
     * equals stays symmetric with this base class.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof WmsInputRuleDto;
    }

    /**
     * Folds the same twenty values as equals in a fixed order, so equal objects always get equal
     * hashes. Each step multiplies the running result by 59 and adds the value's hash, or 43 for
     * null. With every field null, the first step gives 1*59+43 = 102 and the second 102*59+43 =
     * 6061. Overflow simply wraps around in int arithmetic.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // Integer.hashCode returns the number itself, so id = 1 makes this step 1*59+1 = 60
        // instead of the 102 produced by a null id.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $noPotBottomTop = this.getNoPotBottomTop();
        result = result * PRIME + ($noPotBottomTop == null ? 43 : $noPotBottomTop.hashCode());
        final Object $noPotBottomEnd = this.getNoPotBottomEnd();
        result = result * PRIME + ($noPotBottomEnd == null ? 43 : $noPotBottomEnd.hashCode());
        final Object $potBottomTop = this.getPotBottomTop();
        result = result * PRIME + ($potBottomTop == null ? 43 : $potBottomTop.hashCode());
        final Object $potBottomEnd = this.getPotBottomEnd();
        result = result * PRIME + ($potBottomEnd == null ? 43 : $potBottomEnd.hashCode());
        final Object $potBottomPrevious = this.getPotBottomPrevious();
        result = result * PRIME + ($potBottomPrevious == null ? 43 : $potBottomPrevious.hashCode());
        final Object $noLongStandard = this.getNoLongStandard();
        result = result * PRIME + ($noLongStandard == null ? 43 : $noLongStandard.hashCode());
        final Object $allStandard = this.getAllStandard();
        result = result * PRIME + ($allStandard == null ? 43 : $allStandard.hashCode());
        final Object $crystalRemark = this.getCrystalRemark();
        result = result * PRIME + ($crystalRemark == null ? 43 : $crystalRemark.hashCode());
        final Object $isCutBack = this.getIsCutBack();
        result = result * PRIME + ($isCutBack == null ? 43 : $isCutBack.hashCode());
        final Object $drawLine = this.getDrawLine();
        result = result * PRIME + ($drawLine == null ? 43 : $drawLine.hashCode());
        final Object $twist = this.getTwist();
        result = result * PRIME + ($twist == null ? 43 : $twist.hashCode());
        final Object $thin = this.getThin();
        result = result * PRIME + ($thin == null ? 43 : $thin.hashCode());
        final Object $twinCrystal = this.getTwinCrystal();
        result = result * PRIME + ($twinCrystal == null ? 43 : $twinCrystal.hashCode());
        final Object $singleCrystal = this.getSingleCrystal();
        result = result * PRIME + ($singleCrystal == null ? 43 : $singleCrystal.hashCode());
        final Object $piecewiseNum = this.getPiecewiseNum();
        // Strings and Dates hash by content (Date by its millisecond time), so mutating a field
        // after the object is placed in a HashSet or used as a HashMap key leaves it in the wrong
        // bucket.
        result = result * PRIME + ($piecewiseNum == null ? 43 : $piecewiseNum.hashCode());
        final Object $gmtCreate = this.getGmtCreate();
        result = result * PRIME + ($gmtCreate == null ? 43 : $gmtCreate.hashCode());
        final Object $gmtUpdate = this.getGmtUpdate();
        result = result * PRIME + ($gmtUpdate == null ? 43 : $gmtUpdate.hashCode());
        final Object $userCreate = this.getUserCreate();
        result = result * PRIME + ($userCreate == null ? 43 : $userCreate.hashCode());
        final Object $userUpdate = this.getUserUpdate();
        result = result * PRIME + ($userUpdate == null ? 43 : $userUpdate.hashCode());
        return result;
    }

    /**
     * Prints every field in declaration order, writing null as "null". Dates appear in
     * Date.toString form here, not in the JSON pattern, so log output and API output show times
     * differently.
     */
    public String toString() {
        return "WmsInputRuleDto(id=" + this.getId() + ", noPotBottomTop=" + this.getNoPotBottomTop() + ", noPotBottomEnd=" + this.getNoPotBottomEnd() + ", potBottomTop=" + this.getPotBottomTop() + ", potBottomEnd=" + this.getPotBottomEnd() + ", potBottomPrevious=" + this.getPotBottomPrevious() + ", noLongStandard=" + this.getNoLongStandard() + ", allStandard=" + this.getAllStandard() + ", crystalRemark=" + this.getCrystalRemark() + ", piecewiseNum=" + this.getPiecewiseNum() + ", isCutBack=" + this.getIsCutBack() + ", drawLine=" + this.getDrawLine() + ", twist=" + this.getTwist() + ", thin=" + this.getThin() + ", twinCrystal=" + this.getTwinCrystal() + ", singleCrystal=" + this.getSingleCrystal() + ", gmtCreate=" + this.getGmtCreate() + ", gmtUpdate=" + this.getGmtUpdate() + ", userCreate=" + this.getUserCreate() + ", userUpdate=" + this.getUserUpdate() + ")";
    }
}
