package com.sw.mes.base.system.dao;

import com.sw.mes.base.system.entity.SerialNumber;
import com.sw.mes.core.base.BaseDao;

/**
 * <p>
 * 流水号 Dao
 * </p>
 */
public interface SerialNumberDao extends BaseDao<SerialNumber, Integer> {

    /**
     * 通过编码获取（是否存在）
     *
     * @param code
     * @return
     */
    SerialNumber getByCode(String code);
}
