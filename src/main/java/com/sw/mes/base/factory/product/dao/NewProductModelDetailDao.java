/*
 * Reads and hard-deletes product_model_detail rows, either keyed by their parent product_model_id
 * or found by code.
 */
package com.sw.mes.base.factory.product.dao;

import com.sw.mes.base.factory.product.entity.NewProductModelDetail;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

/**
 * @描述 产品型号明细表
 */
public interface NewProductModelDetailDao extends BaseDao<NewProductModelDetail, Integer> {

    /**
     * Returns every detail row of one product model. No del column is checked here.
     */
    @Query(value = "SELECT * FROM product_model_detail WHERE product_model_id=?1", nativeQuery = true)
    List<NewProductModelDetail> findByProductModelId(Integer id);

    /**
     * Returns one row for the code, or null when none matches.
     */
    @Query(value = "SELECT * FROM product_model_detail WHERE `code`=?1 limit 1", nativeQuery = true)
    NewProductModelDetail findByCode(String code);

    /**
     * Physically removes all detail rows of the model, unlike the flag updates used by the other
     * DAOs.
     */
    @Modifying
    @Query(value = "DELETE FROM product_model_detail  WHERE product_model_id = ?1", nativeQuery = true)
    void deleteByProductModelId(Integer id);

}
