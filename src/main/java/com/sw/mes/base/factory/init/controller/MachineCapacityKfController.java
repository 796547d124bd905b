/*
 * Exposes REST endpoints under /machineCapacityKf to query, create, update and delete machine
 * processing-capacity records, one record per piece of equipment. Query endpoints blank out any
 * client order field, turn empty filters into null or an empty string, ask
 * MachineCapacityKfService for a page, and map each entity to a DTO through ModelMapper. Write
 * endpoints copy request DTOs into MachineCapacityKfDto, stamp audit fields from
 * BaseContextHandler, map the result back to an entity with fromDto and save it. A successful
 * update is also pushed to the EAP service as JSON over RestTemplate.
 */
package com.sw.mes.base.factory.init.controller;

import com.alibaba.fastjson.JSON;
import com.sw.mes.base.factory.init.dto.MachineCapacityKf.MachineCapacityBatchKfCDto;
import com.sw.mes.base.factory.init.dto.MachineCapacityKf.MachineCapacityKfCDto;
import com.sw.mes.base.factory.init.dto.MachineCapacityKf.MachineCapacityKfDto;
import com.sw.mes.base.factory.init.dto.MachineCapacityKf.MachineCapacityKfUDto;
import com.sw.mes.base.factory.init.entity.Equipment;
import com.sw.mes.base.factory.init.entity.MachineCapacityKf;
import com.sw.mes.base.factory.init.entity.MachineCapacityKfVo;
import com.sw.mes.base.factory.init.service.EquipmentService;
import com.sw.mes.base.factory.init.service.MachineCapacityKfService;
import com.sw.mes.base.factory.init.service.MachineCapacityKfinfoService;
import com.sw.mes.core.context.BaseContextHandler;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;
import com.sw.mes.core.utils.BeanUtil;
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

import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 开方磨削设备加工能力接口
 *
 * */
@RestController
@RequestMapping("/machineCapacityKf")
@Api(description = "开方磨削设备加工能力接口")
public class MachineCapacityKfController {
    /**
     * Used only by batchCreate, to record each equipment id whose save threw.
     */
    private static final Logger log = LoggerFactory.getLogger(MachineCapacityKfController.class);
    /**
     * Does every DTO-to-entity and entity-to-DTO conversion here, through fromDto and
     * getMachineCapacityKfDto.
     */
    @Autowired
    ModelMapper modelMapper;

    /**
     * Holds the capacity queries and saves; each endpoint goes through it for reads, saves and
     * deletes.
     */
    @Autowired
    private MachineCapacityKfService machineCapacityKfService;

    /**
     * Used by create and batchCreate to check that an equipment id exists and to read its device
     * category.
     */
    @Autowired
    private EquipmentService equipmentService;

    /**
     * Injected, but no method shown here calls it.
     */
    @Autowired
    private MachineCapacityKfinfoService machineCapacityKfinfoService;

    /**
     * Sends the spec POST built in sendSpecToBcs.
     */
    @Autowired
    private RestTemplate restTemplate;
    /**
     * Base address of the EAP service, read from the spring.eapServiceUrl property; sendSpecToBcs
     * appends machineCapacityOutUrl to it.
     */
    @Value("${spring.eapServiceUrl}")
    private String eapServiceUrl;
    /**
     * Path appended to eapServiceUrl. It starts with "/", so the configured base is joined without
     * a separator.
     */
    private final String machineCapacityOutUrl = "/dataHander/specToBCS";

    /**
     * Only the area filter and paging are taken. Unlike the other list endpoints, area is passed
     * as given, even when blank.
     */
    @ApiOperation(value = "获取空闲的设备加工能力")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "area", value = "模块", dataType = "integer", paramType = "query"),
    })
    @PostMapping("/freeKfMachineCapacity")
    public Result<ResponsePage<MachineCapacityKfDto>> freeKfMachineCapacity(String area, @ApiIgnore RequestPage requestPage){
        // Clears any client-supplied order field before PageUtil.createPageable builds the
        // pageable, so that field cannot shape the query's sort.
        requestPage.setOrderField(null);
        // The service returns a ResponsePage that is already built, so no toLazyDto mapping is
        // done here.
        ResponsePage responsePage = machineCapacityKfService.freeKfMachineCapacity(area,PageUtil.createPageable(requestPage));
        return ResultGenerator.success(responsePage);
    }

    /**
     * category, area and series filter only when non-blank; code is always passed on as a string.
     */
    @ApiOperation(value = "分页查询设备加工能力列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "category", value = "设备类别", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "area", value = "模块", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "series", value = "系列", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "code", value = "设备号", dataType = "string", paramType = "query"),
    })
    @GetMapping("/getPageList")
    public Result<ResponsePage<MachineCapacityKfDto>> getPageList(String category, String area, String series, String code, @ApiIgnore RequestPage requestPage){
        // As in the other list endpoints, the order field is cleared before the pageable is built.
        requestPage.setOrderField(null);
        // A blank filter becomes null for category, area and series. code becomes "" instead, so
        // the service never receives null for it. For example, code="  " is passed as "".
        if (StringUtils.isBlank(category)){category=null;}
        if (StringUtils.isBlank(area)){area=null;}
        if (StringUtils.isBlank(series)){series=null;}
        if (StringUtils.isBlank(code)){code="";}
        Page<MachineCapacityKf> page = machineCapacityKfService.getPageList(category, area,series,code, PageUtil.createPageable(requestPage));
        // Only the current page's entities are mapped. The total comes from getTotalElements, so a
        // page of 10 rows out of 57 matches reports 57.
        List<MachineCapacityKfDto> dtos = page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());
        ResponsePage responsePage = new ResponsePage<MachineCapacityKfDto>(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    /**
     * Each of the six filters is null when blank. specification is documented as an integer but is
     * received and passed on as a String.
     */
    @ApiOperation("水位拉动配置：按照六个字段分组分页查询设备加工能力列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "conductionType", value = "导电型号", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "specification", value = "规格", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "dopant", value = "掺杂剂", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "productType", value = "产品类别", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "sideLengthRange", value = "方棒边长", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "ybProductGrade", value = "圆棒产品等级", dataType = "string", paramType = "query"),
    })
    @GetMapping("/getPageListForWaterLineManage")
    public Result<ResponsePage<MachineCapacityKfDto>> getPageListForWaterLineManage(String conductionType, String specification, String dopant,
                                                                                    String productType, String sideLengthRange,String ybProductGrade, @ApiIgnore RequestPage requestPage){
        // Unlike getPageList, no parameter here is defaulted to an empty string; every blank value
        // becomes null.
        requestPage.setOrderField(null);
        if (StringUtils.isBlank(conductionType)){conductionType=null;}
        if (StringUtils.isBlank(specification)){specification=null;}
        if (StringUtils.isBlank(dopant)){dopant=null;}
        if (StringUtils.isBlank(productType)){productType=null;}
        if (StringUtils.isBlank(sideLengthRange)){sideLengthRange=null;}
        if (StringUtils.isBlank(ybProductGrade)){ybProductGrade=null;}
        Page<MachineCapacityKf> page = machineCapacityKfService.getPageListForWaterLineManage(conductionType, specification,dopant,productType,sideLengthRange,ybProductGrade, PageUtil.createPageable(requestPage));
        List<MachineCapacityKfDto> dtos = page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());
        ResponsePage responsePage = new ResponsePage<MachineCapacityKfDto>(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    /**
     * Takes the same filters and normalisation as getPageList but calls the service's
     * getBulletinBoardData query instead.
     */
    @ApiOperation(value = "看板数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "category", value = "设备类别", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "area", value = "模块", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "series", value = "系列", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "code", value = "设备号", dataType = "string", paramType = "query"),
    })
    @GetMapping("/getBulletinBoardData")
    public Result<ResponsePage<MachineCapacityKfDto>> getBulletinBoardData(String category, String area, String series, String code, @ApiIgnore RequestPage requestPage){
        // Same normalisation as getPageList: blank category, area and series become null, and
        // blank code becomes "".
        requestPage.setOrderField(null);
        if (StringUtils.isBlank(category)){category=null;}
        if (StringUtils.isBlank(area)){area=null;}
        if (StringUtils.isBlank(series)){series=null;}
        if (StringUtils.isBlank(code)){code="";}
        Page<MachineCapacityKf> page = machineCapacityKfService.getBulletinBoardData(category, area,series,code, PageUtil.createPageable(requestPage));
        List<MachineCapacityKfDto> dtos = page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());
        ResponsePage responsePage = new ResponsePage<MachineCapacityKfDto>(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    /**================== 设备加工能力增删改接口 ==================**/

    @ApiOperation(value = "设备加工能力详细信息")
    @GetMapping(value = "/{id}")
    public Result<MachineCapacityKfDto> get(@PathVariable @ApiParam(value = "设备加工能力id") Integer id){
        // A missing id gives null here and ends in a fail result rather than an exception.
        MachineCapacityKf machineCapacityKf=machineCapacityKfService.get(id);
        if (null == machineCapacityKf){
            return ResultGenerator.fail("该设备加工能力不存在");
        }
        return ResultGenerator.success(toEagerDto(machineCapacityKf));
    }

    /**
     * Creates a record only when the equipment exists and has no capacity yet. A second create for
     * the same equipment is refused, whereas batchCreate would overwrite it.
     */
    @ApiOperation(value = "创建设备加工能力")
    @PostMapping("/create")
    public Result create(@RequestBody @Valid @ApiParam(value = "增加设备加工能力dto") MachineCapacityKfCDto machineCapacityKfCDto, BindingResult bindingResult) {
        // Bean-validation errors from @Valid are reported one at a time, using the first field
        // error's message.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        Equipment equipment=equipmentService.get(machineCapacityKfCDto.getEquipmentId());
        if (equipment==null){
            return ResultGenerator.fail("设备信息不存在");
        }
        // Enforces one capacity record per equipment id before anything is built or saved.
        MachineCapacityKf entity=machineCapacityKfService.findByEquipmentId(machineCapacityKfCDto.getEquipmentId());
        if (entity!=null){
            return ResultGenerator.fail("该设备已配置加工能力");
        }
        MachineCapacityKfDto machineCapacityKfDto = new MachineCapacityKfDto();
        // Copies properties with matching names from the create DTO; the audit and category fields
        // are then set on top.
        BeanUtils.copyProperties(machineCapacityKfCDto, machineCapacityKfDto);
        // category is taken from the equipment's device, not from the request, so the record
        // follows the equipment's own classification.
        machineCapacityKfDto.setCategory(equipment.getDevice().getCategory());
        machineCapacityKfDto.setCreateTime(new Date());
        machineCapacityKfDto.setCreateUserId(BaseContextHandler.getUserID());
        machineCapacityKfDto.setCreateUserName(BaseContextHandler.getUsername());
        MachineCapacityKf machineCapacityKf = fromDto(machineCapacityKfDto);
        machineCapacityKfService.saveOrUpdate(machineCapacityKf);
        return ResultGenerator.success();
    }

    /**
     * Applies one set of capacity values to many equipment ids as an upsert: existing records are
     * updated and missing ones created.
     */
    @ApiOperation("批量创建设备加工能力")
    @PostMapping("/batchCreate")
    public Result batchCreate(@RequestBody @Valid @ApiParam(value = "批量增加设备加工能力Dto") MachineCapacityBatchKfCDto machineCapacityBatchKfCDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // The DTO is built once and shared, and fromDto below maps it again for each id, so every
        // id gets its own entity instance.
        MachineCapacityKfDto machineCapacityKfDto = new MachineCapacityKfDto();
        BeanUtils.copyProperties(machineCapacityBatchKfCDto, machineCapacityKfDto);
        machineCapacityKfDto.setCreateTime(new Date());
        machineCapacityKfDto.setCreateUserId(BaseContextHandler.getUserID());
        machineCapacityKfDto.setCreateUserName(BaseContextHandler.getUsername());
        // Each id is handled on its own. Null ids and ids with no equipment are skipped without
        // notice, and an exception on one id is logged and the loop moves on. If any id threw,
        // the endpoint returns a fail result after the loop.
        int failedCount = 0;
        // Example: ids [5, null, 9], where 9 has no equipment, saves only 5 and returns success.
        // Ids [1, 2, 3], where 2 throws, saves 1 and 3 and returns a fail naming one failure.
        for (Long equipmentId : machineCapacityBatchKfCDto.getEquipmentIds()) {
            try {
                if (equipmentId != null){
                    Equipment equipment=equipmentService.get(equipmentId);
                    if (equipment != null){
                        MachineCapacityKf machineCapacityKf = fromDto(machineCapacityKfDto);
                        // Equipment and category are set from the loaded Equipment on each
                        // iteration, because the shared DTO holds no single equipment.
                        machineCapacityKf.setEquipment(equipment);
                        machineCapacityKf.setCategory(equipment.getDevice().getCategory());
                        MachineCapacityKf machineCapacityKf1 = machineCapacityKfService.findByEquipmentId(equipmentId);
                        if (machineCapacityKf1 != null) {  //更新
                            // Keeps the stored id on the freshly mapped entity, so the copy below
                            // cannot give the existing row a different id.
                            machineCapacityKf.setId(machineCapacityKf1.getId());
                            // Copies the new values onto the loaded row, leaving out the
                            // properties named by BeanUtil.getIgnoreProperties. The loaded row is
                            // the one saved, so it keeps whatever the copy skips.
                            BeanUtils.copyProperties(machineCapacityKf,machineCapacityKf1, BeanUtil.getIgnoreProperties(machineCapacityKf,null, null));
                            machineCapacityKfService.saveOrUpdate(machineCapacityKf1);
                        } else {
                            machineCapacityKfService.saveOrUpdate(machineCapacityKf);
                        }
                    }
                }
            }catch (Exception e){
                log.error("batchCreate failed for equipmentId {}", equipmentId, e);
                failedCount++;
            }
        }
        if (failedCount > 0) {
            return ResultGenerator.fail("部分设备加工能力保存失败，失败数量：" + failedCount);
        }
        return ResultGenerator.success();
    }

    /**
     * Updates an existing record by id and then pushes the resulting spec to the EAP service.
     */
    @ApiOperation(value = "更新设备加工能力（设备不允许修改）")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam(value = "修改设备加工能力dto") MachineCapacityKfUDto machineCapacityKfUDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Checked by hand after validation because the id is required here but not enforced by the
        // DTO's constraints.
        if (machineCapacityKfUDto.getId() == null){
            return ResultGenerator.fail("id不能为空");
        }
        MachineCapacityKf entity=machineCapacityKfService.get(machineCapacityKfUDto.getId());
        if (entity==null){
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            MachineCapacityKfDto machineCapacityKfDto = new MachineCapacityKfDto();
            BeanUtils.copyProperties(machineCapacityKfUDto,machineCapacityKfDto);
            // Only update audit fields are stamped; the create fields already on the stored row
            // are left to the property copy below.
            machineCapacityKfDto.setUpdateTime(new Date());
            machineCapacityKfDto.setUpdateUserId(BaseContextHandler.getUserID());
            machineCapacityKfDto.setUpdateUserName(BaseContextHandler.getUsername());
            MachineCapacityKf entityfromFto = fromDto(machineCapacityKfDto);
            machineCapacityKfUDto.setEquipmentId(null);
            // Read from the stored row before the copy, so the code sent to the EAP is that of the
            // equipment already on the record.
            String code=entity.getEquipment().getCode();
            // Merges the mapped values onto the loaded entity, leaving out the properties named by
            // BeanUtil.getIgnoreProperties, and then saves the loaded entity.
            BeanUtils.copyProperties(entityfromFto,entity,BeanUtil.getIgnoreProperties(entityfromFto,null,null));
            machineCapacityKfService.saveOrUpdate(entity);
            // The changed spec goes on to the EAP under the equipment's code; a refusal from it
            // answers a fail result (the row stays saved).
            sendSpecToBcs(entity, code);
            return ResultGenerator.success();
        }catch (Exception e){
            // Any exception in mapping, saving or the EAP call becomes a fail result carrying the
            // exception's message.
            return ResultGenerator.fail(e.getMessage());
        }
    }

    /**
     * Deletes each id in the order given. An empty array deletes nothing and still returns
     * success. Missing or repeated ids are left to the service's delete.
     */
    @ApiOperation(value = "删除开方磨削设备加工能力")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        for (Integer id : ids) {
            machineCapacityKfService.delete(id);
        }
        return ResultGenerator.success();
    }

    /**================== 公用方法 ==================**/

    private void sendSpecToBcs(MachineCapacityKf entity, String code) {
        // Maps the record's fields to the EAP payload names: conductionType becomes pnType,
        // sideLength becomes sideLen, specification becomes spec, and dopant becomes doPant.
        MachineCapacityKfVo obj=new MachineCapacityKfVo();
        obj.setEquipNo(code);
        obj.setSpec(entity.getSpecification());
        obj.setPnType(entity.getConductionType());
        obj.setSideLen(entity.getSideLength());
        obj.setYbProductGrade(entity.getYbProductGrade());
        obj.setDoPant(entity.getDopant());
        obj.setStickCount(entity.getStickCount());
        // Serialised with fastjson, so the JSON keys follow MachineCapacityKfVo's properties.
        String content= JSON.toJSONString(obj);

        String url = eapServiceUrl+machineCapacityOutUrl;

        // The body is declared as UTF-8 JSON and a JSON reply is requested.
        HttpHeaders httpHeaders=new HttpHeaders();
        MediaType type=MediaType.parseMediaType("application/json; charset=UTF-8");
        httpHeaders.setContentType(type);
        httpHeaders.add("Accept", MediaType.APPLICATION_JSON.toString());
        HttpEntity<String> formEntity = new HttpEntity<String>(content,httpHeaders);
        // The response body is read as a String and then discarded; only whether the call throws
        // affects update.
        restTemplate.exchange(url, HttpMethod.POST, formEntity,String.class);
    }


    /**
     * toLazyDto and toEagerDto both delegate to the same ModelMapper mapping, so list and detail
     * endpoints return the same DTO shape.
     */
    public MachineCapacityKfDto toLazyDto(MachineCapacityKf entity) {
        MachineCapacityKfDto dto = getMachineCapacityKfDto(entity);
        return dto;
    }

    public MachineCapacityKfDto toEagerDto(MachineCapacityKf entity) {
        MachineCapacityKfDto dto = getMachineCapacityKfDto(entity);
        return dto;
    }

    private MachineCapacityKfDto getMachineCapacityKfDto(MachineCapacityKf entity) {
        MachineCapacityKfDto machineCapacityKfDto = modelMapper.map(entity, MachineCapacityKfDto.class);
        return machineCapacityKfDto;
    }

    /**
     * ModelMapper creates a new entity on each call. batchCreate relies on this to get a separate
     * instance per equipment id.
     */
    public MachineCapacityKf fromDto(MachineCapacityKfDto dto) {
        return modelMapper.map(dto, MachineCapacityKf.class);
    }
}
