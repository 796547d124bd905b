/*
 * Exposes REST endpoints to page, list, read, create, update and delete picking rule
 * configurations, converting between PickingRule and PickingRuleDto with the shared ModelMapper.
 * The read endpoints build a JPA Specification from the request parameters and map each entity
 * returned by PickingRuleService to a DTO. Create maps the DTO straight to a new entity. Update
 * loads the stored entity, copies the mapped values onto it and stamps gmtUpdate before saving.
 * Each endpoint returns a Result from ResultGenerator, and validation and not-found cases are
 * reported as fail results.
 */
package com.sw.mes.base.factory.inspect.controller;

import com.sw.mes.base.factory.inspect.dto.PickingRuleDto;
import com.sw.mes.base.factory.inspect.entity.PickingRule;
import com.sw.mes.base.factory.inspect.service.PickingRuleService;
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
 * 取片规则配置 Rest接口
 */
@RestController
@RequestMapping("/pickingRule")
@Api(description = "取片规则配置接口")
public class PickingRuleController {

    private static final Logger log = LoggerFactory.getLogger(PickingRuleController.class);

    /**
     * Used by all three conversion helpers; values carry over only between properties whose names
     * match in PickingRule and PickingRuleDto.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private PickingRuleService pickingRuleService;

    @ApiOperation("分页查询取片规则配置列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
    })
    @GetMapping(value = "/listByPage")
    public Result<ResponsePage<PickingRuleDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // The request's query parameters become filter conditions on PickingRule fields.
        Specification<PickingRule> specification = DynamicSpecifications.bySearchFilter(request, PickingRule.class);
        Page<PickingRule> page = pickingRuleService.findByExample(specification, PageUtil.createPageable(requestPage));

        List<PickingRuleDto> dtos = page.getContent().stream().map(this::toLazyDto).collect(Collectors.toList());
        // getTotalElements counts all matching rules, not only this page, e.g. 23 matches with
        // rows=10 gives 3 pages while dtos holds at most 10.
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());

        return ResultGenerator.success(responsePage);
    }


    @ApiOperation("获取所有取片规则配置")
    @GetMapping(value = "/listAll")
    public Result<List<PickingRuleDto>> listAll(ServletRequest request) {
        Specification<PickingRule> specification = DynamicSpecifications.bySearchFilter(request, PickingRule.class);
        // No Sort is passed, so the row order is whatever findByExampleSort yields for a null
        // sort.
        List<PickingRule> pickingRules = pickingRuleService.findByExampleSort(specification, null);

        List<PickingRuleDto> pickingRuleDtos = pickingRules.stream().map(this::toLazyDto).collect(Collectors.toList());
        return ResultGenerator.success(pickingRuleDtos);
    }


    @ApiOperation("取片规则配置详细信息")
    @GetMapping(value = "/{id}")
    public Result<PickingRuleDto> get(@PathVariable @ApiParam("取片规则配置id") Integer id) {
        PickingRule pickingRule = pickingRuleService.get(id);
        // An unknown id returns a fail result rather than an empty success.
        if (null == pickingRule) {
            return ResultGenerator.fail("该取片规则配置不存在");
        }

        return ResultGenerator.success(toEagerDto(pickingRule));

    }


    @ApiOperation("创建取片规则配置")
    @PostMapping(value = "/create")
    public Result create(@RequestBody @Valid @ApiParam("取片规则配置对象") PickingRuleDto pickingRuleDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            // Only the first field error's message is reported, even when several fields fail.
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // The DTO is mapped and saved as given, including any id it carries, and no check for an
        // existing record is made here.
        PickingRule pickingRule = fromDto(pickingRuleDto);
        pickingRuleService.saveOrUpdate(pickingRule);
        return ResultGenerator.success();
    }


    @ApiOperation("更新取片规则配置")
    @PostMapping(value = "/update")
    public Result update(@RequestBody @Valid @ApiParam("取片规则配置") PickingRuleDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // The id is needed to load the stored rule that receives the changes.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        PickingRule entity = pickingRuleService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }

        try {
            PickingRule entityFromFto = fromDto(dto);
            // Copies the mapped values onto the loaded entity, leaving every property named by
            // BeanUtil.getIgnoreProperties at its stored value.
            BeanUtils.copyProperties(entityFromFto, entity, BeanUtil.getIgnoreProperties(entityFromFto, null, null));
            // Set after the copy so that a timestamp sent in the request cannot overwrite it, and
            // each successful update records the current time.
            entity.setGmtUpdate(new Date());
            pickingRuleService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            // Any exception from mapping, copying or saving becomes a fail result carrying its
            // message.
            return ResultGenerator.fail(e.getMessage());
        }
    }


    @ApiOperation("删除取片规则配置")
    @PostMapping(value = "/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // A parameter such as ids=2,4 binds to [2, 4], and each id is deleted by a separate
        // service call in that order.
        for (Integer id : ids) {
            pickingRuleService.delete(id);
        }
        return ResultGenerator.success();
    }


    /**
     * 懒加载Dto
     */
    public PickingRuleDto toLazyDto(PickingRule entity) {
        // Same mapping as toEagerDto, applied to each row of the list results.
        return modelMapper.map(entity, PickingRuleDto.class);
    }

    /**
     * 及时加载Dto
     */
    public PickingRuleDto toEagerDto(PickingRule entity) {
        return modelMapper.map(entity, PickingRuleDto.class);
    }

    /**
     * dto转成实体
     */
    public PickingRule fromDto(PickingRuleDto dto) {
        // Creates a fresh entity, so fields absent from the DTO stay at the entity's defaults.
        return modelMapper.map(dto, PickingRule.class);
    }

}
