/*
 * Declares the NewProductModel service: code lookups, a duplicate check that excludes one id, and
 * a save that stores the parent together with detail rows taken from its DTO.
 */
package com.sw.mes.base.factory.product.service;

import com.sw.mes.base.factory.product.dto.NewProductModelDto;
import com.sw.mes.base.factory.product.entity.NewProductModel;
import com.sw.mes.core.base.BaseService;

public interface NewProductModelService extends BaseService<NewProductModel> {
    NewProductModel findByCode(String code);
    NewProductModel findByCodeAndResistanceType(String code, String resistanceType);
    void save(NewProductModel newProductModel, NewProductModelDto newProductModelDto);
    NewProductModel findByCodeAndResistanceTypeAndIdNot(String code, String resistanceType, Integer id);
}
