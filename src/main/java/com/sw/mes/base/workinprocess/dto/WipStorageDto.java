/*
 * Transfer form of a WipStorage row with the same property names, so a mapper can copy one onto
 * the other by name. Unlike WipStorage it has no version property.
 */
package com.sw.mes.base.workinprocess.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;
import java.util.Date;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 在制品站点记录Dto（WipStorage 的各属性）。
 */
@ApiModel("在制品Dto")
@Data
public class WipStorageDto {

    private Long id;

    @ApiModelProperty("加工工单id")
    private Long processingOrderId;

    @ApiModelProperty("加工工单号")
    private String processingOrderCode;

    @ApiModelProperty("机台id")
    private Long equipmentId;

    @ApiModelProperty("机台编号")
    private String equipmentCode;

    @ApiModelProperty("工序id")
    private Integer processId;

    @ApiModelProperty("工序名称")
    private String processName;

    @ApiModelProperty("工艺路径上的工序uuid")
    private String processUuid;

    @ApiModelProperty("重量（KG）")
    private BigDecimal weight;

    @ApiModelProperty("站点状态 0待进站，1已进站，2已出站")
    private Integer status;

    /**
     * Holds the id of the previous station row. As on WipStorage, 0 or null means there is none,
     * so a chain walked back through parentId stops at that value.
     */
    @ApiModelProperty("上一站id")
    private Long parentId;

    /**
     * Both times serialize in the yyyy-MM-dd HH:mm:ss pattern, so seconds are the finest unit
     * shown in JSON.
     */
    @ApiModelProperty("进站时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date startTime;

    @ApiModelProperty("出站时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endTime;

    @ApiModelProperty("进站操作人id")
    private Integer inUserId;

    @ApiModelProperty("进站操作人")
    private String inUserName;

    @ApiModelProperty("出站操作人id")
    private Integer outUserId;

    @ApiModelProperty("出站操作人")
    private String outUserName;

    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    @ApiModelProperty("创建人id")
    private Integer createUserId;

    @ApiModelProperty("创建人")
    private String createUserName;
}
