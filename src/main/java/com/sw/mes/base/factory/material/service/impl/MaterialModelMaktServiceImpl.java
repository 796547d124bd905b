/*
 * Provides the MaterialModelMakt lookup by maktx and material model id, layered on
 * BaseServiceImpl. One injected DAO serves both the inherited operations and the custom query
 * below.
 */
package com.sw.mes.base.factory.material.service.impl;

import com.sw.mes.base.factory.material.dao.MaterialModelMaktDao;
import com.sw.mes.base.factory.material.entity.MaterialModelMakt;
import com.sw.mes.base.factory.material.service.MaterialModelMaktService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class MaterialModelMaktServiceImpl extends BaseServiceImpl<MaterialModelMakt> implements MaterialModelMaktService {

	private static final Logger log = LoggerFactory.getLogger(MaterialModelMaktServiceImpl.class);

	private MaterialModelMaktDao dao;

	@Autowired
	public void setDao(MaterialModelMaktDao dao) {
		super.setBaseDao(dao);
		this.dao = dao;
	}

	@Override
	public MaterialModelMakt findByMaktxAndMaterialModelId(String maktx, Integer materialModelId) {
		// When more than one row matches, the DAO's ordering decides which one is returned. When
		// none match, the result is null, so callers must null-check.
		List<MaterialModelMakt> list = dao.findByMaktxAndMaterialModelId(maktx, materialModelId);
		if (list.size()>0) {
			return list.get(0);
		}
		return null;
	}
}
