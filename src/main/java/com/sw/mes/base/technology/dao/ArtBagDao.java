/*
 * Repository for ArtBag records. Its derived query lists the bags whose pathProcessId equals the
 * given id.
 */
package com.sw.mes.base.technology.dao;

import com.sw.mes.base.technology.entity.ArtBag;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

public interface ArtBagDao extends BaseDao<ArtBag, Integer> {

    /**
     * 根据工艺ID查询包件集合
     * @param pathProcessId
     * @return
     */
    List<ArtBag> findByPathProcessId(Integer pathProcessId);
}
