/*
 * Spring service for Android APK records that passes version and status queries straight to its
 * DAO. Unlike the sibling services it has no class-level @Transactional, so transactions come from
 * the DAO or the caller.
 */
package com.sw.mes.base.system.service.impl;

import com.sw.mes.base.system.dao.SysAndroidApkDao;
import com.sw.mes.base.system.entity.SysAndroidApk;
import com.sw.mes.base.system.service.SysAndroidApkService;
import com.sw.mes.core.base.BaseServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysAndroidApkServiceImpl extends BaseServiceImpl<SysAndroidApk> implements SysAndroidApkService
{
	SysAndroidApkDao dao;

	/**
	 * Registers the DAO with BaseServiceImpl for the inherited methods and keeps it for the
	 * queries below.
	 */
	@Autowired
	public void setDao(SysAndroidApkDao dao) {
		super.setBaseDao(dao);
		this.dao = dao;
	}

	@Override
	public SysAndroidApk findByApkVersion(String apkVersion) {
		return dao.findByApkVersion(apkVersion);
	}

	@Override
	public void updateLastApkStatus(){
		dao.updateLastApkStatus();
	}

	@Override
	public SysAndroidApk findByIdAndApkStatus(int apkStatus){
		 return dao.findByIdAndApkStatus(apkStatus);
	}

	@Override
	public String findMaxVersionApk(){
		return dao.findMaxVersionApk();
	}
}
