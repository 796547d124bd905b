/*
 * Exposes HTTP endpoints that list, fetch, create, update and delete WmsOutRule records. Storage
 * goes through WmsOutRuleService, and the shared ModelMapper converts between the entity and
 * WmsOutRuleDto. The list endpoints turn request parameters into a JPA Specification. Create and
 * update validate the body, save, and only then publish a WmsOutRuleEvent through the Spring
 * ApplicationContext; delete publishes nothing. Validation and not-found cases come back as a fail
 * Result from ResultGenerator rather than as an HTTP error status.
 */
package com.sw.mes.base.factory.inspect.controller;

import com.sw.mes.base.factory.inspect.dto.WmsOutRuleDto;
import com.sw.mes.base.factory.inspect.entity.WmsOutRule;
import com.sw.mes.base.factory.inspect.event.WmsOutRuleEvent;
import com.sw.mes.base.factory.inspect.service.WmsOutRuleService;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;
import com.sw.mes.core.utils.BeanUtil;
import com.sw.mes.core.utils.DynamicSpecifications;
import com.sw.mes.core.utils.PageUtil;
import com.sw.mes.core.utils.RequestPage;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.ServletRequest;
import javax.validation.Valid;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.data.domain.Page;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/wmsOutRule")
@Api(description="WMS出库规则接口")
public class WmsOutRuleController {
	private static final Logger log = LoggerFactory.getLogger(WmsOutRuleController.class);
	/**
	 * One mapper does all three conversions at the bottom of the class, so any mapping setup on it
	 * affects both reading and writing.
	 */
	@Autowired
	ModelMapper modelMapper;
	@Autowired
	private WmsOutRuleService wmsOutRuleService;
	@Autowired
	private ApplicationContext applicationContext;

	@ApiOperation("分页查询WMS出库规则列表")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
		@ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query") })
	@GetMapping("/listByPage")
	public Result<ResponsePage<WmsOutRuleDto>> listByPage(ServletRequest request,
			  @ApiIgnore RequestPage requestPage) {	
		// Filter conditions are built from the request's parameters, while RequestPage's page and
		// rows become the Pageable.
		Specification<WmsOutRule> specification = DynamicSpecifications.bySearchFilter(request, WmsOutRule.class);
		Page<WmsOutRule> page = wmsOutRuleService.findByExample(specification, PageUtil.createPageable(requestPage));
		List<WmsOutRuleDto> dtos = page.getContent().stream().map(this::toLazyDto).collect(Collectors.toList());
		// Only the current page's DTOs are sent, together with the total over all matching rows;
		// for example, 45 matches with rows=20 give at most 20 DTOs per call, and every call
		// reports a total of 45.
		ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
		return ResultGenerator.success(responsePage);
	}

	@ApiOperation(value="获取所有WMS出库规则")
	@GetMapping("/listAll")
	public Result<List<WmsOutRuleDto>> listAll(ServletRequest request){
		Specification<WmsOutRule> specification = DynamicSpecifications.bySearchFilter(request, WmsOutRule.class);
		// A null sort leaves ordering to the service, and there is no paging, so every matching
		// row is loaded and mapped.
		List<WmsOutRule> wmsOutRules = wmsOutRuleService.findByExampleSort(specification,null);
		List<WmsOutRuleDto> wmsOutRuleDtos = wmsOutRules.stream().map(this::toLazyDto).collect(Collectors.toList());
	    return ResultGenerator.success(wmsOutRuleDtos);
	}
	
	@ApiOperation(value = "WMS出库规则详细信息")
	@GetMapping(value="/{id}")
	public Result<WmsOutRuleDto> get(@PathVariable @ApiParam(value = "WMS出库规则id") Integer id){
		WmsOutRule wmsOutRule = wmsOutRuleService.get(id);
		// A missing id gives a fail result with a message instead of an exception.
		if(null == wmsOutRule){
			return ResultGenerator.fail("该WMS出库规则不存在");
		}
		// The single-record view uses toEagerDto while the lists use toLazyDto; at present both
		// map the same way.
		return ResultGenerator.success(toEagerDto(wmsOutRule));
	}

	@ApiOperation("创建WMS出库规则")
	@PostMapping("/create")
	public Result create(@RequestBody @Valid @ApiParam("WMS出库规则对象") WmsOutRuleDto wmsOutRuleDto,
						 BindingResult bindingResult) {
		// Errors from @Valid are collected in bindingResult instead of being thrown, and only the
		// first field error's message is returned.
		if (bindingResult.hasErrors()) {
			return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
		}
		WmsOutRule wmsOutRule = fromDto(wmsOutRuleDto);
		wmsOutRuleService.saveOrUpdate(wmsOutRule);
		// The event is published after saveOrUpdate, so listeners receive the entity as it was
		// saved.
		applicationContext.publishEvent(new WmsOutRuleEvent(wmsOutRule));
		return ResultGenerator.success();
	}
	
	@ApiOperation("更新WMS出库规则")
	@PostMapping("/update")
	public Result update(@RequestBody @Valid @ApiParam(value = "WMS出库规则") WmsOutRuleDto dto,
            BindingResult bindingResult) {
		if (bindingResult.hasErrors()) {
			return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
		}
		// Update needs an id and an existing row, so it never creates a record, whereas create
		// hands the mapped DTO straight to saveOrUpdate.
		if (dto.getId() == null) {
			return ResultGenerator.fail("id不能为空");
		}
		WmsOutRule entity = wmsOutRuleService.get(dto.getId());
		if (entity == null) {
			return ResultGenerator.fail("原信息不存在");
		}
		try {
			WmsOutRule entityfromFto = fromDto(dto);
			// Values are copied onto the loaded entity rather than saving the mapped one, so
			// properties named by BeanUtil.getIgnoreProperties keep their stored values.
			BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
			wmsOutRuleService.saveOrUpdate(entity);
			applicationContext.publishEvent(new WmsOutRuleEvent(entity));
			return ResultGenerator.success();
		} catch (Exception e) {
			return ResultGenerator.fail(e.getMessage());
		}
	}
	
	@ApiOperation("删除WMS出库规则")
	@PostMapping("/delete")
	public Result remove(
			@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids){
		// Ids are deleted one at a time in the order given; for example, ids=2,4 deletes 2 and
		// then 4. No event is published.
		for(Integer id : ids){
			wmsOutRuleService.delete(id);
		}
		return ResultGenerator.success();
	}
	
	public WmsOutRuleDto toLazyDto(WmsOutRule entity) {
		return modelMapper.map(entity, WmsOutRuleDto.class);
	}
	
	public WmsOutRuleDto toEagerDto(WmsOutRule entity) {
		return modelMapper.map(entity, WmsOutRuleDto.class);
	}

	/**
	 * Builds a new entity from the DTO; update copies it onto the stored row instead of saving it
	 * directly.
	 */
	public WmsOutRule fromDto(WmsOutRuleDto dto) {
		return modelMapper.map(dto, WmsOutRule.class);
	}
}
