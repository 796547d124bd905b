/*
 * Holds one early-warning record for a single crystal, furnace lot and device. It keeps the
 * standard condition, the value actually measured, the handling measure, and who handled it and
 * when. Lombok @Data generates its accessors and equality methods, and Jackson writes both
 * timestamps as yyyy-MM-dd HH:mm:ss text.
 */
package com.sw.mes.base.factory.inspect.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
@ApiModel(value = "预警管理Dto")
public class EarlyWarningManagementDto {
    private Integer id;

    @ApiModelProperty(value = "异常名称")
    String name;

    @ApiModelProperty(value = "单晶编号")
    String sectionNo;

    @ApiModelProperty(value = "炉次号")
    String lotNo;

    @ApiModelProperty(value = "设备编号")
    String deviceNo;

    /**
     * 0 means the warning is not yet handled and 1 means handled; userUpdate and gmtUpdate then
     * name the handler and the handling time.
     */
    @ApiModelProperty(value = "状态[0: 默认,未处理;1: 是,已处理 ]")
    Integer status;

    /**
     * Both the condition and the actual value are kept as free text, so this class does no numeric
     * comparison between them.
     */
    @ApiModelProperty(value = "标准条件")
    String conditions;

    @ApiModelProperty(value = "实际值")
    String actualValue;

    @ApiModelProperty(value = "创建人")
    String userCreate;

    @ApiModelProperty(value = "创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtCreate;

    @ApiModelProperty(value = "处理人")
    String userUpdate;

    @ApiModelProperty(value = "处理时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtUpdate;

    /**
     * Deletion marker per the API docs: 1 flags the record as deleted, 0 is the default.
     */
    @ApiModelProperty(value = "删除标识[0: 默认;1: 删除 ]")
    Integer deleteFlag;

    @ApiModelProperty(value = "处理措施")
    String treatment;

    /**
     * Kept as BigDecimal, so a fractional number of hours keeps its exact decimal value.
     */
    @ApiModelProperty(value = "停留时间(H)")
    BigDecimal residenceTime;

    @ApiModelProperty(value = "复投次数")
    Integer againNum;
}
