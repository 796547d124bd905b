/*
 * Repository for PathProcess rows. It looks up the single entry for a path by process id or by
 * process uuid.
 */
package com.sw.mes.base.technology.dao;

import com.sw.mes.base.technology.entity.PathProcess;
import com.sw.mes.core.base.BaseDao;

public interface PathProcessDao extends BaseDao<PathProcess, Integer> {
    /**
     * 根据工艺id和工序id查询
     * @param pathId
     * @param processId
     * @return
     */
    PathProcess findByPath_IdAndProcessId(Integer pathId, Integer processId);


    /**
     * Returns one result, so more than one matching row makes Spring Data throw.
     */
    PathProcess findByPathIdAndProcessUuid(Integer pathId, String toUuid);
}
