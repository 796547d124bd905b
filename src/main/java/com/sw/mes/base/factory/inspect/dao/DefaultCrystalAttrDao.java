/*
 * Finds default crystal attributes by LIKE patterns on dopant and specifications, with an optional
 * product-level filter.
 */
package com.sw.mes.base.factory.inspect.dao;

import com.sw.mes.base.factory.inspect.entity.DefaultCrystalAttr;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface DefaultCrystalAttrDao extends BaseDao<DefaultCrystalAttr, Integer> {

    /**
     * Dopant and specifications use LIKE, so callers pass patterns. The fourth argument is matched
     * against product_level, and passing null switches that filter off, because "?4 IS NULL" is
     * then true for every row.
     */
    @Query(value = "SELECT * FROM inspect_default_crystal_attr WHERE crysta_type = ?1 AND dopant LIKE ?2 AND specifications LIKE ?3 AND (?4 IS NULL OR product_level LIKE ?4)", nativeQuery = true)
    List<DefaultCrystalAttr> findByCrystaTypeAndDopantLikeAndSpecificationsLikeOrderByIdDesc(String crystaType,String dopant, String specifications, String specifications1);

    /**
     * Same filters with the given id excluded, so it finds other rows that would match the same
     * keys.
     */
    @Query(value = "SELECT * FROM inspect_default_crystal_attr WHERE crysta_type = ?1 AND dopant LIKE ?2 AND specifications LIKE ?3 AND (?4 IS NULL OR product_level LIKE ?4) AND id <> ?5", nativeQuery = true)
    List<DefaultCrystalAttr> findByCrystaTypeAndDopantLikeAndSpecificationsLikeAndIdNotOrderByIdDesc(String crystaType,String dopant, String specifications, String specifications1, Integer id);

    /**
     * Same as the first query but without the crysta_type condition, so the parameter positions
     * shift down by one.
     */
    @Query(value = "SELECT * FROM inspect_default_crystal_attr WHERE dopant LIKE ?1 AND specifications LIKE ?2 AND (  ?3 IS NULL OR product_level LIKE ?3)", nativeQuery = true)
    List<DefaultCrystalAttr> findByDopantLikeAndSpecificationsLikeOrderByIdDesc(String dopant, String specifications, String specifications1);

}
