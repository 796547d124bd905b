/*
 * Binds BaseService to WmsOutRule and adds no operations of its own.
 */
package com.sw.mes.base.factory.inspect.service;

import com.sw.mes.base.factory.inspect.entity.WmsOutRule;
import com.sw.mes.core.base.BaseService;

public interface WmsOutRuleService  extends BaseService<WmsOutRule> {
}
