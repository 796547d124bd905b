/*
 * Serves the REST endpoints under /fb/productType for product type records: filtered listing
 * (paged or complete), fetch by id, create, update and delete by a list of ids. Reads convert each
 * FbProductType into a ProductTypeDto with the shared injected ModelMapper. Writes map the DTO
 * back into an entity and persist it through FbProductTypeService.saveOrUpdate. Create stamps the
 * creation time and user on the server. Update loads the stored row, copies the DTO's properties
 * over it, then puts back the stored creation time and user, so an update never changes who
 * created the record or when.
 */
package com.sw.mes.base.factory.product.controller;

import com.sw.mes.base.factory.product.dto.ProductTypeDto;
import com.sw.mes.base.factory.product.entity.FbProductType;
import com.sw.mes.base.factory.product.service.FbProductTypeService;
import com.sw.mes.core.context.BaseContextHandler;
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

/**
 * @description 产品类型相关接口
 */
@RestController
@RequestMapping("/fb/productType")
@Api(description = "产品类型接口")
public class FbProductTypeController {
    private static final Logger log = LoggerFactory.getLogger(FbProductTypeController.class);

    /**
     * Shared mapper behind toLazyDto, toEagerDto and fromDto; all three rely on its default
     * property matching between entity and DTO.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private FbProductTypeService fbProductTypeService;   //产品类型接口

    @ApiOperation("分页查询产品类型列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
    })
    @GetMapping(value = "/listByPage")
    public Result<ResponsePage<ProductTypeDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // Builds the query filter from the request's parameters for FbProductType; the paging
        // values (rows, page) come separately through requestPage.
        Specification<FbProductType> specification = DynamicSpecifications.bySearchFilter(request, FbProductType.class);
        Page<FbProductType> page = fbProductTypeService.findByExample(specification, PageUtil.createPageable(requestPage));
        List<ProductTypeDto> dtos = page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());
        // The total comes from page.getTotalElements() rather than dtos.size(), so with 45 matches
        // and rows=10 the client receives 10 items and a total of 45.
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation("获取所有产品类型")
    @GetMapping(value = "/listAll")
    public Result<List<ProductTypeDto>> listAll(ServletRequest request) {
        Specification<FbProductType> specification = DynamicSpecifications.bySearchFilter(request, FbProductType.class);
        // A null sort is passed, so the service decides the order of the complete list.
        List<FbProductType> fbProductTypes = fbProductTypeService.findByExampleSort(specification, null);
        List<ProductTypeDto> productTypeDtos = fbProductTypes.stream().map(productType -> toLazyDto(productType))
                .collect(Collectors.toList());
        return ResultGenerator.success(productTypeDtos);
    }

    @ApiOperation("产品类型详细信息")
    @GetMapping(value = "/{id}")
    public Result<ProductTypeDto> get(@PathVariable @ApiParam("产品类型id") Integer id) {
        FbProductType fbProductType = fbProductTypeService.get(id);
        // An unknown id gives a fail result with a message rather than an exception.
        if (null == fbProductType) {
            return ResultGenerator.fail("该产品类型不存在");
        }
        return ResultGenerator.success(toEagerDto(fbProductType));
    }

    @ApiOperation("创建产品类型")
    @PostMapping(value = "/create")
    public Result create(@RequestBody @Valid @ApiParam("产品类型对象") ProductTypeDto productTypeDto,
                         BindingResult bindingResult) {
        // Only the first field error's message is returned, even when several constraints fail.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        FbProductType fbProductType = fromDto(productTypeDto);
        // Creation time and user are set after mapping, so they replace any values the client sent
        // in the DTO.
        fbProductType.setCreateTime(new Date());
        fbProductType.setCreateUser(BaseContextHandler.getUsername());
        fbProductTypeService.saveOrUpdate(fbProductType);
        return ResultGenerator.success();
    }

    @ApiOperation("更新产品类型")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam("产品类型") ProductTypeDto dto,
                         BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // An id is required because update only modifies an existing row; without one there is
        // nothing to load.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        FbProductType entity = fbProductTypeService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            // The stored creation fields are read before the copy, because the copy can overwrite
            // them with values taken from the DTO.
            Date createTime = entity.getCreateTime();
            String createUser = entity.getCreateUser();
            FbProductType entityfromFto = fromDto(dto);
            //忽略空字段的复制属性
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
            // Restores the creation fields the copy may have replaced, so they keep their stored
            // values.
            entity.setCreateTime(createTime);
            entity.setCreateUser(createUser);
            fbProductTypeService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
    }

    @ApiOperation("删除产品类型")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Spring binds the comma-separated parameter into the array, so "2,4" gives [2, 4], and
        // each id is deleted through its own service call in that order.
        for (Integer id : ids) {
            fbProductTypeService.delete(id);
        }
        return ResultGenerator.success();
    }

    public ProductTypeDto toLazyDto(FbProductType entity) {
        return modelMapper.map(entity, ProductTypeDto.class);
    }

    /**
     * Performs the same mapping as toLazyDto; get uses this one and the list endpoints use
     * toLazyDto.
     */
    public ProductTypeDto toEagerDto(FbProductType entity) {
        ProductTypeDto dto = modelMapper.map(entity, ProductTypeDto.class);
        return dto;
    }

    /**
     * Used by create and update to turn the request DTO into an entity before persisting it.
     */
    public FbProductType fromDto(ProductTypeDto dto) {
        return modelMapper.map(dto, FbProductType.class);
    }
}
