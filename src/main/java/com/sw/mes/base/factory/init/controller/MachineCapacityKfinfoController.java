/*
 * Exposes REST endpoints under /initMachineCapacityKfinfo that list, read, create, update and
 * delete MachineCapacityKfinfo records. Every request follows the same path. Query filters are
 * built from the raw servlet request by DynamicSpecifications, the service fetches or persists
 * entities, and ModelMapper converts between entity and MachineCapacityKfinfoDto in both
 * directions. Each handler wraps its outcome in a Result from ResultGenerator, so not-found and
 * validation problems come back as failure results rather than thrown exceptions. The injected
 * ModelMapper and service fields are shared by all handlers.
 */
package com.sw.mes.base.factory.init.controller;

import com.sw.mes.base.factory.init.dto.MachineCapacityKfinfoDto;
import com.sw.mes.base.factory.init.entity.MachineCapacityKfinfo;
import com.sw.mes.base.factory.init.service.MachineCapacityKfinfoService;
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
 * 分选口配置详情控制器
 **/
@RestController
@RequestMapping("/initMachineCapacityKfinfo")
@Api(description = "分选口配置详情接口")
public class MachineCapacityKfinfoController {
    private static final Logger log = LoggerFactory.getLogger(MachineCapacityKfinfoController.class);
    /**
     * Shared mapper used by all three conversion helpers; its configuration decides which fields
     * match between entity and DTO.
     */
    @Autowired
    ModelMapper modelMapper;
    @Autowired
    private MachineCapacityKfinfoService initMachineCapacityKfinfoService;

    /**
     * Filters come from the request's parameters, and paging comes from the rows and page values
     * bound into RequestPage.
     */
    @ApiOperation(value = "分页查询分选口配置详情列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<MachineCapacityKfinfoDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage){
        Specification<MachineCapacityKfinfo> specification = DynamicSpecifications.bySearchFilter(request, MachineCapacityKfinfo.class);
        Page<MachineCapacityKfinfo> page = initMachineCapacityKfinfoService.findByExample(specification,PageUtil.createPageable(requestPage));
        // Only the current page's content is converted, but the total given to ResponsePage is
        // getTotalElements across all pages. So asking for page 2 with 10 rows out of 35 matches
        // returns 10 DTOs and a total of 35.
        List<MachineCapacityKfinfoDto> dtos = page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());
        ResponsePage responsePage = new ResponsePage(dtos,page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation(value = "获取所有分选口配置详情")
    @GetMapping("/listAll")
    public Result<List<MachineCapacityKfinfoDto>> listAll(ServletRequest request){
        Specification<MachineCapacityKfinfo> specification = DynamicSpecifications.bySearchFilter(request, MachineCapacityKfinfo.class);
        // No sort is passed, so ordering is left to the service; unlike listByPage, the whole
        // filtered result is returned at once.
        List<MachineCapacityKfinfo> initMachineCapacityKfinfos = initMachineCapacityKfinfoService.findByExampleSort(specification,null);
        List<MachineCapacityKfinfoDto> initMachineCapacityKfinfoDtos = initMachineCapacityKfinfos.stream().map(initMachineCapacityKfinfo -> toLazyDto(initMachineCapacityKfinfo)).collect(Collectors.toList());
        return ResultGenerator.success(initMachineCapacityKfinfoDtos);
    }

    @ApiOperation(value = "分选口配置详情详细信息")
    @GetMapping("/{id}")
    public Result<MachineCapacityKfinfoDto> get(@PathVariable @ApiParam("分选口配置详情id") Integer id){
        MachineCapacityKfinfo initMachineCapacityKfinfo = initMachineCapacityKfinfoService.get(id);
        // A missing id yields a failure Result with a message rather than an exception.
        if(null == initMachineCapacityKfinfo){
            return ResultGenerator.fail("该分选口配置详情不存在");
        }
        return ResultGenerator.success(toEagerDto(initMachineCapacityKfinfo));
    }

    @ApiOperation(value = "创建分选口配置详情")
    @PostMapping("/create")
    public Result create(@RequestBody @Valid @ApiParam("分选口配置详情对象") MachineCapacityKfinfoDto initMachineCapacityKfinfoDto, BindingResult bindingResult){
        // With @Valid plus a BindingResult parameter, validation errors are collected instead of
        // thrown; only the first field error's message is reported back.
        if(bindingResult.hasErrors()){
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // A new entity is mapped from the body and handed to saveOrUpdate as is, with no lookup of
        // an existing record.
        MachineCapacityKfinfo initMachineCapacityKfinfo = fromDto(initMachineCapacityKfinfoDto);
        initMachineCapacityKfinfoService.saveOrUpdate(initMachineCapacityKfinfo);
        return ResultGenerator.success();
    }

    @ApiOperation(value = "更新分选口配置详情")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam("分选口配置详情") MachineCapacityKfinfoDto dto, BindingResult bindingResult){
        if(bindingResult.hasErrors()){
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Update needs an id to find the stored row, so a body without one is rejected before any
        // lookup.
        if(dto.getId()==null){
            return ResultGenerator.fail("id不能为空");
        }
        MachineCapacityKfinfo entity = initMachineCapacityKfinfoService.get(dto.getId());
        if(entity==null){
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            // 新的信息覆盖原有信息
            MachineCapacityKfinfo entityfromFto = fromDto(dto);
            BeanUtils.copyProperties(entityfromFto,entity, BeanUtil.getIgnoreProperties(entityfromFto,null,null));
            initMachineCapacityKfinfoService.saveOrUpdate(entity);
            return ResultGenerator.success();
        }catch (Exception e){
            return ResultGenerator.fail(e.getMessage());
        }
    }

    @ApiOperation(value = "删除分选口配置详情")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4",type = "query") @RequestParam Integer[] ids){
        // Spring converts a comma-separated ids parameter such as 2,4 into the array. Ids are
        // deleted one at a time in the given order, and an empty array deletes nothing but still
        // returns success.
        for (Integer id:ids) {
            initMachineCapacityKfinfoService.delete(id);
        }
        return ResultGenerator.success();
    }

    /**
     * Plain field-by-field mapping, used by both list endpoints.
     */
    public MachineCapacityKfinfoDto toLazyDto(MachineCapacityKfinfo entity){
        return modelMapper.map(entity,MachineCapacityKfinfoDto.class);
    }

    /**
     * Currently the same mapping as toLazyDto; the single-record get endpoint uses this one, so
     * detail meant only for that view can be added here without affecting the lists.
     */
    public MachineCapacityKfinfoDto toEagerDto(MachineCapacityKfinfo entity){
        MachineCapacityKfinfoDto dto = modelMapper.map(entity,MachineCapacityKfinfoDto.class);
        return dto;
    }

    /**
     * Creates a new entity instance from the DTO; create saves it directly, while update only
     * copies its properties onto the loaded record.
     */
    public MachineCapacityKfinfo fromDto(MachineCapacityKfinfoDto dto){
        return modelMapper.map(dto,MachineCapacityKfinfo.class);
    }
}
