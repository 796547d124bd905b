/*
 * Serves REST endpoints for process log records (过站履历): paged and full listings, lookup by id,
 * create, update, Excel export and delete. Listing and export build a JPA Specification from
 * request parameters named like search_EQ_deviceCode or search_GTE_createTime through
 * DynamicSpecifications, so the filters a client can use follow those parameter names. Entities go
 * to ProcessLogDto and back through the shared ModelMapper. Update loads the stored row first and
 * copies the incoming values onto it before saving.
 */
package com.sw.mes.base.workinprocess.controller;

import com.sw.mes.base.workinprocess.dto.ProcessLogDto;
import com.sw.mes.base.workinprocess.entity.ProcessLog;
import com.sw.mes.base.workinprocess.service.ProcessLogService;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;
import com.sw.mes.core.utils.BeanUtil;
import com.sw.mes.core.utils.DynamicSpecifications;
import com.sw.mes.core.utils.EasyExcelUtils;
import com.sw.mes.core.utils.PageUtil;
import com.sw.mes.core.utils.RequestPage;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletResponse;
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
* 过站履历 - controller
*/
@RestController
@RequestMapping("/ProcessLog")
@Api("过站履历接口")
public class ProcessLogController {
    private static final Logger log = LoggerFactory.getLogger(ProcessLogController.class);
    /**
     * Shared by the three conversion helpers at the end of the class.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private ProcessLogService processLogService;


    @ApiOperation("分页查询过站履历列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数",dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码",dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "search_EQ_processLogId", value = "工序id",dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "search_LIKE_processingOrderCode", value = "加工单号",dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "search_EQ_deviceCode", value = "设备编号",dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "search_GTE_createTime", value = "创建开始时间",dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "search_LTE_createTime", value = "创建结束时间",dataType = "string", paramType = "query"),
    })
    @GetMapping(value = "/listByPage")
    public Result<ResponsePage<ProcessLogDto>> listByPage(ServletRequest request,@ApiIgnore RequestPage requestPage){

        Specification<ProcessLog> specification = DynamicSpecifications.bySearchFilter(request, ProcessLog.class);

        // The Pageable comes from RequestPage, which carries the page, rows and ordering values
        // that the query parameters supply.
        Page<ProcessLog> page = processLogService.findByExample(specification,PageUtil.createPageable(requestPage));
        // Only the current page's content is mapped, while the total stays the full match count,
        // so a client can work out how many pages there are.
        List<ProcessLogDto> dtos = page.getContent().stream().map(entity ->toLazyDto(entity)).collect(Collectors.toList());
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation("获取所有过站履历")
    @GetMapping("/listAll")
    public Result<List<ProcessLogDto>> listAll (ServletRequest request){
        Specification<ProcessLog> specification = DynamicSpecifications.bySearchFilter(request, ProcessLog.class);
        // No paging and a null sort, so every matching record is loaded and mapped in one call.
        List<ProcessLog> processLogs = processLogService.findByExampleSort(specification,null);
        List<ProcessLogDto> processLogDtos = processLogs.stream()
                .map(processLog -> toLazyDto(processLog))
                .collect(Collectors.toList());
        return ResultGenerator.success(processLogDtos);
    }



    @ApiOperation("过站履历详细信息")
    @GetMapping("/{id}")
    public Result<ProcessLogDto> get(@PathVariable @ApiParam("过站履历id") Integer id){
        ProcessLog processLog = processLogService.get(id);
        if (null == processLog) {
            return ResultGenerator.fail("该过站履历不存在");
        }
        // A missing id yields a fail result; otherwise the record is returned through toEagerDto.
        return ResultGenerator.success(toEagerDto(processLog));
    }



    @ApiOperation("创建过站履历")
    @PostMapping("/create")
    public Result create (@RequestBody @Valid @ApiParam("过站履历对象") ProcessLogDto processLogDto, BindingResult bindingResult){
        // When validation fails, only the message of the first field error goes back to the
        // client.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // The DTO is mapped to a new entity and handed to saveOrUpdate as it stands.
        ProcessLog processLog = fromDto(processLogDto);
        processLogService.saveOrUpdate(processLog);
        return ResultGenerator.success();
    }

    @ApiOperation("更新过站履历")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam("过站履历") ProcessLogDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()){
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Update needs an id and an existing row; each missing case returns its own fail message
        // before any write.
        if (dto.getId() == null){
            return ResultGenerator.fail("id不能为空");
        }
        ProcessLog entity = processLogService.get(dto.getId());
        if (entity == null){
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            ProcessLog entityfromFto = fromDto(dto);
            // Spring copyProperties skips the property names returned by
            // BeanUtil.getIgnoreProperties, so the stored entity keeps those values. The loaded
            // entity, not the freshly mapped one, is saved.
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
            processLogService.saveOrUpdate(entity);
            return ResultGenerator.success();
        }catch (Exception e){
            return ResultGenerator.fail(e.getMessage());
        }
    }

    @ApiOperation("导出过站履历列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "search_EQ_processLogId", value = "工序id",dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "search_LIKE_processingOrderCode", value = "加工单号",dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "search_EQ_deviceCode", value = "设备编号",dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "search_GTE_createTime", value = "创建开始时间",dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "search_LTE_createTime", value = "创建结束时间",dataType = "string", paramType = "query"),
    })
    @GetMapping("/export")
    public void export(ServletRequest request, HttpServletResponse response) {
        try {
            // Uses the same request filters as listAll without paging, and EasyExcelUtils writes
            // every match as a spreadsheet straight into the response. Nothing is returned, and an
            // IOException is rethrown as a RuntimeException with its message.
            Specification<ProcessLog> specification = DynamicSpecifications.bySearchFilter(request, ProcessLog.class);
            List<ProcessLog> byExampleSort = processLogService.findByExampleSort(specification,null);
            List<ProcessLogDto> dtos = byExampleSort.stream().map(entity ->toLazyDto(entity)).collect(Collectors.toList());
            EasyExcelUtils.write(response, ProcessLogDto.class, "导出过站履历","导出过站履历", dtos);
        } catch (IOException e) {
            throw new RuntimeException("过站履历导出失败，错误信息：" + e.getMessage());
        }
    }



    @ApiOperation("删除过站履历")
    @PostMapping("/delete")
    public Result  remove (@ApiParam(value="id集合,逗号分隔,如2,4",type = "query")@RequestParam Integer[] ids){
        // Ids are deleted one at a time in request order, one service call each.
        for (Integer id : ids) {
            processLogService.delete(id);
        }
        return ResultGenerator.success();
    }

    public ProcessLogDto toLazyDto(ProcessLog entity) {
        return modelMapper.map(entity, ProcessLogDto.class);
    }

    /**
     * Performs the same plain ModelMapper mapping as toLazyDto.
     */
    public ProcessLogDto  toEagerDto(ProcessLog entity) {
        ProcessLogDto dto = modelMapper.map(entity, ProcessLogDto.class);
        return dto;
    }

    /**
     * Reverse mapping used by create and update; it builds a new entity from the DTO.
     */
    public ProcessLog fromDto(ProcessLogDto dto) {

        return modelMapper.map(dto, ProcessLog.class);
    }
}
