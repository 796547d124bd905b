/*
 * Service contract for crucible codes: name lookups, one of which skips a given id for duplicate
 * checks on edit, plus saving and updating from a DTO that carries detail rows.
 */
package com.sw.mes.base.system.service;

import com.sw.mes.base.system.dto.CrucibleCodeDto;
import com.sw.mes.base.system.entity.CrucibleCode;
import com.sw.mes.core.base.BaseService;

public interface CrucibleCodeService extends BaseService<CrucibleCode> {
    CrucibleCode findByCodeName(String codeName);

    CrucibleCode findByCodeNameAndIdNot(String codeName, Integer id);

    void save(CrucibleCodeDto crucibleCodeDto);

    void update(CrucibleCodeDto crucibleCodeDto);
}
