/*
 * Service contract for ArtBagItem records, adding a batch save-or-update and two lookups by art
 * bag id: one returns entities, the other rows as name-to-value maps.
 */
package com.sw.mes.base.technology.service;

import com.sw.mes.base.technology.entity.ArtBagItem;
import com.sw.mes.core.base.BaseService;

import java.util.List;
import java.util.Map;

public interface ArtBagItemService extends BaseService<ArtBagItem> {
    void saveOrUpdateInBatch(List<ArtBagItem> artBagItems);

    List<ArtBagItem> getByArtBag_Id(Integer artBagId);

    List<Map<String, Object>> getArtBagItemByArtBagId(Integer artBagId);
}
