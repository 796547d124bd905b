/*
 * Holds one row of processing-station detail, shown in the UI and written to the export. Fields
 * marked @ExcelIgnore stay out of the sheet, and each @ExcelProperty header becomes a column.
 */
package com.sw.mes.base.workinprocess.dto;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;
import java.util.Date;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 加工站点详细信息：一行 wip_process_detailed_info，加上 WipStorageDao.getProcessInfo 算出的
 * 站点状态、掺杂、规格、长度和等级。Also the row of the 加工站点详细信息 export.
 */
@ApiModel("加工站点详细信息Dto")
@Data
public class WipProcessDetailedInfoDto {

    @ExcelIgnore
    private Long id;

    @ExcelIgnore
    @ApiModelProperty("加工站点（工序）id")
    private Integer processId;

    @ExcelProperty("加工站点")
    @ApiModelProperty("加工站点（工序）名称")
    private String processName;

    @ExcelProperty("加工单号")
    @ApiModelProperty("加工单号")
    private String processingOrderCode;

    @ExcelProperty("工单号")
    @ApiModelProperty("工单号")
    private String orderCode;

    @ExcelProperty("设备编号")
    @ApiModelProperty("设备编号")
    private String deviceCode;

    @ExcelProperty("产品/物料编号")
    @ApiModelProperty("产品/物料编号")
    private String code;

    /**
     * The numeric status stays out of the export. The sheet shows processState instead, which
     * carries the process name plus the status text.
     */
    @ExcelIgnore
    @ApiModelProperty("站点状态 0待进站，1已进站，2已出站")
    private Integer status;

    @ExcelProperty("站点状态")
    @ApiModelProperty("工序加站点状态，如 截断待进站")
    private String processState;

    @ExcelProperty("掺杂")
    @ApiModelProperty("掺杂")
    private String dopant;

    @ExcelProperty("规格")
    @ApiModelProperty("规格")
    private String specs;

    /**
     * Length is text here, unlike the BigDecimal lengths on work orders, so it is exported exactly
     * as given.
     */
    @ExcelProperty("长度")
    @ApiModelProperty("长度")
    private String length;

    @ExcelProperty("等级")
    @ApiModelProperty("等级")
    private String level;

    @ExcelProperty("重量（KG）")
    @ApiModelProperty("重量（KG）")
    private BigDecimal weight;

    /**
     * Holds the time beyond the stay limit as a number, while message carries the readable form,
     * so both appear side by side in the export.
     */
    @ExcelProperty("超时时长")
    @ApiModelProperty("超出停留上限的时长")
    private BigDecimal overtime;

    @ExcelProperty("停留提示")
    @ApiModelProperty("停留提示，如 超出3天")
    private String message;

    @ExcelProperty("创建时间")
    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;
}
