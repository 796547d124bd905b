/*
 * Serves REST endpoints under /ReturnRecord for round-bar return records: paged and full listing
 * filtered by search_ request parameters, lookup by Long id, create, update, delete and Excel
 * export. It follows the same pattern as the other controllers: DynamicSpecifications builds the
 * filter, ReturnRecordService does the data work, ModelMapper converts between entity and DTO, and
 * ResultGenerator wraps the reply. Create always inserts a new record, while update merges the
 * request onto the stored record before saving.
 */
package com.sw.mes.base.factory.inspect.controller;

import com.sw.mes.base.factory.inspect.dto.ReturnRecordDto;
import com.sw.mes.base.factory.inspect.entity.ReturnRecord;
import com.sw.mes.base.factory.inspect.service.ReturnRecordService;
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
import javax.servlet.http.HttpServletRequest;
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
 *圆棒退库记录表接口
 */
@RestController
@RequestMapping("/ReturnRecord")
@Api(description = "圆棒退库记录表接口")
public class ReturnRecordController {

    private final static Logger log = LoggerFactory.getLogger(ReturnRecordController.class);

    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private ReturnRecordService returnRecordService;

    @ApiOperation(value="分页查询圆棒退库记录表列表")
    @ApiImplicitParams({
            // Filter names follow search_OPERATOR_field and are parsed by DynamicSpecifications.
            // The GTE and LTE pair on operationTime can be sent together to give a lower and an
            // upper bound on the same field.
            @ApiImplicitParam(name="rows",value="行数",dataType="integer",paramType = "query"),
            @ApiImplicitParam(name="page",value="页码",dataType="integer",paramType = "query"),

            @ApiImplicitParam(name="search_EQ_sectionNo",value="单晶编号",dataType="string",paramType="query"),
            @ApiImplicitParam(name="search_EQ_orderNo",value="入库/退库单号",dataType="string",paramType="query"),
            @ApiImplicitParam(name="search_EQ_withdrawingType",value="入库/退库类型",dataType="string",paramType="query"),
            @ApiImplicitParam(name="search_GTE_operationTime",value="操作时间",dataType="string",paramType="query"),
            @ApiImplicitParam(name="search_LTE_operationTime",value="操作时间",dataType="string",paramType="query"),
    })
    @GetMapping(value = "/listByPage")
    public Result<ResponsePage<ReturnRecordDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage){
        //查询条件
        Specification<ReturnRecord> specification = DynamicSpecifications.bySearchFilter(request, ReturnRecord.class);
        //查询
        Page<ReturnRecord> page = returnRecordService.findByExample(specification, PageUtil.createPageable(requestPage));
        //Entity转Dto
        List<ReturnRecordDto> dtos = page.getContent().stream().map(this::toLazyDto).collect(Collectors.toList());
        // The DTO list holds one page, while the second argument is the total number of matching
        // records.
        ResponsePage responsePage = new ResponsePage(dtos,page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation(value="获取所有圆棒退库记录表")
    @GetMapping(value = "/listAll")
    public Result<List<ReturnRecordDto>> listAll(ServletRequest request){
        //查询条件
        Specification<ReturnRecord> specification = DynamicSpecifications.bySearchFilter(request, ReturnRecord.class);
        // A null Sort is passed, so no order is requested here for the full list.
        List<ReturnRecord> returnRecords = returnRecordService.findByExampleSort(specification,null);
        //Entity转Dto
        List<ReturnRecordDto> returnRecordDtos = returnRecords.stream().map(this::toLazyDto).collect(Collectors.toList());
        return ResultGenerator.success(returnRecordDtos);
    }

    @ApiOperation(value="圆棒退库记录表详细信息")
    @GetMapping(value = "/{id}")
    public Result<ReturnRecordDto> get(@PathVariable @ApiParam("圆棒退库记录表id") Long id){
        // A missing record comes back as null and is reported as a fail result.
        ReturnRecord returnRecord= returnRecordService.get(id);
        if (null== returnRecord){
            return ResultGenerator.fail("该圆棒退库记录表不存在");
        }
        return ResultGenerator.success(toEagerDto(returnRecord));
    }

    @ApiOperation(value="创建圆棒退库记录表")
    @PostMapping(value = "/create")
    public Result create(@RequestBody @Valid @ApiParam("圆棒退库记录表对象") ReturnRecordDto returnRecordDto, BindingResult bindingResult){
        // 效验数据
        if (bindingResult.hasErrors()) {
            // Only the first field error's message reaches the client.
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        ReturnRecord returnRecord = fromDto(returnRecordDto);

        // If the DTO carries an id, fromDto maps it onto the entity; it is cleared so that a new
        // record is always created.
        returnRecord.setId(null);
        // Because the id was cleared just above, this call goes down the insert path of
        // saveOrUpdate.
        returnRecordService.saveOrUpdate(returnRecord);
        return ResultGenerator.success();
    }

    @ApiOperation(value="更新圆棒退库记录表")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam("圆棒退库记录表") ReturnRecordDto dto, BindingResult bindingResult){
        // 效验数据
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // 效验id
        if(dto.getId() == null){
            return ResultGenerator.fail("id不能为空");
        }
        // 查询原信息
        ReturnRecord entity = returnRecordService.get(dto.getId());
        if(entity == null){
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            // Any exception during mapping, copying or saving becomes a fail result with the
            // exception's message.
            ReturnRecord entityFromFto = fromDto(dto);
            // 数据复制，忽略部分属性
            BeanUtils.copyProperties(entityFromFto, entity, BeanUtil.getIgnoreProperties(entityFromFto,null,null));
            // The loaded entity, now holding the copied values, is saved; properties that
            // BeanUtil.getIgnoreProperties leaves out keep what was stored.
            returnRecordService.saveOrUpdate(entity);
        }catch (Exception e){
            return ResultGenerator.fail(e.getMessage());
        }
        return ResultGenerator.success();
    }

    @ApiOperation(value="删除圆棒退库记录表")
    @PostMapping(value = "/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4",type="query") @RequestParam Long[] ids){
        // Each id is deleted in turn, and nothing in this controller checks that it exists first.
        for(Long id:ids){
            returnRecordService.delete(id);
        }
        return ResultGenerator.success();
    }

    //导出excel
    @ApiOperation(value = "导出Excel")
    @GetMapping(value = "/exportExcel")
    @ApiImplicitParams({
            // These are the same filters listByPage accepts, minus paging. The raw request is
            // handed to the service, which reads the filters and writes the file to the response.
            @ApiImplicitParam(name="search_EQ_sectionNo",value="单晶编号",dataType="string",paramType="query"),
            @ApiImplicitParam(name="search_EQ_orderNo",value="入库/退库单号",dataType="string",paramType="query"),
            @ApiImplicitParam(name="search_EQ_withdrawingType",value="入库/退库类型",dataType="string",paramType="query"),
            @ApiImplicitParam(name="search_GTE_operationTime",value="操作时间",dataType="string",paramType="query"),
            @ApiImplicitParam(name="search_LTE_operationTime",value="操作时间",dataType="string",paramType="query"),
    })
    public Result exportExcel(HttpServletRequest request, HttpServletResponse resp){
        returnRecordService.exportExcel(request,resp);
        // Once the file has been written the response is committed and no Result can follow it;
        // otherwise (no matching records) success is returned.
        return resp.isCommitted() ? null : ResultGenerator.success();
    }

    /**
     * toLazyDto and toEagerDto do the same mapping; lists use the lazy one and the single-record
     * lookup uses the eager one.
     */
    public ReturnRecordDto toLazyDto(ReturnRecord entity){
        return modelMapper.map(entity,ReturnRecordDto.class);
    }

    public ReturnRecordDto toEagerDto(ReturnRecord entity){
        return modelMapper.map(entity,ReturnRecordDto.class);
    }

    /**
     * The id is mapped too, which is why create clears it afterwards.
     */
    public ReturnRecord fromDto(ReturnRecordDto dto){
        return modelMapper.map(dto,ReturnRecord.class);
    }
}
