/*
 * Extends BaseService for ProductAssemblyRule with list queries (by specs, by six filter strings,
 * or with no arguments), single lookups by station or issue point, a count by station and a
 * rule-name list.
 */
package com.sw.mes.base.factory.inspect.service;

import com.sw.mes.base.factory.inspect.entity.ProductAssemblyRule;
import com.sw.mes.core.base.BaseService;

import java.util.List;

public interface ProductAssemblyRuleService extends BaseService<ProductAssemblyRule> {

    List<ProductAssemblyRule> findRuleBySpecs(String specs);//查询成品规格

    /*查询规则对象*/
    List<ProductAssemblyRule> queryRuleBySingel(String specs, String dopant, String station, String issuePoint,String equipment,String ruleName);

    ProductAssemblyRule findRuleByStation(String station);

    ProductAssemblyRule findRuleByIssuePpoint(String issuePoint);

    Integer findCountByStation(String station);

    List<String> findRuleNameList();

    /*查询规则对象,判断单片是否存在*/
    List<ProductAssemblyRule> queryRuleByOnePiece();
}
