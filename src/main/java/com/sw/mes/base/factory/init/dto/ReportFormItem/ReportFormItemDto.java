/*
 * Returns one report item of a group with its address, sort order and creation details.
 */
package com.sw.mes.base.factory.init.dto.ReportFormItem;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

/**
 * 报表项目Dto
 */
@ApiModel("报表项目Dto")
@Data
public class ReportFormItemDto {

    private Integer id;

    /**
     * The group the item belongs to; the item query selects items of one group by this value.
     */
    @ApiModelProperty("报表分组id")
    private Integer reportFormId;

    @ApiModelProperty("报表名称")
    private String name;

    @ApiModelProperty("报表地址")
    private String url;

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
}
