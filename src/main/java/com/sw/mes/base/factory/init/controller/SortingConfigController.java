/*
 * Serves REST endpoints under /sortingConfig for sorting-port configurations. It offers two views
 * built by the service (by order and device, and by configuration), filtered lists, lookup by id,
 * single and batch creation, update and deletion. Storage goes through SortingConfigService and
 * conversion through the shared ModelMapper in toLazyDto, toEagerDto and fromDto. Create and
 * update stamp user and time from BaseContextHandler and force status to true. They call
 * saveOrUpdate and only then pass the entity to sendData, so a change is stored before it is sent.
 * Batch creation is handed entirely to the service.
 */
package com.sw.mes.base.factory.init.controller;

import com.sw.mes.base.factory.init.dto.SortingConfigDto;
import com.sw.mes.base.factory.init.dto.SortingConfigInfoDto;
import com.sw.mes.base.factory.init.dto.SortingConfigOrderInfoDto;
import com.sw.mes.base.factory.init.entity.SortingConfig;
import com.sw.mes.base.factory.init.service.SortingConfigService;
import com.sw.mes.core.context.BaseContextHandler;
import com.sw.mes.core.entity.SearchFilter;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;
import com.sw.mes.core.utils.BeanUtil;
import com.sw.mes.core.utils.DynamicSpecifications;
import com.sw.mes.core.utils.PageUtil;
import com.sw.mes.core.utils.RequestPage;
import com.sw.mes.core.utils.StringUtils;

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
@RequestMapping("/sortingConfig")
@Api(description = "分选口配置接口")
public class SortingConfigController {

    private static final Logger log = LoggerFactory.getLogger(SortingConfigController.class);

    @Autowired
    ModelMapper modelMapper;
    @Autowired
    private SortingConfigService sortingConfigService;

    @ApiOperation(value = "查询分选口配置列表 - 订单设备视角")
    @ApiImplicitParams({@ApiImplicitParam(name = "aufnr", value = "订单", dataType = "integer", paramType = "query"), @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"), @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")})
    @GetMapping(value = "/getSortingConfigInfos")
    public Result<ResponsePage<List<SortingConfigInfoDto>>> getSortingConfigInfos(String aufnr, @ApiIgnore RequestPage requestPage) {
        // An order number that StringUtils.isBlank reports as blank is passed to the service as
        // null rather than as the string received.
        if(StringUtils.isBlank(aufnr)){
            aufnr = null;
        }
        // Only paging is given to PageUtil here, with no sort strings, and the service builds and
        // returns the ResponsePage itself.
        ResponsePage<List<SortingConfigInfoDto>> sortingConfigInfoDtos = sortingConfigService.getSortingConfigInfos(aufnr, PageUtil.createPageable(requestPage));
        return ResultGenerator.success(sortingConfigInfoDtos);
    }

    @ApiOperation(value = "查询分选口配置列表 - 分选口配置视角")
    @GetMapping(value = "/getSortingConfigOrderInfos")
    public Result<List<SortingConfigOrderInfoDto>> getSortingConfigOrderInfos() {
        // Takes no parameters or paging; the whole view comes back from the service as one list.
        List<SortingConfigOrderInfoDto> sortingConfigOrderInfoDtos = sortingConfigService.getSortingConfigOrderInfos();
        return ResultGenerator.success(sortingConfigOrderInfoDtos);
    }

    @ApiOperation(value = "分页查询分选口配置列表")
    @ApiImplicitParams({@ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"), @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")})
    @GetMapping(value = "/listByPage")
    public Result<ResponsePage<SortingConfigDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // Only the request's own filters apply here; the deleted condition that listAll adds is
        // not included.
        Specification<SortingConfig> specification = DynamicSpecifications.bySearchFilter(request, SortingConfig.class);
        Page<SortingConfig> page = sortingConfigService.findByExample(specification, PageUtil.createPageable(requestPage));
        List<SortingConfigDto> dtos = page.getContent().stream().map(entity -> {
            return this.toLazyDto(entity);
        }).collect(Collectors.toList());
        // The total counts all matching rows, so with 45 matches and rows=20 the client sees 45
        // and can compute three pages.
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation(value = "获取所有分选口配置")
    @GetMapping(value = "/listAll")
    public Result<List<SortingConfigDto>> listAll(ServletRequest request) {
        // A deleted NOT 1 condition is added to the request filters, so configurations with
        // deleted=1 are left out of this list.
        Specification<SortingConfig> specification = DynamicSpecifications.bySearchFilter(request, SortingConfig.class,  new SearchFilter("deleted", SearchFilter.Operator.NOT, 1));
        // A null Sort is passed, so no ordering is requested from findByExampleSort.
        List<SortingConfig> sortingConfigs = sortingConfigService.findByExampleSort(specification, null);
        List<SortingConfigDto> sortingConfigDtos = sortingConfigs.stream().map(sortingConfig -> toLazyDto(sortingConfig)).collect(Collectors.toList());
        return ResultGenerator.success(sortingConfigDtos);
    }

    @ApiOperation(value = "分选口配置详细信息")
    @GetMapping(value = "/{id}")
    public Result<SortingConfigDto> get(@PathVariable @ApiParam("SortingConfigid") Integer id) {
        SortingConfig sortingConfig = sortingConfigService.get(id);
        if (null == sortingConfig) {
            return ResultGenerator.fail("该SortingConfig不存在");
        }
        return ResultGenerator.success(toEagerDto(sortingConfig));
    }

    @ApiOperation(value = "创建分选口配置", notes = "")
    @PostMapping(value = "/create")
    public Result create(@RequestBody @Valid @ApiParam("SortingConfig对象") SortingConfigDto sortingConfigDto, BindingResult bindingResult) {
        // Only the first field error's default message is returned, even when several constraints
        // fail.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        SortingConfig sortingConfig = fromDto(sortingConfigDto);
        // Status is forced to true and the creator name is stamped on the server; this create sets
        // no creator id.
        sortingConfig.setCreateTime(new Date());
        sortingConfig.setCreateUserName(BaseContextHandler.getUsername());
        sortingConfig.setStatus(true);
        this.sortingConfigService.saveOrUpdate(sortingConfig);
        // 下发到 MCS (sendData sends only under the prod profile; its answer is not passed on).
        this.sortingConfigService.sendData(sortingConfig);
        return ResultGenerator.success();
    }

    @ApiOperation(value = "批量创建分选口配置", notes = "")
    @PostMapping(value = "/batchCreate")
    public Result batchCreate(@RequestBody @Valid @ApiParam("SortingConfig对象") SortingConfigDto sortingConfigDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        try {
            // The service handles the whole batch; any exception it throws becomes a fail result
            // with its message, and success is returned only if it completes.
            this.sortingConfigService.batchCreate(sortingConfigDto);
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
        return ResultGenerator.success();
    }

    @ApiOperation(value = "更新分选口配置", notes = "")
    @PostMapping(value = "/update")
    public Result update(@RequestBody @Valid @ApiParam("SortingConfig") SortingConfigDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Checked explicitly so that a request without an id fails with a clear message before the
        // service lookup.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        SortingConfig entity = sortingConfigService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }

        try {
            SortingConfig entityfromFto = fromDto(dto);
            // Properties whose names BeanUtil.getIgnoreProperties returns keep the loaded entity's
            // values; all others are overwritten from the mapped DTO.
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
            entity.setUpdateTime(new Date());
            entity.setUpdateUserName(BaseContextHandler.getUsername());
            // Set after the copy, so the saved status is true whatever status the request carried.
            entity.setStatus(true);
            this.sortingConfigService.saveOrUpdate(entity);
            // 下发到 MCS, as create does.
            this.sortingConfigService.sendData(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }

    }

    @ApiOperation(value = "删除分选口配置")
    @PostMapping(value = "/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Ids are deleted one at a time in the order given; an empty array deletes nothing and
        // still reports success.
        for (Integer id : ids) {
            this.sortingConfigService.delete(id);
        }
        return ResultGenerator.success();
    }


    public SortingConfigDto toLazyDto(SortingConfig entity) {
        return modelMapper.map(entity, SortingConfigDto.class);
    }

    /**
     * Performs the same mapping as toLazyDto; get uses this method while the list endpoints use
     * toLazyDto.
     */
    public SortingConfigDto toEagerDto(SortingConfig entity) {
        SortingConfigDto dto = modelMapper.map(entity, SortingConfigDto.class);

        return dto;
    }

    public SortingConfig fromDto(SortingConfigDto dto) {
        // Create and update map the request DTO to a new entity here before saving or copying it.
        return modelMapper.map(dto, SortingConfig.class);
    }
}
