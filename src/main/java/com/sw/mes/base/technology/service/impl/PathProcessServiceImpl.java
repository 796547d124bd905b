/*
 * Service layer for path-process nodes, each pairing a path with a process. The DAO goes to the
 * base class for the inherited operations and is kept here for two lookups of a single node: by
 * path id together with either the process id or the process uuid.
 */
package com.sw.mes.base.technology.service.impl;

import com.sw.mes.base.technology.dao.PathProcessDao;
import com.sw.mes.base.technology.entity.PathProcess;
import com.sw.mes.base.technology.service.PathProcessService;
import com.sw.mes.core.base.BaseServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class PathProcessServiceImpl extends BaseServiceImpl<PathProcess> implements PathProcessService {
    PathProcessDao dao;

    @Autowired
    public void setDao(PathProcessDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public PathProcess findByPath_IdAndProcessId(Integer pathId, Integer processId) {
        return dao.findByPath_IdAndProcessId(pathId, processId);
    }

    @Override
    public PathProcess findByPathIdAndProcessUuid(Integer pathId, String processUuid) {
        return dao.findByPathIdAndProcessUuid(pathId, processUuid);
    }


}
