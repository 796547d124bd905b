/*
 * Service layer for flow lines that adds nothing of its own. The setter hands its DAO to the base
 * class, so every operation here is the inherited one.
 */
package com.sw.mes.base.technology.service.impl;

import com.sw.mes.base.technology.dao.FlowLineDao;
import com.sw.mes.base.technology.entity.FlowLine;
import com.sw.mes.base.technology.service.FlowLineService;
import com.sw.mes.core.base.BaseServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class FlowLineServiceImpl extends BaseServiceImpl<FlowLine> implements FlowLineService {
	FlowLineDao dao;

	@Autowired
	public void setDao(FlowLineDao dao) {
		super.setBaseDao(dao);
		this.dao = dao;
	}

}
