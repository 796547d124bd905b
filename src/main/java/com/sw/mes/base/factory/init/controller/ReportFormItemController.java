/*
 * Serves REST endpoints under /reportFormItem for listing, reading, creating, updating and
 * deleting report items. Each handler calls ReportFormItemService for storage. Entities and DTOs
 * are converted through the shared ModelMapper in toLazyDto, toEagerDto and fromDto. Create and
 * update first check through ReportFormService that the referenced report group exists. Both then
 * copy the incoming request DTO into a ReportFormItemDto before mapping it to an entity.
 * Validation and lookup failures come back as fail results with a message instead of exceptions.
 */
package com.sw.mes.base.factory.init.controller;

import com.sw.mes.base.factory.init.dto.ReportFormItem.ReportFormItemCDto;
import com.sw.mes.base.factory.init.dto.ReportFormItem.ReportFormItemDto;
import com.sw.mes.base.factory.init.dto.ReportFormItem.ReportFormItemUDto;
import com.sw.mes.base.factory.init.entity.ReportForm;
import com.sw.mes.base.factory.init.entity.ReportFormItem;
import com.sw.mes.base.factory.init.service.ReportFormItemService;
import com.sw.mes.base.factory.init.service.ReportFormService;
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
import org.springframework.data.domain.Sort;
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
@RequestMapping("/reportFormItem")
@Api("报表项目接口")
public class ReportFormItemController {

    private static final Logger log = LoggerFactory.getLogger(ReportFormItemController.class);
    /**
     * Shared by the three mapping methods at the end of the class; all entity and DTO conversion
     * in this controller goes through it.
     */
    @Autowired
    ModelMapper modelMapper;
    @Autowired
    private ReportFormItemService reportFormItemService;
    @Autowired
    private ReportFormService reportFormService;

    @ApiOperation(value = "分页查询报表项目列表")
    @ApiImplicitParams({@ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"), @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")})
    @GetMapping(value = "/listByPage")
    public Result<ResponsePage<ReportFormItemDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // Filters come from the request's query parameters through DynamicSpecifications;
        // requestPage carries the rows and page values documented above.
        Specification<ReportFormItem> specification = DynamicSpecifications.bySearchFilter(request, ReportFormItem.class);
        // The two sort strings, priority ascending then id descending, are handed to PageUtil
        // together with the paging values.
        Page<ReportFormItem> page = reportFormItemService.findByExample(specification, PageUtil.createPageable(requestPage, "priority ASC", "id DESC"));
        List<ReportFormItemDto> dtos = page.getContent().stream().map(entity -> {
            return this.toLazyDto(entity);
        }).collect(Collectors.toList());
        // The total counts all matching rows, not just this page, so a client can work out the
        // page count; for example 45 matches with rows=20 gives a total of 45, which means three
        // pages.
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation(value = "获取所有报表项目")
    @GetMapping(value = "/listAll")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "search_EQ_reportFormId", value = "报表分组id", dataType = "integer", paramType = "query"),
    })
    public Result<List<ReportFormItemDto>> listAll(ServletRequest request) {
        Specification<ReportFormItem> specification = DynamicSpecifications.bySearchFilter(request, ReportFormItem.class);
        // Unlike listByPage, the result is not paged, and both priority and id sort ascending.
        List<ReportFormItem> reportFormItems = reportFormItemService.findByExampleSort(specification, Sort.by(Sort.Direction.ASC, "priority", "id"));
        List<ReportFormItemDto> reportFormItemDtos = reportFormItems.stream().map(reportFormItem -> toLazyDto(reportFormItem)).collect(Collectors.toList());
        return ResultGenerator.success(reportFormItemDtos);
    }

    @ApiOperation(value = "报表项目详细信息")
    @GetMapping(value = "/{id}")
    public Result<ReportFormItemDto> get(@PathVariable @ApiParam("报表项目id") Integer id) {
        ReportFormItem reportFormItem = reportFormItemService.get(id);
        // An unknown id yields a fail result rather than an exception or an empty success.
        if (null == reportFormItem) {
            return ResultGenerator.fail("该报表项目不存在");
        }
        return ResultGenerator.success(toEagerDto(reportFormItem));
    }

    @ApiOperation(value = "创建报表项目", notes = "")
    @PostMapping(value = "/create")
    public Result create(@RequestBody @Valid @ApiParam("报表项目对象") ReportFormItemCDto reportFormItemCDto, BindingResult bindingResult) {
        // Only the first field error's default message is returned, even when several constraints
        // fail.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // The group must exist before anything is saved, so an item can't be created under a
        // missing group.
        ReportForm reportForm = reportFormService.get(reportFormItemCDto.getReportFormId());
        if (reportForm == null) {
            return ResultGenerator.fail("该报表分组不存在");
        }
        ReportFormItemDto reportFormItemDto = new ReportFormItemDto();
        // Spring's copyProperties copies the create DTO's readable properties onto same-named
        // writable ones in ReportFormItemDto, so fromDto serves both create and update.
        BeanUtils.copyProperties(reportFormItemCDto, reportFormItemDto);
        ReportFormItem reportFormItem = fromDto(reportFormItemDto);
        // Creation time and creator come from the server clock and BaseContextHandler, not from
        // the request body.
        reportFormItem.setCreateTime(new Date());
        reportFormItem.setCreateUserName(BaseContextHandler.getUsername());
        reportFormItem.setCreateUserId(BaseContextHandler.getUserID());
        this.reportFormItemService.saveOrUpdate(reportFormItem);
        return ResultGenerator.success();
    }

    @ApiOperation(value = "更新报表项目", notes = "")
    @PostMapping(value = "/update")
    public Result update(@RequestBody @Valid @ApiParam("报表项目") ReportFormItemUDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Checked explicitly so that a request without an id fails with a clear message instead of
        // reaching the service lookup.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        ReportFormItem entity = reportFormItemService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }

        // The target group is checked again, so an update cannot move an item into a group that
        // does not exist.
        ReportForm reportForm = reportFormService.get(dto.getReportFormId());
        if (reportForm == null) {
            return ResultGenerator.fail("该报表分组不存在");
        }

        try {
            ReportFormItemDto reportFormItemDto = new ReportFormItemDto();
            BeanUtils.copyProperties(dto, reportFormItemDto);
            ReportFormItem entityfromFto = fromDto(reportFormItemDto);
            // The three creation fields are read before the copy and written back after it, so
            // values mapped from the request cannot replace the original creator and creation
            // time.
            Date createTime = entity.getCreateTime();
            String createUserName = entity.getCreateUserName();
            Integer createUserId = entity.getCreateUserId();
            // Properties whose names BeanUtil.getIgnoreProperties returns are skipped, keeping the
            // loaded entity's values for them; every other property is overwritten from the mapped
            // entity.
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
            entity.setCreateTime(createTime);
            entity.setCreateUserName(createUserName);
            entity.setCreateUserId(createUserId);
            this.reportFormItemService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }

    }

    @ApiOperation(value = "删除报表项目")
    @PostMapping(value = "/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Ids are deleted one at a time in the order given; an empty array deletes nothing and
        // still reports success.
        for (Integer id : ids) {
            this.reportFormItemService.delete(id);
        }
        return ResultGenerator.success();
    }


    public ReportFormItemDto toLazyDto(ReportFormItem entity) {
        return modelMapper.map(entity, ReportFormItemDto.class);
    }

    /**
     * Performs the same mapping as toLazyDto; get uses this method while both list endpoints use
     * toLazyDto.
     */
    public ReportFormItemDto toEagerDto(ReportFormItem entity) {
        ReportFormItemDto dto = modelMapper.map(entity, ReportFormItemDto.class);

        return dto;
    }

    /**
     * Create and update call this only after the request DTO has been copied into a
     * ReportFormItemDto.
     */
    public ReportFormItem fromDto(ReportFormItemDto dto) {
        return modelMapper.map(dto, ReportFormItem.class);
    }
}
