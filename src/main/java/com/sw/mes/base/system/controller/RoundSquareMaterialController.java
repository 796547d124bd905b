/*
 * Serves HTTP endpoints to page through, fetch, create, update and delete RoundSquareMaterial
 * records, converting between entity and RoundSquareMaterialDto with the injected ModelMapper.
 * Paging builds a Specification from the request and passes a Pageable to
 * RoundSquareMaterialService, and single reads map through toEagerDto. Create stamps the creation
 * date and the current user from BaseContextHandler before saving. Update loads the stored row,
 * copies the mapped DTO onto it and saves that row. Validation errors, missing ids and absent rows
 * come back as fail Results with a message.
 */
package com.sw.mes.base.system.controller;

import com.sw.mes.base.system.dto.RoundSquareMaterialDto;
import com.sw.mes.base.system.entity.RoundSquareMaterial;
import com.sw.mes.base.system.service.RoundSquareMaterialService;
import com.sw.mes.core.context.BaseContextHandler;
import com.sw.mes.core.entity.SearchFilter;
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
import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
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
@RequestMapping("/roundSquareMaterial")
@Api(description = "圆方料维护接口")
public class RoundSquareMaterialController {

	private static final Logger log = LoggerFactory.getLogger(RoundSquareMaterialController.class);

	@Autowired
	ModelMapper modelMapper;

	@Autowired
	private RoundSquareMaterialService roundSquareMaterialService;


	@ApiOperation(value = "分页查询圆方料维护列表")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
			@ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
	})
	@GetMapping(value="/listByPage")
	public Result<ResponsePage<RoundSquareMaterialDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
		// No fixed SearchFilter is added, so the conditions come only from the request.
		Specification<RoundSquareMaterial> specification = DynamicSpecifications.bySearchFilter(request, RoundSquareMaterial.class, new SearchFilter[0]);
		Page<RoundSquareMaterial> page = roundSquareMaterialService.findByExample(specification, PageUtil.createPageable(requestPage));
		// Each entity of the current page is mapped. The response carries the page's total element
		// count so the client can work out how many pages exist.
		List<RoundSquareMaterialDto> dtos = page.getContent().stream().map(entity-> toLazyDto(entity)).collect(Collectors.toList());
		ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
		return ResultGenerator.success(responsePage);
	}

	@ApiOperation(value = "圆方料维护详细信息")
	@ApiImplicitParams(
			@ApiImplicitParam(name = "id", value = "圆方料id", paramType = "path", dataType = "Integer")
	)
	@GetMapping(value="/{id}")
	public Result<RoundSquareMaterialDto> get(@PathVariable Integer id) {
		RoundSquareMaterial roundSquareMaterial = roundSquareMaterialService.get(id);
		// An unknown id yields a fail Result instead of an exception.
		if (null == roundSquareMaterial) {
			return ResultGenerator.fail("该圆方料不存在");
		}
		RoundSquareMaterialDto newProductModelDto = toEagerDto(roundSquareMaterial);

		return ResultGenerator.success(newProductModelDto);
	}


	@ApiOperation(value = "创建圆方棒信息")
	@PostMapping(value = "/create")
	public Result create(HttpServletRequest request,@RequestBody @Valid @ApiParam("圆方棒对象") RoundSquareMaterialDto roundSquareMaterialDto, BindingResult bindingResult) {
		// @Valid runs bean validation on the body, and only the first field error's default
		// message is returned.
		if (bindingResult.hasErrors()) {
			return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
		}

		RoundSquareMaterial roundSquareMaterial = fromDto(roundSquareMaterialDto);
		// Creation date and user are set after mapping, so any values the client sent for them are
		// replaced by the server time and by the user from BaseContextHandler.
		roundSquareMaterial.setCreateDate(new Date());
		roundSquareMaterial.setCreateUser(BaseContextHandler.getUsername());
		roundSquareMaterialService.saveOrUpdate(roundSquareMaterial);
		return ResultGenerator.success();
	}


	@ApiOperation(value = "更新圆方棒信息")
	@PostMapping(value = "/update")
	public Result update(@RequestBody @Valid @ApiParam("圆方棒信息") RoundSquareMaterialDto roundSquareMaterialDto, BindingResult bindingResult) {
		if (bindingResult.hasErrors()) {
			return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
		}

		// The id selects the stored row to overwrite, so a null id is rejected before any lookup.
		if (roundSquareMaterialDto.getId() == null) {
			return ResultGenerator.fail("id不能为空");
		}

		RoundSquareMaterial roundSquareMaterialDb = roundSquareMaterialService.get(roundSquareMaterialDto.getId());
		if (roundSquareMaterialDb == null) {
			return ResultGenerator.fail("原信息不存在");
		}
		RoundSquareMaterial roundSquareMaterial = fromDto(roundSquareMaterialDto);
		try {
			// Copies from the mapped DTO onto the stored row, skipping property names returned by
			// BeanUtil.getIgnoreProperties. The stored row is the one saved, so any property not
			// copied keeps its stored value.
			BeanUtils.copyProperties(roundSquareMaterial, roundSquareMaterialDb, BeanUtil.getIgnoreProperties(roundSquareMaterial, null, null));
			roundSquareMaterialService.saveOrUpdate(roundSquareMaterialDb);
			return ResultGenerator.success();
		} catch (Exception e) {
			// Exceptions from copying or saving are returned as a fail Result carrying their
			// message.
			return ResultGenerator.fail(e.getMessage());
		}

	}

	@ApiOperation(value = "删除圆方棒信息")
	@PostMapping(value = "/delete")
	public Result remove(@ApiParam(value = "id", type = "query") @RequestParam Integer id) {
		// No lookup comes before the delete, so what happens for an unknown id depends on the
		// service.
		roundSquareMaterialService.delete(id);
		return ResultGenerator.success();
	}

    /**
     * Builds a fresh entity from the request body; create and update are its only callers.
     */
    private RoundSquareMaterial fromDto(RoundSquareMaterialDto roundSquareMaterialDto) {
	    return modelMapper.map(roundSquareMaterialDto,RoundSquareMaterial.class);
    }

    /**
     * Same mapping as toLazyDto. The single-record endpoint uses this helper, while listByPage
     * uses toLazyDto.
     */
    public RoundSquareMaterialDto toEagerDto(RoundSquareMaterial entity){
		RoundSquareMaterialDto roundSquareMaterialDto = modelMapper.map(entity, RoundSquareMaterialDto.class);
		return roundSquareMaterialDto;
	}

	public RoundSquareMaterialDto toLazyDto(RoundSquareMaterial entity){
		RoundSquareMaterialDto map = modelMapper.map(entity, RoundSquareMaterialDto.class);
		return map;
	}
}
