/*
 * Service contract for round-square material records, with only the shared base operations.
 */
package com.sw.mes.base.system.service;

import com.sw.mes.base.system.entity.RoundSquareMaterial;
import com.sw.mes.core.base.BaseService;

public interface RoundSquareMaterialService extends BaseService<RoundSquareMaterial> {

}
