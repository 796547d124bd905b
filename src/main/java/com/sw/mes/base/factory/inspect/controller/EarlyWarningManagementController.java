/*
 * REST endpoints for early warning records: paged and full listing filtered by request parameters,
 * fetch by id, create, update and delete, all through EarlyWarningManagementService with
 * ModelMapper converting between entity and DTO. Create stamps status 0, the current username from
 * BaseContextHandler and the creation time. Update copies DTO values onto the stored record,
 * stamps the updater and update time, and sets status 1 once a treatment text is present. List
 * rows are built by toLazyDto, which adds a residence time in hours measured from creation to the
 * last update, or to now. The single-record endpoint uses toEagerDto, which does not compute it.
 */
package com.sw.mes.base.factory.inspect.controller;

import com.sw.mes.base.factory.inspect.dto.EarlyWarningManagementDto;
import com.sw.mes.base.factory.inspect.entity.EarlyWarningManagement;
import com.sw.mes.base.factory.inspect.service.EarlyWarningManagementService;
import com.sw.mes.core.context.BaseContextHandler;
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

import java.math.BigDecimal;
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
@RequestMapping("/earlyWarningManagement")
@Api(description = "预警管理接口")
public class EarlyWarningManagementController {
    private static final Logger log = LoggerFactory.getLogger(EarlyWarningManagementController.class);

    @Autowired
    ModelMapper modelMapper;
    @Autowired
    private EarlyWarningManagementService earlyWarningManagementService;

    @ApiOperation(value = "分页查询预警管理列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<EarlyWarningManagementDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        Specification<EarlyWarningManagement> specification = DynamicSpecifications.bySearchFilter(request, EarlyWarningManagement.class);
        Page<EarlyWarningManagement> page = earlyWarningManagementService.findByExample(specification, PageUtil.createPageable(requestPage));
        // Each row goes through toLazyDto, so paged results carry the computed residence time.
        List<EarlyWarningManagementDto> dtos = page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());
        ResponsePage<EarlyWarningManagementDto> responsePage = new ResponsePage<>(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation(value = "获取所有预警管理")
    @GetMapping("/listAll")
    public Result<List<EarlyWarningManagementDto>> listAll(ServletRequest request) {
        Specification<EarlyWarningManagement> specification = DynamicSpecifications.bySearchFilter(request, EarlyWarningManagement.class);
        // No Sort is passed, and the rows are mapped with toLazyDto like the paged list.
        List<EarlyWarningManagement> earlyWarningManagements = earlyWarningManagementService.findByExampleSort(specification, null);
        List<EarlyWarningManagementDto> earlyWarningManagementDtos = earlyWarningManagements.stream().map(earlyWarningManagement -> toLazyDto(earlyWarningManagement)).collect(Collectors.toList());
        return ResultGenerator.success(earlyWarningManagementDtos);
    }

    @ApiOperation(value = "预警管理详细信息")
    @GetMapping("/{id}")
    public Result<EarlyWarningManagementDto> get(@PathVariable @ApiParam(value = "预警管理id") Integer id) {
        EarlyWarningManagement earlyWarningManagement = earlyWarningManagementService.get(id);
        if (null == earlyWarningManagement) {
            return ResultGenerator.fail("该预警管理不存在");
        }
        // The detail view uses toEagerDto, so its residence time is only what ModelMapper copied
        // from the entity.
        return ResultGenerator.success(toEagerDto(earlyWarningManagement));
    }

    @ApiOperation(value = "创建预警管理")
    @PostMapping("/create")
    public Result create(@RequestBody @Valid @ApiParam(value = "预警管理对象") EarlyWarningManagementDto earlyWarningManagementDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        EarlyWarningManagement earlyWarningManagement = fromDto(earlyWarningManagementDto);
        // Every new warning starts at status 0 whatever the DTO holds; only update moves it to 1.
        earlyWarningManagement.setStatus(0);
        // The creator is taken from the request context rather than the body, so a client cannot
        // set it.
        earlyWarningManagement.setUserCreate(BaseContextHandler.getUsername());
        earlyWarningManagement.setGmtCreate(new Date());
        earlyWarningManagementService.saveOrUpdate(earlyWarningManagement);
        return ResultGenerator.success();
    }

    @ApiOperation(value = "更新预警管理")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam(value = "预警管理") EarlyWarningManagementDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        EarlyWarningManagement entity = earlyWarningManagementService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            EarlyWarningManagement entityfromFto = fromDto(dto);
            // The audit fields are stamped after the copy so that values sent in the DTO for them
            // are overwritten.
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
            entity.setUserUpdate(BaseContextHandler.getUsername());
            entity.setGmtUpdate(new Date());
            // Status becomes 1 only for a non-blank treatment; otherwise it keeps whatever value
            // the copy left.
            if (StringUtils.isNotBlank(dto.getTreatment())) {
                entity.setStatus(1);
            }
            // Because the update time is stamped here on every edit, the list's residence time
            // stops at the last edit, not only at the one that set the treatment.
            earlyWarningManagementService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
    }


    @ApiOperation(value = "删除预警管理")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Ids come as one comma-separated parameter, and each is deleted with its own service call
        // with no existence check here.
        for (Integer id : ids) {
            earlyWarningManagementService.delete(id);
        }
        return ResultGenerator.success();
    }


    public EarlyWarningManagementDto toLazyDto(EarlyWarningManagement entity) {
        EarlyWarningManagementDto warningManagementDto = modelMapper.map(entity, EarlyWarningManagementDto.class);
        // Residence time is computed only when the creation time is present; otherwise the DTO is
        // returned as mapped.
        if (null != warningManagementDto.getGmtCreate()) {
            // The end point is the last update time, or the current time for a record never
            // updated, so an open warning's value grows on each call. For example, created at
            // 08:00 and updated at 09:30 gives 5,400,000 ms, which divided by 3,600,000 is 1.50. A
            // 100-second gap gives 0.0277…, which rounds half up to 0.03.
            Date startTime = warningManagementDto.getGmtUpdate();
            if (null == startTime) {
                startTime = new Date();
            }
            // residence time in hours, two decimals
            warningManagementDto.setResidenceTime(new BigDecimal(startTime.getTime() - warningManagementDto.getGmtCreate().getTime())
                    .divide(new BigDecimal(60 * 60 * 1000), 2, BigDecimal.ROUND_HALF_UP));
        }
        return warningManagementDto;
    }

    public EarlyWarningManagementDto toEagerDto(EarlyWarningManagement entity) {
        // No residence time is computed here, unlike toLazyDto.
        EarlyWarningManagementDto dto = modelMapper.map(entity, EarlyWarningManagementDto.class);
        return dto;
    }

    public EarlyWarningManagement fromDto(EarlyWarningManagementDto dto) {
        // The id is mapped too; update relies on it only to find the stored record, and the copy
        // then applies the mapped values.
        return modelMapper.map(dto, EarlyWarningManagement.class);
    }


}
