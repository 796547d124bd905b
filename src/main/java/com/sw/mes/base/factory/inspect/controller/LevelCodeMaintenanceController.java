/*
 * Exposes REST endpoints under /levelCodeMaintenance to page, list, fetch, create, batch-create,
 * batch-operate, update and delete LevelCodeMaintenance records, passing each request to
 * LevelCodeMaintenanceService. Incoming DTOs go through fromDto and stored entities come back
 * through toLazyDto or toEagerDto, and all three share one injected ModelMapper. Write endpoints
 * check bean-validation results first and answer with the first field error's message. The batch
 * and update endpoints turn thrown exceptions into a fail result, while create and delete let
 * exceptions from the service propagate.
 */
package com.sw.mes.base.factory.inspect.controller;

import com.sw.mes.base.factory.inspect.dto.BatchOperateInfoDto;
import com.sw.mes.base.factory.inspect.dto.LevelCodeMaintenanceBatchDto;
import com.sw.mes.base.factory.inspect.dto.LevelCodeMaintenanceDto;
import com.sw.mes.base.factory.inspect.entity.LevelCodeMaintenance;
import com.sw.mes.base.factory.inspect.service.LevelCodeMaintenanceService;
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

/**
 * 等级码维护类
 */
@RestController
@RequestMapping("/levelCodeMaintenance")
@Api(description = "等级码维护接口")
public class LevelCodeMaintenanceController {


    private static final Logger log = LoggerFactory.getLogger(LevelCodeMaintenanceController.class);

    /**
     * Shared by toLazyDto, toEagerDto and fromDto, so any mapping configured on this bean affects
     * every endpoint's request and response shape.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private LevelCodeMaintenanceService levelCodeMaintenanceService;

    /**
     * @description 分页查询等级码维护列表
     * @params page nums condition
     **/
    @ApiOperation(value = "分页查询等级码维护列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")})
    @GetMapping("/listByPage")
    public Result<ResponsePage<LevelCodeMaintenanceDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // The filter is built from the request together with the entity class, and the page and
        // row size come from requestPage, so filtering and paging are independent inputs to the
        // same query.
        Specification<LevelCodeMaintenance> specification = DynamicSpecifications.bySearchFilter(request, LevelCodeMaintenance.class);
        Page<LevelCodeMaintenance> page = levelCodeMaintenanceService.findByExample(specification, PageUtil.createPageable(requestPage));
        List<LevelCodeMaintenanceDto> dtos = page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());
        // Pairs only the current page's DTOs with the total match count across all pages; with 45
        // matches and 10 rows per page, a response holds at most 10 DTOs and a total of 45.
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    /**
     * @description 获取所有等级码维护
     */
    @ApiOperation(value = "获取所有等级码维护")
    @GetMapping("/listAll")
    public Result<List<LevelCodeMaintenanceDto>> listAll(ServletRequest request) {
        Specification<LevelCodeMaintenance> specification = DynamicSpecifications.bySearchFilter(request, LevelCodeMaintenance.class);
        // No sort is passed, so the order of the full list is whatever findByExampleSort yields
        // for a null sort.
        List<LevelCodeMaintenance> levelCodeMaintenances = levelCodeMaintenanceService.findByExampleSort(specification, null);
        List<LevelCodeMaintenanceDto> levelCodeMaintenanceDtos = levelCodeMaintenances.stream()
                .map(levelCodeMaintenance -> toLazyDto(levelCodeMaintenance))
                .collect(Collectors.toList());
        return ResultGenerator.success(levelCodeMaintenanceDtos);
    }

    /**
     * @description ID查询等级码维护
     */
    @ApiOperation("等级码维护详细信息")
    @GetMapping("/{id}")
    public Result<LevelCodeMaintenanceDto> get(@PathVariable @ApiParam(value = "等级码维护id") Integer id) {
        LevelCodeMaintenance levelCodeMaintenance = levelCodeMaintenanceService.get(id);
        // A missing id produces a fail result with a message instead of an exception.
        if (null == levelCodeMaintenance) {
            return ResultGenerator.fail("该等级码维护不存在");
        }
        // Single-record lookups use toEagerDto, while both list endpoints use toLazyDto; both
        // currently apply the same ModelMapper mapping.
        return ResultGenerator.success(toEagerDto(levelCodeMaintenance));
    }

    /**
     * @description 创建等级码维护
     */
    @PostMapping("/create")
    @ApiOperation(value = "创建等级码维护")
    public Result create(@RequestBody @Valid @ApiParam(value = "等级码维护对象") LevelCodeMaintenanceDto levelCodeMaintenanceDto, BindingResult bindingResult) {
        // Only the first field error's default message is returned, so a DTO with several invalid
        // fields reports one at a time.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        LevelCodeMaintenance levelCodeMaintenance = fromDto(levelCodeMaintenanceDto);
        levelCodeMaintenanceService.saveOrUpdate(levelCodeMaintenance);
        return ResultGenerator.success();
    }

    /**
     * @description 批量创建等级码维护
     */
    @PostMapping("/batchCreate")
    @ApiOperation(value = "批量创建等级码维护")
    public Result batchCreate(@RequestBody @Valid @ApiParam(value = "等级码维护对象") LevelCodeMaintenanceBatchDto levelCodeMaintenanceBatchDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Any exception from the batch save becomes a fail result carrying the exception's
        // message, so callers get a Result instead of an error response.
        try {
            levelCodeMaintenanceService.batchSaveLevelCodeMaintenance(levelCodeMaintenanceBatchDto);
            return ResultGenerator.success();
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
    }

    /**
     * Takes a BatchOperateInfoDto, despite the parameter name, and passes it whole to
     * batchOperateLevelCodeMaintenance; errors are reported the same way as in batchCreate.
     */
    @PostMapping("/batchOperate")
    @ApiOperation(value = "批量操作等级码维护")
    public Result batchOperate(@RequestBody @Valid @ApiParam(value = "等级码维护对象") BatchOperateInfoDto levelCodeMaintenanceBatchDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        try {
            levelCodeMaintenanceService.batchOperateLevelCodeMaintenance(levelCodeMaintenanceBatchDto);
            return ResultGenerator.success();
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
    }

    /**
     * @description 更新等级码维护
     */
    @PostMapping("/update")
    @ApiOperation(value = "更新等级码维护")
    public Result update(@RequestBody @Valid @ApiParam(value = "等级码维护") LevelCodeMaintenanceDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Update merges into an existing row, so an id is required to load it; without this check
        // get would be called with null.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        LevelCodeMaintenance entity = levelCodeMaintenanceService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            LevelCodeMaintenance entityfromFto = fromDto(dto);
            // Copies the mapped DTO's properties onto the loaded entity, skipping the names
            // returned by BeanUtil.getIgnoreProperties, so skipped properties keep their stored
            // values.
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
            // The update stamps are set after the copy so that values arriving in the DTO cannot
            // override the server time and the current user from BaseContextHandler.
            entity.setGmtUpdate(new Date());
            entity.setUserUpdate(BaseContextHandler.getUsername());
            levelCodeMaintenanceService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
    }

    /**
     * @description 删除等级码维护
     */
    @PostMapping("/delete")
    @ApiOperation(value = "删除等级码维护")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Ids are deleted one service call at a time in array order, so ids=2,4 calls delete(2)
        // and then delete(4); an exception stops the loop and is not caught here.
        for (Integer id : ids) {
            levelCodeMaintenanceService.delete(id);
        }
        return ResultGenerator.success();
    }

    /**
     * @description entity --->> dto
     */
    public LevelCodeMaintenanceDto toLazyDto(LevelCodeMaintenance entity) {
        // Maps every matching property of the entity onto a new DTO.
        return modelMapper.map(entity, LevelCodeMaintenanceDto.class);
    }

    /**
     * @description entity --->> dto
     */
    public LevelCodeMaintenanceDto toEagerDto(LevelCodeMaintenance entity) {
        LevelCodeMaintenanceDto dto = modelMapper.map(entity, LevelCodeMaintenanceDto.class);
        return dto;
    }

    /**
     * @description dto --->> entity
     */
    public LevelCodeMaintenance fromDto(LevelCodeMaintenanceDto dto) {
        // Builds a new, unsaved entity from the DTO; create saves it directly, while update only
        // uses it as a source of values to copy onto the loaded entity.
        return modelMapper.map(dto, LevelCodeMaintenance.class);
    }

}
