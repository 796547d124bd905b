/*
 * Repository for ProcessLog keyed by Integer, declaring no queries itself.
 */
package com.sw.mes.base.workinprocess.dao;

import com.sw.mes.base.workinprocess.entity.ProcessLog;
import com.sw.mes.core.base.BaseDao;

public interface ProcessLogDao extends BaseDao<ProcessLog, Integer> {

}
