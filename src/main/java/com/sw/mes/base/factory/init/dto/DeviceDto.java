/*
 * Represents one node of the device-type catalogue, either a category or a type depending on
 * typeKey, with a parent id and capacity figures such as rated capacity, barrel weight and
 * recharge counts.
 */
package com.sw.mes.base.factory.init.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

/**
 * 设备类型Dto
 */
@ApiModel(value = "设备类型Dto")
@Data
public class DeviceDto {

    private Long id;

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

    /**
     * Capacity and barrel weight are kept as text, so they are not checked as numbers here.
     */
    @ApiModelProperty(value = "额定产能")
    private String ratedCapacity;

    @ApiModelProperty(value = "单桶重量")
    private String singleBarrelWeight;

    @ApiModelProperty(value = "初始复投桶数")
    private Integer onceNum;

    @ApiModelProperty(value = "取段复投桶数")
    private Integer twiceNum;

    @ApiModelProperty(value = "备注")
    private String descript;

    /**
     * A Long here, while the tree node uses an Integer for the same link.
     */
    @ApiModelProperty(value = "父ID")
    private Long parentId;

    @ApiModelProperty(value = "系列")
    private String series;

    @ApiModelProperty(value = "所属部门")
    private String department;

    @ApiModelProperty(value = "安装地点")
    private String installAddress;

    @ApiModelProperty(value = "创建人")
    private String createUser;

    @ApiModelProperty(value = "创建时间")
    private Date createDate;
}
