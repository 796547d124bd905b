/*
 * Returns a squaring and grinding capability record: every field it inherits, plus the code,
 * series, partition and enable state of its equipment and who created and last changed it, with
 * times as yyyy-MM-dd HH:mm:ss. Equality and hash code include the inherited fields.
 */
package com.sw.mes.base.factory.init.dto.MachineCapacityKf;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 开方磨削设备加工能力Dto：加工能力及其设备的编号、系列、分区、启用状态。
 */
@ApiModel("开方磨削设备加工能力Dto")
@Data
@EqualsAndHashCode(callSuper = true)
public class MachineCapacityKfDto extends MachineCapacityKfUDto {

    @ApiModelProperty("设备号")
    String equipmentCode;

    @ApiModelProperty("设备系列")
    String equipmentSeries;

    @ApiModelProperty("所属分区")
    String equipmentArea;

    /**
     * True for enabled, false for disabled.
     */
    @ApiModelProperty("设备状态：启用，停用")
    Boolean equipmentEnableState;

    @ApiModelProperty("创建人id")
    Integer createUserId;

    @ApiModelProperty("创建人")
    String createUserName;

    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date createTime;

    @ApiModelProperty("修改人id")
    Integer updateUserId;

    @ApiModelProperty("修改人")
    String updateUserName;

    @ApiModelProperty("修改时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date updateTime;
}
