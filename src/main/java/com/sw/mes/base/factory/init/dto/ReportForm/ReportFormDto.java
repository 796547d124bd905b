/*
 * Returns one report group with its creation details and the report items under it.
 */
package com.sw.mes.base.factory.init.dto.ReportForm;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.sw.mes.base.factory.init.dto.ReportFormItem.ReportFormItemDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 报表分组Dto，带分组下的报表项目。
 */
@ApiModel("报表分组Dto")
@Data
public class ReportFormDto {

    private Integer id;

    @ApiModelProperty("分组名称")
    private String name;

    @ApiModelProperty("排序，小的在前")
    private Integer priority;

    @ApiModelProperty("备注")
    private String remark;

    @ApiModelProperty("创建人id")
    private Integer createUserId;

    @ApiModelProperty("创建人")
    private String createUserName;

    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    /**
     * When filled from ReportFormItemDao.findByReportFormId, the items arrive ordered by priority,
     * with equal priorities in id order.
     */
    @ApiModelProperty("报表项目")
    private List<ReportFormItemDto> reportFormItemDtos;
}
