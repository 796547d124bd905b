/*
 * Carries a new report item: the group it belongs to and a non-blank name are required, the
 * address, order and remark are optional.
 */
package com.sw.mes.base.factory.init.dto.ReportFormItem;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 创建报表项目对象
 */
@ApiModel("创建报表项目Dto")
@Data
public class ReportFormItemCDto {

    @NotNull(message = "报表分组不能为空")
    @ApiModelProperty(value = "报表分组id", required = true)
    private Integer reportFormId;

    @NotBlank(message = "报表名称不能为空")
    @ApiModelProperty(value = "报表名称", required = true)
    private String name;

    @ApiModelProperty("报表地址")
    private String url;

    /**
     * Items with equal priority come back from the item query with the lower id first.
     */
    @ApiModelProperty("排序，小的在前")
    private Integer priority;

    @ApiModelProperty("备注")
    private String remark;
}
