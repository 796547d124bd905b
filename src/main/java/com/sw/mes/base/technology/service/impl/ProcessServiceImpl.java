/*
 * Service layer for processes. The setter gives the DAO to the base class and keeps it here for a
 * paged query by specification, a full listing and a lookup by name.
 */
package com.sw.mes.base.technology.service.impl;

import com.sw.mes.base.factory.utils.PageUtils;
import com.sw.mes.base.technology.dao.ProcessDao;
import com.sw.mes.base.technology.entity.Process;
import com.sw.mes.base.technology.service.ProcessService;
import com.sw.mes.core.base.BaseServiceImpl;
import com.sw.mes.core.utils.RequestPage;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class ProcessServiceImpl extends BaseServiceImpl<Process> implements ProcessService {
    ProcessDao processDao;

    @Autowired
    public void setDao(ProcessDao processDao) {
        this.processDao = processDao;
        super.setBaseDao(processDao);
    }

    @Override
    public List<Process> findListByPage(Specification<Process> specification, RequestPage page) {
        // The RequestPage is turned into a Pageable, and the total match count is written back
        // into it. The caller therefore reads the total from the page it passed in and the rows
        // from the return value.
        Page<Process> springDataPage = processDao.findAll(specification, PageUtils.createPageable(page));
        page.setTotal(springDataPage.getTotalElements());
        return springDataPage.getContent();
    }

    @Override
    public List<Process> findAllAndDel() {
        return processDao.findAllAndDel();
    }

    @Override
    public Process findByName(String name) {
        List<Process> processList = processDao.findByName(name);
        // Several processes may share a name, in which case the first in the returned list wins. A
        // null or empty result gives null.
        if (processList != null && processList.size() > 0) {
            return processList.get(0);
        }
        return null;
    }
}
