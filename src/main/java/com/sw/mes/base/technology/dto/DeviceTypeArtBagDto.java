/*
 * Groups the process packages that belong to one device type, which is identified by id and name.
 */
package com.sw.mes.base.technology.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class DeviceTypeArtBagDto {
    @ApiModelProperty("设备类型ID")
    Integer deviceTypeId;
    @ApiModelProperty("设备类型名称")
    String deviceTypeName;
    @ApiModelProperty("工艺包集合")
    List<ArtBagDto> artBagDtos = new ArrayList<>();
}
