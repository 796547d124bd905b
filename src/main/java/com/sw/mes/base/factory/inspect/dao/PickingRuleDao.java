/*
 * Finds picking rules by matching a series pattern plus optional conditions on the other columns.
 */
package com.sw.mes.base.factory.inspect.dao;

import com.sw.mes.base.factory.inspect.entity.PickingRule;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * @description: inspect_picking_rule dao
 */
public interface PickingRuleDao extends BaseDao<PickingRule, Integer> {
    /**
     * Exact piece_site and rule_type; returns only ids.
     */
    @Query(value = "SELECT id FROM inspect_picking_rule WHERE piece_site=?1 AND rule_type=?2", nativeQuery = true)
    List<Integer> findIdsByPieceSiteAndRuleType(String pieceSite,int ruleType);

    /**
     * ?2 is matched against the series regex ('*' becomes '.', a comma becomes '|'); ?1 is matched
     * against specs. A specs, dopant, frequency_num or pull_type column that is null, empty or
     * ',,' acts as a wildcard. Only rule_type 1 rows are returned.
     */
    @Query(value = "select * from inspect_picking_rule WHERE ?2 REGEXP REPLACE(REPLACE(series,'*','.'),',','|') " +
            "and  ( specs LIKE ?1  OR  " +
            " specs IS NULL or specs  = '' or specs LIKE ',,')  " +
            " and ( dopant LIKE ?3  OR  "+
            " dopant IS NULL or dopant  = '' or dopant = ',,') " +
            " and (frequency_num LIKE ?4 or frequency_num is null or frequency_num = '' or frequency_num = ',,')" +
            " and (pull_type LIKE ?5 or pull_type is null or pull_type = '' or pull_type = ',,') " +
            " and rule_type = 1", nativeQuery = true)
    List<PickingRule> findBySpecsAndEquipmentAndDopant(String conductiveType,String userGroup, String dopant, String frequencyNum, String pullType);
    /**
     * Same pattern as above, except that inspection_remark replaces frequency_num; ?4 is pull_type
     * and ?5 is inspection_remark.
     */
    @Query(value = "SELECT * FROM inspect_picking_rule WHERE ?2 REGEXP REPLACE(REPLACE(series,'*','.'),',','|') "+
            " AND  ( specs LIKE ?1  OR  " +
            " specs IS NULL OR specs  = '' OR specs = ',,')  " +
            " AND ( dopant LIKE ?3  OR  "+
            " dopant IS NULL OR dopant  = '' OR dopant = ',,') " +
            " AND ( pull_type LIKE ?4  OR  "+
            " pull_type IS NULL OR pull_type  = '' OR pull_type = ',,') " +
            " AND ( inspection_remark LIKE ?5  OR  "+
            " inspection_remark IS NULL OR inspection_remark  = '' OR inspection_remark = ',,') " +
            " AND rule_type = 1 ", nativeQuery = true)
    List<PickingRule> getPickingRule(String conductiveType, String userGroup, String dopant, String pullType, String inspectionRemark);
}
