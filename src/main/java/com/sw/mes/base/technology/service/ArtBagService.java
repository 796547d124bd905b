/*
 * Service contract for ArtBag records, adding a batch save-or-update and a lookup of bags by their
 * PathProcess id.
 */
package com.sw.mes.base.technology.service;

import com.sw.mes.base.technology.entity.ArtBag;
import com.sw.mes.core.base.BaseService;

import java.util.List;

/**
 * 工件囊 接口
 */
public interface ArtBagService extends BaseService<ArtBag> {
    void saveOrUpdateInBatch(List<ArtBag> artBags);

    List<ArtBag> findByPathProcessId(Integer pathProcessId);
}
