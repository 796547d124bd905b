/*
 * Service contract for crucible code detail rows: fetch the rows of one crucible code by its id,
 * and delete a given list in one batch.
 */
package com.sw.mes.base.system.service;

import com.sw.mes.base.system.entity.CrucibleCodeDetail;
import com.sw.mes.core.base.BaseService;

import java.util.List;

public interface CrucibleCodeDetailService extends BaseService<CrucibleCodeDetail> {
    List<CrucibleCodeDetail> findByCrucibleCodeId(Integer id);

    void deleteBatch(List<CrucibleCodeDetail> crucibleCodeDetailsList);
}
