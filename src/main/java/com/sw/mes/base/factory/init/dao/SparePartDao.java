package com.sw.mes.base.factory.init.dao;

import com.sw.mes.base.factory.init.entity.SparePart;
import com.sw.mes.core.base.BaseDao;

/**
 * 备品备件Dao
 */
public interface SparePartDao extends BaseDao<SparePart, Integer> {
}
