/*
 * Declares the ProductModel service: filtering by the del flag, lookups by name or code,
 * query-by-example, a bulk delete by ids, and matches on grade, specifications, conductive type
 * and dopant.
 */
package com.sw.mes.base.factory.product.service;

import com.sw.mes.base.factory.product.entity.ProductModel;
import com.sw.mes.core.base.BaseService;

import java.util.List;

public interface ProductModelService extends BaseService<ProductModel> {
    List<ProductModel> findAllByDel(Boolean del);

    ProductModel findByName(String name);

    ProductModel findByCode(String code);

    List<ProductModel> findAllByProductModel(ProductModel productModel);

    Integer deleteDelById(Integer[] ids);

    /**
     * Returns every match rather than only the first, unlike findByCode.
     */
    List<ProductModel> findByCodeAndDeleted(String code, boolean b);

    ProductModel findByProductModel(String grade,String specifications,String conductiveType,String dopant,Integer sticksCount,String diamDecide);

    /**
     * The two NotDiamDecide variants take the same four attributes and differ only in the DAO
     * query they reach.
     */
    ProductModel findByProductModelNotDiamDecide(String grade,String specifications,String conductiveType,String dopant);

    ProductModel findByProductModelNotDiamDecideFb(String grade,String specifications,String conductiveType,String dopant);
}
