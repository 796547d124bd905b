package com.sw.mes.base.technology.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 工艺路径Dto：路径本身，连同其工序节点和流程线（流程图）。
 */
@Data
@ApiModel("工艺路径DtoV2")
public class PathDto {
    private Integer id;

    @ApiModelProperty(value = "工艺路径编码", required = true)
    String code;

    @ApiModelProperty("工艺路径名称")
    String name;

    @ApiModelProperty("版本（新建为0，复制后另存时自增）")
    Integer version;

    @ApiModelProperty("产品模型id")
    Integer productModelId;

    @ApiModelProperty("产品模型名称")
    String productModelName;

    @ApiModelProperty("是否生效")
    Boolean enable;

    @ApiModelProperty("备注")
    String remarks;

    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date createTime;

    @ApiModelProperty("创建人id")
    Integer createUserId;

    @ApiModelProperty("创建人")
    String createUserName;

    /**
     * Starts as an empty list (so do flowLines): PathServiceImpl.saveDto2 clears and refills the
     * mapped path's lists, and a path sent without nodes or lines has none.
     */
    @ApiModelProperty("工序节点列表")
    List<PathProcessDto> pathProcesses = new ArrayList<>();

    @ApiModelProperty("流程线列表")
    List<FlowLineDto> flowLines = new ArrayList<>();
}
