/*
 * Converts a resistivity level code into raw material codes.
 */
package com.sw.mes.base.factory.inspect.dao;

import com.sw.mes.base.factory.inspect.entity.LevelCodeMaintenance;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * Only rows with status 1 count, all four keys must match exactly, and several codes can be
 * returned.
 */
public interface LevelCodeMaintenanceDao extends BaseDao<LevelCodeMaintenance, Integer> {
    /**
     * 查询电阻率等级转换原料编码
     * @param levelCode
     * @param model
     * @param specification
     * @param productLevel
     * @return
     */
    @Query(value = "SELECT material_code FROM level_code_maintenance WHERE level_code=?1 AND model=?2 AND specification=?3 AND product_level=?4 AND status = 1", nativeQuery = true)
    List<String> findByLevelCodeAndModelAndSpecificationAndProductLevel(String levelCode, String model, String specification, String productLevel);
}
