package com.sw.mes.base.system.dao;

import com.sw.mes.base.system.entity.RoundSquareMaterial;
import com.sw.mes.core.base.BaseDao;

/**
 * <p>
 * 圆切方下料信息 Dao
 * </p>
 */
public interface RoundSquareMaterialDao extends BaseDao<RoundSquareMaterial, Integer> {

}
