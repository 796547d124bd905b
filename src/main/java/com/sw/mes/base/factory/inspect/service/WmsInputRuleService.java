/*
 * Binds BaseService to WmsInputRule and adds no operations of its own.
 */
package com.sw.mes.base.factory.inspect.service;

import com.sw.mes.base.factory.inspect.entity.WmsInputRule;
import com.sw.mes.core.base.BaseService;

public interface WmsInputRuleService  extends BaseService<WmsInputRule> {
}
