/*
 * Mirrors ProcessLog field for field and also serves as the export row. Fields marked @ExcelIgnore
 * are left out of the sheet, and each @ExcelProperty header becomes a column.
 */
package com.sw.mes.base.workinprocess.dto;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 过站履历Dto（ProcessLog 的各属性），也是导出过站履历的一行。
 */
@ApiModel("过站履历Dto")
@Data
public class ProcessLogDto {

    @ExcelIgnore
    private Integer id;

    @ExcelIgnore
    @ApiModelProperty("加工工单id")
    private Long processingOrderId;

    @ExcelProperty("加工单号")
    @ApiModelProperty("加工单号")
    private String processingOrderCode;

    @ExcelIgnore
    @ApiModelProperty("设备id")
    private Long deviceId;

    @ExcelProperty("设备编号")
    @ApiModelProperty("设备编号")
    private String deviceCode;

    @ExcelProperty("工序")
    @ApiModelProperty("工序编号/名称")
    private String processCode;

    @ExcelIgnore
    @ApiModelProperty("工序id")
    private Integer processLogId;

    @ExcelProperty("履历内容")
    @ApiModelProperty("履历内容")
    private String processLogName;

    @ExcelProperty("创建时间")
    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    /**
     * Only the user name goes into the export; the id appears in JSON alone.
     */
    @ExcelIgnore
    @ApiModelProperty("创建人id")
    private Integer createUserId;

    @ExcelProperty("操作人")
    @ApiModelProperty("创建人")
    private String createUserName;
}
