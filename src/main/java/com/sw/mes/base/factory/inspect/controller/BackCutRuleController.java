/*
 * Serves REST endpoints under /backCutRule that list, read, create, update, enable or disable, and
 * delete BackCutRule records through BackCutRuleService. List endpoints build a JPA Specification
 * from the request's parameters with DynamicSpecifications. A rule's lines travel in the DTO as a
 * list of BackCutRuleLineDto, but the entity stores them as one JSON string in its line field.
 * Create and update write that string with fastjson, and toLazyDto and toEagerDto parse it back on
 * every read. Create and update both refuse a product grade that another rule already holds.
 */
package com.sw.mes.base.factory.inspect.controller;

import com.alibaba.fastjson.JSON;
import com.sw.mes.base.factory.inspect.dto.BackCutRule.BackCutRuleDto;
import com.sw.mes.base.factory.inspect.dto.BackCutRule.BackCutRuleLineDto;
import com.sw.mes.base.factory.inspect.entity.BackCutRule;
import com.sw.mes.base.factory.inspect.service.BackCutRuleService;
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
 * @Description 反切规则接口
 **/
@RestController
@RequestMapping("/backCutRule")
@Api(description = "反切规则接口")
public class BackCutRuleController {
    private static final Logger log = LoggerFactory.getLogger(BackCutRuleController.class);

    /**
     * Copies matching properties between BackCutRule and BackCutRuleDto in both directions, for
     * fromDto and the two to-DTO methods.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private BackCutRuleService backCutRuleService;

    /**
     * @Description 分页查询反切规则列表
     **/
    @ApiOperation("分页查询反切规则列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
    })
    @GetMapping(value = "/listByPage")
    public Result<ResponsePage<BackCutRuleDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // Filters come from the request's query parameters, and PageUtil builds the page request
        // from requestPage.
        Specification<BackCutRule> specification = DynamicSpecifications.bySearchFilter(request, BackCutRule.class);
        Page<BackCutRule> page = backCutRuleService.findByExample(specification, PageUtil.createPageable(requestPage));

        // The query counts all matches but returns only one page's entities; for example, 45
        // matches with rows=20 give at most 20 DTOs and a total of 45.
        List<BackCutRuleDto> dtos = page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    /**
     * @Description 获取所有反切规则
     **/
    @ApiOperation("获取所有反切规则")
    @GetMapping(value = "/listAll")
    public Result<List<BackCutRuleDto>> listAll(ServletRequest request) {
        Specification<BackCutRule> specification = DynamicSpecifications.bySearchFilter(request, BackCutRule.class);
        // Uses the same request filters as listByPage but loads every match, passing null as the
        // sort argument.
        List<BackCutRule> backCutRules = backCutRuleService.findByExampleSort(specification, null);
        List<BackCutRuleDto> backCutRuleDtos = backCutRules.stream().map(backCutRule -> toLazyDto(backCutRule)).collect(Collectors.toList());
        return ResultGenerator.success(backCutRuleDtos);
    }

    /**
     * @Description 反切规则详细信息
     **/
    @ApiOperation("反切规则详细信息")
    @GetMapping(value = "/{id}")
    public Result<BackCutRuleDto> get(@PathVariable @ApiParam("反切规则id") Integer id) {
        BackCutRule backCutRule = backCutRuleService.get(id);
        if (null == backCutRule) {
            // An unknown id gives a fail result rather than an exception.
            return ResultGenerator.fail("该反切规则不存在");
        }
        return ResultGenerator.success(toEagerDto(backCutRule));
    }

    /**
     * @Description 创建反切规则
     **/
    @ApiOperation("创建反切规则")
    @PostMapping(value = "/create")
    public Result create(@RequestBody @Valid @ApiParam("反切规则对象") BackCutRuleDto backCutRuleDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            // Only the message of the first field error goes back to the caller, even when several
            // fields fail validation.
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Checks the product grade before mapping, so a grade that already has a rule saves
        // nothing.
        BackCutRule entity = backCutRuleService.findTopByProductGrade(backCutRuleDto.getProductGrade());
        if (entity != null) {
            return ResultGenerator.fail(backCutRuleDto.getProductGrade() + "已存在反切规则");
        }
        BackCutRule backCutRule = fromDto(backCutRuleDto);
        // The creation time and user are set after mapping, so they replace whatever the mapping
        // put in those fields.
        backCutRule.setGmtCreate(new Date());
        backCutRule.setUserCreate(BaseContextHandler.getUsername());
        // The submitted line list is stored as JSON text, which is the form toLazyDto and
        // toEagerDto parse back.
        backCutRule.setLine(JSON.toJSONString(backCutRuleDto.getBackCutRuleLineDtos()));
        backCutRuleService.saveOrUpdate(backCutRule);
        return ResultGenerator.success();
    }

    /**
     * @Description 更新反切规则
     **/
    @ApiOperation("更新反切规则")
    @PostMapping(value = "/update")
    public Result update(@RequestBody @Valid @ApiParam("反切规则") BackCutRuleDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Validation does not require an id, so update checks it here before looking up the stored
        // row.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        BackCutRule entity = backCutRuleService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }

        //校验该产品等级是否已有其他反切规则
        BackCutRule backCutRule = backCutRuleService.findTopByProductGradeAndIdNot(dto.getProductGrade(), dto.getId());
        // The query excludes this rule's own id, so rule 5 may keep grade A, but the update fails
        // if rule 7 already has grade A.
        if (backCutRule != null) {
            return ResultGenerator.fail(dto.getProductGrade() + "已存在反切规则");
        }
        try {
            BackCutRule entityfromFto = fromDto(dto);
            // Copies the mapped DTO's values onto the loaded entity, skipping the property names
            // returned by BeanUtil.getIgnoreProperties, so the loaded entity keeps those fields.
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
            entity.setGmtUpdate(new Date());
            entity.setUserUpdate(BaseContextHandler.getUsername());
            // line is set again from the DTO's list after the copy, so the stored JSON matches the
            // submitted lines.
            entity.setLine(JSON.toJSONString(dto.getBackCutRuleLineDtos()));
            backCutRuleService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            // Any exception from mapping, copying or saving becomes a fail result that carries the
            // exception's message.
            return ResultGenerator.fail(e.getMessage());
        }
    }

    /**
     * @Description 启用/禁用反切规则
     **/
    @ApiOperation("启用/禁用反切规则")
    @PostMapping(value = "/updateRuleType")
    public Result update(int id, int ruleType) {
        BackCutRule entity = backCutRuleService.get(id);
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            entity.setGmtUpdate(new Date());
            entity.setUserUpdate(BaseContextHandler.getUsername());
            entity.setRuleType(ruleType);
            backCutRuleService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
    }

    /**
     * @Description 删除反切规则
     **/
    @ApiOperation("删除反切规则")
    @PostMapping(value = "/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Each id is deleted by its own service call, in array order.
        for (Integer id : ids) {
            backCutRuleService.delete(id);
        }
        return ResultGenerator.success();
    }

    /**
     * Maps the plain fields, then replaces the line list with the JSON array parsed from the
     * entity's line string.
     */
    public BackCutRuleDto toLazyDto(BackCutRule entity) {
        BackCutRuleDto dto = modelMapper.map(entity, BackCutRuleDto.class);
        List<BackCutRuleLineDto> backCutRuleLineDtos = JSON.parseArray(entity.getLine(), BackCutRuleLineDto.class);
        dto.setBackCutRuleLineDtos(backCutRuleLineDtos);
        return dto;
    }

    /**
     * Takes the same two steps as toLazyDto, so the detail endpoint returns the same shape as the
     * list endpoints.
     */
    public BackCutRuleDto toEagerDto(BackCutRule entity) {
        BackCutRuleDto dto = modelMapper.map(entity, BackCutRuleDto.class);
        List<BackCutRuleLineDto> backCutRuleLineDtos = JSON.parseArray(entity.getLine(), BackCutRuleLineDto.class);
        dto.setBackCutRuleLineDtos(backCutRuleLineDtos);
        return dto;
    }

    /**
     * Maps only the properties ModelMapper matches; create and update set the line string
     * themselves afterwards.
     */
    public BackCutRule fromDto(BackCutRuleDto dto) {
        return modelMapper.map(dto, BackCutRule.class);
    }
}
