/*
 * Declares three single-result lookups for material configuration entries: by name, by keyword, or
 * by keyword together with a status value.
 */
package com.sw.mes.base.factory.material.service;

import com.sw.mes.base.factory.material.entity.MaterialConfig;
import com.sw.mes.core.base.BaseService;

public interface MaterialConfigService extends BaseService<MaterialConfig> {

	MaterialConfig findByName(String name);

	MaterialConfig findByKeyword(String keyword);

	MaterialConfig findByKeywordAndStatus(String keyword, Integer status);
}
