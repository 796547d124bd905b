/*
 * Service layer for art bags. The setter gives one DAO both to the base class, for the inherited
 * operations, and to this class, whose batch save and lookup by path-process id pass straight to
 * it.
 */
package com.sw.mes.base.technology.service.impl;

import com.sw.mes.base.technology.dao.ArtBagDao;
import com.sw.mes.base.technology.entity.ArtBag;
import com.sw.mes.base.technology.service.ArtBagService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ArtBagServiceImpl extends BaseServiceImpl<ArtBag> implements ArtBagService {

	ArtBagDao dao;

	@Autowired
	public void setDao(ArtBagDao dao) {
		super.setBaseDao(dao);
		this.dao = dao;
	}

	@Override
	public void saveOrUpdateInBatch(List<ArtBag> artBags) {
		dao.saveAll(artBags);
	}

	@Override
	public List<ArtBag> findByPathProcessId(Integer pathProcessId) {
		return dao.findByPathProcessId(pathProcessId);
	}

}
