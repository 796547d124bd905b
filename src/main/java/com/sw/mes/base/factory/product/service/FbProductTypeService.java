/*
 * Declares the FbProductType service, which adds nothing to the shared base operations.
 */
package com.sw.mes.base.factory.product.service;

import com.sw.mes.base.factory.product.entity.FbProductType;
import com.sw.mes.core.base.BaseService;

public interface FbProductTypeService extends BaseService<FbProductType> {
}
