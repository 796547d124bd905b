package com.sw.mes.base.technology.service;

import com.sw.mes.base.technology.entity.FlowLine;
import com.sw.mes.core.base.BaseService;

/**
 * 工艺流程 接口
 */
public interface FlowLineService  extends BaseService<FlowLine> {

}
