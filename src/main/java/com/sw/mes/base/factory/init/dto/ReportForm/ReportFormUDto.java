/*
 * Carries a change to one report group; the name must again be non-blank.
 */
package com.sw.mes.base.factory.init.dto.ReportForm;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 修改报表分组对象
 */
@ApiModel("修改报表分组Dto")
@Data
public class ReportFormUDto {

    /**
     * Marked required in the docs; only the name is checked by validation.
     */
    @ApiModelProperty(value = "报表分组id", required = true)
    private Integer id;

    @NotBlank(message = "分组名称不能为空")
    @ApiModelProperty(value = "分组名称", required = true)
    private String name;

    @ApiModelProperty("排序，小的在前")
    private Integer priority;

    @ApiModelProperty("备注")
    private String remark;
}
