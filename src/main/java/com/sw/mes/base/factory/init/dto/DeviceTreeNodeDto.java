/*
 * Holds one device-type node for tree display: the main catalogue fields, with parentId 0 marking
 * a top-level node and lower nodes nested in children.
 */
package com.sw.mes.base.factory.init.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 设备类型树节点：类别（typeKey 0）下挂类型，children 为下级节点。
 */
@ApiModel(value = "设备类型树节点")
@Data
public class DeviceTreeNodeDto {

    private Integer id;

    @ApiModelProperty(value = "父ID，0 为顶层")
    private Integer parentId;

    @ApiModelProperty(value = "设备名称")
    private String name;

    @ApiModelProperty(value = "设备类别编码（0类别，1类型）")
    private Integer typeKey;

    @ApiModelProperty(value = "设备类型编号")
    private String code;

    @ApiModelProperty(value = "设备类型词条值")
    private Integer category;

    @ApiModelProperty(value = "类别名称")
    private String categoryName;

    @ApiModelProperty(value = "系列")
    private String series;

    /**
     * Not initialised, so it stays null until children are attached.
     */
    @ApiModelProperty(value = "下级节点")
    private List<DeviceTreeNodeDto> children;
}
