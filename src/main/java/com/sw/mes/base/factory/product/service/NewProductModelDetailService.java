/*
 * Declares the service for detail rows that belong to a NewProductModel: lookups by parent id or
 * code, deletion in a batch or by parent, and saving a list of DTOs under a parent.
 */
package com.sw.mes.base.factory.product.service;

import com.sw.mes.base.factory.product.dto.NewProductModelDetailDto;
import com.sw.mes.base.factory.product.entity.NewProductModel;
import com.sw.mes.base.factory.product.entity.NewProductModelDetail;
import com.sw.mes.core.base.BaseService;

import java.util.List;

public interface NewProductModelDetailService extends BaseService<NewProductModelDetail> {
    List<NewProductModelDetail> findByProductModelId(Integer id);
    NewProductModelDetail findByCode(String Code);
    void deleteBatch(List<NewProductModelDetail> newProductModelDetailList);
    void deleteByProductModelId(Integer id);
    /**
     * The parent must not be null, since the implementation reads its id to clear old details.
     */
    void save(List<NewProductModelDetailDto> newProductModelDetailDtoList, NewProductModel newProductModelDb);
}
