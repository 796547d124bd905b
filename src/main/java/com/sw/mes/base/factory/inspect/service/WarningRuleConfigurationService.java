/*
 * Extends BaseService for WarningRuleConfiguration with one list query filtered on dopant,
 * specification, status and restricted reporting.
 */
package com.sw.mes.base.factory.inspect.service;

import com.sw.mes.base.factory.inspect.entity.WarningRuleConfiguration;
import com.sw.mes.core.base.BaseService;

import java.util.List;

public interface WarningRuleConfigurationService extends BaseService<WarningRuleConfiguration> {
    /**
     * Status and restrictedReporting are boxed Integers, so a caller may pass null for either one.
     */
    List<WarningRuleConfiguration> findByDopantAndSpecificationAndStatusAndRestrictedReporting(String dopant,
                                                                                               String specification,
                                                                                               Integer status,
                                                                                               Integer restrictedReporting);
}
