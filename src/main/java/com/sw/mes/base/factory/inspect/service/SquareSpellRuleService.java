/*
 * Extends BaseService for SquareSpellRule with two list queries: one by specs and an int rule
 * type, and one by specs, dopant, railroad name and work station.
 */
package com.sw.mes.base.factory.inspect.service;

import com.sw.mes.base.factory.inspect.entity.SquareSpellRule;
import com.sw.mes.core.base.BaseService;

import java.util.List;

public interface SquareSpellRuleService  extends BaseService<SquareSpellRule> {

    List<SquareSpellRule> findRuleBySpecs(String specs, int ruleType);//查询成品规格

    /*查询规则对象*/
    List<SquareSpellRule> querySpellRuleName(String specs, String dopant, String railroadName, String workStation);
}
