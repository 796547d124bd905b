/*
 * Queries and soft-deletes rows of the factory_material_model table through the FbProductModel
 * mapping. Most lookups join each row to the parent row whose code equals its product_no and keep
 * only undeleted rows whose parent is also undeleted. Single-result lookups sort by id descending
 * and take the first row, so the newest match wins. List lookups return every match, newest first.
 * LIKE parameters are matched as given, so callers must put in any wildcards themselves.
 */
package com.sw.mes.base.factory.product.dao;

import com.sw.mes.base.factory.product.entity.FbProductModel;
import com.sw.mes.core.base.BaseDao;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

/**
 * In the joined queries, a row whose product_no matches no code fails the fmm.del = 0 test,
 * because the left join leaves fmm.del as NULL. For example, a row with product_no "X" and no row
 * coded "X" is never returned. In the two queries that join factory_material_type, a null last
 * argument turns the side_length_range test into 1=1, which drops that filter. Those two queries
 * differ only in LIKE versus NOT LIKE on the type name. The variant taking length and spell_no
 * uses NOT LIKE on remark, unlike the first lookup, which excludes rows whose length is the 非标
 * literal.
 */
public interface FbProductModelDao extends BaseDao<FbProductModel, Integer> {

    /**
     * Sets del = 1 on the listed ids without removing them, and returns the count of updated rows.
     * The method's own transaction lets it run outside a caller's transaction.
     */
    @Modifying
    @Transactional
    @Query(value = "UPDATE factory_material_model SET del = 1 WHERE id IN (?1) ",nativeQuery = true)
    Integer deleteDelById (List<Integer> id);

    /**
     * The derived query matches on code only, so rows marked deleted are returned as well.
     */
    List<FbProductModel> findByCode(String materialNo);

    /**
     * Reads the row by id whatever its del flag.
     */
    @Query(value = "SELECT * FROM factory_material_model WHERE id=?1", nativeQuery = true)
    FbProductModel findModelById(Integer id);

    /**
     * Expects at most one row per product number and del value. Spring Data raises an error if
     * more than one row matches.
     */
    FbProductModel findByProductNoAndDel(String productNo,Boolean del);

    /**
     * @描述 获取前道条件完全匹配的产品型号
     */
    @Query(value = "SELECT fpm.* FROM factory_material_model fpm \n" +
            "LEFT JOIN factory_material_model fmm ON fmm.`code` = fpm.product_no\n" +
            "WHERE fmm.del = 0 AND fpm.product_level = ?1 AND fpm.specs = ?2 AND fpm.conductive_type = ?3  AND fpm.dopant =?4 AND fpm.length <> '非标' AND\n" +
            " fpm.side_length = ?5 AND fpm.remark LIKE ?6 AND fpm.del = 0 ORDER BY fpm.id DESC LIMIT 1",nativeQuery = true)
    FbProductModel findByFbProductModel(String productLevel,String specs,String conductiveType,String dopant,BigDecimal sideLength,String remark);


    /**
     * @描述 获取前道条件完全匹配的产品型号---判断备注为非标需要（产品料号~其他得到）
     * @param productLevel
     * @param specs
     * @param conductiveType
     * @param dopant
     * @param productType
     */
    @Query(value = "SELECT fpm.* FROM factory_material_model fpm \n" +
            "LEFT JOIN factory_material_model fmm ON fmm.`code` = fpm.product_no\n" +
            "WHERE fmm.del = 0 AND fpm.product_level = ?1 AND fpm.specs = ?2 AND fpm.conductive_type = ?3  AND fpm.dopant =?4 AND fpm.product_type LIKE ?5 AND\n" +
            " fpm.del = 0 ORDER BY fpm.id DESC",nativeQuery = true)
    List<FbProductModel> findByFbProductModelNotRemark(String productLevel,String specs,String conductiveType,String dopant,String productType);

    /**
     * @描述 获取前道条件完全匹配的产品型号---不包含客户定制（料号~得到）
     * @param productLevel
     * @param specs
     * @param conductiveType
     * @param dopant
     * @param materialNo
     * @param length
     * @param sideLength
     * @param remark
     */
    @Query(value = "SELECT fpm.* FROM factory_material_model fpm \n" +
            "LEFT JOIN factory_material_model fmm ON fmm.`code` = fpm.product_no\n" +
            "WHERE fmm.del = 0 AND fpm.product_level = ?1 AND fpm.specs = ?2 AND fpm.conductive_type = ?3  AND fpm.dopant =?4  AND fpm.spell_no = ?5 AND fpm.length = ?6 AND\n" +
            " fpm.side_length = ?7 AND fpm.remark NOT LIKE ?8 AND fpm.del = 0 ORDER BY fpm.id DESC LIMIT 1",nativeQuery = true)
    FbProductModel findByFbProductModelNotRemark(String productLevel, String specs, String conductiveType, String dopant, Integer materialNo, String length, BigDecimal sideLength, String remark);


    /**
     * @描述 根据获取产品形态像前道名称条件获取前道条件完全匹配的产品型号---判断备注为非标需要（名称~其他得到）
     * @param productLevel
     * @param specs
     * @param conductiveType
     * @param dopant
     * @param productType
     */
    @Query(value = "SELECT fmt.NAME AS materialTypeName, fpm.* FROM factory_material_model fpm \n" +
            "LEFT JOIN factory_material_model fmm ON fmm.`code` = fpm.product_no\n" +
            "LEFT JOIN factory_material_type fmt on fmt.id = fpm.material_type_id\n" +
            "WHERE fmm.del = 0 AND fpm.product_level = ?1 AND fpm.specs = ?2 AND fpm.conductive_type = ?3  AND fpm.dopant =?4 AND fpm.product_type LIKE ?5 AND fmt.`name` LIKE ?6   AND IF (?7 is not null, fpm.side_length_range =?7, 1=1) \n" +
            "AND fpm.del = 0 ORDER BY fpm.id DESC",nativeQuery = true)
    List<FbProductModel> findByFbProductModelLikeNameNotRemark(String productLevel, String specs, String conductiveType, String dopant, String productType, String materialTypeName, String sideLengthRange);

    /** 不包含客户定制（名称~得到）
     * @Title: findByFbProductModelNotLikeNameNotRemark
     */
    @Query(value = "SELECT fmt.NAME AS materialTypeName, fpm.* FROM factory_material_model fpm \n" +
            "LEFT JOIN factory_material_model fmm ON fmm.`code` = fpm.product_no\n" +
            "LEFT JOIN factory_material_type fmt on fmt.id = fpm.material_type_id\n" +
            "WHERE fmm.del = 0 AND fpm.product_level = ?1 AND fpm.specs = ?2 AND fpm.conductive_type = ?3  AND fpm.dopant =?4 AND fpm.product_type LIKE ?5 AND fmt.`name` not LIKE ?6 \n" +
            " AND IF (?7 is not null, fpm.side_length_range =?7, 1=1) \n" +
            "AND fpm.del = 0 ORDER BY fpm.id DESC",nativeQuery = true)
    List<FbProductModel> findByFbProductModelNotLikeNameNotRemark(String productLevel, String specs, String conductiveType, String dopant,String productType,String materialTypeName, String sideLengthRange);

}
