/*
 * Spring service for InventoryManageLog records; all behaviour is inherited from BaseServiceImpl,
 * which gets its DAO through setDao, and each public method runs in a transaction.
 */
package com.sw.mes.base.system.service.impl;

import com.sw.mes.base.system.dao.InventoryManageLogDao;
import com.sw.mes.base.system.entity.InventoryManageLog;
import com.sw.mes.base.system.service.InventoryManageLogService;
import com.sw.mes.core.base.BaseServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class InventoryManageLogServiceImpl extends BaseServiceImpl<InventoryManageLog> implements InventoryManageLogService
{
	InventoryManageLogDao dao;
	@Autowired
	public void setDao(InventoryManageLogDao dao) {
		// Inherited methods work through the DAO given here, so this registration must happen
		// before any of them is called; the field keeps the typed reference.
		super.setBaseDao(dao);
		this.dao = dao;
	}
}
