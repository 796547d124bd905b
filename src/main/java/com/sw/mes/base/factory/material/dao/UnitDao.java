/*
 * Repository for Unit entities with Integer ids that adds a lookup by code.
 */
package com.sw.mes.base.factory.material.dao;

import com.sw.mes.base.factory.material.entity.Unit;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

/**
 * 单位Dao
 */
public interface UnitDao extends BaseDao<Unit,Integer> {

    /**
     * Returns every unit with that code, as a list.
     */
    List<Unit> findByCode(String code);
}
