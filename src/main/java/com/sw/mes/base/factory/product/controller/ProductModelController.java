/*
 * Serves REST endpoints under /factory/productModel to list, fetch, create, update and delete
 * product models, and to build a product model from a material model's code and name. Entities and
 * ProductModelDto are converted both ways through the shared ModelMapper, with persistence handled
 * by ProductModelService. getByName never saves anything: it looks up a material model by code,
 * splits its slash-separated name into fields and resolves the length range through
 * DictionaryItemService. The list endpoints combine request search parameters with a fixed filter
 * on the del flag, so soft-deleted rows are left out.
 */
package com.sw.mes.base.factory.product.controller;

import com.sw.mes.base.factory.material.entity.MaterialModel;
import com.sw.mes.base.factory.material.service.MaterialModelService;
import com.sw.mes.base.factory.product.dto.ProductModelDto;
import com.sw.mes.base.factory.product.entity.ProductModel;
import com.sw.mes.base.factory.product.service.ProductModelService;
import com.sw.mes.base.system.entity.DictionaryItem;
import com.sw.mes.base.system.service.DictionaryItemService;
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

import org.apache.commons.lang3.StringUtils;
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
@RequestMapping("/factory/productModel")
@Api(description = "产品型号接口")
public class ProductModelController {
	private static final Logger log = LoggerFactory.getLogger(ProductModelController.class);
	@Autowired
	ModelMapper modelMapper;
	@Autowired
	private ProductModelService productModelService;
	@Autowired
	private MaterialModelService materialModelService;
	@Autowired
	private DictionaryItemService dictionaryItemService;

	@ApiOperation(value = "分页查询产品型号列表")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
			@ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
			@ApiImplicitParam(name = "search_LIKE_name", value = "产品名称", dataType = "string", paramType = "query"),
			@ApiImplicitParam(name = "search_LIKE_code", value = "产品料号", dataType = "string", paramType = "query"),
			@ApiImplicitParam(name = "search_EQ_materialType.id", value = "物料类别id", dataType = "int", paramType = "query"),
	})
	@GetMapping("/listByPage")
	public Result<ResponsePage<ProductModelDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {

		// Filters come from request parameters such as search_LIKE_name or
		// search_EQ_materialType.id, plus a fixed del NOT 1 condition that keeps soft-deleted
		// models out of the page.
		Specification<ProductModel> specification = DynamicSpecifications.bySearchFilter(request, ProductModel.class,
				new SearchFilter("del", SearchFilter.Operator.NOT, 1));

		Page<ProductModel> page = productModelService.findByExample(specification, PageUtil.createPageable(requestPage));
		List<ProductModelDto> dtos = page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());
		// The total is the count of all matching rows, not the size of this page, so clients can
		// work out the page count.
		ResponsePage<ProductModelDto> responsePage = new ResponsePage<>(dtos, page.getTotalElements());
		return ResultGenerator.success(responsePage);
	}

	@ApiOperation(value = "获取所有产品型号信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "search_EQ_materialType.id", value = "产品类别id", dataType = "int", paramType = "query"),
	})
	@GetMapping("/listAll")
	public Result<List<ProductModelDto>> listAll(ServletRequest request) {
		Specification<ProductModel> specification = DynamicSpecifications.bySearchFilter(request, ProductModel.class,
				new SearchFilter("del", SearchFilter.Operator.NOT, 1));

		// A null sort is passed, so no explicit ordering is requested.
		List<ProductModel> productModels = productModelService.findByExampleSort(specification, null);
		List<ProductModelDto> ProductModelDtos = productModels.stream().map(productModel -> toLazyDto(productModel)).collect(Collectors.toList());
		return ResultGenerator.success(ProductModelDtos);
	}

	@ApiOperation(value = "产品型号详细信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "id", value = "用户信息id", paramType = "path", dataType = "Integer"),
	})
	@GetMapping("/{id}")
	public Result<ProductModelDto> get(@PathVariable Integer id) {
		ProductModel productModel = productModelService.get(id);
		if (null == productModel) {
			return ResultGenerator.fail("该型号不存在");
		}
		// A single record goes through toEagerDto, while both list endpoints use toLazyDto.
		return ResultGenerator.success(toEagerDto(productModel));
	}

	@ApiOperation(value = "根据产品料号获取产品型号数据")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "name", value = "产品料号", paramType = "path", dataType = "String"),
	})
	@GetMapping("/getByName")
	public Result<ProductModelDto> getByName(@RequestParam String name){
		if (StringUtils.isBlank(name)) {
			return ResultGenerator.fail("产品料号为空！");
		}
		// The name parameter is matched against material codes, and only the first match is used.
		List<MaterialModel> materialModelByCode = materialModelService.findMaterialModelByCode(name);
		if (null == materialModelByCode || materialModelByCode.size() == 0) {
			// No material with this code is not an error: the result is a success carrying no
			// data.
			return ResultGenerator.success();
		}
		try {
			ProductModelDto productModelDto = handleMaterialModelToProductModel(materialModelByCode.get(0));
			return ResultGenerator.success(productModelDto);
		}catch (Exception e){
			// Any failure while parsing the material name is returned as a fail result carrying
			// the exception message, including a non-numeric stick count.
			return ResultGenerator.fail(e.getMessage());
		}

	}

	/**
	 * Builds an unsaved DTO from a material model; every rule it breaks raises an Exception whose
	 * message getByName passes back to the client.
	 */
	private ProductModelDto handleMaterialModelToProductModel(MaterialModel materialModel) throws Exception {
		if (null == materialModel || StringUtils.isBlank(materialModel.getName())) {
			throw new Exception("模型不存在或模型名称为空！");
		}
		ProductModelDto productModelDto = new ProductModelDto();
		// The DTO name is taken from the material code, not from the material name.
		productModelDto.setName(materialModel.getCode());
		// 名称按"/"分段：类型/导电类型/掺杂剂/规格/等级/长度范围/棒数
		String[] productModelSplit = materialModel.getName().split("/");

		// More than seven segments are accepted and the extras are ignored, while six or fewer are
		// rejected. For example, "a/b/c/d/e/f" has only six and fails.
		if (productModelSplit.length < 7) {
			throw new Exception("模型名称不规范！");
		}
		// Only round-bar materials qualify, so the first segment must contain the round-bar
		// character.
		if (!productModelSplit[0].contains("圆")) {
			throw new Exception("料号模型非圆棒类型！");
		}
		productModelDto.setConductionType(productModelSplit[1]);
		productModelDto.setDopant(productModelSplit[2]);
		productModelDto.setSpecs(productModelSplit[3]);
		productModelDto.setProductGrade(productModelSplit[4]);
		// Segment 5 is a key that is looked up by a dictionary item's extend value, and the item's
		// display name is what gets stored as the length range.
		DictionaryItem byExtendValue = dictionaryItemService.findByExtendValue(productModelSplit[5], true);
		if (null == byExtendValue){
			throw new Exception("数据字典中获取不到长度范围！");
		}
		productModelDto.setLenRange(byExtendValue.getName());
		// Integer.valueOf turns "12" into 12 and throws NumberFormatException on text such as
		// "12pcs".
		productModelDto.setSticksCount(Integer.valueOf(productModelSplit[6]));

		return productModelDto;
	}

	@ApiOperation(value = "创建产品型号信息")
	@PostMapping("/create")
	public Result create(HttpServletRequest request, @RequestBody @Valid @ApiParam(value = "产品型号对象") ProductModelDto productModelDto,
			BindingResult bindingResult) {
		if (bindingResult.hasErrors()) {
			return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
		}

		// Product models are unique by name, which holds the product part number, so a second
		// create with the same name is refused.
		ProductModel byName = productModelService.findByName(productModelDto.getName());
		if (null != byName) {
			return ResultGenerator.fail("该产品料号已存在");
		}
		ProductModel productModel = fromDto(productModelDto);
		productModel.setCode(productModel.getCode());
		productModel.setCreateDate(new Date());
		// The creator comes from the request-scoped user held by BaseContextHandler.
		productModel.setCreateUser(BaseContextHandler.getUsername());
		productModel.setDel(false);
		// No id is set here, so saveOrUpdate receives a new entity.
		productModelService.saveOrUpdate(productModel);
		return ResultGenerator.success();
	}

	@ApiOperation(value = "更新用户信息")
	@PostMapping("/update")
	public Result update(@RequestBody @Valid @ApiParam(value = "产品型号信息") ProductModelDto dto, BindingResult bindingResult) {
		if (bindingResult.hasErrors()) {
			return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
		}

		if (dto.getId() == null) {
			return ResultGenerator.fail("id不能为空");
		}

		ProductModel entity = productModelService.get(dto.getId());
		if (entity == null) {
			return ResultGenerator.fail("原信息不存在");
		}

		// The DTO is mapped to a separate entity first, so that only chosen properties are copied
		// onto the loaded record.
		ProductModel entityfromFto = fromDto(dto);

		try {
			// Every property except those named by BeanUtil.getIgnoreProperties for the mapped
			// object is copied onto the persistent entity, so fields left out of the request can
			// be kept.
			BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
			// The del flag is forced to false, which leaves an updated model marked as not
			// deleted.
			entity.setDel(false);
			productModelService.saveOrUpdate(entity);
			return ResultGenerator.success();
		} catch (Exception e) {
			return ResultGenerator.fail(e.getMessage());
		}
	}

	@ApiOperation(value = "删除型号")
	@PostMapping("/delete")
	public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
		// A request such as ids=2,4 binds to [2, 4] and is passed to the service in one call.
		productModelService.deleteDelById(ids);
		return ResultGenerator.success();
	}

	public ProductModelDto toLazyDto(ProductModel entity) {
		ProductModelDto map = modelMapper.map(entity, ProductModelDto.class);
		return map;
	}

	public ProductModelDto toEagerDto(ProductModel entity) {
		ProductModelDto productModelDto = modelMapper.map(entity, ProductModelDto.class);
		return productModelDto;
	}


	public ProductModel fromDto(ProductModelDto dto) {
		return modelMapper.map(dto, ProductModel.class);
	}

}
