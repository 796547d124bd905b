/*
 * Issues batch numbers from a named counter row in the SerialNumber table, and inherits the common
 * data methods from BaseServiceImpl through the DAO set in setDao. The read, increment and save
 * run in one transaction.
 */
package com.sw.mes.base.system.service.impl;

import com.sw.mes.base.system.dao.SerialNumberDao;
import com.sw.mes.base.system.entity.SerialNumber;
import com.sw.mes.base.system.service.SerialNumberService;
import com.sw.mes.core.base.BaseServiceImpl;
import com.sw.mes.core.utils.DateUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SerialNumberServiceImpl extends BaseServiceImpl<SerialNumber> implements SerialNumberService
{
	SerialNumberDao dao;
	@Autowired
	public void setDao(SerialNumberDao dao) {
		super.setBaseDao(dao);
		this.dao = dao;
	}

	/**
	 * Builds "TL-", today's date as yyyyMMdd, then the counter value, and saves the counter plus
	 * one. Throws if no row exists for the code or its name is null.
	 */
	@Override
	public String getReturnBatchNo(String code){
		SerialNumber serialNumber = dao.getByCode(code);
		if(serialNumber != null && serialNumber.getName() != null)
		{
			String TL = "TL-";
			String date = DateUtil.formatDate(new Date(),"yyyyMMdd");
			TL += date;
			BigDecimal serial = BigDecimal.valueOf(serialNumber.getNo());
			String serialStr;
			// Pads to at least three digits: 7 becomes "007" and 1234 stays "1234", so a stored
			// value of 7 yields "TL-" + date + "007" and leaves 8 stored.
			Format f1 = new DecimalFormat("000");
			serialStr = f1.format(serial);
			TL += serialStr;

			// The date is not reset here; the counter only grows with each call.
			serialNumber.setNo(serialNumber.getNo() + 1);
			dao.save(serialNumber);
			return TL;
		}else{
			throw new RuntimeException("获取流水号失败，错误信息");
		}
	}
}
