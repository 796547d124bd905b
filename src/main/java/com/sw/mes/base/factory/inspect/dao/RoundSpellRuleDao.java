/*
 * Finds round spell rules by exact specs and rule type.
 */
package com.sw.mes.base.factory.inspect.dao;

import com.sw.mes.base.factory.inspect.entity.RoundSpellRule;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

public interface RoundSpellRuleDao extends BaseDao<RoundSpellRule, Integer> {

    List<RoundSpellRule> findBySpecsAndRuleType(String specs, int i);

}
