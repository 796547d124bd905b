/*
 * Declares the Spring Data repository for PlanProcessingOrder, keyed by Long. It combines derived
 * finders, two paged native queries that return column maps, and modifying statements. The finders
 * look up orders by code, goods, equipment or parent, mostly newest id first. listByPageP and
 * listByPageM apply the same optional filters to orders of model_type 1 and 0, and each joins its
 * own model table. The modifying statements write straight to the database and must run inside a
 * transaction.
 */
package com.sw.mes.base.workinprocess.dao;

import com.sw.mes.base.workinprocess.entity.PlanProcessingOrder;
import com.sw.mes.core.base.BaseDao;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface PlanProcessingOrderDao extends BaseDao<PlanProcessingOrder, Long> {
    List<PlanProcessingOrder> findByCodeOrderByIdDesc(String code);

    List<PlanProcessingOrder> findByCodeAndStatusNotInOrderByIdDesc(String code, List<Integer> status);

    List<PlanProcessingOrder> findByGoodsIdAndOrderTypeOrderByIdDesc(Long goodsId,Integer orderType);

    /**
     * Because it returns a single entity, Spring Data raises an exception if more than one row
     * matches, and returns null if none does.
     */
    PlanProcessingOrder findByGoodsIdAndOrderTypeAndModelType(Integer goodsId, int orderType, int modelType);

    /**
     * Parameters one to five are optional: ?n IS NULL OR column = ?n drops a filter when its value
     * is null. For example, passing only status 2 returns every model_type 1 order with status 2.
     * Unaliased columns such as create_time keep their column names as map keys.
     */
    @Query(value = "SELECT ppo.id,ppo.`code`,ppo.model_id AS modelId,fmm.`name` AS modelName,fmm.`code` AS modelCode,ppo.weight,ppo.length,\n" +
            " ppo.`status`,ppo.remarks,ppo.create_time,ppo.create_user_name,tp.`name` AS pathName,tp.`code`AS pathCode,tp.version AS pathVersion,\n" +
            " ppo.order_type AS orderType,ppo.order_data_id AS orderDataId,ppo.lot_info_id AS lotInfoId,ppo.goods_id AS goodsId,ppo.code_chain AS codeChain,pod.aufnr AS dataOrderCode\n" +
            " FROM plan_processing_order ppo\n" +
            " LEFT JOIN factory_product_model fmm ON ppo.model_id = fmm.id \n" +
            " LEFT JOIN technology_path tp  ON ppo.path_id = tp.id\n" +
            " LEFT JOIN plan_production_order pod ON ppo.order_data_id = pod.id" +
            " WHERE ppo.model_type = 1 AND (?1 IS NULL OR ppo.`code` = ?1) AND  (?2 IS NULL OR fmm.`code` = ?2) AND (?3 IS NULL OR ppo.status  = ?3) AND  (?4 IS NULL OR ppo.order_type  = ?4) AND (?5 IS NULL OR ppo.parent_id  = ?5)"
            ,countQuery = "SELECT count(1)  FROM plan_processing_order ppo\n" +
            " LEFT JOIN factory_product_model fmm ON ppo.model_id = fmm.id \n" +
            " WHERE ppo.model_type = 1 AND  (?1 IS NULL OR ppo.`code` = ?1) AND  (?2 IS NULL OR fmm.`code` = ?2) AND (?3 IS NULL OR ppo.status  = ?3) AND  (?4 IS NULL OR ppo.order_type  = ?4) AND (?5 IS NULL OR ppo.parent_id  = ?5)"
            , nativeQuery = true)
    Page<Map<String,Object>> listByPageP(String code, String modelCode, Integer status, Integer orderType,Integer parentId, Pageable pageable);


    /**
     * This mirrors listByPageP for model_type 0. Here fmm is factory_material_model, and
     * dataOrderCode comes from plan_rolling_mill.order_no. Both count queries join only the model
     * table, because the model code is the only filter on a joined table.
     */
    @Query(value = "SELECT ppo.id,ppo.`code`,ppo.model_id AS modelId,fmm.`name` AS modelName,fmm.`code` AS modelCode,ppo.weight,ppo.length,\n" +
            " ppo.`status`,ppo.remarks,ppo.create_time,ppo.create_user_name,tp.`name` AS pathName,tp.`code`AS pathCode,tp.version AS pathVersion,\n" +
            " ppo.order_type AS orderType,ppo.order_data_id AS orderDataId,ppo.lot_info_id AS lotInfoId,ppo.goods_id AS goodsId,ppo.code_chain AS codeChain,prm.order_no AS dataOrderCode\n" +
            " FROM plan_processing_order ppo\n" +
            " LEFT JOIN factory_material_model fmm ON ppo.model_id = fmm.id \n" +
            " LEFT JOIN technology_path tp  ON ppo.path_id = tp.id\n" +
            " LEFT JOIN plan_rolling_mill prm ON ppo.order_data_id = prm.id " +
            " WHERE ppo.model_type = 0 AND  (?1 IS NULL OR ppo.`code` = ?1) AND  (?2 IS NULL OR fmm.`code` = ?2) AND (?3 IS NULL OR ppo.status  = ?3) AND  (?4 IS NULL OR ppo.order_type  = ?4) AND (?5 IS NULL OR ppo.parent_id  = ?5)"
            ,countQuery = "SELECT count(1)  FROM plan_processing_order ppo\n" +
            " LEFT JOIN factory_material_model fmm ON ppo.model_id = fmm.id \n" +
            " WHERE ppo.model_type = 0 AND (?1 IS NULL OR ppo.`code` = ?1) AND  (?2 IS NULL OR fmm.`code` = ?2) AND (?3 IS NULL OR ppo.status  = ?3) AND  (?4 IS NULL OR ppo.order_type  = ?4) AND (?5 IS NULL OR ppo.parent_id  = ?5)"
            , nativeQuery = true)
    Page<Map<String,Object>> listByPageM(String code, String modelCode, Integer status, Integer orderType,Integer parentId, Pageable pageable);

    List<PlanProcessingOrder> findByCodeAndOrderTypeInOrderByIdDesc(String code, List<Integer> orderType);

    /**
     * No ordering is given, so when several orders share the parent id, the database decides which
     * one is returned.
     */
    PlanProcessingOrder findTopByParentId(Long parentId);

    List<PlanProcessingOrder> findByEquipmentIdAndOrderTypeAndStatus(Long equipmentId, int orderType, int status);

    List<PlanProcessingOrder> findByCodeAndOrderTypeOrderByIdDesc(String code,int orderType);

    List<PlanProcessingOrder> findByCodeAndOrderTypeAndStatusOrderByIdDesc(String code,int orderType,int status);

    /**
     * Returns the newest order (highest id) for the equipment and order type whose moth property
     * equals the third argument.
     */
    PlanProcessingOrder findTopByEquipmentIdAndOrderTypeAndMothOrderByIdDesc(Long equipmentId, int orderType, String format);

    /**
     * This JPQL bulk update rewrites the code of every matching order. Entities already loaded
     * keep their old code until they are reloaded.
     */
    @Modifying
    @Query(value = "update PlanProcessingOrder p set p.code=?1 where p.goodsId=?2 AND p.orderType = ?3")
    void updateCodeByGoodsIdAndOrderType(String newCode,Long goodsId,int orderType);

    List<PlanProcessingOrder> findByParentIdOrderByIdDesc(Long parentId);

    /**
     * Returns the orders under the same parent, except the one with the given id.
     */
    List<PlanProcessingOrder> findByParentIdAndIdNotOrderByIdDesc(Long parentId, Long Id);

    /**
     * The row changes, and its version rises by one, only while the stored version equals the
     * given one. The result is 1 on success, or 0 if the version moved or the id is absent. The
     * argument named id binds to :wipStorageId, and oderId binds to :id.
     */
    @Modifying
    @Query(value = "update plan_processing_order set wip_storage_id= :wipStorageId, version = version + 1 where id = :id and version = :version", nativeQuery = true)
    int updateWipStorageIdWithVersion(@Param("wipStorageId") Long id, @Param("version") Long version, @Param("id") Long oderId);

    /**
     * Returns orders whose code is in the list and whose status is not 1.
     */
    @Query(value = "select * from plan_processing_order where code in (?1) and   status!=1  ",nativeQuery = true)
    List<PlanProcessingOrder> queryWorkingPlanProcessingOrder(List<String> planCode);
}
