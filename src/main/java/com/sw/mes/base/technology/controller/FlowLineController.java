/*
 * Serves REST endpoints under /FlowLine that list, look up, create, update and delete FlowLine
 * records. Query parameters or a FlowLineDto body come in; the injected ModelMapper converts
 * entities to and from FlowLineDto, FlowLineService does the storage work, and ResultGenerator
 * wraps every answer. Update loads the stored entity first and copies the incoming values onto it
 * before saving, while create saves the mapped DTO directly.
 */
package com.sw.mes.base.technology.controller;

import com.sw.mes.base.technology.dto.FlowLineDto;
import com.sw.mes.base.technology.entity.FlowLine;
import com.sw.mes.base.technology.service.FlowLineService;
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
 * 工艺流程图线控制层
 */
@RestController
@RequestMapping("/FlowLine")
@Api(value = "工艺流程图线接口")
public class FlowLineController {
    private static final Logger log = LoggerFactory.getLogger(FlowLineController.class);

    /**
     * Shared by toLazyDto, toEagerDto and fromDto for every conversion between FlowLine and
     * FlowLineDto.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private FlowLineService flowLineService;

    /**
     * 分页查询工艺流程图线列表
     * @param request
     * @param requestPage
     * @return
     */
    @ApiOperation("分页查询工艺流程图线列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
    })
    @GetMapping(value = "/listByPage")
    public Result<ResponsePage<FlowLineDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage){
        // The filter is built from the request's parameters by DynamicSpecifications. The same
        // request supplies rows and page through requestPage, which PageUtil.createPageable turns
        // into the page request.
        Specification<FlowLine> specification = DynamicSpecifications.bySearchFilter(request, FlowLine.class);
        Page<FlowLine> page = flowLineService.findByExample(specification, PageUtil.createPageable(requestPage));

        // Only the current page's entities are mapped. page.getTotalElements below counts matches
        // across all pages, so a client can size its pager from one call.
        List<FlowLineDto> dtos = page.getContent().stream().map(entity -> this.toLazyDto(entity)).collect(Collectors.toList());

        ResponsePage responsePage= new ResponsePage<>(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    /**
     * 获取所有工艺流程图线
     * @param request
     * @return
     */
    @ApiOperation("获取所有工艺流程图线")
    @GetMapping("/listAll")
    public Result<List<FlowLineDto>> listAll(ServletRequest request) {
        Specification<FlowLine> specification = DynamicSpecifications.bySearchFilter(request, FlowLine.class);
        // Null is passed as the sort argument, so no ordering is requested here. Unlike
        // listByPage, every matching row is loaded and mapped in one go.
        List<FlowLine> flowLines = flowLineService.findByExampleSort(specification, null);
        List<FlowLineDto> flowLineDtos = flowLines.stream().map(flowLine -> toLazyDto(flowLine)).collect(Collectors.toList());
        return ResultGenerator.success(flowLineDtos);
    }

    /**
     * 获取工艺流程图线详情
     * @param id
     * @return
     */
    @ApiOperation("工艺流程图线详细信息")
    @GetMapping(value = "/{id}")
    public Result<FlowLineDto> get(@PathVariable @ApiParam(value = "工艺流程图线id") Integer id) {

        FlowLine flowLine = flowLineService.get(id);
        // A missing id is answered with a fail result carrying a message, not with an exception or
        // an empty success.
        if (null == flowLine) {
            return ResultGenerator.fail("该工艺流程图线不存在");
        }
        return ResultGenerator.success(this.toEagerDto(flowLine));

    }


    /**
     * 创建工艺流程图线
     * @param flowLineDto
     * @param bindingResult
     * @return
     */
    @ApiOperation("创建工艺流程图线")
    @PostMapping(value = "/create")
    public Result create(@RequestBody @Valid @ApiParam(value = "工艺流程图线对象") FlowLineDto flowLineDto, BindingResult bindingResult) {
        // Errors from the @Valid body land in bindingResult. Only the first field error's default
        // message is returned, and nothing is saved.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // The whole DTO is mapped, so an id sent in the body also reaches saveOrUpdate.
        FlowLine flowLine = this.fromDto(flowLineDto);
        flowLineService.saveOrUpdate(flowLine);
        return ResultGenerator.success();

    }

    /**
     * 更新工艺流程图线
     * @param dto 数据
     * @return
     */
    @ApiOperation("更新工艺流程图线")
    @PostMapping(value = "/update")
    public Result update(@RequestBody @Valid @ApiParam(value = "工艺流程图线") FlowLineDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Update needs an id to find the stored record, so a body without one is refused before
        // any lookup.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        FlowLine entity = flowLineService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            FlowLine entityfromFto = this.fromDto(dto);
            // Values from the mapped DTO overwrite the loaded entity, except the properties that
            // BeanUtil.getIgnoreProperties names. Copying onto the stored entity, rather than
            // saving the mapped one, keeps whatever those skipped properties already held.
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
            flowLineService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
    }


    /**
     * 删除工艺流程图线
     * @param ids
     * @return
     */
    @ApiOperation("删除工艺流程图线")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Each id is deleted with its own service call, in array order. An empty array deletes
        // nothing and still returns success.
        for (Integer id : ids) {
            flowLineService.delete(id);
        }
        return ResultGenerator.success();
    }


    /**
     * FlowLine -> FlowLineDto
     * @param entity
     * @return
     */
    public FlowLineDto toLazyDto(FlowLine entity) {
        return modelMapper.map(entity, FlowLineDto.class);
    }

    /**
     * FlowLine -> FlowLineDto
     * @param entity
     * @return
     */
    public FlowLineDto toEagerDto(FlowLine entity) {
        // Uses the same ModelMapper mapping as toLazyDto. get uses this one, while the list
        // endpoints use toLazyDto.
        FlowLineDto dto = modelMapper.map(entity, FlowLineDto.class);
        return dto;
    }

    /**
     * FlowLineDto -> FlowLine
     * @param dto
     * @return
     */
    public FlowLine fromDto(FlowLineDto dto) {
        // Used by create and by update. In update, the result is only a source of values to copy
        // onto the stored entity.
        return modelMapper.map(dto, FlowLine.class);
    }
}
