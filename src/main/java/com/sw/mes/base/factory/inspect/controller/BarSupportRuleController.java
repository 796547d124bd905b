/*
 * Serves REST endpoints under /barSupportRule that list, read, create, update, and delete
 * BarSupportRule records through BarSupportRuleService, and can also look rules up by group name.
 * List endpoints filter with a Specification built from the request's parameters. Group names are
 * kept distinct in two places. createList checks every submitted name with findCountByGroupName
 * before it saves anything, and update refuses a name that a different rule holds. Entities and
 * DTOs are converted only by ModelMapper, so toLazyDto and toEagerDto return the same result.
 */
package com.sw.mes.base.factory.inspect.controller;

import com.sw.mes.base.factory.inspect.dto.BarSupportRuleDto;
import com.sw.mes.base.factory.inspect.entity.BarSupportRule;
import com.sw.mes.base.factory.inspect.service.BarSupportRuleService;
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
 * @Description 圆棒组托规则接口
 **/
@RestController
@RequestMapping("/barSupportRule")
@Api(description = "圆棒组托规则接口")
public class BarSupportRuleController {
    private static final Logger log = LoggerFactory.getLogger(BarSupportRuleController.class);

    /**
     * Shared mapper for fromDto, toLazyDto and toEagerDto.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private BarSupportRuleService barSupportRuleService;

    /**
     * @Description 分页查询圆棒组托规则列表
     **/
    @ApiOperation("分页查询圆棒组托规则列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
    })
    @GetMapping(value = "/listByPage")
    public Result<ResponsePage<BarSupportRuleDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // Filters come from the request's query parameters, and PageUtil builds the page request
        // from requestPage's rows and page.
        Specification<BarSupportRule> specification = DynamicSpecifications.bySearchFilter(request, BarSupportRule.class);
        Page<BarSupportRule> page = barSupportRuleService.findByExample(specification, PageUtil.createPageable(requestPage));

        // Maps only the current page's entities; the total comes from the whole filtered query, so
        // clients can work out the page count.
        List<BarSupportRuleDto> dtos = page.getContent().stream().map(this::toLazyDto).collect(Collectors.toList());
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    /**
     * @Description 获取所有圆棒组托规则
     **/
    @ApiOperation("获取所有圆棒组托规则")
    @GetMapping(value = "/listAll")
    public Result<List<BarSupportRuleDto>> listAll(ServletRequest request) {
        Specification<BarSupportRule> specification = DynamicSpecifications.bySearchFilter(request, BarSupportRule.class);
        // Uses the same filters as listByPage but no paging, and passes null as the sort argument.
        List<BarSupportRule> barSupportRules = barSupportRuleService.findByExampleSort(specification, null);
        List<BarSupportRuleDto> barSupportRuleDtos = barSupportRules.stream().map(this::toLazyDto).collect(Collectors.toList());
        return ResultGenerator.success(barSupportRuleDtos);
    }

    /**
     * @Description 圆棒组托规则详细信息
     **/
    @ApiOperation("圆棒组托规则详细信息")
    @GetMapping(value = "/{id}")
    public Result<BarSupportRuleDto> get(@PathVariable @ApiParam("圆棒组托规则id") Integer id) {
        BarSupportRule barSupportRule = barSupportRuleService.get(id);
        if (null == barSupportRule) {
            // A missing id gives a fail result, not an exception.
            return ResultGenerator.fail("该圆棒组托规则不存在");
        }
        return ResultGenerator.success(toEagerDto(barSupportRule));
    }

    /**
     * @Description 查询圆棒组托规则名称列表
     **/
    @ApiOperation("查询圆棒组托规则名称列表")
    @GetMapping(value = "/findRuleNameList")
    public Result<List<String>> findRuleNameList() {
        // Returns the service's name list as it is, with no filtering or mapping here.
        List<String> ruleNameList = barSupportRuleService.findRuleNameList();
        return ResultGenerator.success(ruleNameList);
    }

    /**
     * @Description 根据组托规则名称查询圆棒组托规则
     **/
    @ApiOperation("根据组托规则名称查询圆棒组托规则")
    @GetMapping(value = "/findRuleByGroupName")
    public Result<BarSupportRuleDto> findRuleByGroupName(String groupName) {
        // groupName is bound from a query parameter; when no rule has that name, the caller gets
        // the same fail message as get.
        BarSupportRule barSupportRule = barSupportRuleService.findRuleByGroupName(groupName);
        if (null == barSupportRule) {
            return ResultGenerator.fail("该圆棒组托规则不存在");
        }
        return ResultGenerator.success(toEagerDto(barSupportRule));
    }

    /**
     * @Description 创建圆棒组托规则
     **/
    @ApiOperation("创建圆棒组托规则")
    @PostMapping(value = "/createList")
    public Result create(@RequestBody @Valid @ApiParam("圆棒组托规则对象") List<BarSupportRuleDto> barSupportRuleDtos, BindingResult bindingResult) {
        // @Valid applies to the list parameter, and only the first field error's message goes back
        // to the caller.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Every group name is checked before any rule is saved, so a rejected name leaves
        // nothing saved when the failure is returned.
        for (BarSupportRuleDto ruleDto : barSupportRuleDtos) {
            Integer count = barSupportRuleService.findCountByGroupName(ruleDto.getGroupName());
            // Any non-null count is treated as an existing name and rejects the whole request.
            if (null != count) {
                return ResultGenerator.fail(ruleDto.getGroupName() + ":相同的组托规则已存在,请重新命名");
            }
        }
        // Each DTO is mapped to a new entity and saved by its own call, in list order.
        for (BarSupportRuleDto ruleDto : barSupportRuleDtos) {
            BarSupportRule barSupportRule = fromDto(ruleDto);
            barSupportRuleService.saveOrUpdate(barSupportRule);
        }
        return ResultGenerator.success();
    }

    /**
     * @Description 更新圆棒组托规则
     **/
    @ApiOperation("更新圆棒组托规则")
    @PostMapping(value = "/update")
    public Result update(@RequestBody @Valid @ApiParam("圆棒组托规则") BarSupportRuleDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // update needs the id of an existing row, and validation does not require one, so it is
        // checked here.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        BarSupportRule entity = barSupportRuleService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            BarSupportRule sameName = barSupportRuleService.findRuleByGroupName(dto.getGroupName());
            // A rule found under the same name only blocks the update if it is a different rule;
            // renaming rule 3 to its own current name passes.
            if (null != sameName && !dto.getId().equals(sameName.getId())) {
                return ResultGenerator.fail(dto.getGroupName() + ":相同的组托规则已存在,请重新命名");
            }
            // No update time or user is set.
            BarSupportRule entityFromFto = fromDto(dto);
            // Copies the mapped values onto the loaded entity, skipping the property names
            // returned by BeanUtil.getIgnoreProperties, so the loaded entity keeps those fields.
            BeanUtils.copyProperties(entityFromFto, entity, BeanUtil.getIgnoreProperties(entityFromFto, null, null));
            barSupportRuleService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            // Any exception from the lookup, mapping or save becomes a fail result that carries
            // the exception's message.
            return ResultGenerator.fail(e.getMessage());
        }
    }

    /**
     * @Description 删除圆棒组托规则
     **/
    @ApiOperation("删除圆棒组托规则")
    @PostMapping(value = "/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Deletes ids one at a time, in array order.
        for (Integer id : ids) {
            barSupportRuleService.delete(id);
        }
        return ResultGenerator.success();
    }

    /**
     * A plain ModelMapper copy of the matching properties; this entity has no stored JSON to
     * parse.
     */
    public BarSupportRuleDto toLazyDto(BarSupportRule entity) {
        BarSupportRuleDto dto = modelMapper.map(entity, BarSupportRuleDto.class);
        return dto;
    }

    /**
     * Gives the same result as toLazyDto; the detail endpoints call this one.
     */
    public BarSupportRuleDto toEagerDto(BarSupportRule entity) {
        BarSupportRuleDto dto = modelMapper.map(entity, BarSupportRuleDto.class);
        return dto;
    }

    /**
     * Builds a new entity from the DTO's matching properties; createList saves it directly, and
     * update copies from it onto the stored row.
     */
    public BarSupportRule fromDto(BarSupportRuleDto dto) {
        return modelMapper.map(dto, BarSupportRule.class);
    }
}
