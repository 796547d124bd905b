/*
 * Carries one process node of a process path: the process it refers to, its parent link, its
 * scheduling and device needs, its process packages, its position on the canvas, and the code,
 * name and version of the owning path. Lombok @Data generates the accessors, equals, hashCode and
 * toString.
 */
package com.sw.mes.base.technology.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel("工艺工序DtoV2")
@lombok.Data
public class PathProcessDto {

    /**
     * Lacks a Swagger annotation, so the API model does not document it.
     */
    private Integer id;

    @ApiModelProperty(value = "工厂模型(工序)id" ,required = true)
    Integer processId;

    @ApiModelProperty(value = "工厂模型(工序)名称")
    String processName;

    @ApiModelProperty(value = "工序UUID（由前端生成，保证唯一性，标识重复工序）")
    String processUuid;

    @ApiModelProperty(value = "是否需要排产" ,required = true)
    Boolean isSchedule;

    @ApiModelProperty(value = "上级工序ID",required = true)
    Integer parentId;

    @ApiModelProperty(value = "设备类型ID集合，中间“,”隔开",required = true)
    String deviceTypeIds;

    @ApiModelProperty(value = "设备类型名称集合，中间“,”隔开",required = true)
    String deviceTypeNames;

    /**
     * Starts as an empty list, so a new object never returns null here unless null is set.
     */
    @ApiModelProperty("工艺包列表")
    List<ArtBagDto> artBags = new ArrayList<>();

    @ApiModelProperty("是否为起点")
    Boolean startPoint;

    Boolean isNeedsDevice;

    @ApiModelProperty("类型")
    String type;

    @ApiModelProperty("位置")
    String nodeLeft;

    @ApiModelProperty("位置")
    String nodeTop;

    @ApiModelProperty("图标")
    String ico;

    @ApiModelProperty("")
    String state;

    @ApiModelProperty("工艺路径编码")
    String pathCode;

    @ApiModelProperty("工艺路径名称")
    String pathName;

    @ApiModelProperty("工艺路径版本")
    String pathVersion;

}
