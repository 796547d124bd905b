/*
 * Describes one child work order produced when an order is split at station exit, with its size,
 * order type and goods. Length and weight are BigDecimal so that decimal quantities keep their
 * exact scale.
 */
package com.sw.mes.base.workinprocess.dto;

import java.math.BigDecimal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 拆分出站时新产出的一个子工单。
 */
@ApiModel("新产出工单Dto")
@Data
public class ProcessingOrderNewDto {

    @ApiModelProperty("工单号")
    private String code;

    @ApiModelProperty("长度（cm）")
    private BigDecimal length;

    @ApiModelProperty("重量（KG）")
    private BigDecimal weight;

    @ApiModelProperty("工单单别")
    private Integer orderType;

    @ApiModelProperty("货品id")
    private Long goodsId;

    @ApiModelProperty("定长程度，0 走截断，其他走圆棒检验")
    private Integer isCut;
}
