/*
 * Extends BaseService for PickingRule with a five-key list lookup and a query returning a Set of
 * strings, so duplicates collapse; it also takes a BigDecimal weight.
 */
package com.sw.mes.base.factory.inspect.service;

import com.sw.mes.base.factory.inspect.entity.PickingRule;
import com.sw.mes.core.base.BaseService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

public interface PickingRuleService   extends BaseService<PickingRule> {
    List<PickingRule> getPickingRule(String specs, String target, String dopant, String pickingRuleType, String baseName);

    Set<String> findBySpecsAndEquipmentAndDopant(String specs, String equipment, String dopant, String name,BigDecimal weight,String dataAcquisitionPattern);
}
