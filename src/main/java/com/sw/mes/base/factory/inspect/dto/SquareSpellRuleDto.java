/*
 * Holds one square-bar joining rule as passed between API callers and the service layer; Lombok
 * generates accessors, equals, hashCode and toString for every field, including the
 * package-private ones.
 */
package com.sw.mes.base.factory.inspect.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@ApiModel("方棒拼棒规则Dto")
@Data
public class SquareSpellRuleDto {
    private Integer id;

    // 缓存库分类：YB：圆库库； FB：方棒库
    @ApiModelProperty("缓存库分类：YB：圆库库； FB：方棒库")
    private String warehouseType;

    @ApiModelProperty("方棒拼棒规则名称")
    String ruleName;
    @ApiModelProperty("方棒规格")
    String specs;
    @ApiModelProperty("产品等级")
    String productGrade;
    @ApiModelProperty("实验等级")
    String experimentGrade;
    @ApiModelProperty("长度范围")
    String length;
    @ApiModelProperty("直径差")
    String diameterDifference;
    @ApiModelProperty("订单类型")
    String orderType;



    /**
     * required only marks the field in the Swagger docs; nothing here rejects a null.
     */
    @ApiModelProperty(value = "状态说明【0：默认，无效close;1:启用，有效open;】", required = true)
    Integer ruleType;
    @ApiModelProperty(value = "创建者", required = true)
    String userCreate;
    @ApiModelProperty("修改者")
    String userUpdate;
    /**
     * Jackson reads and writes this as text in the given pattern, using the mapper's default time
     * zone because none is set here.
     */
    @ApiModelProperty(value = "创建时间", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtCreate;
    @ApiModelProperty("修改时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtUpdate;
    /**
     * BigDecimal keeps decimal measurements exact, avoiding binary floating-point rounding when
     * compared with limits.
     */
    @ApiModelProperty("边长差")
    BigDecimal sideLengthDiffer;
    @ApiModelProperty("崩损")
    BigDecimal collapseLoss;
    @ApiModelProperty("斜【0：默认，否；1：是；】")
    Integer isBevel;
    @ApiModelProperty("头斜")
    BigDecimal headSlope;
    @ApiModelProperty("尾斜")
    BigDecimal tailSlope;
    @ApiModelProperty("导电型号")
    String conductiveModel;
    @ApiModelProperty("产品类别")
    String productType;
    @ApiModelProperty("最短棒长【单位：mm】")
    BigDecimal shortestLength;
    @ApiModelProperty("边长KEY")
    String sideLengthRange;
    @ApiModelProperty("等级码")
    String levelCode;
    @ApiModelProperty("下发区域")
    String area;
    /**
     * Stored as text, like length and diameterDifference, so it must be parsed before any
     * arithmetic.
     */
    @ApiModelProperty("拼数")
    String stickCount;
}
