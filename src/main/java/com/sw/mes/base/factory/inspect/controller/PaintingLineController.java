/*
 * Exposes REST endpoints under /paintingLine to page, list, fetch, create, update and delete
 * PaintingLine rules through PaintingLineService, converting with a shared ModelMapper. Create and
 * update look up the trimmed rule name with findByRuleName and reject duplicates. Both then run
 * verifyLength before saving, so a rule whose shortest segment length exceeds its tail fixed
 * length is never saved. Deleting a rule also deletes its detail rows through
 * PaintingLineDetailsService, keyed by the same id.
 */
package com.sw.mes.base.factory.inspect.controller;

import com.sw.mes.base.factory.inspect.dto.PaintingLineDto;
import com.sw.mes.base.factory.inspect.entity.PaintingLine;
import com.sw.mes.base.factory.inspect.service.PaintingLineDetailsService;
import com.sw.mes.base.factory.inspect.service.PaintingLineService;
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

import java.math.BigDecimal;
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
 * 画线规则配置类
 */
@RestController
@RequestMapping("/paintingLine")
@Api(description = "画线规则接口")
public class PaintingLineController {


    private static final Logger log = LoggerFactory.getLogger(PaintingLineController.class);

    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private PaintingLineService paintingLineService;

    /**
     * Used only by remove, to delete the detail rows that belong to each deleted line.
     */
    @Autowired
    private PaintingLineDetailsService detailsService;

    /**
     * @description 分页查询画线规则列表
     * @params page nums condition
     **/
    @ApiOperation(value = "分页查询画线规则列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")})
    @GetMapping("/listByPage")
    public Result<ResponsePage<PaintingLineDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        Specification<PaintingLine> specification = DynamicSpecifications.bySearchFilter(request, PaintingLine.class);
        Page<PaintingLine> page = paintingLineService.findByExample(specification, PageUtil.createPageable(requestPage));
        List<PaintingLineDto> dtos = page.getContent().stream().map(this::toLazyDto).collect(Collectors.toList());
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    /**
     * @description 获取所有画线规则
     */
    @ApiOperation("获取所有画线规则")
    @GetMapping("/listAll")
    public Result<List<PaintingLineDto>> listAll(ServletRequest request) {
        Specification<PaintingLine> specification = DynamicSpecifications.bySearchFilter(request, PaintingLine.class);
        List<PaintingLine> paintingLines = paintingLineService.findByExampleSort(specification, null);
        List<PaintingLineDto> paintingLineDtos = paintingLines.stream().map(this::toLazyDto).collect(Collectors.toList());
        return ResultGenerator.success(paintingLineDtos);
    }

    /**
     * @description ID查询画线规则
     */
    @ApiOperation("画线规则详细信息")
    @GetMapping("/{id}")
    public Result<PaintingLineDto> get(@PathVariable @ApiParam(value = "画线规则id") Integer id) {
        PaintingLine paintingLine = paintingLineService.get(id);
        if (null == paintingLine) {
            return ResultGenerator.fail("该画线规则不存在");
        }
        return ResultGenerator.success(toEagerDto(paintingLine));
    }

    /**
     * @description 创建画线规则
     */
    @PostMapping("/create")
    @ApiOperation(value = "创建画线规则")
    public Result create(@RequestBody @Valid @ApiParam(value = "画线规则对象") PaintingLineDto lineDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Blank names are rejected before the lookup, which also guarantees that getRuleName() is
        // non-null when trim() is called below.
        if (StringUtils.isBlank(lineDto.getRuleName())) {
            return ResultGenerator.fail("划线规则名称不允许为空字符");
        }
        // The name is trimmed before the lookup, so "Rule1 " is checked as "Rule1"; any count
        // above zero blocks creation.
        Integer count = paintingLineService.findByRuleName(lineDto.getRuleName().trim());
        if (count > 0) {
            return ResultGenerator.fail("相同的画线规则已存在,请重新选择");
        }
        PaintingLine paintingLine = fromDto(lineDto);
        // Runs on the mapped entity before saving; its RuntimeException is not caught in create,
        // so an invalid length pair propagates and nothing is saved.
        verifyLength(paintingLine);
        paintingLineService.saveOrUpdate(paintingLine);
        return ResultGenerator.success();
    }

    /**
     * @description 更新画线规则
     */
    @PostMapping("/update")
    @ApiOperation(value = "更新画线规则")
    public Result update(@RequestBody @Valid @ApiParam(value = "画线规则") PaintingLineDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        PaintingLine entity = paintingLineService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        // The uniqueness check only runs when a non-blank name is sent; a blank or missing name
        // skips it.
        if (StringUtils.isNotBlank(dto.getRuleName())) {
            Integer count = paintingLineService.findByRuleName(dto.getRuleName().trim());
            // A match is tolerated when it is the rule's own current name: renaming stored "Line
            // A" to "Line A " trims to the same value and passes even though count is 1, while
            // renaming to another rule's existing name fails.
            if (count > 0 && !StringUtils.equals(dto.getRuleName().trim(), StringUtils.trim(entity.getRuleName()))) {
                return ResultGenerator.fail("相同的画线规则已存在,请重新选择");
            }
        }
        try {
            PaintingLine entityFromFto = fromDto(dto);
            BeanUtils.copyProperties(entityFromFto, entity, BeanUtil.getIgnoreProperties(entityFromFto, null, null));
            // Checked on the merged entity, after the copy, so a request that changes only one of
            // the two lengths is compared against the stored value of the other.
            verifyLength(entity);
            paintingLineService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            // Also carries verifyLength's message back to the caller, because update catches its
            // RuntimeException.
            return ResultGenerator.fail(e.getMessage());
        }
    }

    /**
     * @description 删除画线规则
     */
    @PostMapping("/delete")
    @ApiOperation(value = "删除画线规则")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // The line is deleted before its details; an exception from either call stops the loop for
        // the remaining ids.
        for (Integer id : ids) {
            paintingLineService.delete(id);
            detailsService.deleteBylineId(id);
        }
        return ResultGenerator.success();
    }

    /**
     * @description entity --->> dto
     */
    public PaintingLineDto toLazyDto(PaintingLine entity) {
        return modelMapper.map(entity, PaintingLineDto.class);
    }

    /**
     * @description entity --->> dto
     */
    public PaintingLineDto toEagerDto(PaintingLine entity) {
        return modelMapper.map(entity, PaintingLineDto.class);
    }

    /**
     * @description dto --->> entity
     */
    public PaintingLine fromDto(PaintingLineDto dto) {
        return modelMapper.map(dto, PaintingLine.class);
    }

    /**
     * Compares the shortest segment length, converted with BigDecimal.valueOf, against the tail
     * fixed length. It throws only when the shortest segment is strictly greater: 500 against 300
     * fails, while equal values, or a null in either field, pass.
     */
    private void verifyLength(PaintingLine paintingLine) {
        if (null != paintingLine.getShortestSegmentLength() && null != paintingLine.getTailFixedLength()
                && BigDecimal.valueOf(paintingLine.getShortestSegmentLength()).compareTo(paintingLine.getTailFixedLength()) > 0) {
            throw new RuntimeException("尾部定长比最短分段长度短！");
        }
    }
}
