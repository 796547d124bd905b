/*
 * Serves HTTP endpoints for WMS input rules: filtered listing, either paged or whole, lookup by
 * id, create, update and batch delete, each answered with a Result from ResultGenerator. Reads
 * turn a request-derived Specification into entities and map them to DTOs through ModelMapper.
 * Writes map the DTO back to an entity, save it through the service and then publish a
 * WmsInPutRuleEvent through the ApplicationContext so that listeners learn of the change. Deletes
 * publish no event.
 */
package com.sw.mes.base.factory.inspect.controller;

import com.sw.mes.base.factory.inspect.dto.WmsInputRuleDto;
import com.sw.mes.base.factory.inspect.entity.WmsInputRule;
import com.sw.mes.base.factory.inspect.event.WmsInPutRuleEvent;
import com.sw.mes.base.factory.inspect.service.WmsInputRuleService;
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
@RequestMapping("/wmsInputRule")
@Api(description = "WMS入库规则接口")
public class WmsInputRuleController {

    private static final Logger log = LoggerFactory.getLogger(WmsInputRuleController.class);

    /**
     * Shared by the conversion helpers below; by default ModelMapper matches properties by name.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private WmsInputRuleService wmsInputRuleService;
    /**
     * Used only to publish WmsInPutRuleEvent after a successful save in create and update.
     */
    @Autowired
    private ApplicationContext applicationContext;

    /**
     * Answers one page plus the total across all pages: with rows=20 and 45 matches, the DTO list
     * holds at most 20 entries and the total is 45.
     */
    @ApiOperation("分页查询WMS入库规则列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<WmsInputRuleDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // Search conditions are read from the servlet request's own parameters, next to page and
        // rows.
        Specification<WmsInputRule> specification = DynamicSpecifications.bySearchFilter(request, WmsInputRule.class);
        Page<WmsInputRule> page = wmsInputRuleService.findByExample(specification, PageUtil.createPageable(requestPage));
        // Only this page's rows are mapped to DTOs.
        List<WmsInputRuleDto> dtos = page.getContent().stream().map(this::toLazyDto).collect(Collectors.toList());
        ResponsePage<WmsInputRuleDto> responsePage = new ResponsePage<>(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation("获取所有WMS入库规则")
    @GetMapping("/listAll")
    public Result<List<WmsInputRuleDto>> listAll(ServletRequest request) {
        Specification<WmsInputRule> specification = DynamicSpecifications.bySearchFilter(request, WmsInputRule.class);
        // No Sort is given, so ordering is whatever findByExampleSort applies, and all matching
        // rows are returned at once.
        List<WmsInputRule> wmsInputRules = wmsInputRuleService.findByExampleSort(specification, null);
        List<WmsInputRuleDto> wmsInputRuleDtos = wmsInputRules.stream()
                .map(this::toLazyDto)
                .collect(Collectors.toList());
        return ResultGenerator.success(wmsInputRuleDtos);
    }

    @ApiOperation("WMS入库规则详细信息")
    @GetMapping("/{id}")
    public Result<WmsInputRuleDto> get(@PathVariable @ApiParam("WMS入库规则id") Integer id) {
        WmsInputRule wmsInputRule = wmsInputRuleService.get(id);
        // An unknown id produces a fail Result with a message rather than an error status.
        if (null == wmsInputRule) {
            return ResultGenerator.fail("该WMS入库规则不存在");
        }
        // toEagerDto currently performs the same mapping as toLazyDto.
        return ResultGenerator.success(toEagerDto(wmsInputRule));
    }

    @ApiOperation("创建WMS入库规则")
    @PostMapping("/create")
    public Result create(@RequestBody @Valid @ApiParam("WMS入库规则对象") WmsInputRuleDto wmsInputRuleDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            // Only the first field error's message reaches the caller.
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        WmsInputRule wmsInputRule = fromDto(wmsInputRuleDto);
        wmsInputRuleService.saveOrUpdate(wmsInputRule);
        // The event is published only after saveOrUpdate returns, so a failed save publishes
        // nothing; listeners receive the same object that was passed to the save.
        applicationContext.publishEvent(new WmsInPutRuleEvent(wmsInputRule));
        return ResultGenerator.success();
    }

    @ApiOperation("更新WMS入库规则")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam("WMS入库规则") WmsInputRuleDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // An update needs an existing row, so a missing id is rejected before any lookup.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        WmsInputRule entity = wmsInputRuleService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            WmsInputRule entityFromFto = fromDto(dto);
            // Overwrites the stored entity with the request's values, except for property names
            // returned by BeanUtil.getIgnoreProperties.
            BeanUtils.copyProperties(entityFromFto, entity, BeanUtil.getIgnoreProperties(entityFromFto, null, null));
            wmsInputRuleService.saveOrUpdate(entity);
            // Carries the stored entity after the copy, not the request-built one, so listeners
            // see the row as it was saved.
            applicationContext.publishEvent(new WmsInPutRuleEvent(entity));
        } catch (Exception e) {
            // Any exception raised in the block, whether from mapping, copying, saving or
            // publishing, is returned as a fail Result with its message.
            return ResultGenerator.fail(e.getMessage());
        }
        return ResultGenerator.success();
    }

    @ApiOperation("删除WMS入库规则")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // A value such as "2,4" arrives as [2, 4], and each id is deleted in turn. An empty array
        // is a no-op that still succeeds, and an exception stops the loop before the remaining
        // ids.
        for (Integer id : ids) {
            wmsInputRuleService.delete(id);
        }
        return ResultGenerator.success();
    }

    /**
     * Used by both list endpoints to turn each entity into a DTO.
     */
    public WmsInputRuleDto toLazyDto(WmsInputRule entity) {
        WmsInputRuleDto dto = modelMapper.map(entity, WmsInputRuleDto.class);

        return dto;
    }

    public WmsInputRuleDto toEagerDto(WmsInputRule entity) {
        WmsInputRuleDto dto = modelMapper.map(entity, WmsInputRuleDto.class);

        return dto;
    }

    /**
     * Creates a new entity from the DTO; update copies its values onto the stored row instead of
     * saving it.
     */
    public WmsInputRule fromDto(WmsInputRuleDto dto) {
        WmsInputRule entity = modelMapper.map(dto, WmsInputRule.class);

        return entity;
    }

}
