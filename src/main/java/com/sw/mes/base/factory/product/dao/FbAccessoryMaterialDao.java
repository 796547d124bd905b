/*
 * Soft-deletes accessory material rows by flagging them, so the rows stay in the table for any
 * query that does not filter on the del flag.
 */
package com.sw.mes.base.factory.product.dao;

import com.sw.mes.base.factory.product.entity.FbAccessoryMaterial;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

/**
 * @描述 CAP配件
 */
public interface FbAccessoryMaterialDao extends BaseDao<FbAccessoryMaterial, Integer> {

    /**
     * Runs in its own transaction and sets del = 1 for every listed id, returning how many rows
     * the update touched.
     */
    @Modifying
    @Transactional
    @Query(value = "UPDATE zhxx_fb_accessory_material SET del = 1 WHERE id IN (?1) ",nativeQuery = true)
    Integer deleteDelById (List<Long> id);
}
