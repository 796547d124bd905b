/*
 * Service contract for inventory management records, adding a single-record lookup by round serial
 * and crystal type.
 */
package com.sw.mes.base.system.service;

import com.sw.mes.base.system.entity.InventoryManageInfo;
import com.sw.mes.core.base.BaseService;

public interface InventoryManageInfoService extends BaseService<InventoryManageInfo> {
    InventoryManageInfo findOneByRoundSnAndCrystalTypeOrderByIdDesc(String roundNoStr, Integer crystalType);
}
