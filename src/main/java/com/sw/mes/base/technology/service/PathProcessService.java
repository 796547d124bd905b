/*
 * Service contract for PathProcess records, adding single-step lookups within one Path, either by
 * process id or by process UUID.
 */
package com.sw.mes.base.technology.service;

import com.sw.mes.base.technology.entity.PathProcess;
import com.sw.mes.core.base.BaseService;

/**
 * 工序模型 接口
 */
public interface PathProcessService extends BaseService<PathProcess> {

    PathProcess findByPath_IdAndProcessId(Integer pathId, Integer processId);

    PathProcess findByPathIdAndProcessUuid(Integer pathId, String processUuid);
}
