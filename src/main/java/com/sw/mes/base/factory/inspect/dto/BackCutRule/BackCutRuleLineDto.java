/*
 * Describes one segment of a back-cut rule's line plan: a position index, a segment kind and a
 * length. It has value equality over these three ints.
 */
package com.sw.mes.base.factory.inspect.dto.BackCutRule;

import io.swagger.annotations.ApiModelProperty;

public class BackCutRuleLineDto {
    @ApiModelProperty("序号")
    int index;

    /**
     * Fields are primitive ints, so a JSON body that omits index, type or length leaves that field
     * at 0 rather than null.
     */
    @ApiModelProperty("分段类型(1晶段，2样片，3回收料)")
    int type;

    @ApiModelProperty("长度")
    int length;

    /******************************Get/Set****************************************************/
    public int getIndex() {
        return this.index;
    }

    public int getType() {
        return this.type;
    }

    public int getLength() {
        return this.length;
    }

    public void setIndex(final int index) {
        this.index = index;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public void setLength(final int length) {
        this.length = length;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BackCutRuleLineDto)) return false;
        final BackCutRuleLineDto other = (BackCutRuleLineDto) o;
        if (!other.canEqual(this)) return false;
        if (this.getIndex() != other.getIndex()) return false;
        if (this.getType() != other.getType()) return false;
        if (this.getLength() != other.getLength()) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof BackCutRuleLineDto;
    }

    /**
     * For index=1, type=2, length=3, the result goes 1 → 1*59+1=60 → 60*59+2=3542 →
     * 3542*59+3=208981.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getIndex();
        result = result * PRIME + this.getType();
        result = result * PRIME + this.getLength();
        return result;
    }

    @Override
    public String toString() {
        return "BackCutRuleLineDto(index=" + this.getIndex() + ", type=" + this.getType() + ", length=" + this.getLength() + ")";
    }
}
