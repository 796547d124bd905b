/*
 * Wraps palletizing rules of a caller-chosen type T with a request code and interface name for
 * sending them downstream.
 */
package com.sw.mes.base.factory.inspect.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 成品组托规则下发
 */
@Data
@ApiModel("成品组托规则下发fls Dto")
public class ProductAssemblyRuleToFlsDto<T> {
    @ApiModelProperty("唯一索引")
    String reqCode;

    @ApiModelProperty("接口名")
    String mode;

    @ApiModelProperty("打托规则")
    T rules;

}
