/*
 * Holds one round-bar material return record as a plain data carrier for the API layer. Lombok's
 * @Data generates public getters, setters, equals, hashCode and toString over every field, so the
 * fields without an access modifier are still reachable outside the package through those
 * accessors. Jackson writes and reads the two Date fields as "yyyy-MM-dd HH:mm:ss" strings, and
 * the Swagger annotations only document each field. The state and isRecheck codes use 0 and 1 as
 * listed in their annotations.
 */
package com.sw.mes.base.factory.inspect.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 功能描述：
 *  圆棒退料记录Dto
 */
@Data
@ApiModel("圆棒退料记录Dto")
public class ReturnRecordDto{

    private Long id;
    /**    晶段编号    */
    @ApiModelProperty(value = "晶段编号")
    String sectionNo;
    /**    退库单号    */
    @ApiModelProperty(value = "退库单号")
    String orderNo;
    /**    退库类型    */
    @ApiModelProperty(value = "退库类型")
    String withdrawingType;
    /** 状态【0：默认，未入库；1：已入库(确认接收);】 */
    @ApiModelProperty(value = "状态【0：默认，未入库；1：已入库(确认接收);】")
    Integer state;
    /**    操作人    */
    @ApiModelProperty(value = "操作人")
    String userName;
    /**    操作时间    */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "操作时间")
    Date operationTime;
    /**    确认时间    */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "确认时间")
    Date confirmTime;
    /**    确认人    */
    @ApiModelProperty(value = "确认人")
    String confirmUser;
    /**    产品等级    */
    @ApiModelProperty(value = "产品等级")
    String productLevel;
    /**    实验等级    */
    @ApiModelProperty(value = "实验等级")
    String experGrade;
    /**    规格    */
    @ApiModelProperty(value = "规格")
    String specs;
    /**    入库长度    */
    @ApiModelProperty(value = "入库长度")
    BigDecimal inputLength;
    /**    入库重量    */
    @ApiModelProperty(value = "入库重量")
    BigDecimal instoreWeight;
    /**    圆棒长度    */
    @ApiModelProperty(value = "圆棒长度")
    BigDecimal actualLength;
    /**    圆棒重量    */
    @ApiModelProperty(value = "圆棒重量")
    BigDecimal weight;
    /**    细减长    */
    @ApiModelProperty(value = "细减长")
    BigDecimal fineCutLength;
    /**    崩晶线    */
    @ApiModelProperty(value = "崩晶线")
    BigDecimal collapseLine;
    /**    晶段类型    */
    @ApiModelProperty(value = "晶段类型")
    String sectionType;
    /**    复检类型    */
    @ApiModelProperty(value = "复检类型")
    String reCheckType;
    /**    是否复检    */
    @ApiModelProperty(value = "是否复检【0：默认，否；1：是；】")
    Integer isRecheck;
    /**    备注    */
    @ApiModelProperty(value = "备注")
    String remark;
    /**    去向    */
    @ApiModelProperty(value = "去向")
    String purpose;
    /**    退料站点    */
    @ApiModelProperty(value = "退料站点")
    String returnStation;

}
