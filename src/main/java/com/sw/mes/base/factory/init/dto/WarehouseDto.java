/*
 * Describes one warehouse storage location for the API, with Lombok @Data supplying accessors and
 * value methods.
 */
package com.sw.mes.base.factory.init.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(value = "WarehouseDto")
public class WarehouseDto {
    @ApiModelProperty(value = "库位编码")
    private String warehouseStock;
    @ApiModelProperty(value = "地码")
    private String agvLocationCode;
    @ApiModelProperty(value = "载具车号")
    private String frockCode;
    @ApiModelProperty(value = "载具类型：1复投 2坩埚车 3拆清车 4复拉提头车 5晶棒送验车")
    private Integer frockType;
    /**
     * The status codes are held as a String, unlike the Integer frockType, so they compare as
     * text, such as "0".
     */
    @ApiModelProperty(value = "库位状态：0 空，1空车，2 满车， 3锁定， 4锁定待回")
    private String warehouseStatus;
}
