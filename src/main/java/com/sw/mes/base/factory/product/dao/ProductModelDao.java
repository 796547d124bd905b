/*
 * Maps the factory_material_model table through ProductModel, with lookups by name, code and
 * product attributes plus a soft delete. The name and code lookups skip rows whose del is set.
 */
package com.sw.mes.base.factory.product.dao;

import com.sw.mes.base.factory.product.entity.ProductModel;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

/**
 * The attribute lookups self-join each row to the rows sharing its code and return only the
 * highest id that matches.
 */
public interface ProductModelDao extends BaseDao<ProductModel, Integer> {


    /**
     * The del argument selects live rows (false) or soft-deleted rows (true).
     */
    @Query(value = "select * from factory_material_model where del=?1", nativeQuery = true)
    public List<ProductModel> findAllByDel(Boolean del);


    @Query(value = "SELECT * FROM factory_material_model WHERE `name`=?1 AND del=0 ", nativeQuery = true)
    List<ProductModel> findByName(String name);

    @Query(value = "SELECT * FROM factory_material_model WHERE `code`=?1 AND del=0 ", nativeQuery = true)
    List<ProductModel> findByCode(String code);

    /**
     * Marks the given ids deleted in its own transaction and returns the affected row count.
     */
    @Modifying
    @Transactional
    @Query(value = "UPDATE factory_material_model SET del = 1 WHERE id IN (?1) ",nativeQuery = true)
    Integer deleteDelById (List<Integer> id);

    /**
     * A joined row whose mstae is 1 or 3 removes the match. A NULL mstae also fails both <> tests.
     * Remark is compared with LIKE, so callers supply the wildcards.
     */
    @Query(value = "SELECT fpm.* FROM factory_material_model fpm \n" +
            "LEFT JOIN factory_material_model fmm ON fmm.`code` = fpm.`code`\n" +
            "WHERE fmm.mstae <> 1 AND fmm.mstae <> 3  AND fmm.del = 0 AND fpm.product_grade = ?1 AND fpm.specs = ?2 AND fpm.conduction_type = ?3  AND fpm.dopant =?4  AND fpm.sticks_count = ?5 AND fpm.len_range <> '非标'  AND fpm.remark LIKE ?6  AND fpm.del = 0 ORDER BY fpm.id DESC LIMIT 1",nativeQuery = true)
    ProductModel findByProductModel(String productGrade,String specs,String conductionType,String dopant,Integer sticksCount,String remark);

    /**
     * Matches on grade, specs, conduction type and dopant only.
     */
    @Query(value = "SELECT fpm.* FROM factory_material_model fpm \n" +
            "LEFT JOIN factory_material_model fmm ON fmm.`code` = fpm.`code`\n" +
            "WHERE fmm.del = 0 AND fpm.product_grade = ?1 AND fpm.specs = ?2 AND fpm.conduction_type = ?3  AND fpm.dopant =?4  AND fpm.del = 0  ORDER BY fpm.id DESC LIMIT 1",nativeQuery = true)
    ProductModel findByProductModelNotDiamDecide(String productGrade,String specs,String conductionType,String dopant);

    /**
     * Runs the same SQL as the previous method.
     */
    @Query(value = "SELECT fpm.* FROM factory_material_model fpm \n" +
            "LEFT JOIN factory_material_model fmm ON fmm.`code` = fpm.`code`\n" +
            "WHERE fmm.del = 0 AND fpm.product_grade = ?1 AND fpm.specs = ?2 AND fpm.conduction_type = ?3  AND fpm.dopant =?4  AND fpm.del = 0  ORDER BY fpm.id DESC LIMIT 1",nativeQuery = true)
    ProductModel findByProductModelNotDiamDecideFb(String productGrade,String specs,String conductionType,String dopant);


    /**
     * Derived query; passing false returns the live rows for the code.
     */
    List<ProductModel> findByCodeAndDel(String code, boolean b);
}
