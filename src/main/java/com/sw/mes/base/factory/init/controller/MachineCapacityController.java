/*
 * REST endpoints under /machineCapacity for listing, counting, reading, creating, updating and
 * deleting machine capacity records, each delegating the data work to MachineCapacityService. The
 * list and count endpoints normalize their text filters before the service call: blank values
 * become null, except code, which becomes an empty string. The paged endpoints also clear the sort
 * field before PageUtil builds the Pageable. Create checks its preconditions itself and then
 * assembles the entity here, stamping audit fields from BaseContextHandler, while batch create and
 * both update paths hand the DTO to the service. Validation failures, and the exceptions caught on
 * the create and update paths, come back as ResultGenerator.fail results carrying a message.
 */
package com.sw.mes.base.factory.init.controller;

import com.sw.mes.base.factory.init.dto.MachineCapacity.MachineCapacityBatchCDto;
import com.sw.mes.base.factory.init.dto.MachineCapacity.MachineCapacityCDto;
import com.sw.mes.base.factory.init.dto.MachineCapacity.MachineCapacityDto;
import com.sw.mes.base.factory.init.dto.MachineCapacity.MachineCapacityUDto;
import com.sw.mes.base.factory.init.dto.MachineCapacityCountDto;
import com.sw.mes.base.factory.init.entity.Equipment;
import com.sw.mes.base.factory.init.entity.MachineCapacity;
import com.sw.mes.base.factory.init.entity.MachineCapacityInfo;
import com.sw.mes.base.factory.init.service.EquipmentService;
import com.sw.mes.base.factory.init.service.MachineCapacityInfoService;
import com.sw.mes.base.factory.init.service.MachineCapacityService;
import com.sw.mes.core.context.BaseContextHandler;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;
import com.sw.mes.core.utils.PageUtil;
import com.sw.mes.core.utils.RequestPage;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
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
 * 设备加工能力接口
 */
@RestController
@RequestMapping("/machineCapacity")
@Api(description = "设备加工能力接口")
public class MachineCapacityController {
    /**
     * Only batchCreate and batchUpdate write to this logger, and only when the service throws.
     */
    private static final Logger log = LoggerFactory.getLogger(MachineCapacityController.class);

    /**
     * Shared by toLazyDto, toEagerDto and fromDto for property-name based copying between entities
     * and DTOs.
     */
    @Autowired
    ModelMapper modelMapper;
    /**
     * Does the paging, board queries, lookups, saves, batch operations and deletes; the controller
     * itself holds no state between requests.
     */
    @Autowired
    private MachineCapacityService machineCapacityService;
    /**
     * Used only by create, to resolve the capacity info that matches the four capacityInfo fields
     * of the request.
     */
    @Autowired
    private MachineCapacityInfoService machineCapacityInfoService;
    /**
     * Used only by create, to confirm that the referenced equipment exists and to attach it to the
     * new entity.
     */
    @Autowired
    private EquipmentService equipmentService;

    /**
     * toLazyDto is the plain ModelMapper mapping; toEagerDto adds the capacity's own simple name.
     */
    public MachineCapacityDto toLazyDto(MachineCapacity entity) {
        return modelMapper.map(entity, MachineCapacityDto.class);
    }
    public MachineCapacityDto toEagerDto(MachineCapacity entity) {
        MachineCapacityDto dto = modelMapper.map(entity, MachineCapacityDto.class);
        // The name matches capacityInfo.simpleName too, so the mapper leaves it out as ambiguous.
        dto.setCapacityInfoSimpleName(entity.getCapacityInfoSimpleName());
        return dto;
    }
    /**
     * create calls this with the audited DTO. Its capacityInfo and equipment are then replaced
     * with the loaded instances, so only the scalar fields matter from this mapping.
     */
    public MachineCapacity fromDto(MachineCapacityDto dto) {
        return modelMapper.map(dto, MachineCapacity.class);
    }
    @ApiOperation("分页查询设备加工能力列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "category", value = "设备类别", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "area", value = "模块", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "series", value = "系列", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "code", value = "设备号", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "rdlogo", value = "是否研发", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "rdonlylogo", value = "研发唯一标识", dataType = "string", paramType = "query")
    })
    @GetMapping("/getPageList1")
    public Result<ResponsePage<MachineCapacityDto>> getPageList1(String category,String area,String series,String code,String rdonlylogo,Integer rdlogo, @ApiIgnore RequestPage requestPage) {
        // Whatever sort field the client sent is dropped before PageUtil.createPageable builds the
        // Pageable, so the resulting page order depends only on the service query.
        requestPage.setOrderField(null);
        // Blank filters are passed as null. For example, category "" and series "  " both reach
        // the service as null.
        if(StringUtils.isBlank(category)) category = null;
        if(StringUtils.isBlank(area)) area = null;
        if(StringUtils.isBlank(series)) series = null;
        // code is the exception: a blank code becomes "" rather than null, so the service always
        // receives a non-null code.
        if(StringUtils.isBlank(code)) code = "";
        if(StringUtils.isBlank(rdonlylogo)) rdonlylogo = null;
        // rdlogo is not normalized and may be null when the query omits it. The other rd filter,
        // rdonlylogo, was turned to null above if blank.
        ResponsePage<MachineCapacityDto> responsePage = machineCapacityService.getPageList1(category,area,series,code,rdonlylogo,rdlogo,
                PageUtil.createPageable(requestPage));
        return  ResultGenerator.success(responsePage);
    }

    @ApiOperation("获取空闲的设备加工能力")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "area", value = "模块", dataType = "integer", paramType = "query"),
    })
    @PostMapping("/freeMachineCapacity")
    public Result<ResponsePage<MachineCapacityDto>> freeDeviceList(String area, @ApiIgnore RequestPage requestPage) {
        // Unlike the other list endpoints, area is not normalized here, so a blank area reaches
        // the service as given.
        requestPage.setOrderField(null);
        ResponsePage responsePage = machineCapacityService.freeMachineCapacity(area, PageUtil.createPageable(requestPage));
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation("分页查询设备加工能力列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "category", value = "设备类别", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "area", value = "模块", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "series", value = "系列", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "code", value = "设备号", dataType = "string", paramType = "query")
    })
    @GetMapping("/getPageList")
    public Result<ResponsePage<MachineCapacityDto>> getPageList(String category,String area,String series,String code, @ApiIgnore RequestPage requestPage) {
        // Same filter normalization as getPageList1, without the two rd filters.
        requestPage.setOrderField(null);
        if(StringUtils.isBlank(category)) category = null;
        if(StringUtils.isBlank(area)) area = null;
        if(StringUtils.isBlank(series)) series = null;
        if(StringUtils.isBlank(code)) code = "";
        ResponsePage<MachineCapacityDto> responsePage = machineCapacityService.getPageList(category,area,series,code,
                PageUtil.createPageable(requestPage));
        return  ResultGenerator.success(responsePage);
    }

    @ApiOperation("spc调用-获取设备加工信息")
    @GetMapping("/getEquipmentInfo")
    public String getEquipmentInfo(String category){
        // The service string is returned as the raw response body, not wrapped in a Result like
        // the other endpoints.
        String equipmentInfo = machineCapacityService.getEquipmentInfo(category);
        return equipmentInfo;
    }

    @ApiOperation("看板数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "category", value = "设备类别", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "area", value = "模块", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "series", value = "系列", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "code", value = "设备号", dataType = "string", paramType = "query")
    })
    @GetMapping("/getBulletinBoardData")
    public Result<ResponsePage<MachineCapacityDto>> getBulletinBoardData(String category,String area,String series,String code, @ApiIgnore RequestPage requestPage) {
        // Same normalization as getPageList. Only the service method differs, returning board rows
        // instead of the plain list.
        requestPage.setOrderField(null);
        if(StringUtils.isBlank(category)) category = null;
        if(StringUtils.isBlank(area)) area = null;
        if(StringUtils.isBlank(series)) series = null;
        if(StringUtils.isBlank(code)) code = "";
        ResponsePage<MachineCapacityDto> responsePage = machineCapacityService.getBulletinBoardData(category,area,series,code,
                PageUtil.createPageable(requestPage));
        return  ResultGenerator.success(responsePage);
    }

    @ApiOperation("看板数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "category", value = "设备类别", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "area", value = "模块", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "series", value = "系列", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "code", value = "设备号", dataType = "string", paramType = "query")
    })
    @GetMapping("/getBulletinBoardDataCount")
    public Result<List<MachineCapacityCountDto>> getBulletinBoardDataCount(String category,String area,String series,String code){
        // No RequestPage here: the counts come back as a single unpaged list, with the same filter
        // normalization as the paged board endpoint.
        if(StringUtils.isBlank(category)) category = null;
        if(StringUtils.isBlank(area)) area = null;
        if(StringUtils.isBlank(series)) series = null;
        if(StringUtils.isBlank(code)) code = "";
        List<MachineCapacityCountDto> list = machineCapacityService.getBulletinBoardDataCount(category,area,series,code);
        return  ResultGenerator.success(list);
    }
    @ApiOperation("设备加工能力详细信息")
    @GetMapping("/{id}")
    public Result<MachineCapacityDto> get(@PathVariable @ApiParam("设备加工能力id") Integer id) {
        // A null from the service means no record with this id, and that is reported as a fail
        // result rather than an empty success.
        MachineCapacity machineCapacity = machineCapacityService.get(id);
        if(null==machineCapacity)
            return ResultGenerator.fail("该设备加工能力不存在");
        // The eager form is used so that the capacity's own simple name, which the plain mapping
        // leaves out, appears in the detail view.
        return ResultGenerator.success(toEagerDto(machineCapacity));
    }

    @ApiOperation("创建设备加工能力")
    @PostMapping("/create")
    public Result create(@RequestBody @Valid @ApiParam("增加设备加工能力dto") MachineCapacityCDto machineCapacityCDto, BindingResult bindingResult){
        // Only the first field error's default message is returned, even when several fields fail
        // validation.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // The checks run in this order: the equipment must exist, it must not already have a
        // capacity, and then the research flag rule applies. The first failure ends the request.
        Equipment equipment = equipmentService.get(machineCapacityCDto.getEquipmentId());
        if(equipment == null){
            return ResultGenerator.fail("设备信息不存在");
        }
        // An existing capacity for the same equipment rejects the request, so create keeps at most
        // one capacity per equipment. Updating that capacity goes through /update instead.
        MachineCapacity entity = machineCapacityService.findByEquipmentId(machineCapacityCDto.getEquipmentId());
        if(entity != null){
            return ResultGenerator.fail("该设备已配置加工能力");
        }
        //是否研发与研发标识判断
        if(machineCapacityCDto.getRdlogo() && StringUtils.isBlank(machineCapacityCDto.getRdonlylogo())){
            return ResultGenerator.fail("研发设备，研发标识不能为空");
        }
        // The capacity info is found by conduction type, specification, dopant and simple name
        // taken from the request, and is attached to the entity further down.
        MachineCapacityInfo machineCapacityInfo= machineCapacityInfoService.getMachineCapacityInfoJk(machineCapacityCDto.getCapacityInfoConductionType(),
                machineCapacityCDto.getCapacityInfoSpecification(),
                machineCapacityCDto.getCapacityInfoDopant(),
                machineCapacityCDto.getCapacityInfoSimpleName()
        );
        MachineCapacityDto machineCapacityDto = new MachineCapacityDto();
        // BeanUtils copies the same-named properties from the create DTO into the full DTO. The
        // audit fields set next are added on top.
        BeanUtils.copyProperties(machineCapacityCDto,machineCapacityDto);
        // Creation and update audit fields are both set to the current request user. The two times
        // come from separate new Date() calls.
        machineCapacityDto.setCreateTime(new Date());
        machineCapacityDto.setCreateUserId(BaseContextHandler.getUserID());
        machineCapacityDto.setCreateUserName(BaseContextHandler.getUsername());
        machineCapacityDto.setUpdateTime(new Date());
        machineCapacityDto.setUpdateUserId(BaseContextHandler.getUserID());
        machineCapacityDto.setUpdateUserName(BaseContextHandler.getUsername());
        MachineCapacity machineCapacity = fromDto(machineCapacityDto);
        // The loaded info and equipment instances are set after mapping, so the saved entity
        // points at these looked-up records.
        machineCapacity.setCapacityInfo(machineCapacityInfo);
        machineCapacity.setEquipment(equipment);
        // This runs only after every check above has passed, so nothing is saved for a rejected
        // request.
        machineCapacityService.saveOrUpdate(machineCapacity);
        return ResultGenerator.success();
    }

    @ApiOperation("批量创建设备加工能力")
    @PostMapping("/batchCreate")
    public Result batchCreate(@RequestBody @Valid @ApiParam("批量增加设备加工能力Dto") MachineCapacityBatchCDto machineCapacityBatchCDto, BindingResult bindingResult){
        // Batch create repeats only the validation and research flag checks here. Any further
        // rules live in machineCapacityService.batchCreate.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        //是否研发与研发标识判断
        if(machineCapacityBatchCDto.getRdlogo() && StringUtils.isBlank(machineCapacityBatchCDto.getRdonlylogo())){
            return ResultGenerator.fail("研发设备，研发标识不能为空");
        }

        // An exception from the service is logged and its message returned in a fail result, so
        // the client sees why the batch was rejected.
        try {
            machineCapacityService.batchCreate(machineCapacityBatchCDto);
        } catch (Exception e) {
            log.error("设备加工能力批量创建异常："+e.getMessage());
            e.printStackTrace();
            return ResultGenerator.fail("批量创建异常："+e.getMessage());
        }
        return ResultGenerator.success();
    }

    @ApiOperation("批量更新设备加工能力")
    @PostMapping("/batchUpdate")
    public Result batchUpdate(@RequestBody @Valid @ApiParam("修改设备加工能力dto") MachineCapacityUDto machineCapacityUDto, BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // A null or empty ids list is rejected before the service is called, so batchUpdate here
        // always receives at least one id.
        if(machineCapacityUDto.getIds() == null || machineCapacityUDto.getIds().size() == 0 ){
            return ResultGenerator.fail("id不能为空");
        }
        //是否研发与研发标识判断
        if(machineCapacityUDto.getRdlogo() && StringUtils.isBlank(machineCapacityUDto.getRdonlylogo())){
            return ResultGenerator.fail("研发设备，研发标识不能为空");
        }
        try {
            machineCapacityService.batchUpdate(machineCapacityUDto);
        } catch (Exception e) {
            log.error("设备加工能力批量更新异常："+e.getMessage());
            e.printStackTrace();
            return ResultGenerator.fail("批量更新异常："+e.getMessage());
        }
        return ResultGenerator.success();
    }

    @ApiOperation("更新设备加工能力")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam("修改设备加工能力dto") MachineCapacityUDto machineCapacityUDto, BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // The single update uses id, not ids. The ids list is rebuilt from id further down.
        if(machineCapacityUDto.getId() == null ){
            return ResultGenerator.fail("id不能为空");
        }
        //是否研发与研发标识判断
        if(machineCapacityUDto.getRdlogo() && StringUtils.isBlank(machineCapacityUDto.getRdonlylogo())){
            return ResultGenerator.fail("研发设备，研发标识不能为空");
        }
        // Unlike batchUpdate, the single update confirms that the record exists before writing and
        // reports a missing one as a fail result.
        MachineCapacity entity = machineCapacityService.get(machineCapacityUDto.getId());
        if(entity == null){
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            // Wrapping the id in a one-element list lets the single update reuse batchUpdate.
            // setIds replaces any ids the client sent, so id 7 with ids [1,2] updates only 7.
            List<Integer> ids = new ArrayList<>();
            ids.add(machineCapacityUDto.getId());
            machineCapacityUDto.setIds(ids);
            machineCapacityService.batchUpdate(machineCapacityUDto);
        } catch (Exception e) {
            // This path returns the exception message without logging it, unlike the batch
            // endpoints.
            return ResultGenerator.fail(e.getMessage());
        }
        return ResultGenerator.success();
    }

    @ApiOperation("删除设备加工能力")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4",type = "query") @RequestParam Integer[] ids) {
        // ids comes from a comma-separated parameter, so "2,4" deletes 2 and then 4. There is no
        // try/catch, so an exception from one delete ends the request and the ids after it are not
        // attempted.
        for (Integer id : ids) {
            machineCapacityService.delete(id);
        }
        return ResultGenerator.success();
    }

}
