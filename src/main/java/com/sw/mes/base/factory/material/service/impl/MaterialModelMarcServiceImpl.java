/*
 * Provides the MaterialModelMarc lookup by name1 and material model id, layered on
 * BaseServiceImpl. The setter wires one DAO into both the base class and a local field used by the
 * finder.
 */
package com.sw.mes.base.factory.material.service.impl;

import com.sw.mes.base.factory.material.dao.MaterialModelMarcDao;
import com.sw.mes.base.factory.material.entity.MaterialModelMarc;
import com.sw.mes.base.factory.material.service.MaterialModelMarcService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class MaterialModelMarcServiceImpl extends BaseServiceImpl<MaterialModelMarc> implements MaterialModelMarcService {

	private static final Logger log = LoggerFactory.getLogger(MaterialModelMarcServiceImpl.class);

	private MaterialModelMarcDao dao;

	@Autowired
	public void setDao(MaterialModelMarcDao dao) {
		super.setBaseDao(dao);
		this.dao = dao;
	}

	@Override
	public MaterialModelMarc findByName1AndMaterialModelId(String name1, Integer materialModelId) {
		// Duplicates are tolerated by taking the first element. An empty result returns null,
		// never throws.
		List<MaterialModelMarc> list = dao.findByName1AndMaterialModelId(name1, materialModelId);
		if (list.size()>0) {
			return list.get(0);
		}
		return null;
	}
}
