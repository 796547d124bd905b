/*
 * Serves the /wipStorage REST endpoints for work-in-process records: paged and full listings,
 * single lookup, create, update and delete, plus station queries, per-site totals and the
 * back-one-station and out-station actions. The CRUD endpoints convert between WipStorage entities
 * and WipStorageDto through the shared ModelMapper. The station and process endpoints pass their
 * parameters straight to WipStorageService and wrap its answer in a Result. Problems the
 * controller detects itself, such as a missing record or a validation error, come back as a fail
 * Result rather than an exception. The batch actions split a comma-separated list of processing
 * order codes and call the service once per code, in order.
 */
package com.sw.mes.base.workinprocess.controller;

import com.sw.mes.base.workinprocess.dto.CurrentWipStorageStatusDto;
import com.sw.mes.base.workinprocess.dto.HistoricalProcessDataDto;
import com.sw.mes.base.workinprocess.dto.WipProcessDetailedInfoDto;
import com.sw.mes.base.workinprocess.dto.WipProcessInfoDto;
import com.sw.mes.base.workinprocess.dto.WipStorageDto;
import com.sw.mes.base.workinprocess.dto.WipStorageProcessNameDto;
import com.sw.mes.base.workinprocess.entity.WipStorage;
import com.sw.mes.base.workinprocess.service.WipStorageService;
import com.sw.mes.core.enums.EnumValuesFactory;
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
import java.math.BigDecimal;
import java.util.ArrayList;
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

@RestController
@RequestMapping("/wipStorage")
@Api(description = "在制品接口")
public class WipStorageController {
    private static final Logger log = LoggerFactory.getLogger(WipStorageController.class);
    /**
     * Shared mapper used by toLazyDto, toEagerDto and fromDto for every entity/DTO conversion in
     * this controller.
     */
    @Autowired
    ModelMapper modelMapper;
    @Autowired
    private WipStorageService wipStorageService;

    @ApiOperation("分页查询在制品列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<WipStorageDto>> listByPage(ServletRequest request,
                                                                @ApiIgnore RequestPage requestPage) {
        // The filter is built from the incoming request against WipStorage, so the query
        // parameters decide which rows match; paging comes separately from requestPage.
        Specification<WipStorage> specification = DynamicSpecifications.bySearchFilter(request, WipStorage.class);
        Page<WipStorage> page = wipStorageService.findByExample(specification, PageUtil.createPageable(requestPage));
        List<WipStorageDto> dtos = page.getContent().stream()
                .map(entity -> toLazyDto(entity))
                .collect(Collectors.toList());
        // The total is the count across all pages, not the size of dtos, so the client can work
        // out how many pages exist.
        ResponsePage<WipStorageDto> responsePage = new ResponsePage<WipStorageDto>(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation("获取所有在制品")
    @GetMapping("/listAll")
    public Result<List<WipStorageDto>> listAll(ServletRequest request) {
        Specification<WipStorage> specification = DynamicSpecifications.bySearchFilter(request, WipStorage.class);
        // Passing null as the second argument gives no explicit sort; the whole filtered result is
        // loaded and mapped with no paging limit.
        List<WipStorage> workinWipStorages = wipStorageService.findByExampleSort(specification, null);
        List<WipStorageDto> workinWipStorageDtos = workinWipStorages.stream()
                .map(workinWipStorage -> toLazyDto(workinWipStorage))
                .collect(Collectors.toList());
        return ResultGenerator.success(workinWipStorageDtos);
    }

    @ApiOperation("在制品详细信息")
    @GetMapping("/{id}")

    public Result<WipStorageDto> get(@PathVariable @ApiParam("在制品id") Integer id) {
        WipStorage workinWipStorage = wipStorageService.get(id);
        // A missing id gives a fail Result rather than an error status.
        if (null == workinWipStorage) {
            return ResultGenerator.fail("该在制品不存在");
        }
        return ResultGenerator.success(toEagerDto(workinWipStorage));
    }


    @ApiOperation("创建在制品")
    @PostMapping("/create")
    public Result create(@RequestBody @Valid @ApiParam("在制品对象") WipStorageDto workinWipStorageDto, BindingResult bindingResult) {
        // Validation errors on the @Valid body land in bindingResult instead of throwing; only the
        // first field error's message is returned.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        WipStorage workinWipStorage = fromDto(workinWipStorageDto);
        // The DTO is mapped to a fresh entity and handed to saveOrUpdate as it is.
        wipStorageService.saveOrUpdate(workinWipStorage);
        return ResultGenerator.success();

    }


    @ApiOperation("更新在制品")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam("在制品") WipStorageDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Unlike create, an id is required here because the existing row must be loaded first.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        WipStorage entity = wipStorageService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            WipStorage entityfromFto = fromDto(dto);
            // Properties chosen by BeanUtil.getIgnoreProperties are left out of the copy, so the
            // stored entity keeps its current values for them; the loaded entity, not the freshly
            // mapped one, is what gets saved.
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
            wipStorageService.saveOrUpdate(entity);
            return ResultGenerator.success();

        } catch (Exception e) {

            // Any exception from mapping, copying or saving becomes a fail Result carrying its
            // message.
            return ResultGenerator.fail(e.getMessage());
        }
    }


    @ApiOperation("删除在制品")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Long[] ids) {
        // Ids are deleted one call at a time in the given order; for example, ids=2,4 deletes 2
        // and then 4. The loop stops at the first exception, leaving the earlier calls already
        // made.
        for (Long id : ids) {
            wipStorageService.delete(id);
        }
        return ResultGenerator.success();
    }

    @ApiOperation("根据工序名称获取物料加工在制品信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
    })
    @GetMapping("/listByProcessName")
    public Result<ResponsePage<WipStorageProcessNameDto>> listByProcessName(ServletRequest request, String processName,
                                                                            @ApiIgnore RequestPage requestPage) {
        // Only orders whose status key is 待加工 or 加工中 are matched.
        List<Integer> planProcessingOrderStatuss = new ArrayList<Integer>();
        planProcessingOrderStatuss.add(EnumValuesFactory.PlanProcessingOrderStatus.待加工.getKey());
        planProcessingOrderStatuss.add(EnumValuesFactory.PlanProcessingOrderStatus.加工中.getKey());
        // Clearing both sort fields means createPageable gets no client-chosen order for this
        // query.
        requestPage.setOrderField(null);
        requestPage.setOrderDirection(null);
        ResponsePage<WipStorageProcessNameDto> wipStorageProcessNameDtos = wipStorageService.findByProcessNameAndStatusIn(processName, planProcessingOrderStatuss,
                PageUtil.createPageable(requestPage));
        return ResultGenerator.success(wipStorageProcessNameDtos);
    }

    @ApiOperation("获取所有的加工站点")
    @GetMapping("/getAllProcess")
    public Result<List<WipProcessInfoDto>> getAllProcess() {
        List<WipProcessInfoDto> wipProcessInfoDtos = wipStorageService.getAllProcess();
        // Accumulator row named 全部 that starts at zero and collects the totals of every site.
        WipProcessInfoDto wipProcessInfoSumDto = new WipProcessInfoDto(0, "全部", 0, new BigDecimal(0), new BigDecimal(0), new BigDecimal(0));
        wipProcessInfoDtos.forEach(wipProcessInfoDto -> {
            // Null entries are skipped and add nothing to the totals.
            if (wipProcessInfoDto != null) {
                wipProcessInfoSumDto.setCounts(wipProcessInfoSumDto.getCounts() + wipProcessInfoDto.getCounts());
                wipProcessInfoSumDto.setWeight(wipProcessInfoSumDto.getWeight().add(wipProcessInfoDto.getWeight()));
                // A null weightSum is not added; the site's own row is set to zero instead, so
                // that row shows 0 and the total is unchanged.
                if (wipProcessInfoDto.getWeightSum() != null) {
                    wipProcessInfoSumDto.setWeightSum(wipProcessInfoSumDto.getWeightSum().add(wipProcessInfoDto.getWeightSum()));
                } else {
                    wipProcessInfoDto.setWeightSum(new BigDecimal("0"));
                }
                wipProcessInfoSumDto.setInprocessLimit(wipProcessInfoSumDto.getInprocessLimit().add(wipProcessInfoDto.getInprocessLimit()));
            }
        });
        // Totals are rounded to two places, half-up. For example, site weights 1.234 and 2.5 sum
        // to 3.734 and become 3.73. Per-site rows are not rounded.
        wipProcessInfoSumDto.setWeight(wipProcessInfoSumDto.getWeight().setScale(2, BigDecimal.ROUND_HALF_UP));
        wipProcessInfoSumDto.setWeightSum(wipProcessInfoSumDto.getWeightSum().setScale(2, BigDecimal.ROUND_HALF_UP));
        wipProcessInfoSumDto.setInprocessLimit(wipProcessInfoSumDto.getInprocessLimit().setScale(2, BigDecimal.ROUND_HALF_UP));
        // The total row is inserted at index 0 so it comes first, which needs the service to
        // return a list that supports insertion.
        wipProcessInfoDtos.add(0, wipProcessInfoSumDto);
        return ResultGenerator.success(wipProcessInfoDtos);
    }
    @ApiOperation("获取加工站点详细信息")
    //获取加工站点详细信息
    @GetMapping("/getProcessInfo")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
            , @ApiImplicitParam(name = "processId", value = "加工站点id", dataType = "integer", paramType = "query")
            , @ApiImplicitParam(name = "processingOrderCode", value = "加工单号", dataType = "string", paramType = "query")
            , @ApiImplicitParam(name = "orderCode", value = "工单号", dataType = "string", paramType = "query")
            , @ApiImplicitParam(name = "deviceCode", value = "设备编号", dataType = "string", paramType = "query")
            , @ApiImplicitParam(name = "productModelCode", value = "产品/物料编号", dataType = "string", paramType = "query")
    })
    public Result<ResponsePage<List<WipProcessDetailedInfoDto>>> getProcessInfo(@RequestParam(required = false) Integer processId
            , @RequestParam(required = false) String processingOrderCode
            , @RequestParam(required = false) String orderCode
            , @RequestParam(required = false) String deviceCode
            , @RequestParam(required = false) String productModelCode
            , @RequestParam(required = false) String startCreateTime
            , @RequestParam(required = false) String endCreateTime
            , @ApiIgnore RequestPage requestPage) {
       // The two sort strings are passed to createPageable alongside the client's page and rows.
       ResponsePage<List<WipProcessDetailedInfoDto>> responsePage = wipStorageService.getProcessInfo(processId, processingOrderCode, orderCode, deviceCode, productModelCode,startCreateTime,endCreateTime, PageUtil.createPageable(requestPage, "overtime DESC", "id DESC"));
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation("导出加工站点详细信息")
    @GetMapping("/exportProcessInfo")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
            , @ApiImplicitParam(name = "processId", value = "加工站点id", dataType = "integer", paramType = "query")
            , @ApiImplicitParam(name = "processingOrderCode", value = "加工单号", dataType = "string", paramType = "query")
            , @ApiImplicitParam(name = "orderCode", value = "工单号", dataType = "string", paramType = "query")
            , @ApiImplicitParam(name = "deviceCode", value = "设备编号", dataType = "string", paramType = "query")
            , @ApiImplicitParam(name = "productModelCode", value = "产品/物料编号", dataType = "string", paramType = "query")
    })
    public Result<ResponsePage<List<WipProcessDetailedInfoDto>>> exportProcessInfo(@RequestParam(required = false) Integer processId
            , @RequestParam(required = false) String processingOrderCode
            , @RequestParam(required = false) String orderCode
            , @RequestParam(required = false) String deviceCode
            , @RequestParam(required = false) String productModelCode
            , @RequestParam(required = false) String startCreateTime
            , @RequestParam(required = false) String endCreateTime
            , @ApiIgnore RequestPage requestPage, HttpServletRequest request, HttpServletResponse response) throws IOException {
        // The export ignores the client's paging and always writes page 1 with 8000 rows, so
        // matches beyond 8000 never reach the file. No Result can follow the file once it is sent.
        requestPage.setPage(1);
        requestPage.setRows(8000);
        // This is the same query and sort strings as getProcessInfo, so the file holds the same
        // rows in the same order as that endpoint's first page of this size.
        ResponsePage<List<WipProcessDetailedInfoDto>> responsePage = wipStorageService.getProcessInfo(processId, processingOrderCode, orderCode, deviceCode, productModelCode,startCreateTime,endCreateTime, PageUtil.createPageable(requestPage, "overtime DESC", "id DESC"));
        // Rows are written as an Excel sheet directly into the servlet response, with
        // WipProcessDetailedInfoDto as the row type.
        EasyExcelUtils.write(response,WipProcessDetailedInfoDto.class,
                "加工站点详细信息",
                "加工站点详细信息",
                responsePage.getRows()
        );
        // When the write has committed the response, returning null keeps Spring from writing a
        // JSON body after the file; otherwise the page is returned as JSON.
        return response.isCommitted() ? null : ResultGenerator.success(responsePage);
    }
    @ApiOperation("获取加工站点历史数据")
    @GetMapping("/getHistoricalProcessData")
    public Result<HistoricalProcessDataDto> getHistoricalProcessData(Integer processId) {
        // processId is an optional query parameter and is passed on as it is, null included.
        HistoricalProcessDataDto historicalProcessData = wipStorageService.getHistoricalProcessData(processId);
        return ResultGenerator.success(historicalProcessData);
    }

    @ApiOperation("在制品查询站点")
    @GetMapping("/selectStation")
    public Result<CurrentWipStorageStatusDto> selectStation(String processingOrderCode) {
        // The service builds the whole Result, including any failure, so it is returned unchanged.
        return wipStorageService.selectWipStorageResult(processingOrderCode);
    }

    @ApiOperation("退至上一站")
    @GetMapping("/exitStation")
    public Result exitStation(String processingOrderCode) {
        //按逗号分隔的加工单号批量操作
        String [] codes = processingOrderCode.split(",");
        // Each code is sent back separately. The split drops trailing empty items, so 'A,B,'
        // handles A and B, but a leading comma gives an empty first code.
        for (String code : codes){
            wipStorageService.exitStation(code);
        }

        return ResultGenerator.success();
    }
    @ApiOperation("出站")
    @GetMapping("/outStation")
    public Result<CurrentWipStorageStatusDto> selectStation(String processingOrderCode,String flowLineLable,Integer isDirectIn) {
        //按逗号分隔的加工单号批量操作，只返回第一个的结果
        String [] codes = processingOrderCode.split(",");
        Result<CurrentWipStorageStatusDto> result = null;
        // Only the first code's Result is kept; the later codes reuse the same flowLineLable and
        // isDirectIn, and their Results are discarded.
        for (int i = 0; i < codes.length; i++) {
            if (i==0) {
                result = wipStorageService.outStation(codes[i],flowLineLable,isDirectIn);
            }else {
                wipStorageService.outStation(codes[i],flowLineLable,isDirectIn);
            }
        }
        return result;
    }


    public WipStorageDto toLazyDto(WipStorage entity) {
        // Plain ModelMapper copy of the entity's matching properties; used for list results.
        return modelMapper.map(entity, WipStorageDto.class);
    }


    public WipStorageDto toEagerDto(WipStorage entity) {
        // Maps with the same ModelMapper call as toLazyDto; used for the single-record lookup.
        WipStorageDto dto = modelMapper.map(entity, WipStorageDto.class);

        return dto;
    }

    public WipStorage fromDto(WipStorageDto dto) {
        // Builds a new entity from the DTO. create saves it directly, while update copies it onto
        // the loaded entity.
        return modelMapper.map(dto, WipStorage.class);
    }
}
