/*
 * Links a material model to a process path for one processing-order type, and records who created
 * or changed the link and when.
 */
package com.sw.mes.base.technology.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

import javax.validation.constraints.NotNull;

@Data
@ApiModel("产品工艺Dto")
public class MaterialPathDto {
    private Long id;
    @NotNull(message = "物料id，不能为空")
    @ApiModelProperty("物料id")
    Integer materialModelId;
    @NotNull(message = "工艺路径id，不能为空")
    @ApiModelProperty("工艺路径id")
    Integer pathId;
    @ApiModelProperty("加工单类型")
    @NotNull(message = "加工单类型，不能为空")
    private Integer orderType;
    @ApiModelProperty(value = "创建/修改人", required = true)
    String userCreate;
    @ApiModelProperty(value = "创建/修改时间", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtCreate;
}
