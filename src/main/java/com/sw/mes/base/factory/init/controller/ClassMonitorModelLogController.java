/*
 * Exposes REST endpoints under /ClassMonitorModelLog to list, read, create, update and delete
 * operation-log records, converting between the ClassMonitorModelLog entity and its DTO with the
 * injected ModelMapper. The two list endpoints build a JPA Specification from the request's
 * search_ parameters through DynamicSpecifications and pass it to the service. Every read path
 * maps entities to DTOs before wrapping them in a Result. Writes go the other way: a validated DTO
 * is mapped to an entity and passed to saveOrUpdate. Update first loads the stored row and copies
 * the mapped values onto it, so the id must be supplied and must already exist.
 */
package com.sw.mes.base.factory.init.controller;

import com.sw.mes.base.factory.init.dto.ClassMonitorModelLogDto;
import com.sw.mes.base.factory.init.entity.ClassMonitorModelLog;
import com.sw.mes.base.factory.init.service.ClassMonitorModelLogService;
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
 * 班长模型操作日志接口
 */
@RestController
@RequestMapping("/ClassMonitorModelLog")
@Api(description = "班长模型操作日志接口")
public class ClassMonitorModelLogController {
    private static final Logger log = LoggerFactory.getLogger(ClassMonitorModelLogController.class);

    /**
     * Used by toLazyDto, toEagerDto and fromDto for both mapping directions.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private ClassMonitorModelLogService classMonitorModelLogService;

    /**
     * 分页查询所有的班长模型操作日志接口
     *
     * @return
     */
    @ApiOperation("分页查询班长模型操作日志列表")
    @ApiImplicitParams({@ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"), @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"), @ApiImplicitParam(name = "search_EQ_userWorkNo", value = "班长工号", dataType = "String", paramType = "query"), @ApiImplicitParam(name = "search_EQ_teamName", value = "班组", dataType = "String", paramType = "query"), })
    @GetMapping("/listByPage")
    public Result<ResponsePage<ClassMonitorModelLogDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // Query parameters such as search_EQ_userWorkNo and search_EQ_teamName, as advertised in
        // the Swagger annotations above, become conditions on ClassMonitorModelLog.
        Specification<ClassMonitorModelLog> specification = DynamicSpecifications.bySearchFilter(request, ClassMonitorModelLog.class);
        // The rows and page values bound into RequestPage become the Pageable, and the returned
        // Page carries both this page's rows and the overall match count.
        Page<ClassMonitorModelLog> page = classMonitorModelLogService.findByExample(specification, PageUtil.createPageable(requestPage));
        List<ClassMonitorModelLogDto> dtos = page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());

        // The total is the count across all pages, not dtos.size(). For example, 25 matching rows
        // at 10 rows per page return at most 10 dtos but a total of 25.
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    /**
     * 获取所有班长模型操作日志接口
     *
     * @return
     */
    @ApiOperation("获取所有班长模型操作日志")
    @GetMapping("/listAll")
    public Result<List<ClassMonitorModelLogDto>> listAll(ServletRequest request) {
        Specification<ClassMonitorModelLog> specification = DynamicSpecifications.bySearchFilter(request, ClassMonitorModelLog.class);
        // A null sort is passed, and unlike listByPage every matching row is loaded and converted
        // in one call.
        List<ClassMonitorModelLog> classMonitorModelLogs = classMonitorModelLogService.findByExampleSort(specification, null);
        List<ClassMonitorModelLogDto> classMonitorModelLogDtos = classMonitorModelLogs.stream().map(classMonitorModelLog -> toLazyDto(classMonitorModelLog)).collect(Collectors.toList());
        return ResultGenerator.success(classMonitorModelLogDtos);
    }

    /**
     * 班长模型操作日志详细信息接口
     *
     * @param id
     * @return
     */
    @ApiOperation("班长模型操作日志详细信息")
    @GetMapping("/{id}")
    public Result<ClassMonitorModelLogDto> get(@PathVariable @ApiParam("班长模型操作日志id") Integer id) {
        ClassMonitorModelLog classMonitorModelLog = classMonitorModelLogService.get(id);
        // A missing id produces a failure Result carrying a message instead of throwing.
        if (null == classMonitorModelLog) {
            return ResultGenerator.fail("该班长模型操作日志不存在");
        }

        // The detail endpoint uses the eager conversion, while both list endpoints use toLazyDto.
        return ResultGenerator.success(toEagerDto(classMonitorModelLog));
    }

    /**
     * 创建班长模型操作日志接口
     *
     * @param classMonitorModelLogDto
     * @param bindingResult
     * @return
     */
    @ApiOperation("创建班长模型操作日志")
    @PostMapping("/create")
    public Result create(@RequestBody @Valid @ApiParam(value = "班长模型操作日志对象") ClassMonitorModelLogDto classMonitorModelLogDto, BindingResult bindingResult) {
        // Because of @Valid, bean validation has already run before this point. Only the first
        // field error's message is returned, so a client with several invalid fields sees them one
        // at a time.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }

        // Any id present in the DTO is mapped onto the entity too, because create does not clear
        // it before saving.
        ClassMonitorModelLog classMonitorModelLog = fromDto(classMonitorModelLogDto);
        classMonitorModelLogService.saveOrUpdate(classMonitorModelLog);

        return ResultGenerator.success();
    }

    /**
     * 更新班长模型操作日志接口
     *
     * @param dto
     * @param bindingResult
     * @return
     */
    @ApiOperation("更新班长模型操作日志")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam(value = "班长模型操作日志") ClassMonitorModelLogDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }

        // This check runs before the lookup, so get is never called with a null id.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }

        // The stored row is the copy target, so fields that getIgnoreProperties excludes keep
        // their persisted values.
        ClassMonitorModelLog entity = classMonitorModelLogService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }

        // Any exception from mapping, copying or saving becomes a failure Result that carries the
        // exception message.
        try {
            ClassMonitorModelLog entityfromFto = fromDto(dto);
            // Copies the mapped request values onto the loaded entity. The property names returned
            // by BeanUtil.getIgnoreProperties for the mapped entity are skipped, so those fields
            // keep their stored values.
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
            classMonitorModelLogService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
    }

    /**
     * 删除班长模型操作日志接口
     *
     * @param ids
     * @return
     */
    @ApiOperation(value = "删除班长模型操作日志")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Ids are deleted one at a time in array order. For example, ids=2,4 calls delete(2) and
        // then delete(4).
        for (Integer id : ids) {
            classMonitorModelLogService.delete(id);
        }
        return ResultGenerator.success();
    }

    /**
     * 简单转换为Dto
     *
     * @param entity
     * @return
     */
    public ClassMonitorModelLogDto toLazyDto(ClassMonitorModelLog entity) {
        // Applied to every row returned by listByPage and listAll.
        return modelMapper.map(entity, ClassMonitorModelLogDto.class);
    }

    /**
     * 转换为详情Dto
     *
     * @param entity
     * @return
     */
    public ClassMonitorModelLogDto toEagerDto(ClassMonitorModelLog entity) {
        // Backs the single-record endpoint get.
        ClassMonitorModelLogDto dto = modelMapper.map(entity, ClassMonitorModelLogDto.class);
        return dto;
    }

    /**
     * 从DTO转换为实体
     *
     * @param dto
     * @return
     */
    public ClassMonitorModelLog fromDto(ClassMonitorModelLogDto dto) {
        // Used by both create and update. In update the result is not saved itself and only serves
        // as the source of copied properties.
        return modelMapper.map(dto, ClassMonitorModelLog.class);
    }
}
