/*
 * Holds a matching attribute together with a maximum and minimum length, all as text, and has
 * value equality over the three fields. No range logic lives here; the lengths are plain strings.
 */
package com.sw.mes.base.factory.inspect.entity;

import io.swagger.annotations.ApiModelProperty;

public class AllCrystalAttr {
    @ApiModelProperty("匹配属性")
    String crystalAttr;
    /**
     * The lengths are strings, so equals compares text and not numbers. "10" and "10.0" are
     * unequal. Any numeric use needs parsing, which throws NumberFormatException on non-numeric
     * text.
     */
    @ApiModelProperty("最大长度")
    String maxLength;
    @ApiModelProperty("最小长度")
    String minLength;

    /*********************************Get/Set*****************************************/
    public String getCrystalAttr() {
        return this.crystalAttr;
    }

    public String getMaxLength() {
        return this.maxLength;
    }

    public String getMinLength() {
        return this.minLength;
    }

    public void setCrystalAttr(final String crystalAttr) {
        this.crystalAttr = crystalAttr;
    }

    public void setMaxLength(final String maxLength) {
        this.maxLength = maxLength;
    }

    public void setMinLength(final String minLength) {
        this.minLength = minLength;
    }

    /**
     * Null matches only null. A missing bound on one side and a present bound on the other make
     * the objects unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AllCrystalAttr)) return false;
        final AllCrystalAttr other = (AllCrystalAttr) o;
        if (!other.canEqual(this)) return false;
        final Object this$crystalAttr = this.getCrystalAttr();
        final Object other$crystalAttr = other.getCrystalAttr();
        if (this$crystalAttr == null ? other$crystalAttr != null : !this$crystalAttr.equals(other$crystalAttr))
            return false;
        final Object this$maxLength = this.getMaxLength();
        final Object other$maxLength = other.getMaxLength();
        if (this$maxLength == null ? other$maxLength != null : !this$maxLength.equals(other$maxLength)) return false;
        final Object this$minLength = this.getMinLength();
        final Object other$minLength = other.getMinLength();
        if (this$minLength == null ? other$minLength != null : !this$minLength.equals(other$minLength)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof AllCrystalAttr;
    }

    /**
     * The hash is computed as ((1*59 + h(crystalAttr))*59 + h(maxLength))*59 + h(minLength). Each
     * null field counts as 43.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $crystalAttr = this.getCrystalAttr();
        result = result * PRIME + ($crystalAttr == null ? 43 : $crystalAttr.hashCode());
        final Object $maxLength = this.getMaxLength();
        result = result * PRIME + ($maxLength == null ? 43 : $maxLength.hashCode());
        final Object $minLength = this.getMinLength();
        result = result * PRIME + ($minLength == null ? 43 : $minLength.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "AllCrystalAttr(crystalAttr=" + this.getCrystalAttr() + ", maxLength=" + this.getMaxLength() + ", minLength=" + this.getMinLength() + ")";
    }
}
