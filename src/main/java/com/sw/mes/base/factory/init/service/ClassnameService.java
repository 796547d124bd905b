package com.sw.mes.base.factory.init.service;

import com.sw.mes.base.factory.init.entity.Classname;
import com.sw.mes.core.utils.RequestPage;

import java.util.List;

import org.springframework.data.jpa.domain.Specification;

/**
 * 班组服务
 */
public interface ClassnameService {

    /** The team with this id, or null. */
    Classname get(Long id);

    void saveOrUpdate(Classname classname);

    void delete(Long id);

    /** One page of all teams; the total count is written into page. */
    List<Classname> findAll(RequestPage page);

    List<Classname> findAll(Specification<Classname> specification);

    /** One page of the matching teams; the total count is written into page. */
    List<Classname> findByExample(Specification<Classname> specification, RequestPage page);

    List<Classname> findByGongxu(String gongxu);

    List<Classname> findAll();
}
