/*
 * Gives a flat view of a processing work order, with its machine, model, path and order fields
 * joined in. It is also a tree node: children holds more DTOs of this same type, and lowerLevel
 * tells whether any exist. Rows from listByPageP/listByPageM bind by name, so each property name
 * has to stay equal to a SQL alias there.
 */
package com.sw.mes.base.workinprocess.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 加工工单Dto. Filled from PlanProcessingOrder by ModelMapper, or from a row of
 * PlanProcessingOrderDao.listByPageP/listByPageM (JSON round trip, so the SQL aliases are the
 * property names), plus lowerLevel and children for the brain map.
 */
@ApiModel("加工工单Dto")
@Data
public class PlanProcessingOrderDto {

    private Long id;

    @ApiModelProperty("工单号")
    private String code;

    @ApiModelProperty("机台id")
    private Long equipmentId;

    @ApiModelProperty("机台编号")
    private String equipmentCode;

    @ApiModelProperty("产品/物料模型id")
    private Integer modelId;

    @ApiModelProperty("产品/物料名称")
    private String modelName;

    @ApiModelProperty("产品/物料编号")
    private String modelCode;

    @ApiModelProperty("加工类型 0原料 1产品")
    private Integer modelType;

    @ApiModelProperty("重量（KG）")
    private BigDecimal weight;

    @ApiModelProperty("长度（cm）")
    private BigDecimal length;

    @ApiModelProperty("工单状态")
    private Integer status;

    @ApiModelProperty("备注")
    private String remarks;

    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    @ApiModelProperty("创建人id")
    private Integer createUserId;

    @ApiModelProperty("创建人")
    private String createUserName;

    @ApiModelProperty("工艺路径id")
    private Integer pathId;

    @ApiModelProperty("工艺路径名称")
    private String pathName;

    @ApiModelProperty("工艺路径编号")
    private String pathCode;

    /**
     * A String here although Path.version is an Integer, so the version arrives as text.
     */
    @ApiModelProperty("工艺路径版本")
    private String pathVersion;

    @ApiModelProperty("工单单别")
    private Integer orderType;

    @ApiModelProperty("父工单id")
    private Long parentId;

    @ApiModelProperty("订单数据id")
    private Long orderDataId;

    @ApiModelProperty("订单号")
    private String dataOrderCode;

    @ApiModelProperty("批次信息id")
    private Long lotInfoId;

    @ApiModelProperty("货品id")
    private Long goodsId;

    @ApiModelProperty("完整链路的id")
    private String idChain;

    @ApiModelProperty("完整链路的code")
    private String codeChain;

    @ApiModelProperty("模组")
    private String moth;

    @ApiModelProperty("订单优先级")
    private Integer priority;

    @ApiModelProperty("返晶次数")
    private Integer againNum;

    @ApiModelProperty("晶转次数")
    private Integer crystalNum;

    /**
     * Boolean rather than boolean, so null means the flag was never filled, as distinct from true
     * or false.
     */
    @ApiModelProperty("是否有下级工单")
    private Boolean lowerLevel;

    /**
     * Null unless filled. Each child is itself a PlanProcessingOrderDto, so the tree can nest to
     * any depth.
     */
    @ApiModelProperty("下级工单")
    private List<PlanProcessingOrderDto> children;
}
