/*
 * Looks up material configuration records by name, by keyword, or by keyword and status, and each
 * lookup returns the largest-id match or null. The DAO is injected by setter and also handed to
 * BaseServiceImpl for generic operations.
 */
package com.sw.mes.base.factory.material.service.impl;

import com.sw.mes.base.factory.material.dao.MaterialConfigDao;
import com.sw.mes.base.factory.material.entity.MaterialConfig;
import com.sw.mes.base.factory.material.service.MaterialConfigService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class MaterialConfigServiceImpl extends BaseServiceImpl<MaterialConfig> implements MaterialConfigService {
	MaterialConfigDao dao;

	@Autowired
	public void setDao(MaterialConfigDao dao) {
		super.setBaseDao(dao);
		this.dao = dao;
	}

	@Override
	public MaterialConfig findByName(String name) {
		// The query orders by id descending, so element 0 has the largest id among rows with this
		// name.
		List<MaterialConfig> byNameOrderByIdDesc = dao.findByNameOrderByIdDesc(name);
		if (byNameOrderByIdDesc != null && byNameOrderByIdDesc.size() > 0) {
			return byNameOrderByIdDesc.get(0);
		}
		return null;
	}

	@Override
	public MaterialConfig findByKeyword(String keyword) {
		List<MaterialConfig> byKeywordOrderByIdDesc = dao.findByKeywordOrderByIdDesc(keyword);
		if (byKeywordOrderByIdDesc != null && byKeywordOrderByIdDesc.size() > 0) {
			return byKeywordOrderByIdDesc.get(0);
		}
		return null;
	}

	@Override
	public MaterialConfig findByKeywordAndStatus(String keyword, Integer status) {
		// Both keyword and status must match; an unmatched pair returns null rather than throwing.
		List<MaterialConfig> byKeywordAndStatusOrderByIdDesc = dao.findByKeywordAndStatusOrderByIdDesc(keyword, status);
		if (byKeywordAndStatusOrderByIdDesc != null && byKeywordAndStatusOrderByIdDesc.size() > 0) {
			return byKeywordAndStatusOrderByIdDesc.get(0);
		}
		return null;
	}
}
