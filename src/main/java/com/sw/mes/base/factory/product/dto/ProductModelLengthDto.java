/*
 * Links one length range, given by lower and upper BigDecimal bounds, to a product model through
 * its ID; Lombok @Data supplies getters, setters, equals, hashCode and toString.
 */
package com.sw.mes.base.factory.product.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * (ProductModelDtoLength)实体类
 */
@ApiModel("产品模型长度Dto")
@Data
public class ProductModelLengthDto{
    private Integer id;//主键
    
    @ApiModelProperty("产品模型ID")
    Integer productModelId;

    @ApiModelProperty("长度下限")
    BigDecimal lengthMin;

    @ApiModelProperty("长度上限")
    BigDecimal lengthMax;

}
