/*
 * Serves REST endpoints under /wipStorageHistory that list, read, create, update and delete
 * WipStorageHistory records. Each endpoint builds a query or an entity from the request and calls
 * WipStorageHistoryService. It then wraps the outcome with ResultGenerator. Conversions in both
 * directions go through the one injected ModelMapper: toLazyDto or toEagerDto for reads, and
 * fromDto for writes. Update first loads the stored entity and copies the mapped values onto it,
 * so the object saved is the one the service returned.
 */
package com.sw.mes.base.workinprocess.controller;

import com.sw.mes.base.workinprocess.dto.WipStorageHistoryDto;
import com.sw.mes.base.workinprocess.entity.WipStorageHistory;
import com.sw.mes.base.workinprocess.service.WipStorageHistoryService;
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
@RequestMapping("/wipStorageHistory")
@Api("在制品历史数据统计接口")
public class WipStorageHistoryController {

    private static final Logger log = LoggerFactory.getLogger(WipStorageHistoryController.class);


    /**
     * The shared mapper behind toLazyDto, toEagerDto and fromDto, so every endpoint converts
     * fields by the same matching rules.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private WipStorageHistoryService wipStorageHistoryService;

    @ApiOperation("分页查询在制品历史数据统计列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
    })
    @GetMapping(value = { "/listByPage" })
    public Result<ResponsePage<WipStorageHistoryDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage){
        // DynamicSpecifications builds the filter from the servlet request, separately from the
        // paging values bound into requestPage.
        Specification<WipStorageHistory> specification = DynamicSpecifications.bySearchFilter(request, WipStorageHistory.class);

        // PageUtil turns requestPage into a Pageable, and the service returns only that slice of
        // the matching rows.
        Page<WipStorageHistory> page = wipStorageHistoryService.findByExample(specification,PageUtil.createPageable(requestPage));

        List<WipStorageHistoryDto> dtos = page.getContent().stream().map(entity -> this.toLazyDto(entity)).collect(Collectors.toList());

        // The total is page.getTotalElements(), which counts all matching rows and not just this
        // slice. For example, 45 matches at 10 rows per page give 10 DTOs and a total of 45.
        ResponsePage<WipStorageHistoryDto> responsePage = new ResponsePage<>(dtos,page.getTotalElements());

        return ResultGenerator.success(responsePage);
    }

    @ApiOperation("获取所有在制品历史数据统计")
    @GetMapping(value = "/listAll")
    public Result<List<WipStorageHistoryDto>> listAll(ServletRequest request){
        Specification<WipStorageHistory> specification = DynamicSpecifications.bySearchFilter(request, WipStorageHistory.class);
        // This uses the same filtering as listByPage, but without a Pageable and with null passed
        // as the sort argument.
        List<WipStorageHistory> wipStorageHistorys = wipStorageHistoryService.findByExampleSort(specification,null);
        List<WipStorageHistoryDto> wipStorageHistoryDtos = wipStorageHistorys.stream().map(wipStorageHistory -> this.toLazyDto(wipStorageHistory)).collect(Collectors.toList());
        return ResultGenerator.success(wipStorageHistoryDtos);
    }

    @ApiOperation(value = "在制品历史数据统计详细信息")
    @GetMapping(value = "/{id}")
    public Result<WipStorageHistoryDto> get(@PathVariable @ApiParam("在制品历史数据统计id") Integer id)
    {
        WipStorageHistory wipStorageHistory = wipStorageHistoryService.get(id);
        // An unknown id yields a fail result with a message, not an exception or an empty body.
        if(null == wipStorageHistory){
            return ResultGenerator.fail("该在制品历史数据统计不存在");
        }
        return ResultGenerator.success(this.toEagerDto(wipStorageHistory));
    }

    @ApiOperation(value = "创建在制品历史数据统计")
    @PostMapping(value = { "/create" })
    public Result create(@RequestBody @Valid @ApiParam("在制品历史数据统计对象") WipStorageHistoryDto wipStorageHistoryDto, BindingResult bindingResult)
    {
        // When @Valid finds violations, only the default message of the first field error is
        // returned, and nothing is saved.
        if(bindingResult.hasErrors()){
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // The DTO is mapped to a new entity, and any id it carries is passed along to
        // saveOrUpdate.
        WipStorageHistory wipStorageHistory = this.fromDto(wipStorageHistoryDto);
        wipStorageHistoryService.saveOrUpdate(wipStorageHistory);
        return ResultGenerator.success();
    }

    @ApiOperation(value = "更新在制品历史数据统计")
    @PostMapping(value = { "/update" })
    public Result update(@RequestBody @Valid @ApiParam("在制品历史数据统计") WipStorageHistoryDto dto, BindingResult bindingResult) {
        if(bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Unlike create, update needs an id, because the stored entity must be loaded before it is
        // changed.
        if(dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        WipStorageHistory entity = wipStorageHistoryService.get(dto.getId());
        if(entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }

        try {
            // The DTO is first mapped to a separate entity and its values are then copied onto the
            // loaded one, so the loaded entity's identity is kept.
            WipStorageHistory entityfromFto = this.fromDto(dto);
            // Properties named by BeanUtil.getIgnoreProperties for the mapped entity are skipped,
            // so those fields keep their stored values.
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto,null,null));
            wipStorageHistoryService.saveOrUpdate(entity);
            return ResultGenerator.success();
        }catch (Exception e){
            return ResultGenerator.fail(e.getMessage());
        }
    }

    @ApiOperation(value = "删除在制品历史数据统计")
    @PostMapping(value = "/delete")
    public Result remove(@ApiParam(
            value = "id集合,逗号分隔,如2,4",
            type = "query"
    ) @RequestParam Integer[] ids)
    {
        // Spring binds a comma-separated ids parameter such as 2,4 into the array [2, 4]. Each id
        // then gets its own delete call, in order.
        for (Integer id : ids) {
            wipStorageHistoryService.delete(id);
        }
        return ResultGenerator.success();
    }

    /**
     * This is the conversion the list endpoints use.
     */
    public WipStorageHistoryDto toLazyDto(WipStorageHistory entity) {
        return modelMapper.map(entity, WipStorageHistoryDto.class);
    }

    /**
     * It performs the same ModelMapper conversion as toLazyDto and is used by the detail endpoint.
     */
    public WipStorageHistoryDto toEagerDto(WipStorageHistory entity) {
        WipStorageHistoryDto dto = modelMapper.map(entity, WipStorageHistoryDto.class);

        return dto;
    }

    /**
     * Used by create and update; the entity returned here is not yet persisted.
     */
    public WipStorageHistory fromDto(WipStorageHistoryDto dto) {
        return modelMapper.map(dto, WipStorageHistory.class);
    }

}
