/*
 * Pairs a stored enum key with its display name; key is an Object, so it holds whatever type the
 * enum stores.
 */
package com.sw.mes.core.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 枚举常量的一个键值对（见 core.enums.EnumValues.KeyValue）
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("枚举常量Dto")
public class EnumDto {

    @ApiModelProperty("键（存库的值）")
    private Object key;

    @ApiModelProperty("值（显示的名称）")
    private String value;
}
