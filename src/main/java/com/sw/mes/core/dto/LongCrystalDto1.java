/*
 * Holds the id and spec of one crystal as the YB service returns it.
 */
package com.sw.mes.core.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 长晶（晶棒）数据，由 YB 服务的 getAllCrystalDataById 返回。
 */
@ApiModel("长晶数据Dto")
@Data
public class LongCrystalDto1 {

    @ApiModelProperty("长晶id")
    private Integer id;

    @ApiModelProperty("规格")
    private String specs;
}
