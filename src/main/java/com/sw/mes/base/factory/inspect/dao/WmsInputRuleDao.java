package com.sw.mes.base.factory.inspect.dao;

import com.sw.mes.base.factory.inspect.entity.WmsInputRule;
import com.sw.mes.core.base.BaseDao;

/**
 * 入库管理规则表(InspectWmsInputRule)表数据库访问层
 *
 */
public interface WmsInputRuleDao extends BaseDao<WmsInputRule, Integer> {

}
