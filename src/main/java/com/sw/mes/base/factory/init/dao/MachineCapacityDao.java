/*
 * Spring Data repository for init_machine_capacity rows, whose native queries join each capacity
 * row to its equipment, that equipment's device and the capacity info (batch) row. Paged queries
 * return maps keyed by the SQL column aliases and pair each select with a countQuery that uses the
 * same joins and filters. A null category, area or series turns that filter off through the "= ?n
 * OR ?n IS NULL" form, while a code argument goes into LIKE, so callers pass a pattern such as
 * '%'. Free machines are equipment with no plan_production_schedule row in status 0, found by a
 * left join and the test pps.id IS NULL.
 */
package com.sw.mes.base.factory.init.dao;

import com.sw.mes.base.factory.init.entity.MachineCapacity;
import com.sw.mes.core.base.BaseDao;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;

/**
 * 机台信息Dao接口
 */
public interface MachineCapacityDao extends BaseDao<MachineCapacity,Integer> {

    /**
     * 基于机台编号查询
     * @param equipmentId
     * @return
     */
    MachineCapacity findByEquipmentId(Long equipmentId);

    /**
     * Starts from capacity rows, so equipment without a capacity row is absent, and the inner
     * joins drop rows whose equipment or device is missing. The info join is left, so its columns
     * come back null when capacity_info_id matches nothing. Besides getPageList's filters, it
     * matches rdonlylogo as a substring (%?5% wraps the value in wildcards) and rdlogo by
     * equality, each skipped when null, and it also returns resistanceType. Example: category "1",
     * area and series null, code "%A%", rdonlylogo "X" and rdlogo null give category-1 equipment
     * whose code contains A and whose rdonlylogo contains X, newest device first, then by code.
     */
    @Query(value = "SELECT imc.id,ie.id equipmentId,ie.area equipmentArea, ie.`code` AS equipmentCode,ie.series AS equipmentSeries,imci.conduction_type AS capacityInfoConductionType\n" +
            " ,imci.id AS capacityInfoId\n" +
            " ,imci.specification AS capacityInfoSpecification \n" +
            " ,imci.product_type AS capacityInfoProductRank\n" +
            " ,imci.dopant AS capacityInfoDopant\n" +
            " ,imci.color AS capacityInfoColor\n" +
            " ,imci.simple_name AS capacityInfoSimpleName\n" +
            " ,imc.rated_count AS ratedCount,imc.rdlogo AS rdlogo,imc.used_count AS usedCount,imc.product_type AS productType  ,imc.rdonlylogo AS rdonlylogo " +
            " ,imc.capacity_info_next AS capacityInfoNext " +
            " ,imc.create_user_id AS createUserId,imc.create_user_name AS createUserName,imc.create_time AS createTime " +
            " ,imc.update_user_id AS updateUserId,imc.update_user_name AS updateUserName,imc.update_time AS updateTime " +
            " ,imc.theory_capacity AS theoryCapacity,imc.unit AS unit  " +
            " ,imc.resistance_type AS resistanceType  " +
            " FROM init_machine_capacity imc  " +
            " LEFT JOIN init_machine_capacity_info imci on imc.capacity_info_id = imci.id JOIN init_equipment ie on imc.equipment_id = ie.id JOIN init_device id on ie.device_id = id.id WHERE (id.category = ?1 OR ?1 IS NULL)  AND (ie.area = ?2  OR ?2 IS NULL)  AND (ie.series = ?3  OR ?3 IS NULL) AND ie.`code` LIKE ?4  AND if(?5 is not null,imc.rdonlylogo like %?5%,1=1 )" +
            " and  IF (?6 is not null, imc.rdlogo = ?6, 1=1)" +
            " ORDER BY id.id DESC,ie.`code`",
            countQuery = "SELECT count(1) FROM init_machine_capacity imc " +
                    " LEFT JOIN init_machine_capacity_info imci on imc.capacity_info_id = imci.id JOIN init_equipment ie on imc.equipment_id = ie.id JOIN init_device id on ie.device_id = id.id WHERE (id.category = ?1 OR ?1 IS NULL)  AND (ie.area = ?2  OR ?2 IS NULL)  AND (ie.series = ?3  OR ?3 IS NULL) AND ie.`code` LIKE ?4 AND if(?5 is not null,imc.rdonlylogo like %?5%,1=1 ) " +
                    " and  IF (?6 is not null, imc.rdlogo = ?6, 1=1)",
            nativeQuery = true)
    Page<Map<String,Object>> getPageList1(String category, String area, String series, String code,String rdonlylogo,Integer rdlogo, Pageable pageable);


    /**
     * Uses the same joins, ordering and row maps as getPageList1, minus the resistanceType column
     * and without the rdonlylogo and rdlogo filters. Only category, area and series are optional.
     * The code goes straight into LIKE ?4, so a null code makes the condition unknown and the page
     * empty, and the caller supplies any wildcards, for example "%" for all or "%A%" for codes
     * containing A. Equipment with several capacity rows appears once per capacity row. The
     * countQuery repeats the joins and WHERE clause without ORDER BY, since ordering does not
     * change the total.
     */
    @Query(value = "SELECT imc.id,ie.id equipmentId,ie.area equipmentArea, ie.`code` AS equipmentCode,ie.series AS equipmentSeries,imci.conduction_type AS capacityInfoConductionType\n" +
            " ,imci.id AS capacityInfoId\n" +
            " ,imci.specification AS capacityInfoSpecification \n" +
            " ,imci.product_type AS capacityInfoProductRank\n" +
            " ,imci.dopant AS capacityInfoDopant\n" +
            " ,imci.color AS capacityInfoColor\n" +
            " ,imci.simple_name AS capacityInfoSimpleName\n" +
            " ,imc.rated_count AS ratedCount,imc.rdlogo AS rdlogo,imc.used_count AS usedCount,imc.product_type AS productType  ,imc.rdonlylogo AS rdonlylogo " +
            " ,imc.capacity_info_next AS capacityInfoNext " +
            " ,imc.create_user_id AS createUserId,imc.create_user_name AS createUserName,imc.create_time AS createTime " +
            " ,imc.update_user_id AS updateUserId,imc.update_user_name AS updateUserName,imc.update_time AS updateTime " +
            " ,imc.theory_capacity AS theoryCapacity,imc.unit AS unit  " +
            " FROM init_machine_capacity imc  " +
            " LEFT JOIN init_machine_capacity_info imci on imc.capacity_info_id = imci.id JOIN init_equipment ie on imc.equipment_id = ie.id JOIN init_device id on ie.device_id = id.id WHERE (id.category = ?1 OR ?1 IS NULL)  AND (ie.area = ?2  OR ?2 IS NULL)  AND (ie.series = ?3  OR ?3 IS NULL) AND ie.`code` LIKE ?4  " +
            " ORDER BY id.id DESC,ie.`code`",
            countQuery = "SELECT count(1) FROM init_machine_capacity imc " +
                    " LEFT JOIN init_machine_capacity_info imci on imc.capacity_info_id = imci.id JOIN init_equipment ie on imc.equipment_id = ie.id JOIN init_device id on ie.device_id = id.id WHERE (id.category = ?1 OR ?1 IS NULL)  AND (ie.area = ?2  OR ?2 IS NULL)  AND (ie.series = ?3  OR ?3 IS NULL) AND ie.`code` LIKE ?4 ",
            nativeQuery = true)
    Page<Map<String,Object>> getPageList(String category, String area, String series, String code, Pageable pageable);

    /**
     * 分页获取机台产能数据，用于产能公告板展示
     * @param category
     * @param area
     * @param series
     * @param code
     * @param pageable
     * @return
     */
    @Query(value = "SELECT imc.id,ie.id equipmentId,ie.area equipmentArea, ie.`code` AS equipmentCode,ie.series AS equipmentSeries,imci.conduction_type AS capacityInfoConductionType\n" +
            " ,imci.id AS capacityInfoId\n" +
            " ,imci.specification AS capacityInfoSpecification \n" +
            " ,imci.product_type AS capacityInfoProductRank\n" +
            " ,imci.dopant AS capacityInfoDopant\n" +
            " ,imci.color AS capacityInfoColor\n" +
            " ,imci.simple_name AS capacityInfoSimpleName\n" +
            " ,imc.rated_count AS ratedCount,imc.rdlogo AS rdlogo,imc.used_count AS usedCount,imc.product_type AS productType\n" +
            " ,imc.rdonlylogo AS rdonlylogo FROM  init_device id\n" +
            "  JOIN init_equipment ie on ie.device_id = id.id\n" +
            "  LEFT JOIN init_machine_capacity imc on imc.equipment_id = ie.id \n" +
            "  LEFT JOIN init_machine_capacity_info imci on imc.capacity_info_id = imci.id " +
            " WHERE (id.category = ?1 OR ?1 IS NULL)    AND (ie.area = ?2  OR ?2 IS NULL) " +
            " AND (ie.series = ?3  OR ?3 IS NULL) AND ie.`code` LIKE ?4   ORDER BY id.id DESC,ie.`code`",
            countQuery = "SELECT count(1)  FROM  init_device id" +
                    " JOIN init_equipment ie on ie.device_id = id.id" +
                    " LEFT JOIN init_machine_capacity imc on imc.equipment_id = ie.id " +
                    " WHERE (id.category = ?1 OR ?1 IS NULL) AND (ie.area = ?2  OR ?2 IS NULL)  AND (ie.series = ?3  OR ?3 IS NULL) AND ie.`code` LIKE ?4" +
                    " ORDER BY id.id DESC,ie.`code`",
            nativeQuery = true)
    Page<Map<String,Object>> getBulletinBoardData(String category, String area, String series,String code, Pageable pageable);


    /**
     * 自由机台查询（数据用于产能公告板点击在建时弹窗展示）
     * @param category
     * @param area
     * @param pageable
     * @return
     */
    @Query(value = "SELECT ie.enable_state AS equipmentEnableState, ie.id AS equipmentId,ie .`code` AS equipmentCode,ie.series AS equipmentSeries,imc.rated_count AS ratedCount  " +
            " ,imc.rdlogo AS rdlogo,imc.rdonlylogo AS rdonlylogo,imc.used_count AS usedCount,imci.id AS capacityInfoId,imci.conduction_type AS capacityInfoConductionType  " +
            " ,imci.specification capacityInfoSpecification,imci.product_type AS capacityInfoProductRank,imci.dopant AS capacityInfoDopant\n " +
            " ,imci.simple_name AS capacityInfoSimpleName\n " +
            "  FROM init_equipment ie \n" +
            "  JOIN init_device id ON ie.device_id = id.id\n" +
            "  LEFT JOIN  (SELECT * FROM plan_production_schedule WHERE `status` = 0) pps ON  pps.device_id  =ie.id\n" +
            "  LEFT JOIN init_machine_capacity imc ON imc.equipment_id = ie.id\n" +
            "  LEFT JOIN init_machine_capacity_info imci ON imc.capacity_info_id = imci.id\n" +
            "  WHERE id.category = ?1 AND pps.id IS NULL AND (ie.area = ?2 OR ?2 IS NULL)",
            countQuery = "SELECT count(1) FROM init_equipment ie " +
                    "  JOIN init_device id ON ie.device_id = id.id" +
                    " LEFT JOIN  (SELECT * FROM plan_production_schedule WHERE `status` = 0) pps ON  pps.device_id  =ie.id" +
                    " WHERE id.category = ?1 AND pps.id IS NULL AND (ie.area = ?2 OR ?2 IS NULL)",
            nativeQuery = true)
    Page<Map<String,Object>> freeMachineCapacity(int category, String area, Pageable pageable);


    /**
     * 查询流晶系列生产的自由机台
     * @param category
     * @param capacityInfoId
     * @return
     */
    @Query(value = "SELECT imc.* FROM init_equipment ie\n" +
            " JOIN init_machine_capacity imc ON ie.id = imc.equipment_id\n" +
            " LEFT JOIN init_device id ON ie.device_id = id.id \n" +
            " LEFT JOIN  (SELECT * FROM plan_production_schedule WHERE `status` = 0) pps ON  pps.device_id  =ie.id \n" +
            "  WHERE id.category = ?1 AND pps.id IS NULL AND ie.enable_state = true AND imc.capacity_info_id = ?2 " +
            " ORDER BY ie.code",
            nativeQuery = true)
    List<MachineCapacity> getLjSeriesDevicesA(Integer category, Integer capacityInfoId);

    /**
     * 查询流晶系列生产的自由机台
     * @param category
     * @param capacityInfoId
     * @return
     */
    @Query(value = "SELECT imc.* FROM init_equipment ie\n" +
            " JOIN init_machine_capacity imc ON ie.id = imc.equipment_id\n" +
            " LEFT JOIN init_device id ON ie.device_id = id.id \n" +
            " LEFT JOIN  (SELECT * FROM plan_production_schedule WHERE `status` = 0) pps ON  pps.device_id  =ie.id \n" +
            "  WHERE id.category = ?1 AND pps.id IS NULL AND ie.enable_state = true AND imc.capacity_info_id = ?2" +
            " ORDER BY ie.code",
            nativeQuery = true)
    List<MachineCapacity> getLjSeriesDevicesB(Integer category, Integer capacityInfoId);

    /**
     * 获取机台信息
     * @param category
     * @return
     */
    @Query(value = "SELECT\n" +
            "	ie.area equipmentArea,\n" +
            "	ie.`code` AS equipmentCode,\n" +
            "	ie.series AS equipmentSeries,\n" +
            "	id.category AS equipmentCategory,\n" +
            "	imci.specification AS equipmentSpecification,\n" +
            "	imci.dopant AS equipmentDopant,\n" +
            "	imci.conduction_type AS equipmentConductionType \n" +
            "FROM\n" +
            "	init_equipment ie\n" +
            "	JOIN init_device id ON ie.device_id = id.id\n" +
            "	LEFT JOIN init_machine_capacity imcLEFT ON imcLEFT.equipment_id = ie.id\n" +
            "	LEFT JOIN init_machine_capacity_info imci ON imcLEFT.capacity_info_id = imci.id \n" +
            "WHERE\n" +
            "	id.category =?1 \n" +
            "ORDER BY\n" +
            "	ie.`code`", nativeQuery = true)
    List<Map<String, Object>> getEquipmentInfo(String category);


    /**
     * 获取条件下的机台数量统计
     * @param category
     * @param area
     * @param series
     * @param conductionType
     * @param specification
     * @param productRank
     * @param dopant
     * @param code
     */
    @Query(value = "SELECT count(1) as equipmentCount " +
            " FROM  init_device id\n" +
            "  JOIN init_equipment ie on ie.device_id = id.id\n" +
            "  LEFT JOIN init_machine_capacity imc on imc.equipment_id = ie.id \n" +
            "  LEFT JOIN init_machine_capacity_info imci on imc.capacity_info_id = imci.id " +
            " WHERE (id.category = ?1 OR ?1 IS NULL)    AND (ie.area = ?2  OR ?2 IS NULL) " +
            " AND (ie.series = ?3  OR ?3 IS NULL)    AND (imci.conduction_type = ?4 OR ?4 IS NULL) AND (imci.specification = ?5 OR ?5 IS NULL) AND (imci.product_type = ?6 OR ?6 IS NULL)   " +
            "AND (imci.dopant = ?7 OR ?7 IS NULL) AND ie.`code` LIKE ?8   ORDER BY id.id DESC,ie.`code`",
            nativeQuery = true)
    Map<String,Object> getBulletinBoardDataCount(String category, String area, String series,String conductionType, String specification,String productType,String dopant,String code);


    /**
     * Groups the matched equipment by the CASE expression and counts each group, repeating the
     * same CASE to give each group a display color. The order of the WHEN branches decides the
     * result: a non-empty rdonlylogo gives '研发' (#ccff66) whatever the counts; otherwise
     * used_count >= rated_count gives '量产' (#00cc00); anything else gives '在建' (#00ffff). Because
     * the query starts from devices and left-joins capacity, equipment with no capacity row has
     * null counts, the comparison is not true, and it falls into '在建'. Example: used 5 and rated 5
     * give '量产'; used 3 and rated 5 give '在建'.
     */
    @Query(value = "SELECT count(1) as equipmentCount, " +
            "(case when imc.rdonlylogo is not null and imc.rdonlylogo != '' then '研发' when imc.used_count >= imc.rated_count then '量产' else '在建' end) equipmentType," +
            "(case when imc.rdonlylogo is not null and imc.rdonlylogo != '' then '#ccff66' when imc.used_count >= imc.rated_count then '#00cc00' else '#00ffff' end) equipmentTypeColor " +
            " FROM  init_device id\n" +
            "  JOIN init_equipment ie on ie.device_id = id.id\n" +
            "  LEFT JOIN init_machine_capacity imc on imc.equipment_id = ie.id \n" +
            "  LEFT JOIN init_machine_capacity_info imci on imc.capacity_info_id = imci.id" +
            " WHERE (id.category = ?1 OR ?1 IS NULL)    AND (ie.area = ?2  OR ?2 IS NULL) " +
            " AND (ie.series = ?3  OR ?3 IS NULL) AND ie.`code` LIKE ?4   group by equipmentType",
            nativeQuery = true)
    List<Map<String,Object>> getBulletinBoardDataCount(String category, String area, String series, String code);
}
