/*
 * Service layer for art bag items. The setter hands one DAO both to the base class, for the
 * inherited operations, and to this class, whose three methods pass straight to it. Two of them
 * look items up by the owning art bag's id, one returning entities and one returning key/value
 * maps.
 */
package com.sw.mes.base.technology.service.impl;

import com.sw.mes.base.technology.dao.ArtBagItemDao;
import com.sw.mes.base.technology.entity.ArtBagItem;
import com.sw.mes.base.technology.service.ArtBagItemService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ArtBagItemServiceImpl extends BaseServiceImpl<ArtBagItem> implements ArtBagItemService {

	ArtBagItemDao dao;

	@Autowired
	public void setDao(ArtBagItemDao dao) {
		super.setBaseDao(dao);
		this.dao = dao;
	}

	@Override
	public void saveOrUpdateInBatch(List<ArtBagItem> itemList) {
		dao.saveAll(itemList);
	}

	@Override
	public List<ArtBagItem> getByArtBag_Id(Integer artBagId) {
		return dao.getByArtBag_Id(artBagId);
	}

	@Override
	public List<Map<String, Object>> getArtBagItemByArtBagId(Integer artBagId) {
		return dao.getArtBagItemByArtBagId(artBagId);
	}

}
