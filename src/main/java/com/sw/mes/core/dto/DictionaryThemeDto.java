/*
 * Carries one dictionary theme, whose value is its unique code, and the theme class it belongs to.
 */
package com.sw.mes.core.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 字典主题Dto
 */
@Data
@ApiModel("字典主题Dto")
public class DictionaryThemeDto {

    @ApiModelProperty("id（更新时必填）")
    private Integer id;

    @ApiModelProperty("主题名称")
    private String name;

    @ApiModelProperty("主题编码（唯一）")
    private String value;

    @ApiModelProperty("所属主题分类id")
    private Long themeClassId;
}
