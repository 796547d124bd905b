/*
 * Extends BaseService for LevelCodeMaintenance with a DTO-driven batch save and batch operation,
 * and a four-key query that returns level-code strings.
 */
package com.sw.mes.base.factory.inspect.service;

import com.sw.mes.base.factory.inspect.dto.BatchOperateInfoDto;
import com.sw.mes.base.factory.inspect.dto.LevelCodeMaintenanceBatchDto;
import com.sw.mes.base.factory.inspect.entity.LevelCodeMaintenance;
import com.sw.mes.core.base.BaseService;

import java.util.List;

public interface LevelCodeMaintenanceService  extends BaseService<LevelCodeMaintenance> {
    /**
     * The batch save returns an Integer, while the batch operation below returns nothing.
     */
    Integer batchSaveLevelCodeMaintenance(LevelCodeMaintenanceBatchDto levelCodeMaintenanceBatchDto);
    //批量操作等级码
    void batchOperateLevelCodeMaintenance(BatchOperateInfoDto batchOperateInfoDto);

    /**获取等级码*/
    List<String> findByLevelCodeAndModelAndSpecificationAndProductLevel(String levelCode,String model,String specification, String productLevel);
}
