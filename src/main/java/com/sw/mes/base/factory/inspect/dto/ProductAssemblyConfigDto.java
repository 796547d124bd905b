/*
 * Holds one palletizing configuration as a mutable bean that Jackson and Swagger map field by
 * field, with no validation or conversion, so values that look numeric, such as lengths, ratios
 * and stick counts, are kept as the text they arrive in. Equality and hashing cover all fourteen
 * fields in one fixed order and are null-safe, so equal configurations hash alike, and canEqual
 * keeps equals symmetric when subclasses are involved. Because every field is mutable and feeds
 * hashCode, changing one after the instance is placed in a hash-based collection makes it
 * unreachable there.
 */
package com.sw.mes.base.factory.inspect.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * There is no explicit constructor, so deserialization uses the implicit no-argument one and fills
 * fields through the setters; every field has package access, so classes in this package can also
 * assign it directly.
 */
@ApiModel("打托配置下发接口Dto")
public class ProductAssemblyConfigDto {

    @ApiModelProperty("id")
    Integer id;

    @ApiModelProperty("打托工位号")
    String station;

    /**
     * Apart from id, this is the only field typed as a number, so it is compared by Integer value,
     * while the other counts and limits are compared as text.
     */
    @ApiModelProperty("托内数量")
    Integer tornieNum;

    @ApiModelProperty("型号")
    String conductiveType;

    @ApiModelProperty("方棒规格")
    String specs;

    /**
     * The single-letter code is stored exactly as sent; nothing here maps or checks it against the
     * documented list, and comparison is case-sensitive.
     */
    @ApiModelProperty("产品类别 [客户甲:Z ;颗粒硅实验:G ;P型实验:A ;自有:T ;H型实验:B ;H型:H]")
    String productType;

    @ApiModelProperty("产品等级")
    String productGrade;

    @ApiModelProperty("实验等级")
    String experGrade;

    /**
     * Kept as a String, so equals compares text: "4" and "04" count as different configurations.
     */
    @ApiModelProperty("拼数")
    String sticksCount;

    /**
     * The range arrives as one unparsed string; this class neither splits nor checks its bounds,
     * so "1-2" and "1 - 2" are unequal.
     */
    @ApiModelProperty("长度范围")
    String length;

    @ApiModelProperty("入库类别")
    String inputType;

    /**
     * Text like the other numeric-looking fields, so "0.5" and ".5" differ in equals and in
     * hashCode.
     */
    @ApiModelProperty("整拼比例")
    String ratio;

    @ApiModelProperty("最短棒长")
    String shortestLength;

    /**
     * The whole comma-separated list is held as one string that this class never splits, so "1,2",
     * "2,1" and "1, 2" are three different values for equals and hashCode.
     */
    @ApiModelProperty("下发点位(多个,隔开)")
    String issuePoint;

    /**
     * Getters return the stored references and setters store them without checks, which is how
     * Jackson and callers reach the package-visible fields.
     */
    public Integer getId() {
        return this.id;
    }

    public String getStation() {
        return this.station;
    }

    public Integer getTornieNum() {
        return this.tornieNum;
    }

    public String getConductiveType() {
        return this.conductiveType;
    }

    public String getSpecs() {
        return this.specs;
    }

    public String getProductType() {
        return this.productType;
    }

    public String getProductGrade() {
        return this.productGrade;
    }

    public String getExperGrade() {
        return this.experGrade;
    }

    public String getSticksCount() {
        return this.sticksCount;
    }

    public String getLength() {
        return this.length;
    }

    public String getInputType() {
        return this.inputType;
    }

    public String getRatio() {
        return this.ratio;
    }

    public String getShortestLength() {
        return this.shortestLength;
    }

    public String getIssuePoint() {
        return this.issuePoint;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setStation(final String station) {
        this.station = station;
    }

    public void setTornieNum(final Integer tornieNum) {
        this.tornieNum = tornieNum;
    }

    public void setConductiveType(final String conductiveType) {
        this.conductiveType = conductiveType;
    }

    public void setSpecs(final String specs) {
        this.specs = specs;
    }

    public void setProductType(final String productType) {
        this.productType = productType;
    }

    public void setProductGrade(final String productGrade) {
        this.productGrade = productGrade;
    }

    public void setExperGrade(final String experGrade) {
        this.experGrade = experGrade;
    }

    public void setSticksCount(final String sticksCount) {
        this.sticksCount = sticksCount;
    }

    public void setLength(final String length) {
        this.length = length;
    }

    public void setInputType(final String inputType) {
        this.inputType = inputType;
    }

    public void setRatio(final String ratio) {
        this.ratio = ratio;
    }

    public void setShortestLength(final String shortestLength) {
        this.shortestLength = shortestLength;
    }

    public void setIssuePoint(final String issuePoint) {
        this.issuePoint = issuePoint;
    }

    /**
     * Checks id and tornieNum first, then station, then the remaining fields in declaration order,
     * returning false at the first mismatch; a pair matches when both are null or when this side's
     * equals accepts the other's value.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProductAssemblyConfigDto)) {
            return false;
        }
        final ProductAssemblyConfigDto other = (ProductAssemblyConfigDto)o;
        // Calling canEqual on the other object makes a subclass that narrows canEqual refuse
        // equality from both directions, keeping equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // The labelled block exits on a match and falls through to return false otherwise, so null
        // on one side and any value, even an empty string, on the other are unequal.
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
        final Object this$tornieNum = this.getTornieNum();
        final Object other$tornieNum = other.getTornieNum();
        tornieNumMatches: {
            if (this$tornieNum == null) {
                if (other$tornieNum == null) {
                    break tornieNumMatches;
                }
            }
            else if (this$tornieNum.equals(other$tornieNum)) {
                break tornieNumMatches;
            }
            return false;
        }
        final Object this$station = this.getStation();
        final Object other$station = other.getStation();
        stationMatches: {
            if (this$station == null) {
                if (other$station == null) {
                    break stationMatches;
                }
            }
            else if (this$station.equals(other$station)) {
                break stationMatches;
            }
            return false;
        }
        final Object this$conductiveType = this.getConductiveType();
        final Object other$conductiveType = other.getConductiveType();
        conductiveTypeMatches: {
            if (this$conductiveType == null) {
                if (other$conductiveType == null) {
                    break conductiveTypeMatches;
                }
            }
            else if (this$conductiveType.equals(other$conductiveType)) {
                break conductiveTypeMatches;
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
        final Object this$productType = this.getProductType();
        final Object other$productType = other.getProductType();
        productTypeMatches: {
            if (this$productType == null) {
                if (other$productType == null) {
                    break productTypeMatches;
                }
            }
            else if (this$productType.equals(other$productType)) {
                break productTypeMatches;
            }
            return false;
        }
        final Object this$productGrade = this.getProductGrade();
        final Object other$productGrade = other.getProductGrade();
        productGradeMatches: {
            if (this$productGrade == null) {
                if (other$productGrade == null) {
                    break productGradeMatches;
                }
            }
            else if (this$productGrade.equals(other$productGrade)) {
                break productGradeMatches;
            }
            return false;
        }
        final Object this$experGrade = this.getExperGrade();
        final Object other$experGrade = other.getExperGrade();
        experGradeMatches: {
            if (this$experGrade == null) {
                if (other$experGrade == null) {
                    break experGradeMatches;
                }
            }
            else if (this$experGrade.equals(other$experGrade)) {
                break experGradeMatches;
            }
            return false;
        }
        final Object this$sticksCount = this.getSticksCount();
        final Object other$sticksCount = other.getSticksCount();
        sticksCountMatches: {
            if (this$sticksCount == null) {
                if (other$sticksCount == null) {
                    break sticksCountMatches;
                }
            }
            else if (this$sticksCount.equals(other$sticksCount)) {
                break sticksCountMatches;
            }
            return false;
        }
        final Object this$length = this.getLength();
        final Object other$length = other.getLength();
        lengthMatches: {
            if (this$length == null) {
                if (other$length == null) {
                    break lengthMatches;
                }
            }
            else if (this$length.equals(other$length)) {
                break lengthMatches;
            }
            return false;
        }
        final Object this$inputType = this.getInputType();
        final Object other$inputType = other.getInputType();
        inputTypeMatches: {
            if (this$inputType == null) {
                if (other$inputType == null) {
                    break inputTypeMatches;
                }
            }
            else if (this$inputType.equals(other$inputType)) {
                break inputTypeMatches;
            }
            return false;
        }
        final Object this$ratio = this.getRatio();
        final Object other$ratio = other.getRatio();
        ratioMatches: {
            if (this$ratio == null) {
                if (other$ratio == null) {
                    break ratioMatches;
                }
            }
            else if (this$ratio.equals(other$ratio)) {
                break ratioMatches;
            }
            return false;
        }
        final Object this$shortestLength = this.getShortestLength();
        final Object other$shortestLength = other.getShortestLength();
        shortestLengthMatches: {
            if (this$shortestLength == null) {
                if (other$shortestLength == null) {
                    break shortestLengthMatches;
                }
            }
            else if (this$shortestLength.equals(other$shortestLength)) {
                break shortestLengthMatches;
            }
            return false;
        }
        // The last field returns the overall result directly, because reaching it means every
        // earlier field has already matched.
        final Object this$issuePoint = this.getIssuePoint();
        final Object other$issuePoint = other.getIssuePoint();
        if (this$issuePoint == null) {
            if (other$issuePoint == null) {
                return true;
            }
        }
        else if (this$issuePoint.equals(other$issuePoint)) {
            return true;
        }
        return false;
    }
    
    /**
     * Protected so subclasses can override it; any ProductAssemblyConfigDto, subclasses included,
     * passes, and null fails the instanceof test.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ProductAssemblyConfigDto;
    }
    
    /**
     * Uses the same field order as equals, multiplying by 59 and adding each field's hash or 43
     * for null, so equal objects hash alike. With id=1 and everything else null, the first two
     * steps give 1*59+1=60 and 60*59+43=3583; later steps wrap around silently in int arithmetic.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * 59 + (($id == null) ? 43 : $id.hashCode());
        final Object $tornieNum = this.getTornieNum();
        result = result * 59 + (($tornieNum == null) ? 43 : $tornieNum.hashCode());
        final Object $station = this.getStation();
        result = result * 59 + (($station == null) ? 43 : $station.hashCode());
        final Object $conductiveType = this.getConductiveType();
        result = result * 59 + (($conductiveType == null) ? 43 : $conductiveType.hashCode());
        final Object $specs = this.getSpecs();
        result = result * 59 + (($specs == null) ? 43 : $specs.hashCode());
        final Object $productType = this.getProductType();
        result = result * 59 + (($productType == null) ? 43 : $productType.hashCode());
        final Object $productGrade = this.getProductGrade();
        result = result * 59 + (($productGrade == null) ? 43 : $productGrade.hashCode());
        final Object $experGrade = this.getExperGrade();
        result = result * 59 + (($experGrade == null) ? 43 : $experGrade.hashCode());
        final Object $sticksCount = this.getSticksCount();
        result = result * 59 + (($sticksCount == null) ? 43 : $sticksCount.hashCode());
        final Object $length = this.getLength();
        result = result * 59 + (($length == null) ? 43 : $length.hashCode());
        final Object $inputType = this.getInputType();
        result = result * 59 + (($inputType == null) ? 43 : $inputType.hashCode());
        final Object $ratio = this.getRatio();
        result = result * 59 + (($ratio == null) ? 43 : $ratio.hashCode());
        final Object $shortestLength = this.getShortestLength();
        result = result * 59 + (($shortestLength == null) ? 43 : $shortestLength.hashCode());
        final Object $issuePoint = this.getIssuePoint();
        result = result * 59 + (($issuePoint == null) ? 43 : $issuePoint.hashCode());
        return result;
    }
    
    /**
     * Lists fields in declaration order, unlike the order used by equals and hashCode, printing
     * each raw value and null for unset fields.
     */
    @Override
    public String toString() {
        return "ProductAssemblyConfigDto(id=" + this.getId() + ", station=" + this.getStation() + ", tornieNum=" + this.getTornieNum() + ", conductiveType=" + this.getConductiveType() + ", specs=" + this.getSpecs() + ", productType=" + this.getProductType() + ", productGrade=" + this.getProductGrade() + ", experGrade=" + this.getExperGrade() + ", sticksCount=" + this.getSticksCount() + ", length=" + this.getLength() + ", inputType=" + this.getInputType() + ", ratio=" + this.getRatio() + ", shortestLength=" + this.getShortestLength() + ", issuePoint=" + this.getIssuePoint() + ")";
    }
}
