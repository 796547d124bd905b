/*
 * Transactional Spring service for DefaultSquarebarsize that registers its DAO with the generic
 * base service and forwards lookups by specs to it.
 */
package com.sw.mes.base.factory.inspect.service.impl;

import com.sw.mes.base.factory.inspect.dao.DefaultSquarebarsizeDao;
import com.sw.mes.base.factory.inspect.entity.DefaultSquarebarsize;
import com.sw.mes.base.factory.inspect.service.DefaultSquarebarsizeService;
import com.sw.mes.core.base.BaseServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class DefaultSquarebarsizeServiceImpl extends BaseServiceImpl<DefaultSquarebarsize> implements DefaultSquarebarsizeService {


    DefaultSquarebarsizeDao dao;

    @Autowired
    public void setDao(DefaultSquarebarsizeDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

	@Override
	public DefaultSquarebarsize findBySpecs(String specs) {
		return dao.findBySpecs(specs);
	}

	/**
	 * Same lookup with the given id left out, so another record sharing the specs can be found
	 * while one is edited.
	 */
	@Override
	public DefaultSquarebarsize findBySpecsAndIdNot(String specs, Integer id) {
		return dao.findBySpecsAndIdNot(specs, id);
	}
  
    
}
