/*
 * Spring service for RoundSquareMaterial records; all behaviour is inherited from BaseServiceImpl,
 * which gets its DAO through setDao, and each public method runs in a transaction.
 */
package com.sw.mes.base.system.service.impl;

import com.sw.mes.base.system.dao.RoundSquareMaterialDao;
import com.sw.mes.base.system.entity.RoundSquareMaterial;
import com.sw.mes.base.system.service.RoundSquareMaterialService;
import com.sw.mes.core.base.BaseServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class RoundSquareMaterialServiceImpl extends BaseServiceImpl<RoundSquareMaterial> implements RoundSquareMaterialService
{
	RoundSquareMaterialDao dao;

	@Autowired
	public void setDao(RoundSquareMaterialDao dao) {
		// Hands the DAO to the base class, which needs it for every inherited method.
		super.setBaseDao(dao);
		this.dao = dao;
	}
}
