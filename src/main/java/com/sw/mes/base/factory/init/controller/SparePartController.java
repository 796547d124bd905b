/*
 * Exposes REST endpoints under /sparePart to page, list, read, create, update and delete SparePart
 * records, each returning a Result built by ResultGenerator. Reads go through SparePartService and
 * are turned into SparePartDto by the shared ModelMapper, and writes go the other way through
 * fromDto before saveOrUpdate. Validation errors and missing records come back as fail results
 * carrying a message.
 */
package com.sw.mes.base.factory.init.controller;

import com.sw.mes.base.factory.init.dto.SparePartDto;
import com.sw.mes.base.factory.init.entity.SparePart;
import com.sw.mes.base.factory.init.service.SparePartService;
import com.sw.mes.core.entity.SearchFilter;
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
 * @description: 备件接口
 **/
@RestController
@RequestMapping("/sparePart")
@Api(description = "备件接口")
public class SparePartController {

    private static final Logger log = LoggerFactory.getLogger(SparePartController.class);

    /**
     * One injected mapper serves all three conversion helpers at the end of the class.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private SparePartService sparePartService;

    @ApiOperation("分页查询备件列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<SparePartDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // An empty SearchFilter array is passed, so this method adds no filter beyond what
        // bySearchFilter takes from the request.
        Specification<SparePart> specification = DynamicSpecifications
                .bySearchFilter(request, SparePart.class, new SearchFilter[0]);
        // The Pageable comes from the rows and page query parameters bound into requestPage.
        Page<SparePart> page = sparePartService.findByExample(specification, PageUtil.createPageable(requestPage));
        List<SparePartDto> dtos = page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());
        // The total is page.getTotalElements, the count over all pages and not the size of dtos;
        // for example, rows=10 with 35 matches gives 10 dtos and a total of 35.
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation("获取所有备件")
    @GetMapping("/listAll")
    public Result<List<SparePartDto>> listAll(ServletRequest request) {
        Specification<SparePart> specification = DynamicSpecifications
                .bySearchFilter(request, SparePart.class, new SearchFilter[0]);
        // A null sort is passed, so this endpoint asks the service for no explicit ordering.
        List<SparePart> spareParts = sparePartService.findByExampleSort(specification, null);
        List<SparePartDto> sparePartDtos = spareParts.stream().map(sparePart -> toLazyDto(sparePart)).collect(Collectors.toList());
        return ResultGenerator.success(sparePartDtos);
    }

    @ApiOperation("备件详细信息")
    @GetMapping("/{id}")
    public Result<SparePartDto> get(@PathVariable @ApiParam("备件id") Integer id) {
        SparePart sparePart = sparePartService.get(id);
        // A missing id gives a fail result instead of a null payload.
        if (null == sparePart) {
            return ResultGenerator.fail("该备件不存在");
        }
        return ResultGenerator.success(toEagerDto(sparePart));
    }

    @ApiOperation("创建备件")
    @PostMapping("/create")
    public Result create(@RequestBody @Valid @ApiParam("备件对象") SparePartDto sparePartDto, BindingResult bindingResult) {
        // Only the first field error's default message is returned, even when several fields fail
        // validation.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        SparePart sparePart = fromDto(sparePartDto);
        sparePartService.saveOrUpdate(sparePart);
        return ResultGenerator.success();
    }

    @ApiOperation("更新备件")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam("备件") SparePartDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // The id is required because the update loads the stored row and writes onto it, rather
        // than saving a new entity.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        SparePart entity = sparePartService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            SparePart entityfromFto = fromDto(dto);
            // Properties of the mapped DTO are copied onto the entity loaded by id, skipping the
            // names returned by getIgnoreProperties, so the stored row is what gets saved.
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
            sparePartService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            // Any exception from mapping, copying or saving becomes a fail result carrying the
            // exception message.
            return ResultGenerator.fail(e.getMessage());
        }
    }

    @ApiOperation("删除备件")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Each id is deleted in turn with no existence check here, and an empty array deletes
        // nothing but still reports success.
        for (Integer id : ids) {
            sparePartService.delete(id);
        }
        return ResultGenerator.success();
    }


    public SparePartDto toLazyDto(SparePart entity) {
        return modelMapper.map(entity, SparePartDto.class);
    }

    /**
     * This makes the same ModelMapper call as toLazyDto, so get returns the same shape as the list
     * endpoints.
     */
    public SparePartDto toEagerDto(SparePart entity) {
        SparePartDto dto = modelMapper.map(entity, SparePartDto.class);
        return dto;
    }

    public SparePart fromDto(SparePartDto dto) {
        return modelMapper.map(dto, SparePart.class);
    }

}
