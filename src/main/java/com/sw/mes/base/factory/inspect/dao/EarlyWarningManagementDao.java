/*
 * Repository for EarlyWarningManagement with only the inherited BaseDao methods, keyed by Integer.
 */
package com.sw.mes.base.factory.inspect.dao;

import com.sw.mes.base.factory.inspect.entity.EarlyWarningManagement;
import com.sw.mes.core.base.BaseDao;

public interface EarlyWarningManagementDao extends BaseDao<EarlyWarningManagement, Integer> {
}
