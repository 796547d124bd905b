package com.sw.mes.core.dto.store;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 线边仓库存：the stock of one batch in one warehouse, as the store service answers it.
 */
@Data
public class WarehouseInventoryBo {

    /** 批次号 */
    private String batchNo;

    /** 物料编码 */
    private String materialModelCode;

    /** 物料名称 */
    private String materialModelName;

    /** 仓库id */
    private Long warehouseId;

    /** 仓库编码 */
    private String warehouseCode;

    /** 仓库名称 */
    private String warehouseName;

    /** 供应商 */
    private String supplier;

    /** 数量 */
    private BigDecimal quantity;
}
