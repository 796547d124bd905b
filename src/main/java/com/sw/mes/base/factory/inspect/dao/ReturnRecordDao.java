/*
 * Repository for ReturnRecord with only the inherited methods, keyed by Long.
 */
package com.sw.mes.base.factory.inspect.dao;

import com.sw.mes.base.factory.inspect.entity.ReturnRecord;
import com.sw.mes.core.base.BaseDao;

public interface ReturnRecordDao extends BaseDao<ReturnRecord, Long> {
}
