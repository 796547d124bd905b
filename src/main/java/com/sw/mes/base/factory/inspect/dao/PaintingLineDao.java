/*
 * Looks up painting-line rules by specs, dopant, conductive type and rule name.
 */
package com.sw.mes.base.factory.inspect.dao;

import com.sw.mes.base.factory.inspect.entity.PaintingLine;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface PaintingLineDao extends BaseDao<PaintingLine, Integer> {

    /**
     * Returns 1 when the exact name, specs and dopant combination exists, and null otherwise.
     */
    @Query(value = "SELECT 1 FROM inspect_painting_line WHERE rule_name=?1 AND specs=?2 AND dopant=?3 LIMIT 1", nativeQuery = true)
    Integer findByNameAndSpecsAndDopant(String ruleName, String specs, String dopant);

    /**
     * A derived query with exact matches on all three arguments.
     */
    List<PaintingLine> findBySpecsAndDopantAndRuleType(String specs, String dopant, Integer ruleType);

    /**
     * Applies LIKE on specs and dopant, keeps only rule_type 1, and returns the newest row by id.
     */
    @Query(value = "SELECT * FROM inspect_painting_line WHERE specs LIKE ?1 and dopant LIKE ?2 and rule_type = 1 ORDER BY id DESC LIMIT 1", nativeQuery = true)
    PaintingLine findIdBySpecsAndDopant(String userGroup, String dopant);

    /**
     * Also filters conductive_type with LIKE and returns every rule_type 1 match, newest first.
     */
    @Query(value = "SELECT * FROM inspect_painting_line WHERE specs LIKE ?1 and dopant LIKE ?2  and conductive_type like ?3 and rule_type = 1 ORDER BY id DESC ", nativeQuery = true)
    List<PaintingLine> getPaintingLine(String userGroup, String dopant,String stickType);

    /**
     * Counts the rows with the exact rule name, so 0 means the name is unused.
     */
    @Query(value = "SELECT count(*) FROM inspect_painting_line WHERE rule_name=?1  LIMIT 1", nativeQuery = true)
    Integer findByRuleName(String ruleName);
    
}
