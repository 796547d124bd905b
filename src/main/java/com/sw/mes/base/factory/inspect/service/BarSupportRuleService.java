/*
 * Extends BaseService for BarSupportRule with a rule lookup and an Integer count, both keyed on a
 * group name, plus a list of rule-name strings.
 */
package com.sw.mes.base.factory.inspect.service;

import com.sw.mes.base.factory.inspect.entity.BarSupportRule;
import com.sw.mes.core.base.BaseService;

import java.util.List;

public interface BarSupportRuleService extends BaseService<BarSupportRule> {
    BarSupportRule findRuleByGroupName(String groupName);

    Integer findCountByGroupName(String groupName);

    List<String> findRuleNameList();
}
