/*
 * Lombok bean for one system log entry: what ran, its content, result and status code, and when
 * and by whom it was created.
 */
package com.sw.mes.core.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import com.fasterxml.jackson.annotation.JsonFormat;

import lombok.Data;

/**
 * 系统日志Dto
 */
@Data
@ApiModel("系统日志Dto")
public class SysLogDto {

    @ApiModelProperty("id（更新时必填）")
    private Integer id;

    @ApiModelProperty("日志名称")
    private String name;

    @ApiModelProperty("日志类型，如 info")
    private String type;

    @ApiModelProperty("调用的方法")
    private String methodName;

    @ApiModelProperty("日志内容")
    private String content;

    @ApiModelProperty("执行结果")
    private String result;

    @ApiModelProperty("结果状态码")
    private Integer status;

    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    @ApiModelProperty("创建人id")
    private Integer createUserId;

    @ApiModelProperty("创建人名字")
    private String createUserName;
}
