/*
 * Serves the /squareSpellRule HTTP endpoints that list, read, create, update and delete
 * SquareSpellRule records, following the same read path as the round-rule endpoints:
 * request-derived Specification, SquareSpellRuleService lookup, ModelMapper to SquareSpellRuleDto.
 * Every write also publishes an FbSpellRuleEvent whose source is this controller and whose payload
 * is a SquareSpellRuleLssueDto built by toInitDto. The type code passed to toInitDto is 1 on
 * create and 2 on update and delete, so listeners receive the same payload shape for all three and
 * can tell them apart only by that code. Delete loads each rule before removing it so the event
 * can still carry the rule's fields.
 */
package com.sw.mes.base.factory.inspect.controller;

import com.sw.mes.base.factory.inspect.dto.SquareSpellRuleDto;
import com.sw.mes.base.factory.inspect.dto.SquareSpellRuleLssueDto;
import com.sw.mes.base.factory.inspect.entity.SquareSpellRule;
import com.sw.mes.base.factory.inspect.event.FbSpellRuleEvent;
import com.sw.mes.base.factory.inspect.service.SquareSpellRuleService;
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

import java.text.DecimalFormat;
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

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/squareSpellRule")
@Api(description = "方棒拼棒规则接口")
public class SquareSpellRuleController {
    private static final Logger log = LoggerFactory.getLogger(SquareSpellRuleController.class);
    /**
     * Shared by the three ModelMapper-based helpers; toInitDto does not use it and copies fields
     * by hand.
     */
    @Autowired
    ModelMapper modelMapper;
    @Autowired
    private SquareSpellRuleService squareSpellRuleService;
    /**
     * Used only to publish FbSpellRuleEvent from create, update and delete.
     */
    @Autowired
    private ApplicationContext applicationContext;

    @ApiOperation(value = "分页查询方棒拼棒规则列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
    })
    @GetMapping(value = "/listByPage")
    public Result<ResponsePage<SquareSpellRuleDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // The filter is built from the servlet request's parameters, so filter parameters narrow
        // the query together with rows/page.
        Specification<SquareSpellRule> specification = DynamicSpecifications.bySearchFilter(request, SquareSpellRule.class);
        Page<SquareSpellRule> page = squareSpellRuleService.findByExample(
                specification,
                PageUtil.createPageable(requestPage)
        );
        List<SquareSpellRuleDto> dtos = page.getContent()
                .stream()
                .map(this::toLazyDto)
                .collect(Collectors.toList());
        // The total comes from the Page rather than the list, e.g. 45 matches with rows=10 yields
        // 10 DTOs and a total of 45.
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation(value = "获取所有方棒拼棒规则")
    @GetMapping(value = "/listAll")
    public Result<List<SquareSpellRuleDto>> listAll(ServletRequest request) {
        Specification<SquareSpellRule> specification = DynamicSpecifications.bySearchFilter(request, SquareSpellRule.class);
        // A null sort leaves result order to the service.
        List<SquareSpellRule> squareSpellRules = squareSpellRuleService.findByExampleSort(specification, null);
        List<SquareSpellRuleDto> squareSpellRuleDtos = squareSpellRules.stream().map(this::toLazyDto).collect(Collectors.toList());
        return ResultGenerator.success(squareSpellRuleDtos);
    }

    @ApiOperation(value = "方棒拼棒规则详细信息")
    @GetMapping(value = "/{id}")
    public Result<SquareSpellRuleDto> get(@PathVariable @ApiParam("方棒拼棒规则id") Integer id) {
        SquareSpellRule squareSpellRule = squareSpellRuleService.get(id);
        if (null == squareSpellRule) {
            return ResultGenerator.fail("该方棒拼棒规则不存在");
        }
        // toEagerDto maps exactly as toLazyDto does.
        return ResultGenerator.success(toEagerDto(squareSpellRule));
    }

    @ApiOperation(value = "创建方棒拼棒规则")
    @PostMapping(value = "/create")
    public Result create(@Valid @RequestBody @ApiParam("方棒拼棒规则对象") SquareSpellRuleDto squareSpellRuleDto, BindingResult bindingResult) {
        // Only the first field error's default message is reported.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        SquareSpellRule squareSpellRule = fromDto(squareSpellRuleDto);
        squareSpellRuleService.saveOrUpdate(squareSpellRule);
        // Type code 1 marks a creation; the payload is built from the entity after saveOrUpdate
        // has run.
        applicationContext.publishEvent(new FbSpellRuleEvent(this,toInitDto(squareSpellRule,1)));
        return ResultGenerator.success();
    }
    
    @ApiOperation(value = "通过规格查询有效规则")
    @GetMapping("/findRuleBySpecs")
    public Result<List<SquareSpellRule>> findRuleBySpecs(String specs,int ruleType){
    	List<SquareSpellRule> ruleBySpecs = squareSpellRuleService.findRuleBySpecs(specs,ruleType);
    	return ResultGenerator.success(ruleBySpecs);
    }

    @ApiOperation("更新方棒拼棒规则")
    @PostMapping("/update")
    public Result update(@Valid @RequestBody @ApiParam("方棒拼棒规则") SquareSpellRuleDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // The id selects the stored row that the request is merged onto.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        SquareSpellRule entity = squareSpellRuleService.get(dto.getId());
        if (null == entity  ) {
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            SquareSpellRule entityFromFto = fromDto(dto);
            // Copies the values mapped from the request onto the loaded entity, except the
            // property names BeanUtil.getIgnoreProperties returns for the mapped object, which
            // keep their stored values.
            BeanUtils.copyProperties(entityFromFto, entity, BeanUtil.getIgnoreProperties(entityFromFto,null,null));
            // Stamped after the copy so the copied properties cannot replace the update time.
            entity.setGmtUpdate(new Date());
            squareSpellRuleService.saveOrUpdate(entity);
            // Type code 2 is used here and also in delete.
            applicationContext.publishEvent(new FbSpellRuleEvent(this,toInitDto(entity,2)));
            return ResultGenerator.success();
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
    }

    @ApiOperation(value = "删除方棒拼棒规则")
    @PostMapping(value = "/delete")
    public Result remove(@RequestParam @ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") Integer[] ids) {
        for (Integer id : ids) {
        	// The rule is loaded first so its fields are still available for the event; ids with
        	// no stored rule are skipped with no event and no delete call.
        	SquareSpellRule entity = squareSpellRuleService.get(id);
        	if (null == entity) {
        		continue;
        	}
        	// The event is published before delete is called, and it carries the same type code 2
        	// that update uses.
        	applicationContext.publishEvent(new FbSpellRuleEvent(this,toInitDto(entity,2)));
            squareSpellRuleService.delete(id);
        }
        return ResultGenerator.success();
    }
    //util转换方法
    public SquareSpellRuleDto toLazyDto(SquareSpellRule entity) {

        return modelMapper.map(entity, SquareSpellRuleDto.class);
    }

    public SquareSpellRuleDto toEagerDto(SquareSpellRule entity) {
        return modelMapper.map(entity, SquareSpellRuleDto.class);
    }
    
    public SquareSpellRule fromDto(SquareSpellRuleDto dto) {
        return modelMapper.map(dto, SquareSpellRule.class);
    }
    
    /**
     * Copies fields one by one into the event payload, several under other names: length becomes
     * lengthRange, specs becomes squareRodSpec, experimentGrade becomes experimentalClass, and
     * productGrade fills both grade and productGrade.
     */
    public SquareSpellRuleLssueDto toInitDto(SquareSpellRule squareSpellRule,Integer type) {
    	DecimalFormat df = new DecimalFormat("#.##");
    	SquareSpellRuleLssueDto squareSpellRuleLssueDto = new SquareSpellRuleLssueDto();
    	squareSpellRuleLssueDto.setId(squareSpellRule.getId());
    	squareSpellRuleLssueDto.setRuleName(squareSpellRule.getRuleName());
    	squareSpellRuleLssueDto.setRuleType(squareSpellRule.getRuleType());
    	// The code becomes text, e.g. 2 becomes "2"; a null type would go through
    	// String.valueOf(Object) and become "null".
    	squareSpellRuleLssueDto.setType(String.valueOf(type));
    	squareSpellRuleLssueDto.setLengthRange(squareSpellRule.getLength());
    	squareSpellRuleLssueDto.setSquareRodSpec(squareSpellRule.getSpecs());
    	squareSpellRuleLssueDto.setGrade(squareSpellRule.getProductGrade());
    	squareSpellRuleLssueDto.setExperimentalClass(squareSpellRule.getExperimentGrade());
    	
    	squareSpellRuleLssueDto.setDiameterDifference(squareSpellRule.getDiameterDifference());
    	squareSpellRuleLssueDto.setProductGrade(squareSpellRule.getProductGrade());
    	squareSpellRuleLssueDto.setAbbOneMinLength(squareSpellRule.getAbbOneMinLength());
    	squareSpellRuleLssueDto.setAbbOneMaxLength(squareSpellRule.getAbbOneMaxLength());
    	squareSpellRuleLssueDto.setAbbTwoMinLength(squareSpellRule.getAbbTwoMinLength());
    	squareSpellRuleLssueDto.setAbbTwoMaxLength(squareSpellRule.getAbbTwoMaxLength());
    	squareSpellRuleLssueDto.setAbbThreeMinLength(squareSpellRule.getAbbThreeMinLength());
    	squareSpellRuleLssueDto.setAbbThreeMaxLength(squareSpellRule.getAbbThreeMaxLength());
    	squareSpellRuleLssueDto.setSpellConstriction(squareSpellRule.getSpellConstriction());
    	// These three values are converted to strings only when present; when null,
    	// sideLengthDifference, slope and itsLoss are left unset on the new payload instead of
    	// becoming "null".
    	if(null != squareSpellRule.getSideLengthDiffer()) {
    		squareSpellRuleLssueDto.setSideLengthDifference(String.valueOf(squareSpellRule.getSideLengthDiffer()));
    	}
    	if(null != squareSpellRule.getCollapseLoss()) {
    		// collapseLoss is written to the payload's slope field.
    		squareSpellRuleLssueDto.setSlope(String.valueOf(squareSpellRule.getCollapseLoss()));
    	}
    	if(null != squareSpellRule.getIsBevel()) {
    		// isBevel is written to the payload's itsLoss field.
    		squareSpellRuleLssueDto.setItsLoss(String.valueOf(squareSpellRule.getIsBevel()));
    	}
    	// Copied as is, with no string conversion, unlike the three preceding values.
    	squareSpellRuleLssueDto.setSideLengthRange(squareSpellRule.getSideLengthRange());
    	return squareSpellRuleLssueDto;
    }
}
