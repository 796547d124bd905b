/*
 * Queries product assembly rules by station, issue point, specs and several product attributes.
 */
package com.sw.mes.base.factory.inspect.dao;

import com.sw.mes.base.factory.inspect.entity.ProductAssemblyRule;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface  ProductAssemblyRuleDao extends BaseDao<ProductAssemblyRule, Integer> {

    /**
     * Returns 1 if the station exists, and null otherwise.
     */
    @Query(value = "SELECT 1 FROM inspect_product_assembly_rule WHERE station=?1 LIMIT 1", nativeQuery = true)
    Integer findCountByStation(String station);

    /**
     * Returns the station of every row, with duplicates kept.
     */
    @Query(value = "SELECT station FROM inspect_product_assembly_rule", nativeQuery = true)
    List<String> findRuleNameList();

    /**
     * A derived query with an exact station match.
     */
    List<ProductAssemblyRule> findRuleByStation(String station);
    /**
     * A LIKE match on issue_point; only the first row is returned.
     */
    @Query(value = "SELECT * FROM inspect_product_assembly_rule WHERE  issue_point like ?1 LIMIT 1", nativeQuery = true)
    ProductAssemblyRule findRuleByIssuePoint(String station);

    /**
     * An exact match on specs, even though the parameter is named station.
     */
    @Query(value = "SELECT * FROM inspect_product_assembly_rule where specs = ?1", nativeQuery = true)
    List<ProductAssemblyRule> findRuleBySpecs(String station);

    /**
     * Returns only rows that have a non-empty issue_point.
     */
    @Query(value = " SELECT * FROM inspect_product_assembly_rule WHERE  issue_point is not null  and issue_point !='' ", nativeQuery = true)
    List<ProductAssemblyRule> queryRuleByOnePiece();

    /**
     * issue_point and product_type use LIKE, while specs, conductive_type, product_grade and
     * sticks_count must match exactly.
     */
    @Query(value = "SELECT * FROM inspect_product_assembly_rule WHERE  issue_point like ?1 and specs=?2 and conductive_type =?3 and  product_grade=?4 and product_type like ?5 and sticks_count=?6 ", nativeQuery = true)
    List<ProductAssemblyRule> queryRuleBySingel(String issue_point, String specs, String conductive_type, String product_grade,String  product_typem,String sticks_count);

}
