package com.sw.mes.base.workinprocess.service;

import com.sw.mes.base.workinprocess.entity.WipStorageHistory;
import com.sw.mes.core.base.BaseService;

/**
 * 在制品历史数据统计 service; the inherited CRUD is all it offers.
 */
public interface WipStorageHistoryService extends BaseService<WipStorageHistory> {
}
