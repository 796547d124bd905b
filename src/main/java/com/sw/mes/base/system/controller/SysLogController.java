/*
 * Serves REST endpoints under /sysLog to page through, list, read, create, update and delete
 * SysLog records. It converts between SysLog entities and SysLogDto with ModelMapper and leaves
 * persistence to SysLogService. Queries build a Specification from the request and return DTOs,
 * with paging totals taken from the Page; writes map the posted DTO to an entity before saving.
 * /create and /update run Bean Validation through @Valid and stop on the first field error, while
 * /save stores the mapped DTO without that check. Update loads the existing record and copies the
 * posted values onto it instead of saving the mapped entity directly.
 */
package com.sw.mes.base.system.controller;

import com.sw.mes.base.system.entity.SysLog;
import com.sw.mes.base.system.service.SysLogService;
import com.sw.mes.core.dto.SysLogDto;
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

@RestController
@RequestMapping("/sysLog")
@Api(description = "SysLog接口")

public class SysLogController {

    private static final Logger log = LoggerFactory.getLogger(SysLogController.class);
    /**
     * One ModelMapper instance serves toLazyDto, toEagerDto and fromDto, each building a new
     * target object by property name.
     */
    @Autowired
    ModelMapper modelMapper;
    @Autowired
    private SysLogService sysLogService;


    @ApiOperation("分页查询SysLog列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<SysLogDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {

        // The specification is derived from the request, so query parameters other than rows and
        // page can narrow the logs returned.
        Specification<SysLog> specification = DynamicSpecifications.bySearchFilter(request, SysLog.class);

        // requestPage carries the bound rows and page values, and PageUtil converts them into the
        // Pageable the service query uses.
        Page<SysLog> page = sysLogService.findByExample(specification, PageUtil.createPageable(requestPage));
        List<SysLogDto> dtos = page.getContent().stream().map(entity -> this.toLazyDto(entity)).collect(Collectors.toList());
        // The total is the full match count from getTotalElements: with 45 matching logs and 20
        // rows per page, the last page holds 5 DTOs but reports 45.
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation(value = "获取所有SysLog")
    @GetMapping(value = "/listAll")
    public Result<List<SysLogDto>> listAll(ServletRequest request) {
        Specification<SysLog> specification = DynamicSpecifications.bySearchFilter(request, SysLog.class);
        // Passing null as the sort leaves ordering to the service; no Pageable is used, so the
        // whole filtered set is converted.
        List<SysLog> sysLogs = sysLogService.findByExampleSort(specification, null);
        List<SysLogDto> sysLogDtos = sysLogs.stream().map(sysLog -> this.toLazyDto(sysLog)).collect(Collectors.toList());
        return ResultGenerator.success(sysLogDtos);
    }

    @ApiOperation("SysLog详细信息")
    @GetMapping("/{id}")
    public Result<SysLogDto> get(@PathVariable @ApiParam("SysLogid") Integer id) {
        SysLog sysLog = sysLogService.get(id);
        // A null lookup result becomes a fail result with a not-found message rather than an
        // exception.
        if (null == sysLog) {
            return ResultGenerator.fail("该SysLog不存在");
        }
        return ResultGenerator.success(toEagerDto(sysLog));
    }

    @ApiOperation("创建SysLog")
    @PostMapping("/create")
    public Result create(@RequestBody @Valid @ApiParam("SysLog对象") SysLogDto sysLogDto, BindingResult bindingResult) {
        // @Valid makes Spring record constraint violations in bindingResult instead of throwing;
        // only the first field error's message is sent back.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        SysLog sysLog = fromDto(sysLogDto);
        sysLogService.saveOrUpdate(sysLog);
        return ResultGenerator.success();
    }

    @ApiOperation("更新SysLog")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam("SysLog") SysLogDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Without an id there is no stored row to merge into, so the request is refused before any
        // lookup.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        SysLog entity = sysLogService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            SysLog entityfromFto = fromDto(dto);
            // Mapping to a separate entity and then copying onto the loaded one means that
            // properties listed by BeanUtil.getIgnoreProperties keep their stored values.
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
            sysLogService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            // Mapping, copy and save failures are all reported as a fail result with the exception
            // message.
            return ResultGenerator.fail(e.getMessage());
        }
    }

    @ApiOperation("删除SysLog")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // ids=2,4 binds to the array {2, 4}; each id is deleted in order, and success is returned
        // after the loop.
        for (Integer id : ids) {
            sysLogService.delete(id);
        }
        return ResultGenerator.success();
    }

    /**
     * Entity转Dto
     */
    public SysLogDto toLazyDto(SysLog entity) {
        // Builds a new SysLogDto from the entity's matching properties for list responses.
        SysLogDto dto = modelMapper.map(entity, SysLogDto.class);
        return dto;
    }

    public SysLogDto toEagerDto(SysLog entity) {
        // Identical to toLazyDto, so single-record and list responses share one shape.
        SysLogDto dto = modelMapper.map(entity, SysLogDto.class);
        return dto;
    }

    public SysLog fromDto(SysLogDto dto) {
        // Returns a new SysLog that is separate from any stored entity, as update requires.
        SysLog entity = modelMapper.map(dto, SysLog.class);
        return entity;
    }


    @ApiOperation("创建SysLog")
    @PostMapping("/save")
    public Result save(@RequestBody @ApiParam("SysLog对象") SysLogDto sysLogDto) {
        SysLog sysLog = fromDto(sysLogDto);
        sysLogService.saveOrUpdate(sysLog);
        return ResultGenerator.success();
    }

}
