/*
 * Spring service for SysLog records that overrides save so log writes run asynchronously in their
 * own transaction and never fail the caller. It also exposes one DAO query and inherits the rest
 * from BaseServiceImpl.
 */
package com.sw.mes.base.system.service.impl;

import com.sw.mes.base.system.dao.SysLogDao;
import com.sw.mes.base.system.entity.SysLog;
import com.sw.mes.base.system.service.SysLogService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SysLogServiceImpl extends BaseServiceImpl<SysLog> implements SysLogService
{
	private final static Logger log = LoggerFactory.getLogger(SysLogServiceImpl.class);
	SysLogDao dao;

	@Autowired
	public void setDao(SysLogDao dao) {
		super.setBaseDao(dao);
		this.dao = dao;
	}

	@Override
	@Async
	@Transactional(propagation = Propagation.REQUIRES_NEW)
	public void save(SysLog sysLog){
		try {
			saveOrUpdate(sysLog);
		}
		catch (Exception e){
			log.error("日志保存失败：" + e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public List<SysLog> selectInspectData() {
		return dao.selectInspectData();
	}

}
