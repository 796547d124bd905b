/*
 * Reads bar-support rules by group name.
 */
package com.sw.mes.base.factory.inspect.dao;

import com.sw.mes.base.factory.inspect.entity.BarSupportRule;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface BarSupportRuleDao extends BaseDao<BarSupportRule, Integer> {

    /**
     * Returns 1 if any row has the group name and null if none does, which makes it an existence
     * check.
     */
    @Query(value = "SELECT 1 FROM inspect_bar_support_rule WHERE group_name=?1 LIMIT 1", nativeQuery = true)
    Integer findCountByGroupName(String groupName);

    List<BarSupportRule> findRuleByGroupName(String groupName);
    
    /**
     * Returns the group_name of every row, with duplicates kept.
     */
    @Query(value = "SELECT group_name FROM inspect_bar_support_rule", nativeQuery = true)
    List<String> findRuleNameList();

}
