/*
 * Service contract for Process records, adding a filtered listing from a JPA Specification and a
 * RequestPage, a lookup by name, and findAllAndDel.
 */
package com.sw.mes.base.technology.service;

import com.sw.mes.base.technology.entity.Process;
import com.sw.mes.core.base.BaseService;
import com.sw.mes.core.utils.RequestPage;

import java.util.List;

import org.springframework.data.jpa.domain.Specification;

/**
 * (Process)表服务接口
 */
public interface ProcessService extends BaseService<Process> {

    /**
     * Returns a plain List, not a Page, so no total count comes back with the results.
     */
    List<Process> findListByPage(Specification<Process> spec, RequestPage page);

    List<Process> findAllAndDel();

    Process findByName(String name);

}
