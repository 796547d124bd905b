/*
 * Repository for ArtBagItem rows. Two derived queries find items through the materialModel and
 * artBag associations. A native query returns one bag's raw table rows as maps.
 */
package com.sw.mes.base.technology.dao;

import com.sw.mes.base.technology.entity.ArtBagItem;
import com.sw.mes.core.base.BaseDao;

import java.util.List;
import java.util.Map;

import org.springframework.data.jpa.repository.Query;

public interface ArtBagItemDao extends BaseDao<ArtBagItem, Integer> {

    List<ArtBagItem> findByMaterialModel_Id(Integer modelId);

    List<ArtBagItem> getByArtBag_Id(Integer bagId);

    /**
     * Native SQL skips entity mapping, so each map is keyed by table column names.
     */
    @Query(nativeQuery = true,value = "SELECT * FROM technology_art_bag_item tabi WHERE tabi.art_bag_id = ?1")
    List<Map<String,Object>> getArtBagItemByArtBagId(Integer bagId);
}
