/*
 * Carries the fields for changing an existing piece of equipment: the creation fields plus an id,
 * with name, code, device type and area again required by validation.
 */
package com.sw.mes.base.factory.init.dto.Equipment;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 设备修改对象：系列、分区由所属区域（工厂模型）重新推出。
 */
@ApiModel(value = "设备修改Dto")
@Data
public class EquipmentUDto {

    /**
     * Marked required in the API docs; no validation annotation checks it, unlike the fields
     * below.
     */
    @ApiModelProperty(value = "设备id", required = true)
    private Long id;

    @NotBlank(message = "设备名称不能为空")
    @ApiModelProperty(value = "设备名称", required = true)
    private String name;

    @NotBlank(message = "设备编号不能为空")
    @ApiModelProperty(value = "设备编号", required = true)
    private String code;

    @NotNull(message = "设备类型不能为空")
    @ApiModelProperty(value = "设备类型id", required = true)
    private Long deviceId;

    @NotNull(message = "所属区域不能为空")
    @ApiModelProperty(value = "所属区域（工厂模型）id", required = true)
    private Integer modelId;

    @ApiModelProperty(value = "设备型号")
    private String modelNumber;

    @ApiModelProperty(value = "热区")
    private BigDecimal hotSize;

    @ApiModelProperty(value = "热区高度")
    private BigDecimal hotHeight;
}
