/*
 * Declares a lookup that returns every property record attached to one material model id, as a
 * list.
 */
package com.sw.mes.base.factory.material.service;

import com.sw.mes.base.factory.material.entity.MaterialModelProperty;
import com.sw.mes.core.base.BaseService;

import java.util.List;

public interface MaterialModelPropertyService extends BaseService<MaterialModelProperty> {

	List<MaterialModelProperty> findByMaterialModelId(Integer materialModelId);
}
