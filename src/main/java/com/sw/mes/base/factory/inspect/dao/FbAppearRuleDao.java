/*
 * Finds appearance rules whose series pattern matches a given series.
 */
package com.sw.mes.base.factory.inspect.dao;

import com.sw.mes.base.factory.inspect.entity.FbAppearRule;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface FbAppearRuleDao extends BaseDao<FbAppearRule, Integer> {

    /**
     * The series column becomes a regex: each '*' turns into '.' and each comma into '|', so
     * "A*1,B2" becomes "A.1|B2" and matches "XA71".
     */
    @Query(value = "select * from fb_inspect_appear_rule WHERE ?1 REGEXP REPLACE(REPLACE(series,'*','.'),',','|') ", nativeQuery = true)
    List<FbAppearRule> findBySeries(String series);

}
