/*
 * Carries round-bar pallet grouping rule data as a Lombok bean with generated accessors, equals
 * and toString; Swagger annotations document the fields.
 */
package com.sw.mes.base.factory.inspect.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

/**
 * 圆棒组托规则(BarSupportRule)数据传输对象
 *
 */
@ApiModel("圆棒组托规则Dto")
@Data
public class BarSupportRuleDto{

    /**
     * The package-private fields below still get public accessors from Lombok, the same as this
     * private one.
     */
    private  Integer id;

    @ApiModelProperty("组托名称")
    String groupName;

    @ApiModelProperty("托内数量")
    Integer tornieNum;

    @ApiModelProperty("型号")
    String conductiveType;

    @ApiModelProperty("规格")
    String specs;

    @ApiModelProperty("产品等级")
    String productGrade;

    @ApiModelProperty("实验等级")
    String experGrade;

    @ApiModelProperty("拼数")
    String sticksCount;

    @ApiModelProperty("长度范围")
    String length;

    @ApiModelProperty("直径判定")
    String diamDecide;

    /**
     * Jackson reads and writes this as formatted text, not a timestamp; required only marks the
     * API docs, and nothing here enforces it.
     */
    @ApiModelProperty(value = "创建时间",required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtCreate;

    @ApiModelProperty(value = "修改时间",required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtUpdate;

    @ApiModelProperty(value = "创建者",required = true)
    String userCreate;

    @ApiModelProperty(value = "修改者",required = true)
    String userUpdate;

}
