/*
 * Serves ErpOrder records over HTTP under /ErpOrder: filtered paged and full listings, fetch by
 * id, create, update, batch delete, and a lookup by modid and code. Reads load entities through
 * ErpOrderService and turn them into ErpOrderDto with the shared ModelMapper. Writes go the other
 * way through fromDto before saveOrUpdate. Validation and not-found cases come back as fail
 * results built by ResultGenerator, not as exceptions.
 */
package com.sw.mes.base.erp.controller;

import cn.hutool.core.collection.CollectionUtil;

import com.sw.mes.base.erp.dto.ErpOrderDto;
import com.sw.mes.base.erp.entity.ErpOrder;
import com.sw.mes.base.erp.service.ErpOrderService;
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
 * @desc erp订单查询控制器
 */
@RestController
@RequestMapping("/ErpOrder")
@Api(description = "erp订单查询接口")
public class ErpOrderController {
    private static final Logger log = LoggerFactory.getLogger(ErpOrderController.class);

    @Autowired
    ModelMapper modelMapper;
    @Autowired
    private ErpOrderService erpOrderService;

    @ApiOperation("分页查询erp订单查询列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<ErpOrderDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // The filter is built from the incoming request, so the search criteria narrow both the
        // returned page and its total count.
        Specification<ErpOrder> specification = DynamicSpecifications.bySearchFilter(request, ErpOrder.class);
        Page<ErpOrder> page = erpOrderService.findByExample(specification,
                PageUtil.createPageable(requestPage));
        List<ErpOrderDto> dtos = page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());
        // The total is the filtered match count across all pages, not dtos.size(); for example, 45
        // matches at 10 rows per page give a list of 10 and a total of 45.
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }


    @ApiOperation("获取所有erp订单查询")
    @GetMapping("/listAll")
    public Result<List<ErpOrderDto>> listAll(ServletRequest request) {
        Specification<ErpOrder> specification = DynamicSpecifications.bySearchFilter(request, ErpOrder.class);
        // null is passed as the sort and no paging is applied, so every matching row is loaded and
        // mapped.
        List<ErpOrder> erpOrders = erpOrderService.findByExampleSort(specification, null);
        List<ErpOrderDto> erpOrderDtos = erpOrders.stream().map(erpOrder -> toLazyDto(erpOrder)).collect(Collectors.toList());
        return ResultGenerator.success(erpOrderDtos);
    }


    @ApiOperation("erp订单查询详细信息")
    @GetMapping("/{id}")
    public Result<ErpOrderDto> get(@PathVariable @ApiParam("erp订单查询id") Long id) {
        ErpOrder erpOrder = erpOrderService.get(id);
        // A missing id gives a fail result rather than an exception.
        if (null == erpOrder) {
            return ResultGenerator.fail("该erp订单查询不存在");
        }
        return ResultGenerator.success(toEagerDto(erpOrder));
    }

    @ApiOperation("创建erp订单查询")
    @PostMapping("/create")
    public Result create(@RequestBody @Valid @ApiParam("erp订单查询对象") ErpOrderDto erpOrderDto, BindingResult bindingResult) {
        // Validation errors are reported one at a time: only the first field error's message is
        // returned.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        ErpOrder erpOrder = fromDto(erpOrderDto);
        // Clears any id sent in the body, so the entity is saved without a caller-chosen id;
        // changes to an existing record go through /update.
        erpOrder.setId(null);
        erpOrderService.saveOrUpdate(erpOrder);
        return ResultGenerator.success();
    }


    @ApiOperation("更新erp订单查询")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam("erp订单查询") ErpOrderDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // The id is required because it selects the stored record that the changes are copied
        // onto.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        ErpOrder entity = erpOrderService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            ErpOrder entityfromFto = fromDto(dto);
            // Copies the mapped values onto the loaded entity, skipping the property names
            // BeanUtil.getIgnoreProperties returns, so the saved instance is the one fetched by
            // id.
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
            erpOrderService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
    }

    @ApiOperation("删除erp订单查询")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Spring splits a comma-separated value such as 2,4 into the array. Each id is deleted in
        // turn with no existence check, and an empty array deletes nothing and returns success.
        for (Integer id : ids) {
            erpOrderService.delete(id);
        }
        return ResultGenerator.success();
    }

    @ApiOperation("erp订单查询详细信息")
    @GetMapping("/findOrderByModIdAndInvCode")
    public Result<List<ErpOrderDto>> get(String modid, String code) {
        List<ErpOrder> erpOrders = erpOrderService.findByModIdAndInvCode1(modid, code);
        // Both a null and an empty list are reported as a fail result.
        if (CollectionUtil.isEmpty(erpOrders)) {
            return ResultGenerator.fail("该erp订单查询不存在");
        }
        List<ErpOrderDto> dtos = erpOrders.stream().map(temp -> toEagerDto(temp)).collect(Collectors.toList());
        return ResultGenerator.success(dtos);
    }


    public ErpOrderDto toLazyDto(ErpOrder entity) {
        return modelMapper.map(entity, ErpOrderDto.class);
    }

    /**
     * Performs the same plain mapping as toLazyDto; get and findOrderByModIdAndInvCode use this
     * variant.
     */
    public ErpOrderDto toEagerDto(ErpOrder entity) {
        ErpOrderDto dto = modelMapper.map(entity, ErpOrderDto.class);
        return dto;
    }

    /**
     * Used by create and update to turn the request DTO into an entity before saving or copying.
     */
    public ErpOrder fromDto(ErpOrderDto dto) {
        return modelMapper.map(dto, ErpOrder.class);
    }
}
