/*
 * A request envelope with four string fields: a per-instance random key (BSKEY), two identifiers
 * with fixed defaults (SYSID, IFYWID), and a business-data payload (ZDATA). Each field has a
 * getter and a setter. equals, hashCode and toString are built from all four fields through the
 * getters. Because BSKEY is generated per instance, two separately built envelopes compare equal
 * only if BSKEY is copied across or set to the same value.
 */
package com.sw.mes.base.factory.init.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.UUID;

@ApiModel("MesToWms退库接收Dto")
public class MesToWmsReceiptDto {
    @ApiModelProperty("调用接口唯一标识字符串（每次调用永不重复）")
    String BSKEY = String.valueOf(UUID.randomUUID());

    @ApiModelProperty("外围系统编号或名称")
    String SYSID = "YC6MES";

    @ApiModelProperty("接口ID")
    String IFYWID = "MES012";

    @ApiModelProperty("业务数据")
    String ZDATA;

    public String getBSKEY() {
        return BSKEY;
    }

    public String getSYSID() {
        return SYSID;
    }

    public String getIFYWID() {
        return IFYWID;
    }

    public String getZDATA() {
        return ZDATA;
    }

    public void setBSKEY(String BSKEY) {
        this.BSKEY = BSKEY;
    }

    public void setSYSID(String SYSID) {
        this.SYSID = SYSID;
    }

    public void setIFYWID(String IFYWID) {
        this.IFYWID = IFYWID;
    }

    public void setZDATA(String ZDATA) {
        this.ZDATA = ZDATA;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MesToWmsReceiptDto)) return false;
        final MesToWmsReceiptDto other = (MesToWmsReceiptDto) o;
        // The other object's canEqual is asked as well, so that a subclass overriding canEqual can
        // refuse the match and keep equals symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$BSKEY = this.getBSKEY();
        final Object other$BSKEY = other.getBSKEY();
        // A null-safe comparison: two nulls count as equal, and one null against a value does not.
        if (this$BSKEY == null ? other$BSKEY != null : !this$BSKEY.equals(other$BSKEY)) return false;
        final Object this$SYSID = this.getSYSID();
        final Object other$SYSID = other.getSYSID();
        if (this$SYSID == null ? other$SYSID != null : !this$SYSID.equals(other$SYSID)) return false;
        final Object this$IFYWID = this.getIFYWID();
        final Object other$IFYWID = other.getIFYWID();
        if (this$IFYWID == null ? other$IFYWID != null : !this$IFYWID.equals(other$IFYWID)) return false;
        final Object this$ZDATA = this.getZDATA();
        final Object other$ZDATA = other.getZDATA();
        if (this$ZDATA == null ? other$ZDATA != null : !this$ZDATA.equals(other$ZDATA)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof MesToWmsReceiptDto;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $BSKEY = this.getBSKEY();
        // Each field folds in as result*59 plus its hash, with 43 standing for null. With all four
        // fields null, the steps are 1→102→6061→357642→21100921. Real string hashes let the sum
        // overflow, and it wraps silently.
        result = result * PRIME + ($BSKEY == null ? 43 : $BSKEY.hashCode());
        final Object $SYSID = this.getSYSID();
        result = result * PRIME + ($SYSID == null ? 43 : $SYSID.hashCode());
        final Object $IFYWID = this.getIFYWID();
        result = result * PRIME + ($IFYWID == null ? 43 : $IFYWID.hashCode());
        final Object $ZDATA = this.getZDATA();
        result = result * PRIME + ($ZDATA == null ? 43 : $ZDATA.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // ZDATA is printed in full, so a large payload makes this string equally large.
        return "MesToWmsReceiptDto(BSKEY=" + this.getBSKEY() + ", SYSID=" + this.getSYSID() + ", IFYWID=" + this.getIFYWID() + ", ZDATA=" + this.getZDATA() + ")";
    }
}
