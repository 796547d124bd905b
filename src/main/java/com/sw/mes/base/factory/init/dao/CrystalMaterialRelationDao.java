/*
 * Repository for CrystalMaterialRelation rows, whose one query fetches the relation for a section
 * number.
 */
package com.sw.mes.base.factory.init.dao;

import com.sw.mes.base.factory.init.entity.CrystalMaterialRelation;
import com.sw.mes.core.base.BaseDao;

import org.springframework.data.jpa.repository.Query;

public interface CrystalMaterialRelationDao extends BaseDao<CrystalMaterialRelation,Long> {
    /**
     * When a section_no has several rows, the highest id wins; null comes back when none exists.
     */
    @Query(value = "SELECT * FROM crystal_material_relation WHERE section_no = ?1 ORDER BY id DESC LIMIT 1",nativeQuery = true)
    CrystalMaterialRelation findBySectionNo(String sectionNo);
}
