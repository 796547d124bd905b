/*
 * Repository for FlowLine rows. It finds the lines of one path whose lineFrom equals the given
 * value.
 */
package com.sw.mes.base.technology.dao;

import com.sw.mes.base.technology.entity.FlowLine;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

public interface FlowLineDao extends BaseDao<FlowLine, Integer> {
    /**查询工艺中原点流程集合**/
    List<FlowLine> findByLineFromAndPath_Id(String lineFrom, Integer pathId);
}
