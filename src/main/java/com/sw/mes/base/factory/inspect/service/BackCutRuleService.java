/*
 * Extends BaseService for BackCutRule with two single-result lookups keyed on a product-grade
 * string; the second also takes an Integer id.
 */
package com.sw.mes.base.factory.inspect.service;

import com.sw.mes.base.factory.inspect.entity.BackCutRule;
import com.sw.mes.core.base.BaseService;

public interface BackCutRuleService extends BaseService<BackCutRule> {
    //根据产品等级查询回切规则
    BackCutRule findTopByProductGrade(String productGrade);

    //根据产品等级查询两两比较
    BackCutRule findTopByProductGradeAndIdNot(String productGrade,Integer id);
}
