/*
 * Lists one area as a flat row of id, parent id and name, from which the tree can be rebuilt, with
 * parent id 0 marking a root.
 */
package com.sw.mes.base.factory.init.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 区域列表项：一个工厂模型节点及其父节点id。
 */
@ApiModel(value = "区域列表Dto")
@Data
public class RegionTreeListDto {

    private Integer id;

    @ApiModelProperty(value = "父节点id，0 为根")
    private Integer parentId;

    @ApiModelProperty(value = "名称")
    private String name;
}
