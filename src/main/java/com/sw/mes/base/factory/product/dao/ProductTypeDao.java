/*
 * Reads factory_product_type rows.
 */
package com.sw.mes.base.factory.product.dao;

import com.sw.mes.base.factory.product.entity.ProductType;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface ProductTypeDao extends BaseDao<ProductType, Integer> {

    /**
     * Returns only rows whose del is 0, in database order.
     */
    @Query(value = "select * from factory_product_type where del=0", nativeQuery = true)
    public List<ProductType> findAllAndDel();
}
