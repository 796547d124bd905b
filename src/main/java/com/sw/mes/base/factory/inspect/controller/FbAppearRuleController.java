/*
 * Serves REST endpoints for appearance and size sampling inspection rules (外观尺寸抽检规则): filtered
 * paged and full listing, lookup by id, create, update, batch delete and Excel import. Each read
 * builds a query from the request parameters and fetches FbAppearRule entities through
 * FbAppearRuleService. The shared ModelMapper then turns them into FbInspectAppearRuleDto objects.
 * Each write maps the incoming DTO back to an entity before handing it to the service. Outcomes
 * are wrapped by ResultGenerator, so validation and lookup failures come back as a fail result
 * carrying a message rather than as an exception.
 */
package com.sw.mes.base.factory.inspect.controller;

import com.sw.mes.base.factory.inspect.entity.FbAppearRule;
import com.sw.mes.base.factory.inspect.service.FbAppearRuleService;
import com.sw.mes.base.factory.product.dto.FbInspectAppearRuleDto;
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

import lombok.extern.slf4j.Slf4j;

import org.modelmapper.ModelMapper;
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
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 外观尺寸抽检规则控制器
 **/
@Slf4j
@RestController
@RequestMapping("/fbInspectAppearRule")
@Api(description = "外观尺寸抽检规则接口")
public class FbAppearRuleController {

    /**
     * Shared mapper behind all three conversion methods at the bottom of the class.
     */
    @Autowired
    ModelMapper modelMapper;
    @Autowired
    private FbAppearRuleService inspectAppearRuleService;

    @ApiOperation("分页查询外观尺寸抽检规则列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
    })
    @GetMapping(value = "/listByPage")
    public Result<ResponsePage<FbInspectAppearRuleDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // The filter is built from the request's own parameters, so this one endpoint serves
        // whatever search the caller encodes in its query string.
        Specification<FbAppearRule> specification = DynamicSpecifications.bySearchFilter(request, FbAppearRule.class);
        Page<FbAppearRule> page = inspectAppearRuleService.findByExample(specification,
                PageUtil.createPageable(requestPage));
        // Only the current page's rows are mapped, while getTotalElements carries the count across
        // all pages so the client can size its pager.
        List<FbInspectAppearRuleDto> dtos = page.getContent().stream().map(this::toLazyDto).collect(Collectors.toList());
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation("获取所有外观尺寸抽检规则")
    @GetMapping(value = "/listAll")
    public Result<List<FbInspectAppearRuleDto>> listAll(ServletRequest request) {
        Specification<FbAppearRule> specification = DynamicSpecifications.bySearchFilter(request, FbAppearRule.class);
        // A null sort is passed, so no ordering is requested here and the whole filtered set comes
        // back unpaged.
        List<FbAppearRule> inspectAppearRules = inspectAppearRuleService.findByExampleSort(specification, null);
        List<FbInspectAppearRuleDto> inspectAppearRuleDtos = inspectAppearRules.stream().map(this::toLazyDto).collect(Collectors.toList());
        return ResultGenerator.success(inspectAppearRuleDtos);
    }

    @ApiOperation("外观尺寸抽检规则详细信息")
    @GetMapping(value = "/{id}")
    public Result<FbInspectAppearRuleDto> get(@PathVariable @ApiParam("外观尺寸抽检规则id") Integer id) {
        FbAppearRule inspectAppearRule = inspectAppearRuleService.get(id);
        // An unknown id yields a fail result with a message rather than an HTTP error status.
        if (null == inspectAppearRule) {
            return ResultGenerator.fail("该外观尺寸抽检规则不存在");
        }
        return ResultGenerator.success(toEagerDto(inspectAppearRule));
    }

    @ApiOperation("创建外观尺寸抽检规则")
    @PostMapping(value = "/create")
    public Result create(@RequestBody @Valid @ApiParam("外观尺寸抽检规则对象") FbInspectAppearRuleDto inspectAppearRuleDto,
                         BindingResult bindingResult) {
        // Only the first field error's message is returned, so a DTO with several invalid fields
        // reports them one at a time.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Unlike update, create neither requires nor looks up an id before saving the mapped
        // entity.
        FbAppearRule fbAppearRule = fromDto(inspectAppearRuleDto);
        inspectAppearRuleService.saveOrUpdate(fbAppearRule);
        return ResultGenerator.success();
    }

    @ApiOperation("更新外观尺寸抽检规则")
    @PostMapping(value = "/update")
    public Result update(@RequestBody @Valid @ApiParam("外观尺寸抽检规则") FbInspectAppearRuleDto dto,
                         BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Update works only on an existing row: a null id, or an id with no stored rule, fails
        // before any mapping happens.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        FbAppearRule entity = inspectAppearRuleService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        // Mapping, copying and saving share one try block, so any exception becomes a fail result
        // carrying its message.
        try {
            FbAppearRule entityFromFto = fromDto(dto);
            // The DTO is first mapped to a fresh entity, then its properties are copied onto the
            // loaded one; property names returned by BeanUtil.getIgnoreProperties are skipped and
            // keep their stored values.
            BeanUtils.copyProperties(entityFromFto, entity, BeanUtil.getIgnoreProperties(entityFromFto, null, null));
            inspectAppearRuleService.saveOrUpdate(entity);
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
        return ResultGenerator.success();
    }

    @ApiOperation("删除外观尺寸抽检规则")
    @PostMapping(value = "/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Ids are deleted one at a time in the order given, so ids=2,4 deletes 2 and then 4, with
        // no existence check in this loop.
        for (Integer id : ids) {
            inspectAppearRuleService.delete(id);
        }
        return ResultGenerator.success();
    }

    @ApiOperation("导入Excel")
    @PostMapping("/importExcel")
    public Result importExcel(MultipartFile file){
        String message = inspectAppearRuleService.importExcel(file);
        // The service reports an import problem by returning a message; a null return means the
        // import succeeded.
        if(null != message){
            return ResultGenerator.fail(message);
        }
        return ResultGenerator.success();
    }

    // 规则实体(FbAppearRule)与Dto(FbInspectAppearRuleDto)之间的映射
    public FbInspectAppearRuleDto toLazyDto(FbAppearRule entity) {
        return modelMapper.map(entity, FbInspectAppearRuleDto.class);
    }

    /**
     * Gives the same mapping as toLazyDto; get uses this one while both list endpoints use
     * toLazyDto.
     */
    public FbInspectAppearRuleDto toEagerDto(FbAppearRule entity) {
        return modelMapper.map(entity, FbInspectAppearRuleDto.class);
    }

    /**
     * Builds a new, unsaved entity from the DTO; update uses it only as the source of the
     * properties it copies.
     */
    public FbAppearRule fromDto(FbInspectAppearRuleDto dto) {
        return modelMapper.map(dto, FbAppearRule.class);
    }
}
