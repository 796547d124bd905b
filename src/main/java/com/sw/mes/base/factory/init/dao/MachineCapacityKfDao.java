/*
 * Spring Data repository for init_machine_capacity_kf rows, capacity records that carry their own
 * conduction type, specification, dopant, product type, side length and grade columns. Page
 * queries join equipment and device, skip a null category, area or series filter, and match the
 * equipment code with LIKE, pairing each select with a countQuery that uses the same conditions.
 * Free-device lookups left-join plan_fb_production_schedule rows in status 0 and keep enabled
 * equipment that has none, with capacity category 3 for getKfFreeDevice and 4 for getJdFreeDevice.
 * getKfDevice requires the grade argument to occur inside yb_product_grade and applies product
 * type, side length and resistance level as LIKE patterns only when they are given.
 */
package com.sw.mes.base.factory.init.dao;

import com.sw.mes.base.factory.init.entity.MachineCapacityKf;
import com.sw.mes.core.base.BaseDao;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;

/**
 * 基础设置 机台信息 Dao
 */
public interface MachineCapacityKfDao extends BaseDao<MachineCapacityKf,Integer> {

    /**
     * 基于机台编号查询
     * @param equipmentId
     * @return
     */
    MachineCapacityKf findByEquipmentId(Long equipmentId);

    /**
     * 获得机台看板数据
     * @param category
     * @param area
     * @param code
     * @param pageable
     * @return
     */
    @Query(value = "SELECT imck.* FROM init_machine_capacity_kf imck JOIN init_equipment ie on imck.equipment_id = ie.id JOIN init_device id on ie.device_id = id.id " +
            " WHERE (id.category = ?1 OR ?1 IS NULL) AND (ie.area = ?2  OR ?2 IS NULL)  AND (ie.series = ?3  OR ?3 IS NULL) AND ie.`code` LIKE ?4  " +
            " ORDER BY id.id DESC,ie.`code`",
            countQuery = "SELECT count(1) FROM init_machine_capacity_kf imck\n" +
                    "JOIN init_equipment ie on imck.equipment_id = ie.id\n" +
                    "JOIN init_device id on ie.device_id = id.id \n " +
                    "WHERE (id.category = ?1 OR ?1 IS NULL) AND (ie.area = ?2  OR ?2 IS NULL)  AND (ie.series = ?3  OR ?3 IS NULL) AND ie.`code` LIKE ?4",
            nativeQuery = true)
    Page<MachineCapacityKf> getBulletinBoardData(String category, String area, String series, String code, Pageable pageable);

    /**
     * 获取机台数据信息
     * @param category
     * @param area
     * @param series
     * @param code
     * @param pageable
     * @return
     */
    @Query(value = "SELECT imck.* FROM init_machine_capacity_kf imck\n" +
            "    JOIN init_equipment ie on imck.equipment_id = ie.id\n" +
            "    JOIN init_device id on ie.device_id = id.id\n" +
            "    WHERE (id.category = ?1 OR ?1 IS NULL)\n" +
            "    AND (ie.area = ?2  OR ?2 IS NULL)  AND (ie.series = ?3  OR ?3 IS NULL) AND ie.`code` LIKE ?4\n" +
            "    ORDER BY id.id DESC,ie.`code`",
            countQuery = "SELECT count(1) FROM init_machine_capacity_kf imck\n" +
                    "    JOIN init_equipment ie on imck.equipment_id = ie.id\n" +
                    "    JOIN init_device id on ie.device_id = id.id\n" +
                    "    WHERE (id.category = ?1 OR ?1 IS NULL)\n" +
                    "    AND (ie.area = ?2  OR ?2 IS NULL)  AND (ie.series = ?3  OR ?3 IS NULL) AND ie.`code` LIKE ?4",
            nativeQuery = true)
    Page<MachineCapacityKf> getPageList(String category, String area, String series, String equipmentNo, Pageable pageable);

    /**
     * 获取机台数据信息按批号分组
     * @param conductionType
     * @param specification
     * @param dopant
     * @param productType
     * @param sideLengthRange
     * @param ybProductGrade
     * @param pageable
     * @return
     */
    @Query(value = "SELECT imck.* \n" +
            "FROM init_machine_capacity_kf imck\n" +
            "               WHERE  1=1 \n" +
            "            and (imck.conduction_type = ?1 or ?1 is null) and (imck.specification = ?2 or ?2 is null) " +
            "and (imck.dopant = ?3 or ?3 is null) and (imck.product_type = ?4 or ?4 is null)  and (imck.side_length_range = ?5 or ?5 is null) " +
            "and (imck.yb_product_grade = ?6 or ?6 is null) \n" +
            "               group by imck.conduction_type , imck.specification , imck.dopant , imck.product_type ,imck.side_length_range,imck.yb_product_grade",
            countQuery = "SELECT count(1) FROM init_machine_capacity_kf imck \n" +
                    " WHERE  1=1 \n" +
                    "            and (imck.conduction_type = ?1 or ?1 is null) and (imck.specification = ?2 or ?2 is null) " +
                    "and (imck.dopant = ?3 or ?3 is null) and (imck.product_type = ?4 or ?4 is null)  and (imck.side_length_range = ?5 or ?5 is null) " +
                    "and (imck.yb_product_grade = ?6 or ?6 is null) \n" +
                    "               group by imck.conduction_type , imck.specification , imck.dopant , imck.product_type ,imck.side_length_range,imck.yb_product_grade",
            nativeQuery = true)
    Page<MachineCapacityKf> getPageListForWaterLineManage(String conductionType, String specification, String dopant, String productType, String sideLengthRange, String ybProductGrade, Pageable pageable);


    /**
     * 获取匹配的自由设备 （用于切方工单指派设备查询）
     * @param conductionType
     * @param specification
     * @param sticksCount
     * @param resistivity
     * @return
     */
    @Query(value = "SELECT imc.* FROM init_equipment ie \n" +
            "JOIN init_machine_capacity_kf imc ON ie.id = imc.equipment_id \n" +
            "LEFT JOIN (SELECT * FROM plan_fb_production_schedule WHERE `status` = 0) pps ON  pps.device_id = ie.id \n" +
            "WHERE imc.category = 3 AND pps.id IS NULL AND ie.enable_state = true AND imc.conduction_type = ?1 \n" +
            "AND imc.specification = ?2 AND imc.sticks_count = ?3 AND imc.resistivity = ?4 \n" +
            "ORDER BY ie.code ",
            nativeQuery = true)
    List<MachineCapacityKf> getKfFreeDevice(String conductionType, String specification, String sticksCount, String resistivity);

    /**
     * 获取匹配的自由设备（用于截断工单指派设备查询）
     * @param conductionType
     * @param specification
     * @param sideLength
     * @return
     */
    @Query(value = "SELECT imc.* FROM init_equipment ie \n" +
            "JOIN init_machine_capacity_kf imc ON ie.id = imc.equipment_id \n" +
            "LEFT JOIN (SELECT * FROM plan_fb_production_schedule WHERE `status` = 0) pps ON  pps.device_id = ie.id \n" +
            "WHERE imc.category = 4 AND pps.id IS NULL AND ie.enable_state = true \n" +
            "AND imc.conduction_type = ?1 AND imc.specification = ?2 AND imc.side_length_range = ?3 \n" +
            "ORDER BY ie.code ",
            nativeQuery = true)
    List<MachineCapacityKf> getJdFreeDevice(String conductionType, String specification, String sideLength);

    /**
     * 自由机台查询（数据用于产能公告板点击在建时弹窗展示）
     * @param category
     * @param area
     * @param pageable
     * @return
     */
    @Query(value = "SELECT ie.enable_state AS equipmentEnableState, ie.id AS equipmentId,ie .`code` AS equipmentCode," +
            "ie.series AS equipmentSeries,ie.area AS equipmentArea  " +
            " ,imc.conduction_type AS conductionType,imc.specification AS specification,  " +
            "imc.product_rank AS productRank,imc.dopant AS dopant, imc.side_length AS sideLength,  " +
            "imc.stick_count AS stickCount, \n " +
            " imc.product_type AS productType, \n " +
            " imc.length_range_min AS lengthRangeMin, \n " +
            " imc.length_range_max AS lengthRangeMax \n " +
            "  FROM init_equipment ie \n" +
            "  JOIN init_device id ON ie.device_id = id.id\n" +
            "  LEFT JOIN (SELECT * FROM plan_fb_production_schedule WHERE `status` = 0) pps ON  pps.device_id  =ie.id\n" +
            "  LEFT JOIN init_machine_capacity_kf imc ON imc.equipment_id = ie.id\n" +
            "  WHERE id.category = ?1 AND pps.id IS NULL AND (ie.area = ?2 OR ?2 IS NULL)",
            countQuery = "SELECT count(1) FROM init_equipment ie " +
                    "  JOIN init_device id ON ie.device_id = id.id" +
                    " LEFT JOIN (SELECT * FROM plan_fb_production_schedule WHERE `status` = 0) pps ON  pps.device_id  =ie.id" +
                    " WHERE id.category = ?1 AND pps.id IS NULL AND (ie.area = ?2 OR ?2 IS NULL)",
            nativeQuery = true)
    Page<Map<String,Object>> freeKfMachineCapacity(int category, String area, Pageable pageable);

    /**
     * 根据设备编号查询产能信息（同时关联device表获取产品类别控制查询机台种类范围）
     * @param category
     * @param equipmentNo
     * @return
     */
    @Query(value = "SELECT imck.* FROM init_machine_capacity_kf imck JOIN init_equipment ie on imck.equipment_id = ie.id " +
            "JOIN init_device id on ie.device_id = id.id  WHERE (id.category = ?1 OR ?1 IS NULL)  AND ie.`code` = ?2  " +
            "ORDER BY id.id DESC,ie.`code`",nativeQuery = true)
    MachineCapacityKf getSpecificationByEquipNo(String category, String equipmentNo);

    /**
     * The underscore in the derived name splits the property path, so Spring Data resolves the
     * filter as the code of the entity's equipment association rather than as a single property.
     */
    MachineCapacityKf findTopeByEquipment_code(String code);

    /**
     * 获取机台数据信息按匹配度排序
     * @param category 产品品类
     * @param conductionType 导电类型
     * @param specification 规格
     * @param dopant 使用掺杂剂
     * @param ybProductGrade 乙方品质等级
     * @param productType 背电场
     * @param sideLengthRange 尺寸
     * @return
     */
    @Query(value = "SELECT imc.* \n" +
            "FROM init_equipment ie\n" +
            "INNER JOIN init_machine_capacity_kf imc ON ie.id = imc.equipment_id\n" +
            "LEFT JOIN init_device id ON ie.device_id = id.id \n" +
            "WHERE id.category = ?1 AND imc.conduction_type = ?2 AND imc.specification = ?3  AND imc.dopant = ?4  " +
            "AND LOCATE(?5, imc.yb_product_grade) > 0 AND if(?6 is null, 1=1, product_type like ?6) AND if(?7 is null, 1=1, side_length_range like ?7) " +
            "AND if(?8 is null, 1=1, resistance_level like ?8 or resistance_level is null or resistance_level = '')\n" +
            "ORDER BY ie.code", nativeQuery = true)
    List<MachineCapacityKf> getKfDevice(int category, String conductionType, String specification, String dopant,
                                        String ybProductGrade, String productType, String sideLengthRange, String resistanceLevel);

}
