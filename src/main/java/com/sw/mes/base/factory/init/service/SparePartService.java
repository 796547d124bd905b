package com.sw.mes.base.factory.init.service;

import com.sw.mes.base.factory.init.entity.SparePart;
import com.sw.mes.core.base.BaseService;

/**
 * 备品备件服务
 */
public interface SparePartService extends BaseService<SparePart> {
}
