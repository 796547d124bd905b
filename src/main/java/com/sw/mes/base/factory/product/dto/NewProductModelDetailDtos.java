package com.sw.mes.base.factory.product.dto;

import com.sw.mes.base.factory.product.entity.NewProductModelDetail;

import io.swagger.annotations.ApiModel;
import lombok.Data;

import java.util.List;

/**
 * 新产品模型明细表详情
 */
@Data
@ApiModel("新产品模型明细表详情")
public class NewProductModelDetailDtos {
    /**
     * 明细数据
     */
    private List<NewProductModelDetail> newProductModelDetails;
    /**
     * 导电类型
     */
    private String conductionType;
    /**
     * 掺杂剂
     */
    private String dopant;
    /**
     * 定向符号
     */
    private String directionalSign;
}
