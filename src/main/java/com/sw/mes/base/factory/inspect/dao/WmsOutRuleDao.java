package com.sw.mes.base.factory.inspect.dao;

import com.sw.mes.base.factory.inspect.entity.WmsOutRule;
import com.sw.mes.core.base.BaseDao;

/**
 * 出库管理规则表(InspectWmsOutRule)表数据库访问层
 *
 */
public interface WmsOutRuleDao extends BaseDao<WmsOutRule, Integer> {

}
