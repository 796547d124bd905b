/*
 * Declares the service contract for FbAccessoryMaterial records, adding a bulk delete by ids to
 * the shared base operations.
 */
package com.sw.mes.base.factory.product.service;

import com.sw.mes.base.factory.product.entity.FbAccessoryMaterial;
import com.sw.mes.core.base.BaseService;

public interface FbAccessoryMaterialService extends BaseService<FbAccessoryMaterial> {
    Integer deleteDelById(Long[] ids);
}
