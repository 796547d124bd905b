/*
 * Carries the plant-level data of one material model between layers and over the API: plant codes,
 * stock, purchasing, batch and pricing settings, linked to the parent model by materialModelId.
 * Every field besides the two IDs is a String, even those holding quantities and prices, so
 * nothing here parses or range-checks them and callers must convert the values themselves.
 */
package com.sw.mes.base.factory.material.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("【系统域—物料建模】物料主数据 - 工厂数据Dto")
@Data
public class MaterialModelMarcDto {

    /**
     * Key of this plant row itself, separate from materialModelId, which points at the owning
     * material model.
     */
    @ApiModelProperty(value = "ID")
    private Long id;

    /**
     * 物料代码
     */
    @ApiModelProperty(value = "物料代码")
    private String matnr;
    /**
     * 工厂代码
     */
    @ApiModelProperty(value = "工厂代码")
    private String werks;
    /**
     * 工厂代码描述
     */
    @ApiModelProperty(value = "工厂代码描述")
    private String name1;
    /**
     * 物料状态
     */
    @ApiModelProperty(value = "物料状态")
    private String mmsta;
    /**
     * 删除标识
     */
    @ApiModelProperty(value = "删除标识")
    private String lvorm;
    /**
     * 库存地点编码
     */
    @ApiModelProperty(value = "库存地点编码")
    private String lgfsb;
    /**
     * 采购组编码
     */
    @ApiModelProperty(value = "采购组编码")
    private String ekgrp;
    /**
     * 订单单位
     */
    @ApiModelProperty(value = "订单单位")
    private String bstme;
    /**
     * 价格单位
     */
    @ApiModelProperty(value = "价格单位")
    private String bwpei;
    /**
     * 税收标识
     */
    @ApiModelProperty(value = "税收标识")
    private String taxim;
    /**
     * 版本标识符
     */
    @ApiModelProperty(value = "版本标识符")
    private String verkz;
    /**
     * 生产仓库地点
     */
    @ApiModelProperty(value = "生产仓库地点")
    private String lgpro;
    /**
     * 安全库存
     */
    @ApiModelProperty(value = "安全库存")
    private String eisbe;
    /**
     * 检验设置标识
     */
    @ApiModelProperty(value = "检验设置标识")
    private String qmatv;
    /**
     * 采购类型
     */
    @ApiModelProperty(value = "采购类型")
    private String beskz;
    /**
     * 反冲
     */
    @ApiModelProperty(value = "反冲")
    private String rgekz;
    /**
     * 是否批次管理
     */
    @ApiModelProperty(value = "是否批次管理")
    private String xchar;
    /**
     * 评估类
     */
    @ApiModelProperty(value = "评估类")
    private String bklas;
    /**
     * 标准价格
     */
    @ApiModelProperty(value = "标准价格")
    private String stprs;
    /**
     * 价格单位
     */
    @ApiModelProperty(value = "价格单位")
    private String peinh;
    /**
     * 货币码
     */
    @ApiModelProperty(value = "货币码")
    private String waers;


    /**
     * 物料模型id
     */
    @ApiModelProperty(value = "物料模型ID")
    private Long materialModelId;
}
