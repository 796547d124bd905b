/*
 * Exposes REST endpoints under /dictionaryThemeClass for paging, listing, reading, creating,
 * updating, deleting and reordering dictionary theme classes. Handlers pass storage to
 * DictionaryThemeClassService and convert entities to and from DictionaryThemeClassDto with the
 * shared ModelMapper. Create assigns the next priority after the current maximum and stamps the
 * update time and user. Priority then drives the ordering of listAll and can be changed through
 * updatePriority. Outcomes are wrapped in Result objects, and failures come back as messages
 * rather than HTTP error statuses.
 */
package com.sw.mes.base.system.controller;

import com.sw.mes.base.system.entity.DictionaryThemeClass;
import com.sw.mes.base.system.service.DictionaryThemeClassService;
import com.sw.mes.core.context.BaseContextHandler;
import com.sw.mes.core.dto.DictionaryThemeClassDto;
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

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.ServletRequest;
import javax.validation.Valid;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Sort;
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
@RequestMapping("/dictionaryThemeClass")
@Api(description = "字典分类接口")
public class DictionaryThemeClassController {
	private static final Logger log = LoggerFactory.getLogger(DictionaryThemeClassController.class);

	@Autowired
	ModelMapper modelMapper;

	@Autowired
	private DictionaryThemeClassService dictionaryThemeClassService;

	/**
	 * @describe 分页查询字典分类列表
	 * 
	 * @return
	 */
	@ApiOperation("分页查询字典分类列表")
	@ApiImplicitParams({ @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
			@ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query") })
	@GetMapping("/listByPage")
	public Result<ResponsePage<DictionaryThemeClassDto>> listByPage(ServletRequest request,
			@ApiIgnore RequestPage requestPage) {

		// Search criteria are taken from the request parameters, just as in the item controller,
		// so filtering works the same way on paged and full lists.
		Specification<DictionaryThemeClass> specification = DynamicSpecifications.bySearchFilter(request,
				DictionaryThemeClass.class);
		Page<DictionaryThemeClass> page = dictionaryThemeClassService.findByExample(specification,
				PageUtil.createPageable(requestPage));

		List<DictionaryThemeClassDto> dtos = page.getContent().stream().map(entity -> toLazyDto(entity))
				.collect(Collectors.toList());
		ResponsePage<DictionaryThemeClassDto> responsePage = new ResponsePage<>(dtos, page.getTotalElements());
		return ResultGenerator.success(responsePage);
	}

	/**
	 * @describe 获取所有字典分类
	 * 
	 * @return
	 */
	@ApiOperation("获取所有字典分类")
	@GetMapping("/listAll")
	public Result<List<DictionaryThemeClassDto>> listAll(ServletRequest request) {
		Specification<DictionaryThemeClass> specification = DynamicSpecifications.bySearchFilter(request,
				DictionaryThemeClass.class);
		List<DictionaryThemeClass> dictionaryThemeClasss = dictionaryThemeClassService.findByExampleSort(specification,
				Sort.by(Sort.Direction.ASC,"priority","id"));
		List<DictionaryThemeClassDto> dictionaryThemeClassDtos = dictionaryThemeClasss.stream()
				.map(dictionaryThemeClass -> toLazyDto(dictionaryThemeClass)).collect(Collectors.toList());
		return ResultGenerator.success(dictionaryThemeClassDtos);
	}

	/**
	 * @describe 字典分类详细信息
	 * 
	 * @param id
	 * @return
	 */
	@ApiOperation("字典分类详细信息")
	@GetMapping("/{id}")
	public Result<DictionaryThemeClassDto> get(@PathVariable @ApiParam("字典分类id") Integer id) {
		DictionaryThemeClass dictionaryThemeClass = dictionaryThemeClassService.get(id);
		if (null == dictionaryThemeClass) {
			return ResultGenerator.fail("该字典分类不存在");
		}
		return ResultGenerator.success(toEagerDto(dictionaryThemeClass));
	}

	/**
	 * 创建字典分类.
	 *
	 * @param dictionaryThemeClassDto
	 * @param bindingResult
	 * @return 成功信息
	 */
	@ApiOperation("创建字典分类")
	@PostMapping("/create")
	public Result<String> create(
			@RequestBody @Valid @ApiParam("字典分类对象") DictionaryThemeClassDto dictionaryThemeClassDto,
			BindingResult bindingResult) {
		if (bindingResult.hasErrors()) {
			return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
		}
		DictionaryThemeClass dictionaryThemeClass = fromDto(dictionaryThemeClassDto);

		// A client-supplied priority is always overwritten. With no rows, getMaxPriority gives
		// null and the new class gets 1; with a current maximum of 7 it gets 8.
		Integer maxPriority = dictionaryThemeClassService.getMaxPriority();
		dictionaryThemeClass.setPriority((maxPriority == null) ? 1 : ++maxPriority);
		// The modification time and the current user from BaseContextHandler are recorded on
		// create. update does not set them here.
		dictionaryThemeClass.setGmtUpdate(new Date());
		dictionaryThemeClass.setUserUpdate(BaseContextHandler.getUsername());
		dictionaryThemeClassService.saveOrUpdate(dictionaryThemeClass);
		return ResultGenerator.success();
	}

	@ApiOperation("更新字典分类")
	@PostMapping("/update")
	public Result update(@RequestBody @Valid @ApiParam("字典分类") DictionaryThemeClassDto dto,
			BindingResult bindingResult) {
		if (bindingResult.hasErrors()) {
			return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
		}
		if (dto.getId() == null) {
			return ResultGenerator.fail("id不能为空");
		}
		DictionaryThemeClass entity = dictionaryThemeClassService.get(dto.getId());
		if (entity == null) {
			return ResultGenerator.fail("原信息不存在");
		}
		try {
			DictionaryThemeClass entityfromFto = fromDto(dto);
			// Properties mapped from the DTO overwrite the loaded entity, except for the names
			// that BeanUtil.getIgnoreProperties returns; any exception becomes a failure Result
			// carrying its message.
			BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
			dictionaryThemeClassService.saveOrUpdate(entity);
			return ResultGenerator.success();
		} catch (Exception e) {
			return ResultGenerator.fail(e.getMessage());
		}
	}

	/**
	 * @describe 删除字典分类
	 * 
	 * @param ids
	 * @return 成功信息
	 */
	@ApiOperation("删除字典分类")
	@PostMapping("/delete")
	public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Long[] ids) {

		// Each id is deleted in its own service call. An exception stops the loop, so the ids
		// after it are not processed.
		for (Long id : ids) {
			dictionaryThemeClassService.delete(id);
		}
		return ResultGenerator.success();
	}

	@ApiOperation("更新字典分类的优先级")
	@PostMapping("/updatePriority")
	public Result<String> updatePriority(@ApiParam("字典分类id") long id, @ApiParam("目标优先级") int priority) {
		// The class must exist before its priority is changed; how other classes' priorities shift
		// is left to the service's updatePriority.
		DictionaryThemeClass entity = dictionaryThemeClassService.get(id);
		if (entity == null) {
			return ResultGenerator.fail("原信息不存在");
		}
		try {
			dictionaryThemeClassService.updatePriority(entity, priority);
			return ResultGenerator.success();
		} catch (Exception e) {
			return ResultGenerator.fail(e.getMessage());
		}
	}

	/**
	 * Both toLazyDto and toEagerDto produce the same ModelMapper mapping. The lazy form serves the
	 * list endpoints and the eager form serves get.
	 */
	public DictionaryThemeClassDto toLazyDto(DictionaryThemeClass entity) {
		return modelMapper.map(entity, DictionaryThemeClassDto.class);
	}

	public DictionaryThemeClassDto toEagerDto(DictionaryThemeClass entity) {
		DictionaryThemeClassDto dto = modelMapper.map(entity, DictionaryThemeClassDto.class);

		return dto;
	}

	/**
	 * Builds a new entity from the DTO; create saves it after setting priority and audit fields,
	 * while update copies its properties onto the stored entity.
	 */
	public DictionaryThemeClass fromDto(DictionaryThemeClassDto dto) {
		return modelMapper.map(dto, DictionaryThemeClass.class);
	}

}
