package com.sw.mes.base.factory.init.service;

import com.sw.mes.base.factory.init.entity.Classno;
import com.sw.mes.core.utils.RequestPage;

import java.util.List;

import org.springframework.data.jpa.domain.Specification;

/**
 * 班次服务
 */
public interface ClassnoService {

    /** The shift with this id, or null. */
    Classno get(Long id);

    void saveOrUpdate(Classno classno);

    void delete(Long id);

    List<Classno> findAll();

    /** One page of all shifts; the total count is written into page. */
    List<Classno> findAll(RequestPage page);

    List<Classno> findAll(Specification<Classno> specification);

    /** One page of the matching shifts; the total count is written into page. */
    List<Classno> findByExample(Specification<Classno> specification, RequestPage page);

    /** The newest shift with this Chinese name, or null. */
    Classno getByName(String name);
}
