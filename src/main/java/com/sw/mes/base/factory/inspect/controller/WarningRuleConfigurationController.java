/*
 * Serves HTTP endpoints for warning rule configurations: filtered listing, either paged or whole,
 * lookup by id, create, update and batch delete. Reads derive a JPA Specification from the
 * request, query the service and turn the entities into DTOs through the shared ModelMapper.
 * Writes go the other way: they validate the DTO, map it to an entity and hand it to saveOrUpdate.
 * Validation failures and missing rows come back as a fail Result from ResultGenerator, not as an
 * HTTP error status. The conditions text is XML-unescaped on both create and update before it is
 * stored.
 */
package com.sw.mes.base.factory.inspect.controller;

import com.sw.mes.base.factory.inspect.dto.WarningRuleConfigurationDto;
import com.sw.mes.base.factory.inspect.entity.WarningRuleConfiguration;
import com.sw.mes.base.factory.inspect.service.WarningRuleConfigurationService;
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

import org.apache.commons.text.StringEscapeUtils;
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
@RequestMapping("/warningRuleConfiguration")
@Api(description = "预警规则配置接口")
public class WarningRuleConfigurationController {

    private static final Logger  log = LoggerFactory.getLogger(WarningRuleConfigurationController.class);

    /**
     * Shared by the three conversion helpers at the end of the class; by default ModelMapper pairs
     * source and target properties by matching names.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private WarningRuleConfigurationService warningRuleConfigurationService;

    /**
     * Returns one page of matching rules together with the total count over all pages: with
     * rows=10 and 23 matching rows, the page holds at most 10 DTOs and the total is 23.
     */
    @ApiOperation("分页查询预警规则配置列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<WarningRuleConfigurationDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // The filter is built from the servlet request itself rather than from typed parameters,
        // so search conditions arrive as request parameters alongside page and rows.
        Specification<WarningRuleConfiguration> specification = DynamicSpecifications.bySearchFilter(request, WarningRuleConfiguration.class);
        Page<WarningRuleConfiguration> page = warningRuleConfigurationService.findByExample(specification, PageUtil.createPageable(requestPage));
        // Only the current page's content is mapped, while getTotalElements below still counts
        // every matching row.
        List<WarningRuleConfigurationDto> dtos = page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());
        ResponsePage<WarningRuleConfigurationDto> responsePage = new ResponsePage<>(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation("获取所有预警规则配置")
    @GetMapping("/listAll")
    public Result<List<WarningRuleConfigurationDto>> listAll(ServletRequest request) {
        Specification<WarningRuleConfiguration> specification = DynamicSpecifications.bySearchFilter(request, WarningRuleConfiguration.class);
        // No Sort is passed, so ordering is left to findByExampleSort, and every matching row is
        // loaded and mapped in a single response.
        List<WarningRuleConfiguration> warningRuleConfigurations = warningRuleConfigurationService.findByExampleSort(specification, null);
        List<WarningRuleConfigurationDto> warningRuleConfigurationDtos = warningRuleConfigurations.stream().map(warningRuleConfiguration ->
                        toLazyDto(warningRuleConfiguration))
                .collect(Collectors.toList());
        return ResultGenerator.success(warningRuleConfigurationDtos);
    }

    @ApiOperation("预警规则配置详细信息")
    @GetMapping("/{id}")
    public Result<WarningRuleConfigurationDto> get(@PathVariable @ApiParam("预警规则配置id") Integer id) {
        WarningRuleConfiguration warningRuleConfiguration = warningRuleConfigurationService.get(id);
        // A missing id yields a fail Result carrying a message instead of a not-found status.
        if (null == warningRuleConfiguration) {
            return ResultGenerator.fail("该预警规则配置不存在");
        }
        // The detail view uses toEagerDto, which at present maps exactly as toLazyDto does.
        return ResultGenerator.success(toEagerDto(warningRuleConfiguration));
    }

    @ApiOperation("创建预警规则配置")
    @PostMapping("/create")
    public Result create(@RequestBody @Valid @ApiParam("预警规则配置对象") WarningRuleConfigurationDto warningRuleConfigurationDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            // Only the first field error's message is returned, so a DTO with several invalid
            // fields reports them one at a time.
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Conditions are stored with XML entities unescaped, so "&lt; 5" is saved as "< 5". This
        // runs before mapping so the entity receives the unescaped text. Update reaches the same
        // result.
        warningRuleConfigurationDto.setConditions(StringEscapeUtils.unescapeXml(warningRuleConfigurationDto.getConditions()));
        WarningRuleConfiguration warningRuleConfiguration = fromDto(warningRuleConfigurationDto);
        warningRuleConfigurationService.saveOrUpdate(warningRuleConfiguration);
        return ResultGenerator.success();
    }

    @ApiOperation("更新预警规则配置")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam("预警规则配置") WarningRuleConfigurationDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Checked before the lookup because an update needs an existing row to copy onto.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        // The stored entity is loaded and then overwritten, so any property named by
        // getIgnoreProperties keeps its stored value.
        WarningRuleConfiguration entity = warningRuleConfigurationService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            WarningRuleConfiguration entityfromFto = fromDto(dto);
            // The unescape has to happen before copyProperties, otherwise the escaped text would
            // be copied onto the stored entity.
            entityfromFto.setConditions(StringEscapeUtils.unescapeXml(entityfromFto.getConditions()));
            // Copies the readable properties of the request-built entity onto the stored one,
            // skipping the names that BeanUtil.getIgnoreProperties returns for it.
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
            warningRuleConfigurationService.saveOrUpdate(entity);
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
        return ResultGenerator.success();
    }

    @ApiOperation("删除预警规则配置")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Spring splits a value such as "2,4" into [2, 4], and the ids are then deleted one at a
        // time in that order. An empty array deletes nothing and still succeeds, and an exception
        // from delete ends the loop with the later ids left in place.
        for (Integer id : ids) {
            warningRuleConfigurationService.delete(id);
        }
        return ResultGenerator.success();
    }


    /**
     * Entity-to-DTO conversion used by both list endpoints.
     */
    public WarningRuleConfigurationDto toLazyDto(WarningRuleConfiguration entity) {
        WarningRuleConfigurationDto dto = modelMapper.map(entity, WarningRuleConfigurationDto.class);
        return dto;
    }

    /**
     * Used only by the detail endpoint.
     */
    public WarningRuleConfigurationDto toEagerDto(WarningRuleConfiguration entity) {
        WarningRuleConfigurationDto dto = modelMapper.map(entity, WarningRuleConfigurationDto.class);
        return dto;
    }

    /**
     * Creates a new entity from the DTO. Create saves it directly; update uses it only as the
     * source of values copied onto the stored row.
     */
    public WarningRuleConfiguration fromDto(WarningRuleConfigurationDto dto) {
        WarningRuleConfiguration entity = modelMapper.map(dto, WarningRuleConfiguration.class);
        return entity;
    }


}
