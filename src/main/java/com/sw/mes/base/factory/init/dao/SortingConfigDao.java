package com.sw.mes.base.factory.init.dao;

import com.sw.mes.base.factory.init.entity.SortingConfig;
import com.sw.mes.core.base.BaseDao;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;

/**
 * 分选口配置Dao
 */
public interface SortingConfigDao extends BaseDao<SortingConfig, Long> {

    /**
     * The order view: the configurations that are not deleted, one row per order (aufnr) and
     * product, with the sorting ports of that order joined by commas. A null aufnr lists every
     * order; otherwise the order number is matched as a substring. The keys are the property names
     * of SortingConfigInfoDto.
     */
    @Query(value = "SELECT MIN(sc.id) AS id, sc.aufnr AS aufnr, sc.product_grade AS productGrade, sc.conductive_type AS conductiveType,"
            + " sc.specifications AS specifications, sc.side_length AS sideLength, sc.dopant AS dopant, sc.`count` AS `count`,"
            + " sc.stick_count AS stickCount, sc.device_codes AS deviceCodes, sc.yb_product_grade AS ybProductGrade,"
            + " GROUP_CONCAT(sc.sorting_port ORDER BY sc.sorting_port SEPARATOR ',') AS sortingPort"
            + " FROM init_sorting_config sc"
            + " WHERE IFNULL(sc.deleted, 0) = 0 AND (?1 IS NULL OR sc.aufnr LIKE CONCAT('%', ?1, '%'))"
            + " GROUP BY sc.aufnr, sc.product_grade, sc.conductive_type, sc.specifications, sc.side_length, sc.dopant,"
            + " sc.`count`, sc.stick_count, sc.device_codes, sc.yb_product_grade"
            + " ORDER BY MIN(sc.id) DESC",
            countQuery = "SELECT COUNT(1) FROM (SELECT 1 FROM init_sorting_config sc"
                    + " WHERE IFNULL(sc.deleted, 0) = 0 AND (?1 IS NULL OR sc.aufnr LIKE CONCAT('%', ?1, '%'))"
                    + " GROUP BY sc.aufnr, sc.product_grade, sc.conductive_type, sc.specifications, sc.side_length, sc.dopant,"
                    + " sc.`count`, sc.stick_count, sc.device_codes, sc.yb_product_grade) t",
            nativeQuery = true)
    Page<Map<String, Object>> getSortingConfigInfos(String aufnr, Pageable pageable);

    /**
     * The sorting port view: one row per configuration, ordered by sorting port. The user and time
     * are those of the last change (the creation when never changed). A null deleted lists every
     * configuration; false or true lists only those not deleted or deleted. The keys are the
     * property names of SortingConfigOrderInfoDto.
     */
    @Query(value = "SELECT sc.id AS id, sc.sorting_port AS sortingPort, sc.product_grade AS productGrade, sc.conductive_type AS conductiveType,"
            + " sc.specifications AS specifications, sc.side_length AS sideLength, sc.dopant AS dopant,"
            + " IFNULL(sc.update_user_name, sc.create_user_name) AS createUserName, IFNULL(sc.update_time, sc.create_time) AS createTime,"
            + " sc.stick_count AS stickCount, sc.aufnr AS aufnr, sc.device_codes AS deviceCodes, sc.`count` AS `count`,"
            + " sc.yb_product_grade AS ybProductGrade, sc.product_type AS productType, sc.status AS status, sc.deleted AS deleted"
            + " FROM init_sorting_config sc"
            + " WHERE (?1 IS NULL OR IFNULL(sc.deleted, 0) = ?1)"
            + " ORDER BY sc.sorting_port ASC, sc.id ASC",
            nativeQuery = true)
    List<Map<String, Object>> getSortingConfigOrderInfos(Boolean deleted);
}
