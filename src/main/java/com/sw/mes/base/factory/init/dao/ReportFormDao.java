package com.sw.mes.base.factory.init.dao;

import com.sw.mes.base.factory.init.entity.ReportForm;
import com.sw.mes.core.base.BaseDao;

/**
 * 报表分组Dao
 */
public interface ReportFormDao extends BaseDao<ReportForm, Integer> {
}
