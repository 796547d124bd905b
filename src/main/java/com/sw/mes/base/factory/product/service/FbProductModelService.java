/*
 * Declares the FbProductModel service. It offers lookups by product number, by id and by several
 * attribute combinations, plus a bulk delete by ids, on top of the shared base operations.
 */
package com.sw.mes.base.factory.product.service;

import com.sw.mes.base.factory.product.entity.FbProductModel;
import com.sw.mes.core.base.BaseService;

import java.math.BigDecimal;
import java.util.List;

public interface FbProductModelService extends BaseService<FbProductModel> {

    List<FbProductModel> findAllByFbProductModel(FbProductModel fbProductModel);

    Integer deleteDelById(Integer[] ids);

    /**
     * Returns one model for the number, while findByProductNo1 returns every model that shares it;
     * the implementation returns null from both when nothing matches.
     */
    FbProductModel findByProductNo(String matnr);

    List<FbProductModel> findByProductNo1(String matnr);

    FbProductModel findProductModelById(Integer modelId);

    FbProductModel findByProductNoAndDel(String productNo, Boolean del);

    FbProductModel findByFbProductModel(String productType, String diameter, String brandDoping, String brandCode, BigDecimal sideLengt, String remarks);

    /**
     * Two overloads share this name: this five-argument form returns a list, and the
     * eight-argument form on the next declaration returns at most one model.
     */
    List<FbProductModel> findByFbProductModelNotRemark(String productType, String diameter, String brandDoping, String brandCode, String salePrice);

    FbProductModel findByFbProductModelNotRemark(String productType, String wareHouseLength, String depositCode, String rodNumber, Integer sticksCount, String diameter, BigDecimal sideLength, String remarks);

    List<FbProductModel> findByFbProductModelLikeNameNotRemark(String grade, String diameter, String brandCode, String depositCode, String rodNumber, String grain, String sideLengthRange);

    List<FbProductModel> findByFbProductModelNotLikeNameNotRemark(String productType, String productTypeName, String diameter, String depositCode, String brandCode, String rodNumber, String sideLengthRange);
}
