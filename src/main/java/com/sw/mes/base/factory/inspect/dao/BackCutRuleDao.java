/*
 * Looks up back-cut rules by product grade.
 */
package com.sw.mes.base.factory.inspect.dao;

import com.sw.mes.base.factory.inspect.entity.BackCutRule;
import com.sw.mes.core.base.BaseDao;

import org.springframework.data.jpa.repository.Query;

public interface BackCutRuleDao extends BaseDao<BackCutRule, Integer> {

    /**
     * Limited to rule_type 1 and returns a single entity, so more than one matching row makes the
     * query fail.
     */
    @Query(value =  "select * from inspect_back_cut_rule where product_grade = ?1 and rule_type = 1", nativeQuery = true)
    BackCutRule findByProductGrade(String productGrade);

    BackCutRule findTopByProductGrade(String value);

    /**
     * Skips the given id, so it finds another row that holds the same grade.
     */
    BackCutRule findTopByProductGradeAndIdNot(String value, Integer id);

}
