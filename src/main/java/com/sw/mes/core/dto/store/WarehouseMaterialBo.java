package com.sw.mes.core.dto.store;

import lombok.Data;

/**
 * 线边仓物料主数据：one material as it is synchronised to the store service.
 */
@Data
public class WarehouseMaterialBo {

    /** 物料id */
    private Long materialId;

    /** 物料编码 */
    private String materialCode;

    /** 物料名称 */
    private String materialName;
}
