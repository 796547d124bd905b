package com.sw.mes.base.factory.init.service;

import com.sw.mes.base.factory.init.entity.MachineCapacityInfo;
import com.sw.mes.core.base.BaseService;

import java.util.List;

/**
 * 设备加工能力信息（产能信息主档）服务
 */
public interface MachineCapacityInfoService extends BaseService<MachineCapacityInfo> {

    /**
     * The info with exactly this conduction type, specification, dopant and simple name, or null.
     */
    MachineCapacityInfo getMachineCapacityInfoJk(String conductionType, String specification, String dopant, String simpleName);

    /** The infos that some equipment's capacity uses, each once. */
    List<MachineCapacityInfo> getAllUseData();
}
