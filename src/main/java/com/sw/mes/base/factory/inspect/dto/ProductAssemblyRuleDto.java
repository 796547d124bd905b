/*
 * Carries one finished-product palletizing rule: the station it applies to, how many pieces go on
 * a pallet, the product attributes it matches, and who created or changed it and when. Lombok's
 * @Data generates the accessors, equals, hashCode and toString, and the Swagger annotations
 * document each field for the API.
 */
package com.sw.mes.base.factory.inspect.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * @Description 成品组托规则
 */
@Data

@ApiModel("成品组托规则Dto")
public class ProductAssemblyRuleDto {
    private Integer id;

    @ApiModelProperty("打托工位")
    String station;

    @ApiModelProperty("托内数量")
    Integer tornieNum;

    @ApiModelProperty("等级码")
    String levelCode ;

    @ApiModelProperty("拼数")
    String sticksCount;

    @ApiModelProperty("型号")
    String conductiveType;

    @ApiModelProperty("方棒规格")
    String specs;

    @ApiModelProperty("产品等级")
    String productGrade;

    @ApiModelProperty("等级")
    String grade;

    @ApiModelProperty("实验等级")
    String experGrade;

    @ApiModelProperty("长度范围")
    String length;

    @ApiModelProperty("入库类别")
    String inputType;

    @ApiModelProperty("整拼比例")
    String ratio;

    @ApiModelProperty("产品类别")
    String productType;

    @ApiModelProperty("最短棒长【单位：mm】")
    BigDecimal shortestLength;

    @ApiModelProperty(value = "创建者" ,required = true)
    String userCreate;

    /**
     * Jackson writes and reads this as year-month-day hour:minute:second text rather than as a
     * numeric timestamp.
     */
    @ApiModelProperty(value = "创建时间",required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtCreate;

    @ApiModelProperty("修改时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtUpdate;

    @ApiModelProperty("修改者")
    String userUpdate;

    @ApiModelProperty("下发点位")
    String issuePoint;

    /**
     * Only 0 (closed, invalid) and 1 (open, valid) are described, but the Integer type does not
     * restrict the value.
     */
    @ApiModelProperty("状态说明【0：默认，无效close;1:启用，有效open;】")
    Integer ruleType;

    @ApiModelProperty("优先级")
    Integer priority;

    @ApiModelProperty("边长KEY")
    String sideLengthRange;

}
