/*
 * Carries one round-bar pallet grouping rule together with a crystal section number as a plain
 * data holder. Lombok @Data generates its getters, setters, equals, hashCode and toString, and the
 * Swagger annotations label each field in the generated API docs.
 */
package com.sw.mes.base.factory.inspect.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 圆棒组托规则+晶段编号Dto
 */
@Data
@ApiModel("圆棒组托规则+晶段编号Dto")
public class SupportRuleDto {
    /**
     * Only id is declared private and the other fields have package access, but Lombok still gives
     * every field public accessors.
     */
    private Integer id;
    /**
     * 组托名称
     */
    @ApiModelProperty("组托名称")
    String groupName;
    /**
     * 托内数量
     */
    @ApiModelProperty("托内数量")
    Integer tornieNum;
    /**
     * 型号
     */
    @ApiModelProperty("型号")
    String conductiveType;
    /**
     * 规格
     */
    @ApiModelProperty("规格")
    String specs;
    /**
     * 产品等级
     */
    @ApiModelProperty("产品等级")
    String productGrade;
    /**
     * 实验等级
     */
    @ApiModelProperty("实验等级")
    String experGrade;
    /**
     * 拼数
     */
    @ApiModelProperty("拼数")
    String sticksCount;
    /**
     * 长度范围
     */
    @ApiModelProperty("长度范围")
    String length;
    /**
     * 直径判定
     */
    @ApiModelProperty("直径判定")
    Integer diamDecide;
    /**
     * 晶段编号
     */
    @ApiModelProperty("晶段编号")
    String sectionNo;
    /**
     * 去向
     */
    @ApiModelProperty("去向")
    String hasGone;


}
