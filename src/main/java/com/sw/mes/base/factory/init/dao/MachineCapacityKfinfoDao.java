/*
 * Spring Data repository for batch-number records keyed by an integer id.
 */
package com.sw.mes.base.factory.init.dao;

import com.sw.mes.base.factory.init.entity.MachineCapacityKfinfo;
import com.sw.mes.core.base.BaseDao;

import java.math.BigDecimal;

/**
 * 批号信息Dao
 */
public interface MachineCapacityKfinfoDao extends BaseDao<MachineCapacityKfinfo,Integer> {

    /**
     * Derived lookup that requires all six fields to match and returns null when no row does.
     */
    MachineCapacityKfinfo findByConductionTypeAndSpecificationAndProductRankAndLengthAndSideLengthAndCounts(String conductionType, String specification, String productRank, String length, BigDecimal sideLength, String counts);

}
