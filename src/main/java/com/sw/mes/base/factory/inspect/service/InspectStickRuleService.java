/*
 * Extends BaseService for InspectStickRule with one single-result lookup by specs and dopant.
 */
package com.sw.mes.base.factory.inspect.service;

import com.sw.mes.base.factory.inspect.entity.InspectStickRule;
import com.sw.mes.core.base.BaseService;

public interface InspectStickRuleService extends BaseService<InspectStickRule> {
    InspectStickRule findBySpecsAndDopant(String specs, String dopant);
}
