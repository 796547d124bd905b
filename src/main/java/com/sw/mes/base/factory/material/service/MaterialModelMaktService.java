/*
 * Declares one lookup for a material model makt record, matched by maktx within one material model
 * id.
 */
package com.sw.mes.base.factory.material.service;

import com.sw.mes.base.factory.material.entity.MaterialModelMakt;
import com.sw.mes.core.base.BaseService;

public interface MaterialModelMaktService extends BaseService<MaterialModelMakt> {

	MaterialModelMakt findByMaktxAndMaterialModelId(String maktx, Integer materialModelId);
}
