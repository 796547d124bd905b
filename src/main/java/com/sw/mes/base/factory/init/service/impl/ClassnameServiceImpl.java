/*
 * Transactional Spring service that handles CRUD and queries on Classname entities by delegating
 * each call to ClassnameDAO. The paged finders turn a RequestPage into a Pageable via PageUtils,
 * run the query, write the total row count back into the same RequestPage and return only the
 * current page's rows.
 */
package com.sw.mes.base.factory.init.service.impl;

import com.sw.mes.base.factory.init.dao.ClassnameDAO;
import com.sw.mes.base.factory.init.entity.Classname;
import com.sw.mes.base.factory.init.service.ClassnameService;
import com.sw.mes.base.factory.utils.PageUtils;
import com.sw.mes.core.utils.RequestPage;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ClassnameServiceImpl implements ClassnameService {
    @Autowired
    private ClassnameDAO classnameDAO;

    @Override
    public Classname get(Long id) {
        // An absent id yields null rather than an empty Optional.
        Optional<Classname> byId = classnameDAO.findById(id);
        return byId.orElse(null);
    }

    @Override
    public void saveOrUpdate(Classname classname) {
        // Spring Data save inserts or updates, depending on whether the entity is treated as new.
        classnameDAO.save(classname);
    }

    @Override
    public void delete(Long id) {
        classnameDAO.deleteById(id);
    }

    @Override
    public List<Classname> findAll(RequestPage page) {
        org.springframework.data.domain.Page<Classname> springDataPage = classnameDAO.findAll(PageUtils.createPageable(page));
        // The total is written into the caller's RequestPage, so callers read the count from the
        // object they passed in once this returns.
        page.setTotal(springDataPage.getTotalElements());
        return springDataPage.getContent();
    }

    @Override
    public List<Classname> findAll(Specification<Classname> specification) {
        return classnameDAO.findAll(specification);
    }

    @Override
    public List<Classname> findByExample(Specification<Classname> specification, RequestPage page) {
        // Works like the unfiltered page query, but the total counts only rows matching the
        // specification.
        org.springframework.data.domain.Page<Classname> springDataPage = classnameDAO.findAll(specification, PageUtils.createPageable(page));
        page.setTotal(springDataPage.getTotalElements());
        return springDataPage.getContent();
    }

    @Override
    public List<Classname> findByGongxu(String gongxu) {
        return classnameDAO.findByGongxu(gongxu);
    }

	@Override
	public List<Classname> findAll() {
		return classnameDAO.findAll();
	}

}
