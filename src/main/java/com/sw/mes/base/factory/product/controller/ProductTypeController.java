/*
 * Serves REST endpoints under /factory/product to list, check, create, update and delete
 * ProductType entities, which are sent and returned directly without a DTO. Name uniqueness is
 * checked through ProductTypeService.isRename before create and before an update that renames. Two
 * delete paths exist: /del calls the service's delete for each id, and /delete marks each record
 * with del = true and saves it.
 */
package com.sw.mes.base.factory.product.controller;

import com.sw.mes.base.factory.product.entity.ProductType;
import com.sw.mes.base.factory.product.service.ProductTypeService;
import com.sw.mes.core.entity.SearchFilter;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;
import com.sw.mes.core.utils.DynamicSpecifications;
import com.sw.mes.core.utils.RequestPage;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Date;
import java.util.List;

import javax.servlet.ServletRequest;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/factory/product")
@Api(description = "产品类别接口")
public class ProductTypeController {
	private static final Logger log = LoggerFactory.getLogger(ProductTypeController.class);

	@Autowired
	private ProductTypeService productTypeService;

	@ApiOperation(value = "分页查询产品类型列表")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
			@ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
			@ApiImplicitParam(name = "search_LIKE_name", value = "名称", dataType = "string", paramType = "query"),
			@ApiImplicitParam(name = "search_LIKE_code", value = "编码", dataType = "string", paramType = "query"),
	})
	@GetMapping("/listByPage")
	public Result<ResponsePage<ProductType>> listByPage(ServletRequest request, RequestPage page) {

		// Only rows with del = 0 are listed, as in listAll.
		Specification<ProductType> specification = DynamicSpecifications.bySearchFilter(request, ProductType.class,
				new SearchFilter("del", SearchFilter.Operator.EQ, 0));

		// The same RequestPage object goes to the service, and page.getTotal() is read only
		// afterwards for the response total, so the two steps must stay in this order.
		List<ProductType> productList = productTypeService.findListByPage(specification, page);
		ResponsePage<ProductType> responsePage = new ResponsePage<>(productList, page.getTotal());
		return ResultGenerator.success(responsePage);
	}

	@ApiImplicitParams({
			@ApiImplicitParam(name = "search_LIKE_name", value = "产品等级名称", dataType = "string", paramType = "query"),
	})
	@GetMapping("/listAll")
	public Result<List<ProductType>> listAll(ServletRequest request) {
		Specification<ProductType> specification = DynamicSpecifications.bySearchFilter(request, ProductType.class,
				new SearchFilter("del", SearchFilter.Operator.EQ, 0));
		List<ProductType> productTypes = productTypeService.findByExampleSort(specification, null);
		return ResultGenerator.success(productTypes);
	}

	@ResponseBody
	@RequestMapping(value = "/checkName/{name}", method = RequestMethod.POST)
	public Result<Boolean> checkName(@PathVariable String name){
		// The result reads as "name available": isRename true yields false, and an unused name
		// yields true.
		if (productTypeService.isRename(name)) {
			return ResultGenerator.success(false);
		}
		return ResultGenerator.success(true);
	}

	@ApiOperation(value = "创建产品类型")
	@RequestMapping(value = "/create", method = RequestMethod.POST)
	@ResponseBody
	public Result<String> create(@RequestBody @Valid ProductType product) {
		// The duplicate check runs before the entity is touched, so a taken name is rejected
		// without setting any fields.
		if (productTypeService.isRename(product.getName())) {
			return ResultGenerator.fail("该名称已存在！");
		}
		try {
			product.setDel(false);
			product.setCreateDate(new Date());
			productTypeService.saveOrUpdate(product);
		} catch (Exception e) {
			// The exception detail is dropped and the client gets only a generic failure message.
			return ResultGenerator.fail("产品类型添加失败！");
		}
		return ResultGenerator.success();
	}

	@ApiOperation(value = "更新产品类型")
	@PostMapping("/update")
	public Result update(@RequestBody @Valid ProductType product) {

		// The duplicate check runs only when the name changes, so an update that keeps its name
		// does not match its own stored row.
		if (!productTypeService.get(product.getId()).getName().equals(product.getName())) {
			if (productTypeService.isRename(product.getName())) {
				return ResultGenerator.fail("该名称已存在！");
			}
		}

		try {
			// Saving through update always clears del, so updating a soft-deleted type makes it
			// listable again.
			product.setDel(false);
			productTypeService.saveOrUpdate(product);
		} catch (Exception e) {
			return ResultGenerator.fail("产品类型修改失败！");
		}
		return ResultGenerator.success();
	}

	@ApiOperation(value = "删除产品类型")
	@PostMapping("/del")
	public Result delete(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
		for (Integer id : ids) {
			// Each id is deleted in a separate service call.
			productTypeService.delete(id);
		}
		return ResultGenerator.success();
	}

	@ApiOperation(value = "软删除产品类型")
	@PostMapping("/delete")
	public Result forceDelete(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
		for (Integer id : ids) {
			// Each type is loaded, flagged del = true and saved one at a time, and flagged rows
			// disappear from listByPage and listAll through their del filter.
			ProductType product = productTypeService.get(id);
			product.setDel(true);
			productTypeService.saveOrUpdate(product);
		}
		return ResultGenerator.success();
	}

}
