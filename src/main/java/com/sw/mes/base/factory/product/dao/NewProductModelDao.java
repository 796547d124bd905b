/*
 * Reads product_model rows by code, optionally narrowed by resistance type. Each lookup returns at
 * most one row, and null when none matches.
 */
package com.sw.mes.base.factory.product.dao;

import com.sw.mes.base.factory.product.entity.NewProductModel;
import com.sw.mes.core.base.BaseDao;

import org.springframework.data.jpa.repository.Query;

/**
 * @描述 产品型号表
 */
public interface NewProductModelDao extends BaseDao<NewProductModel, Integer> {

    /**
     * Without ORDER BY, the database chooses which row is returned when several match.
     */
    @Query(value = "SELECT * FROM product_model WHERE `code`= ?1  and resistance_type = ?2 limit 1", nativeQuery = true)
    NewProductModel findByCodeAndResistanceType(String code, String resistanceType);

    @Query(value = "SELECT * FROM product_model WHERE `code`=?1 limit 1", nativeQuery = true)
    NewProductModel findByCode(String code);

    /**
     * Matches the same code and resistance type as the lookup above, but skips the row with the
     * given id.
     */
    @Query(value = "SELECT * FROM product_model WHERE `code`= ?1  and resistance_type = ?2 and  id <> ?3 limit 1", nativeQuery = true)
    NewProductModel findByCodeAndResistanceTypeAndIdNot(String code, String resistanceType, Integer id);
}
