/*
 * Provides the lookup for MaterialModelCharts records on top of the generic BaseServiceImpl CRUD.
 * The autowired setter hands one DAO both to the base class and to a local field, so the custom
 * lookup and the inherited operations share it.
 */
package com.sw.mes.base.factory.material.service.impl;

import com.sw.mes.base.factory.material.dao.MaterialModelChartsDao;
import com.sw.mes.base.factory.material.entity.MaterialModelCharts;
import com.sw.mes.base.factory.material.service.MaterialModelChartsService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class MaterialModelChartsServiceImpl extends BaseServiceImpl<MaterialModelCharts> implements MaterialModelChartsService {

	private static final Logger log = LoggerFactory.getLogger(MaterialModelChartsServiceImpl.class);

	private MaterialModelChartsDao dao;

	@Autowired
	public void setDao(MaterialModelChartsDao dao) {
		super.setBaseDao(dao);
		this.dao = dao;
	}

	@Override
	public MaterialModelCharts findByAtnamAndMaterialModelId(String atnam, Integer materialModelId) {
		// The query may return several rows for the same atnam and model id. Only the first is
		// kept, and an empty list gives null instead of an exception, so callers must null-check.
		List<MaterialModelCharts> list = dao.findByAtnamAndMaterialModelId(atnam, materialModelId);
		if (list.size()>0) {
			return list.get(0);
		}
		return null;
	}
}
