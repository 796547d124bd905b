/*
 * Exposes REST endpoints that page, list, read, batch-create, update and delete painting-line
 * detail records, converting between the PaintingLineDetails entity and PaintingLineDetailsDto.
 * The query endpoints turn the request's parameters into a JPA Specification and pass it to
 * PaintingLineDetailsService. They then map each returned entity to a DTO through the shared
 * ModelMapper. The write endpoints run the reverse mapping and hand entities to saveOrUpdate, and
 * update first loads the stored row so that only the copied properties change. Each endpoint
 * returns a Result built by ResultGenerator, and validation and not-found cases come back as fail
 * results with a message.
 */
package com.sw.mes.base.factory.inspect.controller;

import com.sw.mes.base.factory.inspect.dto.PaintingLineDetailsDto;
import com.sw.mes.base.factory.inspect.entity.PaintingLineDetails;
import com.sw.mes.base.factory.inspect.service.PaintingLineDetailsService;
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
import org.springframework.data.domain.Sort;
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
 * 画线规则详情 Rest接口
 */
@RestController
@RequestMapping("/paintingLineDetails")
@Api(description = "画线规则详情接口")
public class PaintingLineDetailsController {

    private static final Logger log = LoggerFactory.getLogger(PaintingLineDetailsController.class);

    /**
     * Shared by all three conversion helpers; ModelMapper pairs properties by name, so a value
     * carries over only where the entity and the DTO keep matching property names.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private PaintingLineDetailsService paintingLineDetailsService;


    @ApiOperation("分页画线规则详情列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
    })
    @GetMapping(value = "/listByPage")
    public Result<ResponsePage<PaintingLineDetailsDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // Filter conditions come from the request's query parameters, such as search_EQ_lineId
        // documented on listAll, and are resolved against PaintingLineDetails fields.
        Specification<PaintingLineDetails> specification = DynamicSpecifications.bySearchFilter(request, PaintingLineDetails.class);
        Page<PaintingLineDetails> page = paintingLineDetailsService.findByExample(specification, PageUtil.createPageable(requestPage));

        // Only the current page's content is converted, each entity going through toLazyDto.
        List<PaintingLineDetailsDto> dtos = page.getContent().stream().map(this::toLazyDto).collect(Collectors.toList());
        // getTotalElements counts every matching record, not just this slice, so a client can work
        // out the page count, e.g. 45 matches with rows=10 gives 5 pages while dtos holds at most
        // 10.
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());

        return ResultGenerator.success(responsePage);
    }

    @ApiOperation("条件查询画线规则详情列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "search_EQ_lineId", value = "规则id", dataType = "String", paramType = "query")
    })
    @GetMapping(value = "/listAll")
    public Result<List<PaintingLineDetailsDto>> listAll(ServletRequest request) {
        Specification<PaintingLineDetails> specification = DynamicSpecifications.bySearchFilter(request, PaintingLineDetails.class);
        // Rows are ordered by minLength ascending, so values such as 120, 0 and 50 come back as 0,
        // 50, 120.
        List<PaintingLineDetails> paintingLineDetailsses = paintingLineDetailsService.findByExampleSort(specification, Sort.by(Sort.Direction.ASC, "minLength"));
        List<PaintingLineDetailsDto> paintingLineDetailsDtos = paintingLineDetailsses.stream().map(this::toLazyDto).collect(Collectors.toList());
        return ResultGenerator.success(paintingLineDetailsDtos);
    }

    @ApiOperation("画线规则详情详细信息")
    @GetMapping(value = "/{id}")
    public Result<PaintingLineDetailsDto> get(@PathVariable @ApiParam("画线规则详情id") Integer id) {
        PaintingLineDetails paintingLineDetails = paintingLineDetailsService.get(id);
        // An unknown id yields a fail result instead of a success with a null payload.
        if (null == paintingLineDetails) {
            return ResultGenerator.fail("该画线规则详情不存在");
        }

        return ResultGenerator.success(toEagerDto(paintingLineDetails));

    }


    @ApiOperation("创建画线规则详情列表")
    @PostMapping(value = "/createList")
    public Result create(@RequestBody @Valid @ApiParam("画线规则详情对象") List<PaintingLineDetailsDto> paintingLineDetailsDtos, BindingResult bindingResult) {
        // Only the first field error's message is reported, even when several fields fail.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }

        // Items are mapped and saved one at a time in list order; if a later save throws, earlier
        // items have already been passed to saveOrUpdate, and an empty list saves nothing yet
        // still succeeds.
        for (PaintingLineDetailsDto da : paintingLineDetailsDtos) {
            PaintingLineDetails details = fromDto(da);
            paintingLineDetailsService.saveOrUpdate(details);
        }


        return ResultGenerator.success();
    }


    @ApiOperation("更新画线规则详情")
    @PostMapping(value = "/update")
    public Result update(@RequestBody @Valid @ApiParam("画线规则详情") PaintingLineDetailsDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // The id is required because it is the only key used to load the stored row below.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        // Loading the stored entity first means any property skipped by the copy keeps its saved
        // value.
        PaintingLineDetails entity = paintingLineDetailsService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }

        try {
            PaintingLineDetails entityFromFto = fromDto(dto);
            // Copies the mapped values onto the loaded entity, leaving unchanged every property
            // name that BeanUtil.getIgnoreProperties returns for the mapped object.
            BeanUtils.copyProperties(entityFromFto, entity, BeanUtil.getIgnoreProperties(entityFromFto, null, null));
            paintingLineDetailsService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            // Any exception from mapping, copying or saving is turned into a fail result carrying
            // its message.
            return ResultGenerator.fail(e.getMessage());
        }
    }


    @ApiOperation("删除画线规则详情")
    @PostMapping(value = "/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Spring binds a parameter such as ids=2,4 into [2, 4], and each id is deleted by its own
        // service call in that order.
        for (Integer id : ids) {
            paintingLineDetailsService.delete(id);
        }
        return ResultGenerator.success();
    }


    /**
     * 懒加载Dto
     */
    public PaintingLineDetailsDto toLazyDto(PaintingLineDetails entity) {
        // Performs the same mapping as toEagerDto and is the converter used for list results.
        return modelMapper.map(entity, PaintingLineDetailsDto.class);
    }

    /**
     * 及时加载Dto
     */
    public PaintingLineDetailsDto toEagerDto(PaintingLineDetails entity) {
        return modelMapper.map(entity, PaintingLineDetailsDto.class);
    }

    /**
     * dto转成实体
     */
    public PaintingLineDetails fromDto(PaintingLineDetailsDto dto) {
        // Builds a new entity from the DTO; createList saves it directly, while update only copies
        // its values onto the stored entity.
        return modelMapper.map(dto, PaintingLineDetails.class);
    }

}
