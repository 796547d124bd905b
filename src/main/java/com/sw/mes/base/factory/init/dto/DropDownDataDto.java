/*
 * Holds one drop-down option as an id with the text shown for it.
 */
package com.sw.mes.base.factory.init.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 下拉框选项：id 和显示名称。
 */
@ApiModel(value = "下拉框数据Dto")
@Data
public class DropDownDataDto {

    private Integer id;

    @ApiModelProperty(value = "名称")
    private String name;
}
