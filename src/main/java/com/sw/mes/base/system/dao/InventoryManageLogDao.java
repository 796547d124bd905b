package com.sw.mes.base.system.dao;

import com.sw.mes.base.system.entity.InventoryManageLog;
import com.sw.mes.core.base.BaseDao;

/**
 * <p>
 * 库存管理日志 Dao
 * </p>
 */
public interface InventoryManageLogDao extends BaseDao<InventoryManageLog, Long> {

}
