/*
 * Describes one line of a process flow chart: its start, its end, a label, and three styling
 * strings.
 */
package com.sw.mes.base.technology.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("工艺流程图线Dto")
public class FlowLineDto {
    private Integer id;

    @ApiModelProperty("起点")
    String lineFrom;
    @ApiModelProperty("终点")
    String lineTo;
    @ApiModelProperty("描述")
    String label;
    /**
     * These three properties have empty API descriptions, and the class stores the text unchanged.
     */
    @ApiModelProperty("")
    String connector;
    @ApiModelProperty("")
    String anchors;
    @ApiModelProperty("")
    String paintStyle;
}
