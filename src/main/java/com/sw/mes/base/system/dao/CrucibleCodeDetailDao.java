package com.sw.mes.base.system.dao;

import com.sw.mes.base.system.entity.CrucibleCodeDetail;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * 炉号名称中间表
 */
public interface CrucibleCodeDetailDao extends BaseDao<CrucibleCodeDetail, Integer> {

    /**
     * 根据炉号id找关联的内容
     * @param CrucibleCodeId
     * @return
     */
    @Query(value = "SELECT * FROM sys_crucible_code_detail WHERE crucible_code_id=?1", nativeQuery = true)
    List<CrucibleCodeDetail> findByCrucibleCodeId(Integer CrucibleCodeId);
}
