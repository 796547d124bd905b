/*
 * Serves REST endpoints for machine processing-capacity records: a paged list, a full list with
 * per-record counts, lookup by id, create, update and delete. Entities and DTOs are converted in
 * both directions with the injected ModelMapper. The full list fills each DTO's count by calling
 * MachineCapacityService with the query filters plus that record's conduction type, specification,
 * product type and dopant. Update loads the stored entity first and copies the mapped DTO's values
 * onto it before saving.
 */
package com.sw.mes.base.factory.init.controller;

import com.sw.mes.base.factory.init.dto.MachineCapacityInfoDto;
import com.sw.mes.base.factory.init.entity.MachineCapacityInfo;
import com.sw.mes.base.factory.init.service.MachineCapacityInfoService;
import com.sw.mes.base.factory.init.service.MachineCapacityService;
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

import org.apache.commons.lang3.StringUtils;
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
@RequestMapping("/machineCapacityInfo")
@Api(description = "设备加工能力信息接口")
public class MachineCapacityInfoController {

    private static final Logger log = LoggerFactory.getLogger(MachineCapacityInfoController.class);

    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private MachineCapacityInfoService machineCapacityInfoService;

    @Autowired
    private MachineCapacityService machineCapacityService;

    @ApiOperation(value = "分页查询设备加工能力信息列表")
    @GetMapping("/listByPage")
    @ApiImplicitParams({
        // The rows and page query values are bound into the ignored RequestPage parameter, which
        // PageUtil.createPageable turns into the Pageable used for the query.
        @ApiImplicitParam(name = "rows", value = "行数", paramType = "query", dataType = "integer"),
        @ApiImplicitParam(name = "page", value = "页码", paramType = "query", dataType = "integer")
    })
    public Result<ResponsePage<MachineCapacityInfoDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // Filter conditions come from the request's own parameters, with no extra SearchFilter
        // added here.
        Specification<MachineCapacityInfo> specification = DynamicSpecifications.bySearchFilter(request, MachineCapacityInfo.class, new SearchFilter[0]);
        Page<MachineCapacityInfo> page = machineCapacityInfoService.findByExample(specification, PageUtil.createPageable(requestPage));

        List<MachineCapacityInfoDto> dtos = page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());

        // The total passed is the element count across all pages, not the size of the current
        // page, so clients can compute the page count.
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation(value = "获取所有设备加工能力信息")
    @GetMapping("/listAll")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "category", value = "设备类别", paramType = "query", dataType = "string"),
        @ApiImplicitParam(name = "area", value = "模块", paramType = "query", dataType = "integer"),
        @ApiImplicitParam(name = "series", value = "系列", paramType = "query", dataType = "string"),
        @ApiImplicitParam(name = "code", value = "设备号", paramType = "query", dataType = "string"),



    })
    public Result<List<MachineCapacityInfoDto>> listAll(String category, String area, String series, String code, ServletRequest request) {
        List<MachineCapacityInfo> machineCapacityInfos = machineCapacityInfoService.getAllUseData();
        // Every record is mapped to a DTO before the filters are normalized, because the filters
        // only affect the count query, not which records are returned.
        List<MachineCapacityInfoDto> machineCapacityInfoDtos = machineCapacityInfos.stream().map(machineCapacityInfo -> toLazyDto(machineCapacityInfo)).collect(Collectors.toList());

        // Blank category, area and series are sent to the count query as null, while a blank code
        // is sent as an empty string; for example code "  " arrives as "".
        if (StringUtils.isBlank(category)) {
            category = null;
        }
        if (StringUtils.isBlank(area)) {
            area = null;
        }
        if (StringUtils.isBlank(series)) {
            series = null;
        }
        if (StringUtils.isBlank(code)) {
            code = "";
        }
        // One count query runs per record, so N records cause N service calls, and each DTO's
        // count is set in place on the list being returned.
        for (MachineCapacityInfoDto machineCapacityInfoDto : machineCapacityInfoDtos) {
            Integer bulletinBoardDataCount = machineCapacityService.getBulletinBoardDataCount(category,area,series,code,
                    machineCapacityInfoDto.getConductionType(),
                    machineCapacityInfoDto.getSpecification(),
                    machineCapacityInfoDto.getProductType(),
                    machineCapacityInfoDto.getDopant());
            machineCapacityInfoDto.setCount(bulletinBoardDataCount);
        }

        return ResultGenerator.success(machineCapacityInfoDtos);
    }

    @ApiOperation(value = "设备加工能力信息详细信息")
    @GetMapping("/{id}")
    public Result<MachineCapacityInfoDto> get(@PathVariable @ApiParam(value = "设备加工能力信息id") Integer id) {
        MachineCapacityInfo machineCapacityInfo = machineCapacityInfoService.get(id);
        // An unknown id yields a failure result with a message rather than an exception or an
        // empty body.
        if (null == machineCapacityInfo) {
            return ResultGenerator.fail("该设备加工能力信息不存在");
        }
        return ResultGenerator.success(toEagerDto(machineCapacityInfo));
    }

    @ApiOperation(value = "创建设备加工能力信息")
    @PostMapping("/create")
    public Result create(@RequestBody @Valid @ApiParam(value = "设备加工能力信息对象") MachineCapacityInfoDto machineCapacityInfoDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            // Only the message of the first field error is returned, even when several fields fail
            // validation.
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        MachineCapacityInfo machineCapacityInfo = fromDto(machineCapacityInfoDto);
        machineCapacityInfoService.saveOrUpdate(machineCapacityInfo);

        return ResultGenerator.success();
    }

    @ApiOperation(value = "更新设备加工能力信息")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam(value = "设备加工能力信息") MachineCapacityInfoDto dto,
                         BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // An id is required because update merges into an existing row instead of creating one.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        // Loading the stored entity first lets properties left out of the copy below keep their
        // saved values.
        MachineCapacityInfo entity = (MachineCapacityInfo) machineCapacityInfoService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            MachineCapacityInfo entityfromFto = fromDto(dto);
            // Copies from the mapped entity onto the loaded one, skipping the property names
            // BeanUtil.getIgnoreProperties returns for the mapped entity, so those properties keep
            // what is stored.
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));

            machineCapacityInfoService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
    }

    @ApiOperation(value = "删除设备加工能力信息")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {

        // Ids are deleted one service call at a time in the given order, so an exception part way
        // through stops the loop before the remaining ids.
        for (Integer id : ids) {
            machineCapacityInfoService.delete(id);
        }
        return ResultGenerator.success();
    }

    /**
     * Used for both list endpoints; the mapping copies the entity's matching properties into a new
     * DTO.
     */
    public MachineCapacityInfoDto toLazyDto(MachineCapacityInfo entity) {
        return modelMapper.map(entity, MachineCapacityInfoDto.class);
    }

    /**
     * Used for the single-record lookup; it currently performs the same ModelMapper mapping as
     * toLazyDto.
     */
    public MachineCapacityInfoDto toEagerDto(MachineCapacityInfo entity) {
        MachineCapacityInfoDto dto = modelMapper.map(entity, MachineCapacityInfoDto.class);
        return dto;
    }

    /**
     * Builds a new entity from the DTO for create and for the update copy source.
     */
    public MachineCapacityInfo fromDto(MachineCapacityInfoDto dto) {
        return modelMapper.map(dto, MachineCapacityInfo.class);
    }
}
