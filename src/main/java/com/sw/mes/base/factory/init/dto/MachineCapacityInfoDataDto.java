/*
 * Carries the product attributes of one machine-capability entry; @Data generates getters,
 * setters, equals, hashCode and toString.
 */
package com.sw.mes.base.factory.init.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(value = "设备加工能力数据信息Dto")
@Data
public class MachineCapacityInfoDataDto {

    /**
     * The required flag only marks the field in the Swagger docs; nothing in this class enforces
     * it.
     */
    @ApiModelProperty(value = "导电型号", required = true)
    String conductionType;
    @ApiModelProperty(value = "规格", required = true)
    String specification;
    @ApiModelProperty(value = "掺杂剂", required = true)
    String dopant;
    @ApiModelProperty(value = "产品简称")
    String simpleName;

}
