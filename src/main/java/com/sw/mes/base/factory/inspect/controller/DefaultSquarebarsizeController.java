/*
 * Serves REST endpoints under /defaultSquarebarsize that list, fetch, create, update and delete
 * square-bar size defaults. Each record is unique by its specs value. Queries turn request
 * parameters into a JPA Specification, and results pass through ModelMapper into DTOs. Create
 * rejects a specs value that already exists. Update rejects one held by a different id, then
 * copies the mapped DTO onto the loaded entity before saving it with update audit fields.
 */
package com.sw.mes.base.factory.inspect.controller;

import com.sw.mes.base.factory.inspect.dto.DefaultSquarebarsizeDto;
import com.sw.mes.base.factory.inspect.entity.DefaultSquarebarsize;
import com.sw.mes.base.factory.inspect.service.DefaultSquarebarsizeService;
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

@RestController
@RequestMapping("/defaultSquarebarsize")
@Api(description = "方棒尺寸默认值接口")
public class DefaultSquarebarsizeController {

    private static final Logger log = LoggerFactory.getLogger(DefaultSquarebarsizeController.class);

    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private DefaultSquarebarsizeService defaultSquarebarsizeService;

    @ApiOperation("分页查询方棒尺寸默认值列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<DefaultSquarebarsizeDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        Specification<DefaultSquarebarsize> specification = DynamicSpecifications.bySearchFilter(request, DefaultSquarebarsize.class);
        Page<DefaultSquarebarsize> page = defaultSquarebarsizeService.findByExample(specification, PageUtil.createPageable(requestPage));
        List<DefaultSquarebarsizeDto> dtos = page.getContent().stream()
                .map(entity -> toLazyDto(entity))
                .collect(Collectors.toList());
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation("获取所有方棒尺寸默认值")
    @GetMapping("/listAll")
    public Result<List<DefaultSquarebarsizeDto>> listAll(ServletRequest request) {
        Specification<DefaultSquarebarsize> specification = DynamicSpecifications.bySearchFilter(request, DefaultSquarebarsize.class);
        // No sort is supplied, so ordering is left to the service's default.
        List<DefaultSquarebarsize> defaultSquarebarsizes = defaultSquarebarsizeService.findByExampleSort(specification, null);
        List<DefaultSquarebarsizeDto> defaultSquarebarsizeDtos = defaultSquarebarsizes.stream()
                .map(defaultSquarebarsize -> toLazyDto(defaultSquarebarsize))
                .collect(Collectors.toList());
        return ResultGenerator.success(defaultSquarebarsizeDtos);
    }

    @ApiOperation("方棒尺寸默认值详细信息")
    @GetMapping(value = "/{id}")
    public Result<DefaultSquarebarsizeDto> get(@PathVariable @ApiParam(value = "方棒尺寸默认值id") Integer id) {
        // A missing id produces a fail result with a message instead of an error status.
        DefaultSquarebarsize defaultSquarebarsize = defaultSquarebarsizeService.get(id);
        if (null == defaultSquarebarsize) {
            return ResultGenerator.fail("该方棒尺寸默认值不存在");
        }
        return ResultGenerator.success(toEagerDto(defaultSquarebarsize));
    }

    @ApiOperation("创建方棒尺寸默认值")
    @PostMapping("/create")
    public Result create(@RequestBody @Valid @ApiParam(value = "方棒尺寸默认值对象") DefaultSquarebarsizeDto defaultSquarebarsizeDto, BindingResult bindingResult) {
        // Only the first field error's message is reported, even when several fields fail
        // validation.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Uniqueness is by specs alone. Any existing record with the same specs blocks creation,
        // and nothing is saved in that case.
        DefaultSquarebarsize entity = defaultSquarebarsizeService.findBySpecs(defaultSquarebarsizeDto.getSpecs());
        if (entity != null) {
            return ResultGenerator.fail("该规格已存在方棒尺寸默认值");
        } else {
            DefaultSquarebarsize defaultSquarebarsize = fromDto(defaultSquarebarsizeDto);
            // Only create time and creator are stamped here; update fills the update-side fields.
            defaultSquarebarsize.setGmtCreate(new Date());
            defaultSquarebarsize.setUserCreate(BaseContextHandler.getUsername());
            defaultSquarebarsizeService.saveOrUpdate(defaultSquarebarsize);
            return ResultGenerator.success();
        }
    }

    @ApiOperation(value = "更新方棒尺寸默认值")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam(value = "方棒尺寸默认值") DefaultSquarebarsizeDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // An id is required because update edits an existing row in place instead of inserting a
        // new one.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        DefaultSquarebarsize entity = defaultSquarebarsizeService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        } else {
            // Excluding the current id lets a record be saved with its own unchanged specs, while
            // still blocking a specs value owned by another record. This lookup sits before the
            // try, so an exception here is not turned into a fail result.
            if (defaultSquarebarsizeService.findBySpecsAndIdNot(dto.getSpecs(), dto.getId()) != null) {
                return ResultGenerator.fail("该规格已存在方棒尺寸默认值");
            }
            try {
                DefaultSquarebarsize entityfromFto = fromDto(dto);

                // The mapped DTO values overwrite the loaded entity, except for the names
                // BeanUtil.getIgnoreProperties returns. Saving the loaded entity keeps the fields
                // the copy leaves untouched, such as the create audit fields.
                BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));

                entity.setGmtUpdate(new Date());
                entity.setUserUpdate(BaseContextHandler.getUsername());
                defaultSquarebarsizeService.saveOrUpdate(entity);

                return ResultGenerator.success();
            } catch (Exception e) {
                return ResultGenerator.fail(e.getMessage());
            }
        }
    }

    @ApiOperation("删除方棒尺寸默认值")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        for (Integer id : ids) {
            defaultSquarebarsizeService.delete(id);
        }
        return ResultGenerator.success();
    }



    /**
     * Both DTO converters use the same property-name mapping; this one feeds the list endpoints.
     */
    public DefaultSquarebarsizeDto toLazyDto(DefaultSquarebarsize entity) {
        return modelMapper.map(entity, DefaultSquarebarsizeDto.class);
    }

    public DefaultSquarebarsizeDto toEagerDto(DefaultSquarebarsize entity) {
        DefaultSquarebarsizeDto dto = modelMapper.map(entity, DefaultSquarebarsizeDto.class);
        return dto;
    }

    /**
     * Builds a new entity from the DTO; callers set the audit fields afterwards.
     */
    public DefaultSquarebarsize fromDto(DefaultSquarebarsizeDto dto) {
        return modelMapper.map(dto, DefaultSquarebarsize.class);
    }

}
