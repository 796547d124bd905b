/*
 * Carries one dictionary entry with its owning theme, display state, ordering and two free
 * extension values.
 */
package com.sw.mes.core.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 字典词条Dto；themeId 对应词条所属主题（实体 theme.id）
 */
@Data
@ApiModel("字典词条Dto")
public class DictionaryItemDto {

    /**
     * Leave it empty when creating an entry; an update needs it to name the row.
     */
    @ApiModelProperty("id（更新时必填）")
    private Integer id;

    @ApiModelProperty("所属字典主题id")
    private Integer themeId;

    @ApiModelProperty("词条名称")
    private String name;

    @ApiModelProperty("词条值")
    private String value;

    @ApiModelProperty("是否启用")
    private Boolean enable;

    /**
     * Orders entries within their theme.
     */
    @ApiModelProperty("优先级（排序）")
    private Integer priority;

    @ApiModelProperty("拓展字段")
    private String extendValue;

    @ApiModelProperty("拓展字段1")
    private String extendValue1;
}
