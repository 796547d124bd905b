/*
 * Exposes REST endpoints under /reportForm that list, read, create, update and delete report
 * groups, each returned together with its item records. Filtering comes from the servlet request
 * through DynamicSpecifications and storage goes through ReportFormService. Whenever an entity is
 * turned into a ReportFormDto, its item rows are fetched from ReportFormItemService. Create and
 * update bodies arrive as ReportFormCDto and ReportFormUDto and are copied into a ReportFormDto
 * before ModelMapper builds the entity. Creation stamps the time and user from BaseContextHandler,
 * update preserves those stamps on the stored record, and all outcomes are wrapped in Result
 * objects.
 */
package com.sw.mes.base.factory.init.controller;

import com.sw.mes.base.factory.init.dto.ReportForm.ReportFormCDto;
import com.sw.mes.base.factory.init.dto.ReportForm.ReportFormDto;
import com.sw.mes.base.factory.init.dto.ReportForm.ReportFormUDto;
import com.sw.mes.base.factory.init.dto.ReportFormItem.ReportFormItemDto;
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

/**
 * 报表分组控制器
 **/
@RestController
@RequestMapping("/reportForm")
@Api("报表分组接口")
public class ReportFormController {
    private static final Logger log = LoggerFactory.getLogger(ReportFormController.class);
    /**
     * Shared mapper for both group and item conversions.
     */
    @Autowired
    ModelMapper modelMapper;
    @Autowired
    private ReportFormService reportFormService;
    /**
     * Used only by the DTO helpers to attach each group's items.
     */
    @Autowired
    private ReportFormItemService reportFormItemService;

    @ApiOperation(value = "分页查询报表分组列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<ReportFormDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage){
        Specification<ReportForm> specification = DynamicSpecifications.bySearchFilter(request, ReportForm.class);
        // The order strings handed to PageUtil put lower priority first and, within one priority,
        // higher ids first. With groups (id 3, priority 1), (id 5, priority 1) and (id 2, priority
        // 2), the page order is 5, 3, 2.
        Page<ReportForm> page = reportFormService.findByExample(specification,PageUtil.createPageable(requestPage,"priority ASC","id DESC"));
        List<ReportFormDto> dtos = page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());
        ResponsePage responsePage = new ResponsePage(dtos,page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation(value = "获取所有报表分组")
    @GetMapping("/listAll")
    public Result<List<ReportFormDto>> listAll(ServletRequest request){
        Specification<ReportForm> specification = DynamicSpecifications.bySearchFilter(request, ReportForm.class);
        // Sort.by with a single direction applies ascending to both properties, so priority ties
        // come out by increasing id, the reverse of listByPage. The same three groups list as 3,
        // 5, 2.
        List<ReportForm> reportForms = reportFormService.findByExampleSort(specification,Sort.by(Sort.Direction.ASC,"priority","id"));
        List<ReportFormDto> reportFormDtos = reportForms.stream().map(reportForm -> toLazyDto(reportForm)).collect(Collectors.toList());
        return ResultGenerator.success(reportFormDtos);
    }

    @ApiOperation(value = "报表分组详细信息")
    @GetMapping("/{id}")
    public Result<ReportFormDto> get(@PathVariable @ApiParam("报表分组id") Integer id){
        ReportForm reportForm = reportFormService.get(id);
        if(null == reportForm){
            return ResultGenerator.fail("该报表分组不存在");
        }
        return ResultGenerator.success(toEagerDto(reportForm));
    }

    @ApiOperation(value = "创建报表分组")
    @PostMapping("/create")
    public Result create(@RequestBody @Valid @ApiParam("报表分组对象") ReportFormCDto reportFormCDto,
                         BindingResult bindingResult){
        if(bindingResult.hasErrors()){
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // The create body is copied property by property into a ReportFormDto so that the single
        // fromDto mapping can be reused. Properties without a same-named, compatible counterpart
        // in ReportFormDto are dropped.
        ReportFormDto reportFormDto = new ReportFormDto();
        BeanUtils.copyProperties(reportFormCDto,reportFormDto);
        ReportForm reportForm = fromDto(reportFormDto);
        // The creation audit fields are set after mapping, so these three values never come from
        // the request body.
        reportForm.setCreateTime(new Date());
        reportForm.setCreateUserName(BaseContextHandler.getUsername());
        reportForm.setCreateUserId(BaseContextHandler.getUserID());
        reportFormService.saveOrUpdate(reportForm);
        return ResultGenerator.success();
    }

    @ApiOperation(value = "更新报表分组")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam("报表分组") ReportFormUDto reportFormUDto, BindingResult bindingResult){
        if(bindingResult.hasErrors()){
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // An id is required to locate the stored group; without one, the request fails before any
        // lookup.
        if(reportFormUDto.getId()==null){
            return ResultGenerator.fail("id不能为空");
        }
        ReportForm entity = reportFormService.get(reportFormUDto.getId());
        if(entity==null){
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            ReportFormDto dto = new ReportFormDto();
            BeanUtils.copyProperties(reportFormUDto,dto);
            // 新的信息覆盖原有信息
            ReportForm entityfromFto = fromDto(dto);
            // The creation stamps are saved before the copy and written back after it. Otherwise
            // copyProperties could replace them with the mapped entity's values, and restoring
            // them keeps them intact whatever getIgnoreProperties returns.
            Date createTime = entity.getCreateTime();
            String createUserName = entity.getCreateUserName();
            Integer createUserId = entity.getCreateUserId();
            BeanUtils.copyProperties(entityfromFto,entity, BeanUtil.getIgnoreProperties(entityfromFto,null,null));
            entity.setCreateTime(createTime);
            entity.setCreateUserName(createUserName);
            entity.setCreateUserId(createUserId);
            reportFormService.saveOrUpdate(entity);
            return ResultGenerator.success();
        }catch (Exception e){
            return ResultGenerator.fail(e.getMessage());
        }
    }

    @ApiOperation(value = "删除报表分组")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4",type = "query") @RequestParam Integer[] ids){
        // Each id goes to reportFormService.delete in the given order, and an empty array still
        // returns success; this controller itself touches no item records.
        for (Integer id:ids) {
            reportFormService.delete(id);
        }
        return ResultGenerator.success();
    }

    /**
     * Maps the group, then loads its items using the mapped DTO's id, so the id must survive the
     * mapping for items to be found. Each call makes one item lookup, so a page of 20 groups
     * triggers 20 calls to findByReportFormId.
     */
    public ReportFormDto toLazyDto(ReportForm entity){
        ReportFormDto dto = modelMapper.map(entity,ReportFormDto.class);

        // 查询报表分组明细
        List<ReportFormItem> reportFormItems = reportFormItemService.findByReportFormId(dto.getId());
        List<ReportFormItemDto> reportFormItemDtos = reportFormItems.stream()
                .map(reportFormItem -> modelMapper.map(reportFormItem, ReportFormItemDto.class)).collect(Collectors.toList());
        dto.setReportFormItemDtos(reportFormItemDtos);

        return dto;
    }

    /**
     * Builds the same group-with-items DTO as toLazyDto and costs the same single item lookup; the
     * get endpoint uses this one.
     */
    public ReportFormDto toEagerDto(ReportForm entity){
        ReportFormDto dto = modelMapper.map(entity,ReportFormDto.class);
        // 查询报表分组明细
        List<ReportFormItem> reportFormItems = reportFormItemService.findByReportFormId(dto.getId());
        List<ReportFormItemDto> reportFormItemDtos = reportFormItems.stream()
                .map(reportFormItem -> modelMapper.map(reportFormItem, ReportFormItemDto.class)).collect(Collectors.toList());
        dto.setReportFormItemDtos(reportFormItemDtos);
        return dto;
    }

    /**
     * Produces a fresh entity: create then sets its audit fields, while update copies it onto the
     * loaded record.
     */
    public ReportForm fromDto(ReportFormDto dto){
        return modelMapper.map(dto,ReportForm.class);
    }
}
