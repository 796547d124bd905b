/*
 * Serves REST endpoints for rod (毛棒) inspection rules: filtered paged and full listing, lookup by
 * id, create, update and batch delete. ModelMapper converts between InspectStickRule and
 * InspectStickRuleDto. Three DTO lists (head back cut, tail back cut and poor resistivity) are
 * kept on the entity as JSON strings. Writes serialise these lists with fastjson and stamp the
 * current user from BaseContextHandler together with a timestamp. Reads pass through
 * handleJsonInfo, which parses the strings back into typed lists. Results are wrapped by
 * ResultGenerator, so errors come back as fail results with a message.
 */
package com.sw.mes.base.factory.inspect.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.factory.inspect.dto.BackCutRule.BackCutRuleDto;
import com.sw.mes.base.factory.inspect.dto.InspectStickRuleDto;
import com.sw.mes.base.factory.inspect.dto.ResistivityPoorRuleDto;
import com.sw.mes.base.factory.inspect.entity.InspectStickRule;
import com.sw.mes.base.factory.inspect.service.InspectStickRuleService;
import com.sw.mes.core.context.BaseContextHandler;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;
import com.sw.mes.core.utils.BeanUtil;
import com.sw.mes.core.utils.DynamicSpecifications;
import com.sw.mes.core.utils.PageUtil;
import com.sw.mes.core.utils.RequestPage;
import com.sw.mes.core.utils.StringUtils;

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

import lombok.extern.slf4j.Slf4j;

import org.modelmapper.ModelMapper;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.util.CollectionUtils;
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
 * 毛棒检验规则接口
 **/
@Slf4j
@RestController
@RequestMapping("/inspectStickRule")
@Api(description = "毛棒检验规则接口")
public class InspectStickRuleController {

    /**
     * Shared mapper for the plain fields; the JSON-backed lists are filled in separately by
     * handleJsonInfo and the write methods.
     */
    @Autowired
    ModelMapper modelMapper;
    @Autowired
    private InspectStickRuleService inspectStickRuleService;

    @ApiOperation("分页查询毛棒检验规则列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
    })
    @GetMapping(value = "/listByPage")
    public Result<ResponsePage<InspectStickRuleDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // The filter comes from the request parameters, so callers pick the search through the
        // query string.
        Specification<InspectStickRule> specification = DynamicSpecifications.bySearchFilter(request, InspectStickRule.class);
        Page<InspectStickRule> page = inspectStickRuleService.findByExample(specification,
                PageUtil.createPageable(requestPage));
        // Each row goes through toLazyDto and so has its three JSON rule columns parsed; the total
        // count still covers every page, not just this one.
        List<InspectStickRuleDto> dtos = page.getContent().stream().map(entity-> this.toLazyDto(entity)).collect(Collectors.toList());
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation("获取所有毛棒检验规则")
    @GetMapping(value = "/listAll")
    public Result<List<InspectStickRuleDto>> listAll(ServletRequest request) {
        Specification<InspectStickRule> specification = DynamicSpecifications.bySearchFilter(request, InspectStickRule.class);
        // A null sort is passed, so no ordering is requested and the whole filtered set is
        // returned unpaged.
        List<InspectStickRule> inspectStickRules = inspectStickRuleService.findByExampleSort(specification, null);
        List<InspectStickRuleDto> inspectStickRuleDtos = inspectStickRules.stream().map(inspectStickRule-> this.toLazyDto(inspectStickRule)).collect(Collectors.toList());
        return ResultGenerator.success(inspectStickRuleDtos);
    }

    @ApiOperation("毛棒检验规则详细信息")
    @GetMapping(value = "/{id}")
    public Result<InspectStickRuleDto> get(@PathVariable @ApiParam("毛棒检验规则id") Integer id) {
        InspectStickRule inspectStickRule = inspectStickRuleService.get(id);
        // An unknown id yields a fail result with a message instead of an HTTP error status.
        if (null == inspectStickRule) {
            return ResultGenerator.fail("该毛棒检验规则不存在");
        }
        return ResultGenerator.success(toEagerDto(inspectStickRule));
    }

    @ApiOperation("创建毛棒检验规则")
    @PostMapping(value = "/create")
    public Result create(@RequestBody @Valid @ApiParam("毛棒检验规则对象") InspectStickRuleDto inspectStickRuleDto,
                         BindingResult bindingResult) {
        // Only the first field error's message is returned, so several invalid fields are reported
        // one at a time.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        InspectStickRule inspectStickRule = fromDto(inspectStickRuleDto);
        // The entity stores the three lists as text, so each is serialised to a JSON string after
        // mapping, replacing whatever the mapper left in those fields.
        inspectStickRule.setHeadBackCut(JSONObject.toJSONString(inspectStickRuleDto.getHeadBackCutList()));
        inspectStickRule.setTailBackCut(JSONObject.toJSONString(inspectStickRuleDto.getTailBackCutList()));
        inspectStickRule.setResistivityPoor(JSONObject.toJSONString(inspectStickRuleDto.getResistivityPoorList()));
        // Creator and creation time are set on the server from the request context, overwriting
        // any values the mapping copied from the DTO.
        inspectStickRule.setUserCreate(BaseContextHandler.getUsername());
        inspectStickRule.setGmtCreate(new Date());
        inspectStickRuleService.saveOrUpdate(inspectStickRule);
        return ResultGenerator.success();
    }

    @ApiOperation("更新毛棒检验规则")
    @PostMapping(value = "/update")
    public Result update(@RequestBody @Valid @ApiParam("毛棒检验规则") InspectStickRuleDto dto,
                         BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Update works only on an existing row: a null id, or an id with no stored rule, fails
        // before any mapping.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        InspectStickRule entity = inspectStickRuleService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        // Mapping, copying, JSON serialisation and saving share one try block, so any exception
        // becomes a fail result with its message.
        try {
            InspectStickRule entityfromFto = fromDto(dto);
            // The freshly mapped entity's properties are copied onto the stored one, except the
            // names from BeanUtil.getIgnoreProperties, which keep their stored values.
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
            // A list replaces its stored JSON only when it has at least one element; a null or
            // empty list leaves that column as it stands after the property copy.
            if(!CollectionUtils.isEmpty(dto.getHeadBackCutList())){
                entity.setHeadBackCut(JSONObject.toJSONString(dto.getHeadBackCutList()));
            }
            if(!CollectionUtils.isEmpty(dto.getTailBackCutList())){
                entity.setTailBackCut(JSONObject.toJSONString(dto.getTailBackCutList()));
            }
            if(!CollectionUtils.isEmpty(dto.getResistivityPoorList())){
                entity.setResistivityPoor(JSONObject.toJSONString(dto.getResistivityPoorList()));
            }
            // Only the update fields are stamped here, so creator and creation time set at create
            // are not touched by these two lines.
            entity.setUserUpdate(BaseContextHandler.getUsername());
            entity.setGmtUpdate(new Date());
            inspectStickRuleService.saveOrUpdate(entity);
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
        return ResultGenerator.success();
    }

    @ApiOperation("删除毛棒检验规则")
    @PostMapping(value = "/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Ids are deleted one at a time in the order given, so ids=2,4 deletes 2 and then 4, with
        // no existence check in this loop.
        for (Integer id : ids) {
            inspectStickRuleService.delete(id);
        }
        return ResultGenerator.success();
    }

    //entity-dto internal transform

    public InspectStickRuleDto toLazyDto(InspectStickRule entity){
        // ModelMapper fills the plain fields first, then handleJsonInfo overwrites the three lists
        // from the entity's JSON text.
        InspectStickRuleDto inspectStickRuleDto = modelMapper.map(entity, InspectStickRuleDto.class);
        this.handleJsonInfo(entity, inspectStickRuleDto);
        return inspectStickRuleDto;
    }

    /**
     * Gives the same result as toLazyDto; get uses this one while the list endpoints use
     * toLazyDto.
     */
    public InspectStickRuleDto toEagerDto(InspectStickRule entity){
        InspectStickRuleDto dto = modelMapper.map(entity, InspectStickRuleDto.class);
        this.handleJsonInfo(entity,dto);
        return dto;
    }

    public InspectStickRule fromDto(InspectStickRuleDto dto){
        // Returns a new, unsaved entity; the JSON columns are set afterwards by the callers from
        // the DTO lists, not here.
        return modelMapper.map(dto, InspectStickRule.class);
    }

    private void handleJsonInfo(InspectStickRule entity, InspectStickRuleDto dto){
        // A blank or null column is skipped rather than parsed, so the matching list stays as
        // ModelMapper left it.
        if(StringUtils.isNotBlank(entity.getHeadBackCut())){
            dto.setHeadBackCutList(JSON.parseArray(entity.getHeadBackCut(), BackCutRuleDto.class));
        }
        if(StringUtils.isNotBlank(entity.getTailBackCut())){
            dto.setTailBackCutList(JSON.parseArray(entity.getTailBackCut(), BackCutRuleDto.class));
        }
        if(StringUtils.isNotBlank(entity.getResistivityPoor())){
            // Poor-resistivity entries parse into ResistivityPoorRuleDto, while both back-cut
            // columns share BackCutRuleDto.
            dto.setResistivityPoorList(JSON.parseArray(entity.getResistivityPoor(), ResistivityPoorRuleDto.class));
        }
    }
}
