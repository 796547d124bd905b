/*
 * Picks one stick rule whose stored patterns match both the specs and the dopant.
 */
package com.sw.mes.base.factory.inspect.dao;

import com.sw.mes.base.factory.inspect.entity.InspectStickRule;
import com.sw.mes.core.base.BaseDao;

import org.springframework.data.jpa.repository.Query;

public interface InspectStickRuleDao  extends BaseDao<InspectStickRule, Integer> {
        /**
         * Both columns are turned into regexes ('*' becomes any character, a comma becomes an
         * alternative), and the highest id among matches wins.
         */
        @Query(value = "SELECT * FROM inspect_stick_rule WHERE ?1 REGEXP REPLACE(REPLACE(specs,'*','.'),',','|') AND ?2 REGEXP REPLACE(REPLACE(dopant,'*','.'),',','|') ORDER BY id DESC LIMIT 1 ", nativeQuery = true)
        InspectStickRule findBySpecsAndDopant(String specs, String dopant);
}
