/*
 * Returns the key/value pairs of an enum nested in EnumValuesFactory, chosen by the type
 * parameter, as a list of EnumDto.
 */
package com.sw.mes.base.system.controller;

import com.sw.mes.core.dto.EnumDto;
import com.sw.mes.core.enums.EnumValues;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 枚举值接口
 */
@RestController
@Api(description = "枚举常量获取接口")
public class EnumValueController{


	@ApiOperation(value = "获取枚举常量所有值,type请见")
    @GetMapping(value="/common/enumValues")
	public Result<List<EnumDto>> getEnum(String type){
		List<EnumDto> enums = new ArrayList<EnumDto>();
		Class<Enum> onwClass;
		try {
			// The type names the nested class after the $. An unknown or missing type throws
			// ClassNotFoundException, which is returned as a fail Result.
			onwClass = (Class<Enum>)Class.forName("com.sw.mes.core.enums.EnumValuesFactory$"+type);
		
		Enum[] objs = onwClass.getEnumConstants();
		for(Enum obj : objs){
			// Each constant must implement EnumValues.KeyValue; otherwise the cast throws and the
			// catch returns a fail Result.
			EnumValues.KeyValue nameValue = (EnumValues.KeyValue)obj;
			enums.add(new EnumDto(nameValue.getKey(),nameValue.getValue()));
		}	
		}catch (Exception e) {
			return ResultGenerator.fail(e.getMessage());
		}
		return ResultGenerator.success(enums);
    }
}
