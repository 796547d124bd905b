/*
 * Exposes read-only GET endpoints under /tools, each returning the entry list of one
 * EnumValuesFactory enum wrapped in a success Result. None of them takes input or touches shared
 * state.
 */
package com.sw.mes.base.workinprocess.controller;

import com.sw.mes.core.enums.EnumValuesFactory;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/tools")
@Api("基础工具类")
public class ToolsController {
	private static final Logger log = LoggerFactory.getLogger(ToolsController.class);
	
    @ApiOperation("获取加工工单状态")
    @GetMapping("/getPlanProcessingOrderStatus")
    public Result<List<Map<String, Object>>> getPlanProcessingOrderStatus() {
    	// The enum's map list is passed through unchanged, so a change to the enum's constants
    	// changes this response with no edit here.
    	return ResultGenerator.success(EnumValuesFactory.PlanProcessingOrderStatus.getEnumMap());
    }
    
    @ApiOperation("获取所有加工类型")
    @GetMapping("/getPlanProcessingOrderModelType")
    public Result<List<Map<String, Object>>> getPlanProcessingOrderModelType() {
    	// Same pattern as the status endpoint, but for the model-type enum.
    	return ResultGenerator.success(EnumValuesFactory.PlanProcessingOrderModelType.getEnumMap());
    }
    
    @ApiOperation("获取所有加工工单单别")
    @GetMapping("/getPlanProcessingOrderOrderTypes")
    public Result<List<Map<String, Object>>> getPlanProcessingOrderOrderTypes() {
    	// Same pattern again, for the order-type enum.
    	return ResultGenerator.success(EnumValuesFactory.PlanProcessingOrderOrderType.getEnumMap());
    }
    
    
}
