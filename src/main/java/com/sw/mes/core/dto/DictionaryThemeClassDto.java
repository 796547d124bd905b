/*
 * Carries one dictionary theme class with its ordering and the time and user of its last change.
 */
package com.sw.mes.core.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import com.fasterxml.jackson.annotation.JsonFormat;

import lombok.Data;

/**
 * 字典主题分类Dto；创建时 priority 由服务端排在最后
 */
@Data
@ApiModel("字典主题分类Dto")
public class DictionaryThemeClassDto {

    @ApiModelProperty("id（更新时必填）")
    private Long id;

    @ApiModelProperty("分类名称")
    private String name;

    @ApiModelProperty("优先级（排序，从1开始）")
    private Integer priority;

    /**
     * Read and written as text in the pattern shown, e.g. 2000-01-01 08:30:00.
     */
    @ApiModelProperty("修改时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date gmtUpdate;

    @ApiModelProperty("修改人")
    private String userUpdate;
}
