/*
 * Transactional Spring service for Classno entities that delegates CRUD and queries to ClassnoDAO.
 * Paged finders build a Pageable from the RequestPage via PageUtils and store the total row count
 * back into that RequestPage, while getByName picks one record from possibly several sharing a
 * name.
 */
package com.sw.mes.base.factory.init.service.impl;

import com.sw.mes.base.factory.init.dao.ClassnoDAO;
import com.sw.mes.base.factory.init.entity.Classno;
import com.sw.mes.base.factory.init.service.ClassnoService;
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
public class ClassnoServiceImpl implements ClassnoService {
    @Autowired
    private ClassnoDAO classnoDAO;

    @Override
    public Classno get(Long id) {
        Optional<Classno> byId = classnoDAO.findById(id);
        // Returns null instead of throwing when no row has this id.
        return byId.orElse(null);
    }

    @Override
    public void saveOrUpdate(Classno classno) {
        classnoDAO.save(classno);
    }

    @Override
    public void delete(Long id) {
        classnoDAO.deleteById(id);
    }

    @Override
    public List<Classno> findAll() {
        return classnoDAO.findAll();
    }

    @Override
    public List<Classno> findAll(RequestPage page) {
        org.springframework.data.domain.Page<Classno> springDataPage = classnoDAO.findAll(PageUtils.createPageable(page));
        // The page argument carries the total count back to the caller, and only the requested
        // page's rows are returned.
        page.setTotal(springDataPage.getTotalElements());
        return springDataPage.getContent();
    }

    @Override
    public List<Classno> findAll(Specification<Classno> specification) {
        return classnoDAO.findAll(specification);
    }

    @Override
    public List<Classno> findByExample(Specification<Classno> specification, RequestPage page) {
        org.springframework.data.domain.Page<Classno> springDataPage = classnoDAO.findAll(specification, PageUtils.createPageable(page));
        // The total here reflects only rows matching the specification.
        page.setTotal(springDataPage.getTotalElements());
        return springDataPage.getContent();
    }

    @Override
    public Classno getByName(String name) {
        List<Classno> list =  classnoDAO.getByClassnonameOrderByIdDesc(name);
        // Several rows may share a name; the DAO orders them by id descending, so the highest id
        // wins, e.g. ids 3 and 7 give 7, and a null or empty result yields null.
        if(list!=null&&list.size()>0){
            return list.get(0);
        }else{
            return null;
        }
    }
}
