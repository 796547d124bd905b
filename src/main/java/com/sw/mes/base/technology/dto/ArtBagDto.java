package com.sw.mes.base.technology.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * 工艺包Dto：工艺工序节点上某设备类型的工艺包及其工艺BOM。
 */
@Data
@ApiModel("工艺包DtoV2")
public class ArtBagDto {
    private Integer id;

    @ApiModelProperty("工艺包名称")
    String name;

    @ApiModelProperty(value = "工艺工序id（工艺路径节点id）", required = true)
    Integer pathProcessId;

    @ApiModelProperty("工艺路径id")
    Integer pathId;

    @ApiModelProperty("工厂模型(工序)id")
    Integer processId;

    @ApiModelProperty(value = "设备类型id", required = true)
    Integer deviceTypeId;

    @ApiModelProperty("设备类型名称")
    String deviceTypeName;

    /**
     * Starts as an empty list, as /artBag/edit, editList and PathServiceImpl.wrapArtBag2 expect;
     * /artBag/update leaves the stored items alone.
     */
    @ApiModelProperty("工艺BOM列表")
    List<ArtBagItemDto> artBagItems = new ArrayList<>();
}
