/*
 * Finds default sample settings by dopant and specifications patterns, with an optional
 * product-type preference.
 */
package com.sw.mes.base.factory.inspect.dao;

import com.sw.mes.base.factory.inspect.entity.DefaultSample;
import com.sw.mes.core.base.BaseDao;

import org.springframework.data.jpa.repository.Query;

public interface DefaultSampleDao extends BaseDao<DefaultSample, Integer> {

    /**
     * The Top prefix limits the result to the first matching row.
     */
    DefaultSample findTopByDopantLikeAndSpecificationsLike(String value, String value2);

    DefaultSample findByDopantLikeAndSpecificationsLikeAndIdNot(String value, String value2, Integer id);

    /**
     * A blank product_type acts as a fallback. The ORDER BY expression is 0 for typed rows and 1
     * for blank ones, so a row whose type matches ?3 is chosen before a blank one.
     */
    @Query(value = "SELECT * FROM `inspect_default_sample` WHERE dopant Like ?1 and specifications like?2  and (product_type like ?3 or product_type is null or product_type = '') ORDER BY (product_type is null or product_type = '') LIMIT 1", nativeQuery = true)
    DefaultSample findByDopantLikeAndSpecificationsLikeAndProductTypeLike(String value, String value2, String value3);

}
