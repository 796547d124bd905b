/*
 * Declares the Spring Data repository for WipStorage rows in produce_wip_storage, keyed by Long.
 * It also holds reporting queries over wip_process_info and wip_process_detailed_info. Lookups by
 * processing order code return the newest rows by id first. Status updates write straight to the
 * table, and updateStatusWithVersion reports a concurrent change through its returned count. Two
 * modifying queries clear columns in production_binding_tray and production_long_crystal.
 */
package com.sw.mes.base.workinprocess.dao;

import com.sw.mes.base.workinprocess.entity.WipStorage;
import com.sw.mes.core.base.BaseDao;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface WipStorageDao extends BaseDao<WipStorage ,Long> {

    /**
     * Returns every row of wip_process_info as a column map.
     */
    @Query(value = "SELECT *FROM wip_process_info",nativeQuery = true)
    List<Map<Object,Object>> getAllProcess();

    /**
     * Groups detail rows into one row per processing_order_code, so each attribute is wrapped in
     * MAX, and the process name and status choose which joined table supplies it. Parameters one
     * to seven are optional, and the time bounds are inclusive. A message passes if it is null,
     * empty or the fixed text. It also passes if the text between its last '超出' and the next '天'
     * is below 30: '超出12天' gives 12 and is kept, while '超出45天' is dropped. The count query counts
     * distinct codes so that it matches the grouping.
     */
    @Query(value = "SELECT i.*, CONCAT(i.process_name,if(i.status = 0, \"待进站\", if(i.status = 1,\"已进站\", \"已出站\"))) AS processState," +
            "MAX(if(i.process_name = \"圆棒检验\",d.dopant,if(i.process_name = \"方棒检验\",da.dopant,if(i.process_name = \"长晶\", plc.dopant,if(i.process_name = \"送验\", plc.dopant,if(i.process_name = \"截断\" and length(i.processing_order_code) = 12, plc.dopant,plc.dopant)))))) as dopant," +
            "MAX(if(i.process_name = \"圆棒检验\" or i.process_name = \"开方\",d.product_type_second,if(i.process_name = \"方棒检验\",da.specification,if(i.process_name = \"长晶\", plc.specs,if(i.process_name = \"送验\", plc.specs,if(i.process_name = \"截断\" and i.status = 0 and length(i.processing_order_code) = 12,plc.specs,if((i.process_name = \"圆棒检验\" or i.process_name = \"方棒检验\") and i.status = 0 ,plc.specs,if(i.process_name = \"截断\",plc.specs,plc.specs)))))))) AS specs," +
            "MAX(if(i.process_name = \"圆棒检验\" or i.process_name = \"开方\",d.actual_length,if(i.process_name = \"方棒检验\",da.length,if(i.process_name = \"送验\",plc.length,if(i.process_name = \"截断\" and i.status = 0 and length(i.processing_order_code) = 12,plc.length,if((i.process_name = \"圆棒检验\" or i.process_name = \"方棒检验\") and i.status = 0,ld.length,if(i.process_name = \"截断\",ld.length,plc.length))))))) AS length," +
            "MAX(if(i.process_name = \"圆棒检验\",d.product_level,if((i.process_name = \"方棒检验\" and i.status = 0) or i.process_name = \"开方\",d.product_level, if(i.process_name = \"方棒检验\",da.product_level_fb, null)))) AS level " +
            "FROM wip_process_detailed_info i " +
            "LEFT JOIN production_long_crystal plc ON i.processing_order_code = plc.crystal_no " +
            "LEFT JOIN yb_inspect_data d ON i.processing_order_code = d.section_no " +
            "LEFT JOIN zhxx_operate_check_out_data da ON i.processing_order_code = da.fb_section_no " +
            "LEFT JOIN production_painting_line_detail ld ON i.processing_order_code = ld.no " +
            "WHERE (i.process_id = ?1 OR ?1 IS NULL) AND (i.processing_order_code = ?2 OR ?2 IS NULL)\n" +
            "AND (i.order_code = ?3 OR ?3 IS NULL) AND (i.device_code = ?4 OR ?4 IS NULL) " +
            "AND (i.code = ?5 OR ?5 IS NULL) AND (i.create_time >= ?6 OR ?6 IS NULL) AND (i.create_time <= ?7 OR ?7 IS NULL) " +
            "AND ((LENGTH(i.message)-LENGTH(REPLACE(i.message, \"超出\", \"\")) > 0 AND SUBSTRING_INDEX(SUBSTRING_INDEX(i.message,'超出',-1),'天',1) < 30) " +
            "OR (i.message = \"未配置停留上限时间\") OR i.message is null OR i.message = '') " +
            "GROUP BY i.processing_order_code"
            ,countQuery = "SELECT count(DISTINCT processing_order_code) FROM wip_process_detailed_info WHERE  (process_id = ?1 OR ?1 IS NULL) AND (processing_order_code = ?2 OR ?2 IS NULL)\n" +
            "AND (order_code = ?3 OR ?3 IS NULL) AND (device_code = ?4 OR ?4 IS NULL) " +
            "AND (code = ?5 OR ?5 IS NULL) AND (create_time >= ?6 OR ?6 IS NULL) AND (create_time <= ?7 OR ?7 IS NULL)" +
            "AND ((LENGTH(message)-LENGTH(REPLACE(message, \"超出\", \"\")) > 0 AND SUBSTRING_INDEX(SUBSTRING_INDEX(message,'超出',-1),'天',1) < 30) " +
            "OR (message = \"未配置停留上限时间\")"
            + "OR message is null OR message = '')"
            ,nativeQuery = true)
    Page<List<Map<Object,Object>>> getProcessInfo(Integer processId, String processingOrderCode, String orderCode, String deviceCode, String code, String startTime, String endTime, Pageable pageable);

    /**
     * Rows are sorted by the linked order's priority, highest first, then by newest id. A row with
     * no linked order gets a null priority. The count query leaves out the join because no filter
     * uses it.
     */
    @Query(value = "SELECT pws.processing_order_code AS processingOrderCode,pws.equipment_code AS deviceCode, pws.create_time AS createTime\n" +
            ", pws.start_time AS startTime,pws.process_name AS processName ,pws.weight AS weight,ppo.priority  AS priority FROM produce_wip_storage pws " +
            "LEFT JOIN plan_processing_order ppo on pws.processing_order_id = ppo.id WHERE process_name = ?1 and \n" +
            "pws.`status` IN (?2) ORDER BY ppo.priority DESC,pws.id DESC"
            ,countQuery = "SELECT COUNT(1) FROM produce_wip_storage WHERE  process_name = ?1 and `status` IN (?2)"
            ,nativeQuery = true)
    Page<Map<String,Object>> findByProcessNameAndStatusIn(String processName, List<Integer> status, Pageable pageable);

    List<WipStorage> findByProcessingOrderId(Long processingOrderId);

    /**
     * Because of LIMIT 1 with id descending, only the newest row for the code and process is
     * returned, or null if there is none.
     */
    @Query(value = "SELECT * FROM produce_wip_storage WHERE processing_order_code = ?1 AND process_name = ?2 ORDER BY id DESC LIMIT 1",nativeQuery = true)
    WipStorage findByProcessingOrderCodeAndProcessName(String code,String preProcessName);

    /**
     * Returns all rows for the code, newest first.
     */
    @Query(value = "SELECT * FROM produce_wip_storage WHERE processing_order_code = ?1 ORDER BY id DESC ",nativeQuery = true)
    List<WipStorage> findByProcessingByOrderCode(String orderCode);


    /**
     * In this JPQL bulk update, the first argument is the processing order id to match and the
     * second is the code to write. Entities already loaded are not refreshed.
     */
    @Modifying
    @Query(value = "update WipStorage w set w.processingOrderCode = ?2 where w.processingOrderId = ?1")
    void updatePlanProcessingOrderCode(Long id, String newCode);



    /**
     * Sets crystal_no to null on every binding tray row whose crystal_no equals the argument.
     */
    @Modifying
    @Query(value = "update production_binding_tray set crystal_no = null where crystal_no = ?1",nativeQuery = true)
    void ececJdData(String newCode);

    /**
     * Sets agv_task_code to null on long crystal rows whose crystal_no equals the argument.
     */
    @Modifying
    @Query(value = "update production_long_crystal set agv_task_code = null where crystal_no = ?1",nativeQuery = true)
    void ececJdDataLongCrystal(String newCode);

    /**
     * 根据processingOrderCode,processName更新status和endTime
     */
    @Modifying
    @Query(value = "UPDATE produce_wip_storage SET status = ?3, end_time = ?4 WHERE processing_order_code = ?1 AND process_name = ?2",nativeQuery = true)
    void updateStatusByProcessNameAndProcessingOrderCode(String processingOrderCode, String processName,
                                                         Integer status, Date endTime);


    /**
     * Returns 1 when the status was written and the version raised. Returns 0 when the given
     * version is stale or the id is absent.
     */
    @Modifying
    @Query(value = "update produce_wip_storage set status = :status, version = version + 1 where id = :id and version = :version", nativeQuery = true)
    int updateStatusWithVersion(@Param("status") Integer status, @Param("version") Long version,  @Param("id") Long id);

    /**
     * Returns the newest row for the code whose status is one of the given values, or null if
     * there is none.
     */
    @Query(value = "SELECT * FROM produce_wip_storage pws WHERE pws.processing_order_code = ?1 AND pws.`status` IN ( ?2 ) ORDER BY id DESC limit 1",nativeQuery = true)
    WipStorage findByProcessingOrderCode(String processingOrderCode, List<Integer> status);

    /**
     * The first argument is used unchanged as the LIKE pattern. A prefix match needs a wildcard
     * such as 'ABC%'; without one, the query acts as an exact match.
     */
    @Query(value = "SELECT * FROM produce_wip_storage pws WHERE pws.processing_order_code Like (?1) AND pws.`status` IN ( ?2 ) ORDER BY id DESC limit 1",nativeQuery = true)
    WipStorage findByProcessingOrderCodeLike(String surfaceNo, List<Integer> oldStatuses);
}
