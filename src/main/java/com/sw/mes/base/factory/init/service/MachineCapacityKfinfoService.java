package com.sw.mes.base.factory.init.service;

import com.sw.mes.base.factory.init.entity.MachineCapacityKfinfo;
import com.sw.mes.core.base.BaseService;

/**
 * 开方机产能批号信息服务
 */
public interface MachineCapacityKfinfoService extends BaseService<MachineCapacityKfinfo> {
}
