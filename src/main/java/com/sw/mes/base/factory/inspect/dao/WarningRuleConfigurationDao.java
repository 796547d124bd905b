/*
 * Adds one native SQL lookup of warning rule rows to the generic BaseDao operations.
 */
package com.sw.mes.base.factory.inspect.dao;

import com.sw.mes.base.factory.inspect.entity.WarningRuleConfiguration;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * 预警规则配置表(WarningRuleConfiguration)表数据库访问层
 *
 */
public interface WarningRuleConfigurationDao extends BaseDao<WarningRuleConfiguration, Integer> {
    /**
     * A null restrictedReporting makes the last clause true, so rows match on dopant,
     * specification and status only; a value such as 1 also requires restricted_reporting = 1.
     */
    @Query(value = "SELECT * FROM warning_rule_configuration WHERE dopant=?1 AND specification=?2 AND status =?3  AND" +
            " (restricted_reporting =?4 OR ?4 IS NULL)", nativeQuery = true)
    List<WarningRuleConfiguration> findByDopantAndSpecificationAndStatusAndRestrictedReporting(String dopant, String specification,
                                                                                               Integer status,Integer restrictedReporting);
}
