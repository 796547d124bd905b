/*
 * Declares one lookup for a material model marc record, matched by name1 within one material model
 * id.
 */
package com.sw.mes.base.factory.material.service;

import com.sw.mes.base.factory.material.entity.MaterialModelMarc;
import com.sw.mes.core.base.BaseService;

public interface MaterialModelMarcService extends BaseService<MaterialModelMarc> {

	MaterialModelMarc findByName1AndMaterialModelId(String name1, Integer materialModelId);
}
