/*
 * Carries one 单晶物料配置 record between client and server, with the alias and keyword checked for
 * blank values when the DTO is validated and the timestamps written to JSON in a fixed pattern.
 */
package com.sw.mes.base.factory.material.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 单晶物料配置信息Dto
 */
@Data
@ApiModel("单晶物料配置信息Dto")
public class MaterialConfigDto {

    @ApiModelProperty(value = "ID")
    private Long id;

    @ApiModelProperty(value = "物料别名")
    @NotBlank(message = "物料别名不能为空")
    private String name;

    @ApiModelProperty(value = "关键字（物料名称 单位 模板类型 硅料类型 规格 型号）")
    @NotBlank(message = "关键字不能为空")
    private String keyword;

    @ApiModelProperty(value = "状态（0启用，1停用）")
    private Integer status;

    @ApiModelProperty(value = "备注")
    private String remark;

    @ApiModelProperty(value = "创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    @ApiModelProperty(value = "创建人")
    private String createUserName;

    @ApiModelProperty(value = "修改时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date updateTime;

    @ApiModelProperty(value = "修改人")
    private String updateUserName;
}
