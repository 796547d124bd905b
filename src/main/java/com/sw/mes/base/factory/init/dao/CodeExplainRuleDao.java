/*
 * Repository for CodeExplainRule rows keyed by Long, with a lookup by keyword.
 */
package com.sw.mes.base.factory.init.dao;

import com.sw.mes.base.factory.init.entity.CodeExplainRule;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

public interface CodeExplainRuleDao extends BaseDao<CodeExplainRule,Long> {
    /**
     * Returns all rules with exactly that keyword, which may be several.
     */
    List<CodeExplainRule> findByKeyword(String keyword);
}
