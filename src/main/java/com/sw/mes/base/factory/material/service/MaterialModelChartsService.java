/*
 * Declares one lookup for a material model chart, matched by its atnam value within one material
 * model id.
 */
package com.sw.mes.base.factory.material.service;

import com.sw.mes.base.factory.material.entity.MaterialModelCharts;
import com.sw.mes.core.base.BaseService;

public interface MaterialModelChartsService extends BaseService<MaterialModelCharts> {

	MaterialModelCharts findByAtnamAndMaterialModelId(String atnam, Integer materialModelId);
}
