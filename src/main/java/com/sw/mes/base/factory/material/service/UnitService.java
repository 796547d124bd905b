/*
 * Declares one extra lookup that returns a single unit by its code.
 */
package com.sw.mes.base.factory.material.service;

import com.sw.mes.base.factory.material.entity.Unit;
import com.sw.mes.core.base.BaseService;

public interface UnitService extends BaseService<Unit> {

	Unit getCode(String code);
}
