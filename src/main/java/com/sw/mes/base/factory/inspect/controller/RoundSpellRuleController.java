/*
 * Serves the /roundSpellRule HTTP endpoints that list, read, create, update, delete and
 * Excel-import RoundSpellRule records. Every read builds a JPA Specification from the request
 * parameters, asks RoundSpellRuleService for matching entities and maps each one to
 * RoundSpellRuleDto through the shared ModelMapper. Create and update go the other way: DTO to
 * entity, save through the service, then publish a RoundSpellRuleEvent on the ApplicationContext
 * carrying the saved entity. Delete and import call the service and publish nothing.
 */
package com.sw.mes.base.factory.inspect.controller;

import com.sw.mes.base.factory.inspect.dto.RoundSpellRuleDto;
import com.sw.mes.base.factory.inspect.entity.RoundSpellRule;
import com.sw.mes.base.factory.inspect.event.RoundSpellRuleEvent;
import com.sw.mes.base.factory.inspect.service.RoundSpellRuleService;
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
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/roundSpellRule")
@Api(description = "圆棒拼棒规则接口")
public class RoundSpellRuleController {
    private static final Logger log = LoggerFactory.getLogger(RoundSpellRuleController.class);
    /**
     * Shared by the three conversion helpers at the bottom of the class; all mapping between
     * entity and DTO goes through this one instance.
     */
    @Autowired
    ModelMapper modelMapper;
    @Autowired
    private RoundSpellRuleService roundSpellRuleService;
    /**
     * Used only to publish RoundSpellRuleEvent after a successful create or update.
     */
    @Autowired
    private ApplicationContext applicationContext;

    @ApiOperation(value = "分页查询圆棒拼棒规则列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
    })
    @GetMapping(value = "/listByPage")
    public Result<ResponsePage<RoundSpellRuleDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // The filter comes from the servlet request's own parameters, so any filter parameters the
        // client sends narrow the query alongside rows/page.
        Specification<RoundSpellRule> specification = DynamicSpecifications.bySearchFilter(request, RoundSpellRule.class);
        Page<RoundSpellRule> page = roundSpellRuleService.findByExample(
                specification,
                PageUtil.createPageable(requestPage)
        );
        List<RoundSpellRuleDto> dtos = page.getContent()
                .stream()
                .map(this::toLazyDto)
                .collect(Collectors.toList());
        // The total comes from the Page, not from dtos.size(), so the client can work out the page
        // count: with 45 matching rows and rows=10, dtos holds 10 entries but the total is 45.
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation(value = "获取所有圆棒拼棒规则")
    @GetMapping(value = "/listAll")
    public Result<List<RoundSpellRuleDto>> listAll(ServletRequest request) {
        Specification<RoundSpellRule> specification = DynamicSpecifications.bySearchFilter(request, RoundSpellRule.class);
        // A null sort is passed, so result order is left to the service.
        List<RoundSpellRule> roundSpellRules = roundSpellRuleService.findByExampleSort(specification, null);
        List<RoundSpellRuleDto> roundSpellRuleDtos = roundSpellRules.stream().map(this::toLazyDto).collect(Collectors.toList());
        return ResultGenerator.success(roundSpellRuleDtos);
    }
    @ApiOperation(value = "通过规格查询有效规则")
    @GetMapping("/findRuleBySpecs")
    public Result<List<RoundSpellRule>> findRuleBySpecs(String specs,int ruleType){
    	List<RoundSpellRule> ruleBySpecs = roundSpellRuleService.findRuleBySpecs(specs,ruleType);
    	return ResultGenerator.success(ruleBySpecs);
    }

    @ApiOperation(value = "圆棒拼棒规则详细信息")
    @GetMapping(value = "/{id}")
    public Result<RoundSpellRuleDto> get(@PathVariable @ApiParam("圆棒拼棒规则id") Integer id) {
        RoundSpellRule roundSpellRule = roundSpellRuleService.get(id);
        if (null == roundSpellRule) {
            return ResultGenerator.fail("该圆棒拼棒规则不存在");
        }
        // toEagerDto currently maps exactly as toLazyDto does.
        return ResultGenerator.success(toEagerDto(roundSpellRule));
    }

    @ApiOperation(value = "创建圆棒拼棒规则")
    @PostMapping(value = "/create")
    public Result create(@Valid @RequestBody @ApiParam("圆棒拼棒规则对象") RoundSpellRuleDto spellRuleDto, BindingResult bindingResult) {
        // Only the first field error's default message is returned, even if several fields failed
        // validation.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        RoundSpellRule roundSpellRule = fromDto(spellRuleDto);
        roundSpellRuleService.saveOrUpdate(roundSpellRule);
        // The event is published after saveOrUpdate, so listeners receive the entity as it stands
        // after the save.
        applicationContext.publishEvent(new  RoundSpellRuleEvent(roundSpellRule));
        return ResultGenerator.success();
    }

    @ApiOperation("更新圆棒拼棒规则")
    @PostMapping("/update")
    public Result update(@Valid @RequestBody @ApiParam("圆棒拼棒规则") RoundSpellRuleDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Update merges onto an existing row, so without an id there is nothing to load.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        RoundSpellRule entity = roundSpellRuleService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        try {
        	RoundSpellRule entityFromFto = fromDto(dto);
            // Copies the values mapped from the request onto the loaded entity, skipping the
            // property names BeanUtil.getIgnoreProperties returns for the mapped object; for those
            // names the stored values are kept.
            BeanUtils.copyProperties(entityFromFto, entity, BeanUtil.getIgnoreProperties(entityFromFto, null, null));
            // Set after the copy so the copied properties cannot overwrite the update timestamp.
            entity.setGmtUpdate(new Date());
            roundSpellRuleService.saveOrUpdate(entity);
            log.info("规则下发事件");
            applicationContext.publishEvent(new  RoundSpellRuleEvent(entity));
            return ResultGenerator.success();
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
    }

    @ApiOperation(value = "删除圆棒拼棒规则")
    @PostMapping(value = "/delete")
    public Result remove(@RequestParam @ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") Integer[] ids) {
        // Each id is deleted in turn with no existence check here and no event; an empty array
        // deletes nothing and still returns success.
        for (Integer id : ids) {
            roundSpellRuleService.delete(id);
        }
        return ResultGenerator.success();
    }
    @ApiOperation(value = "导入Excel")
    @PostMapping(value = "/importExcel")
    public Result importExcel(MultipartFile file) {
        // The service returns null on success and an error message otherwise.
        String message = roundSpellRuleService.importExcel(file);
        if (null != message) {
            return ResultGenerator.fail(message);
        }
        return ResultGenerator.success();
    }
  //util转换方法
    public RoundSpellRuleDto toLazyDto(RoundSpellRule entity) {
        return modelMapper.map(entity, RoundSpellRuleDto.class);
    }

    public RoundSpellRuleDto toEagerDto(RoundSpellRule entity) {
        return modelMapper.map(entity, RoundSpellRuleDto.class);
    }

    /**
     * Always yields a new entity instance; update copies it onto the loaded row rather than saving
     * it directly.
     */
    public RoundSpellRule fromDto(RoundSpellRuleDto dto) {
        return modelMapper.map(dto, RoundSpellRule.class);
    }
}
