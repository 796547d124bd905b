/*
 * Describes one machine-capability record, keyed by id: product attributes, a colour and a
 * furnace-station count. @Data generates its accessors, equals, hashCode and toString.
 */
package com.sw.mes.base.factory.init.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(value = "设备加工能力信息Dto")
@Data
public class MachineCapacityInfoDto {
    private Integer id;
    @ApiModelProperty(value = "导电型号", required = true)
    String conductionType;
    @ApiModelProperty(value = "规格", required = true)
    String specification;
    @ApiModelProperty(value = "产品类别", required = true)
    String productType;
    @ApiModelProperty(value = "产品等级", required = true)
    String productRank;
    @ApiModelProperty(value = "掺杂剂", required = true)
    String dopant;
    @ApiModelProperty(value = "颜色", required = true)
    String color;
    /**
     * As a boxed Integer, the count can be null when it is unset.
     */
    @ApiModelProperty(value = "炉台个数")
    Integer count;
    @ApiModelProperty(value = "炉台个数")
    String simpleName;

}
