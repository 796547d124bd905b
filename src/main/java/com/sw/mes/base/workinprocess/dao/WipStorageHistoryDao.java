package com.sw.mes.base.workinprocess.dao;

import com.sw.mes.base.workinprocess.entity.WipStorageHistory;
import com.sw.mes.core.base.BaseDao;

import java.util.List;
import java.util.Map;

import org.springframework.data.jpa.repository.Query;

/**
 * Repository for WipStorageHistory rows in produce_wip_storage_history, with Integer ids.
 */
public interface WipStorageHistoryDao extends BaseDao<WipStorageHistory, Integer> {

    /**
     * 往月站点累计：one row per statistics month, oldest first, with the counts and weights of that
     * month summed. A null processId sums every process. The aliases are the property names of
     * HistoricalProcessDataDetailDto.
     */
    @Query(value = "SELECT h.statistics_month AS statisticsMonth, SUM(h.counts) AS counts, SUM(h.weight) AS weight " +
            "FROM produce_wip_storage_history h WHERE (?1 IS NULL OR h.process_id = ?1) " +
            "GROUP BY h.statistics_month ORDER BY h.statistics_month", nativeQuery = true)
    List<Map<String, Object>> getAllData(Integer processId);
}
