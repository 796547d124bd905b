/*
 * Serves REST endpoints under /init/equipment that create, read, update, delete, enable and list
 * equipment records. Persistence is delegated to EquipmentService, while device types and factory
 * models are checked through DeviceService and FactoryModelService. Create and update run the same
 * validation: code and name must be unique, the device type and factory model must exist, and two
 * factory-model lookups by type key supply the area and series codes. Read endpoints convert
 * entities to EquipmentDto with toLazyDto, and several then group the results by series through
 * getEquipmentList. Enable-state changes are saved first and then sent one by one through
 * YbFeignClients.buttonClick.
 */
package com.sw.mes.base.factory.init.controller;

import com.sw.mes.base.factory.init.dto.Equipment.EquipmentCDto;
import com.sw.mes.base.factory.init.dto.Equipment.EquipmentDto;
import com.sw.mes.base.factory.init.dto.Equipment.EquipmentUDto;
import com.sw.mes.base.factory.init.dto.SeriesEquimentDto;
import com.sw.mes.base.factory.init.entity.Device;
import com.sw.mes.base.factory.init.entity.Equipment;
import com.sw.mes.base.factory.init.entity.FactoryModel;
import com.sw.mes.base.factory.init.service.DeviceService;
import com.sw.mes.base.factory.init.service.EquipmentService;
import com.sw.mes.base.factory.init.service.FactoryModelService;
import com.sw.mes.core.api.system.YbFeignClients;
import com.sw.mes.core.context.BaseContextHandler;
import com.sw.mes.core.dto.ButtonClickDto;
import com.sw.mes.core.entity.SearchFilter;
import com.sw.mes.core.enums.EnumValuesFactory;
import com.sw.mes.core.enums.FactoryModelTypeKeyEnum;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;
import com.sw.mes.core.utils.BeanUtil;
import com.sw.mes.core.utils.DynamicSpecifications;
import com.sw.mes.core.utils.RequestPage;
import com.sw.mes.core.utils.StringUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.modelmapper.ModelMapper;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * ClassName: EquipmentController
 * Description: 设备相关接口
 */
@Api(description = "设备相关接口")
@RestController
@RequestMapping("/init/equipment")
public class EquipmentController {
    /**
     * Shared mapper that converts request DTOs to Equipment entities in create and update, and
     * converts entities back to EquipmentDto in toLazyDto.
     */
    @Autowired
    ModelMapper modelMapper;
    @Autowired
    private EquipmentService equipmentService;
    @Autowired
    private DeviceService deviceService;
    @Autowired
    private FactoryModelService factoryModelService;
    /**
     * Remote client used only by updateByEnableState, which sends one button-click message per
     * changed equipment.
     */
    @Autowired
    private YbFeignClients ybFeignClients;

    /**
     * @param equipmentCDto 创建对象
     * @param bindingResult
     * @return Result
     * @description 创建设备
     */
    @ApiOperation("设备根据创建信息")
    @RequestMapping(value = "/create", method = RequestMethod.POST)
    public Result create(@Valid @RequestBody EquipmentCDto equipmentCDto, BindingResult bindingResult) {
        // Only the first field error's default message is returned; any other validation errors
        // from @Valid are not reported.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());

        }
        // Any exception thrown inside this block, including one from a lookup, becomes the same
        // generic failure message, so the caller never sees the cause.
        try {
            // Code and name are each checked for uniqueness across all equipment, and a clash on
            // either stops creation before the device and factory-model lookups run.
            Equipment equipment1 = equipmentService.findByCode(equipmentCDto.getCode());
            if (equipment1 != null) {
                return ResultGenerator.fail("该设备号已存在！");
            }
            Equipment equipment2 = equipmentService.findByName(equipmentCDto.getName());
            if (equipment2 != null) {
                return ResultGenerator.fail("该设备名称已存在！");
            }
            Device device = deviceService.get(equipmentCDto.getDeviceId());
            if (device == null) {
                return ResultGenerator.fail("设备类型不存在！");
            }
            FactoryModel factoryModel = factoryModelService.get(equipmentCDto.getModelId());
            if (null == factoryModel) {
                return ResultGenerator.fail("所属区域不存在！");
            }
            // Both type-key lookups run before either result is checked, so when both are missing
            // the caller only sees the failure for the "2" lookup.
            FactoryModel factoryModel1 = factoryModelService.findByChildIdAndTypeKey(equipmentCDto.getModelId(), "2");
            FactoryModel factoryModel2 = factoryModelService.findByChildIdAndTypeKey(equipmentCDto.getModelId(), "5");
            if (factoryModel1 == null) {
                return ResultGenerator.fail("未维护车间！");
            }
            if (factoryModel2 == null) {
                return ResultGenerator.fail("未维护片区！");
            }
            EquipmentDto equipmentDto = new EquipmentDto();
            // Properties are first copied into an EquipmentDto and then mapped to the entity, so
            // only fields that EquipmentCDto shares with EquipmentDto can reach the new Equipment.
            BeanUtils.copyProperties(equipmentCDto, equipmentDto);
            Equipment equipment = modelMapper.map(equipmentDto, Equipment.class);
            // These server-side values replace anything mapped from the request: creation date,
            // owning factory model, enabled state true, creator id and name from
            // BaseContextHandler, and status 1. Series comes from the code of the type-key "5"
            // model and area from the code of the type-key "2" model.
            equipment.setCreateDate(new Date());
            equipment.setFactoryModel(factoryModel);
            equipment.setEnableState(true);
            equipment.setCreateId(BaseContextHandler.getUserID());
            equipment.setCreateUser(BaseContextHandler.getUsername());
            equipment.setSeries(factoryModel2.getCode());
            equipment.setArea(factoryModel1.getCode());
            equipment.setStatus(1);
            equipmentService.saveOrUpdate(equipment);
        } catch (Exception e) {
            return ResultGenerator.fail("设备添加失败！");

        }
        return ResultGenerator.success();
    }

    /**
     * @param id 设备ID
     * @return Result
     * @Description: 预更新
     */
    @ApiOperation("设备根据ID获取信息")
    @RequestMapping(value = "/get/{id}", method = RequestMethod.GET)
    public Result preUpdate(@PathVariable Long id) {
        // Returns the ModelMapper DTO of the stored entity, or a failure when get returns null.
        Equipment equipment = equipmentService.get(id);
        if (equipment == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        return ResultGenerator.success(toLazyDto(equipment));

    }

    /**
     * @param dto           设备修改对象
     * @param bindingResult
     * @return Result
     * @description：更新设备信息
     */
    @ApiOperation("设备更新")
    @RequestMapping(value = "/update", method = RequestMethod.POST)
    public Result update(@Valid @RequestBody EquipmentUDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // The id is checked here because the existing entity is loaded from it before any other
        // validation runs.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        // The entity is loaded outside the try block, so an exception thrown by this lookup
        // propagates instead of becoming a failure Result.
        Equipment entity = equipmentService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            // The uniqueness checks exclude this record's own id. Keeping the current code or name
            // therefore passes, while taking a value that another record holds is rejected.
            Equipment equipment1 = equipmentService.findByCodeAndIdNot(dto.getCode(), dto.getId());
            if (equipment1 != null) {
                return ResultGenerator.fail("该设备号已存在！");
            }
            Equipment equipment2 = equipmentService.findByNameAndIdNot(dto.getName(), dto.getId());
            if (equipment2 != null) {
                return ResultGenerator.fail("该设备名称已存在！");
            }
            Device device = deviceService.get(dto.getDeviceId());
            if (device == null) {
                return ResultGenerator.fail("设备类型不存在！");
            }
            FactoryModel factoryModel = factoryModelService.get(dto.getModelId());
            if (null == factoryModel) {
                return ResultGenerator.fail("所属区域不存在！");
            }
            FactoryModel factoryModel1 = factoryModelService.findByChildIdAndTypeKey(dto.getModelId(), "2");
            FactoryModel factoryModel2 = factoryModelService.findByChildIdAndTypeKey(dto.getModelId(), "5");
            if (factoryModel1 == null) {
                return ResultGenerator.fail("未维护车间！");
            }
            if (factoryModel2 == null) {
                return ResultGenerator.fail("未维护片区！");
            }
            // The request is mapped to a temporary entity, whose properties are copied onto the
            // loaded entity. The copy skips the property names that BeanUtil.getIgnoreProperties
            // returns for the temporary entity, and the loaded entity keeps its own values for
            // those.
            Equipment entityfromFto = modelMapper.map(dto, Equipment.class);
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
            // Factory model, series and area are set after the copy so that copied values cannot
            // overwrite the ones derived from the validated model.
            entity.setFactoryModel(factoryModel);
            entity.setSeries(factoryModel2.getCode());
            entity.setArea(factoryModel1.getCode());
            equipmentService.saveOrUpdate(entity);
            return ResultGenerator.success("设备修改成功");
        } catch (Exception e) {
            // Unlike create, update returns the exception's own message to the caller.
            return ResultGenerator.fail(e.getMessage());

        }
    }

    /**
     * @param id 根据数据ID删除
     * @return Result
     * @description: 删除设备
     */
    @ApiOperation("设备根据ID删除")
    @RequestMapping(value = "/delete/{id}", method = RequestMethod.POST)
    public Result delete(@PathVariable Long id) {
        // Deletes by the given id directly. The result for an id with no record depends on
        // EquipmentService.delete, and the response always carries the success text when no
        // exception is thrown.
        equipmentService.delete(id);
        return ResultGenerator.success("设备删除成功！");

    }

    /**
     * @param ids 根据多个id删除
     * @return Result
     * @description: 删除设备
     */
    @ApiOperation("设备根据多个ID删除")
    @RequestMapping(value = "/delete", method = RequestMethod.POST)
    @ResponseBody
    public Result deleteMany(Long[] ids) {
        // Ids with no stored equipment are skipped without notice, so the response reports success
        // even when none of the ids matched.
        for (int i = 0; i < ids.length; i++) {
            Equipment equipment = equipmentService.get(ids[i]);
            if (equipment == null) {
                continue;
            }
            equipmentService.delete(equipment.getId());
        }
        return ResultGenerator.success("设备删除成功！");
    }


    /**
     * @param request 查询条件
     * @param page    分页
     * @return Result
     */
    @ApiOperation("设备列表")
    @RequestMapping(value = "/list", method = {RequestMethod.GET, RequestMethod.POST})
    @ApiImplicitParams({@ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "search_IN_device.id", value = "设备类型id", dataType = "array", paramType = "query"),
            @ApiImplicitParam(name = "search_LIKE_device.name", value = "型号", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "search_LIKE_code", value = "设备号", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "search_EQ_enableState", value = "启用状态", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "search_EQ_series", value = "系列", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "search_EQ_currentStep", value = "工步", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "search_EQ_area", value = "区域", dataType = "string", paramType = "query")})
    @ResponseBody
    public ResponsePage<EquipmentDto> list(ServletRequest request, RequestPage page) {

        // Filters built here are passed to DynamicSpecifications together with the request, which
        // also supplies the search_ parameters listed above.
        Collection<SearchFilter> searchFilters = new HashSet<>();
        // currentStep is read as a plain request parameter, separate from search_EQ_currentStep.
        // The value otherStep selects equipment whose step is not in the fixed list of step names,
        // and any other non-blank value selects an exact match.
        String currentStep = request.getParameter("currentStep");
        if (StringUtils.isNotBlank(currentStep)) {
            if ("otherStep".equals(currentStep)) {
                searchFilters.add(new SearchFilter("currentStep", SearchFilter.Operator.NOTIN, "熔接,引晶,放肩,转肩,断苞拉料,等径,收尾,停炉,手动,熔料,空烧"));
            } else {
                searchFilters.add(new SearchFilter("currentStep", SearchFilter.Operator.EQ, currentStep));
            }
            // Whenever currentStep is given, results are also limited to onlineStatus equal to
            // "0". A blank or missing currentStep adds no filters here at all.
            searchFilters.add(new SearchFilter("onlineStatus", SearchFilter.Operator.EQ, "0"));
        }
        Specification<Equipment> specification = DynamicSpecifications.bySearchFilter(request, Equipment.class, searchFilters.toArray(new SearchFilter[0]));
        // The page object goes into findByExample, and page.getTotal() is read only after this
        // call to build the response.
        List<Equipment> equipments = equipmentService.findByExample(specification, page);
        List<EquipmentDto> equipmentDtos = equipments.stream().map(equipment -> this.toLazyDto(equipment)).collect(Collectors.toList());
        // For each DTO, climbs the device-type parent chain starting at its own device until it
        // finds a node whose type key is 0, then uses that node's name as the category name. For
        // example, device 12 with parent 4 whose type key is 0 gives the name of device 4. The
        // climb ends without a name when the parent id is null or 0, or when a lookup returns
        // null. Each level costs one service call.
        equipmentDtos.forEach(equipmentDto -> {
            Device device = deviceService.get(equipmentDto.getDeviceId());
            while (device != null) {
                if (device.getTypeKey() == 0) {
                    equipmentDto.setDeviceCategoryName(device.getName());
                    break;
                }
                if (device.getParentId() == null || device.getParentId() == 0) {
                    device = null;
                } else {
                    device = deviceService.get(device.getParentId());
                }
            }
        });
        ResponsePage<EquipmentDto> responsePage = new ResponsePage<>(equipmentDtos, page.getTotal());
        return responsePage;
    }

    /**
     * Fills module, enterprise or region on the DTO from a single factory model. Module is chosen
     * by matching the type name, and enterprise or region by comparing the type key, parsed as an
     * integer, with the enum keys.
     */
    private static void getEquipment(EquipmentDto equipmentDto, FactoryModel factoryModel) {
        if (factoryModel.getTypeName().contains(FactoryModelTypeKeyEnum.MODEL.getName())) {
            equipmentDto.setModule(factoryModel.getName());
        }
        // The type key is a string and is parsed here, so a non-numeric key throws
        // NumberFormatException.
        if (Integer.parseInt(factoryModel.getTypeKey()) == FactoryModelTypeKeyEnum.ENTERPRISE.getKey()) {
            equipmentDto.setEnterprise(factoryModel.getName());
        }
        if (Integer.parseInt(factoryModel.getTypeKey()) == FactoryModelTypeKeyEnum.REGIONAL_OR_WORKSHOP.getKey()) {
            equipmentDto.setRegion(factoryModel.getName());
        }
    }

    /**
     * @param request 查询所有
     * @return Result
     */
    @ApiOperation("查询所有设备列表")
    @RequestMapping(value = "/listAll", method = {RequestMethod.GET, RequestMethod.POST})
    @ResponseBody
    public Result<List<EquipmentDto>> listAll(ServletRequest request) {

        // No extra filters are added, so all restrictions come from the request's search_
        // parameters. A null sort is passed, which leaves ordering to findByExampleSort.
        Collection<SearchFilter> searchFilters = new HashSet<>();
        Specification<Equipment> specification = DynamicSpecifications.bySearchFilter(request, Equipment.class, searchFilters.toArray(new SearchFilter[0]));
        List<Equipment> equipments = equipmentService.findByExampleSort(specification, null);
        List<EquipmentDto> EquipmentDtos3 = equipments.stream().map(equipment -> toLazyDto(equipment)).collect(Collectors.toList());
        return ResultGenerator.success(EquipmentDtos3);
    }

    /**
     * @param ids          id
     * @param enableState 设备启动状态
     * @return Result
     * @description: 更细状态值
     */
    @ApiOperation("根据ID修改状态值")
    @RequestMapping(value = "/updateByEnableState", method = RequestMethod.POST)
    @ResponseBody
    public Result updateByEnableState(Long[] ids, Boolean enableState) {
        // A missing enableState is rejected before any record is touched.
        if (enableState == null) {
            return ResultGenerator.fail("信息修改失败！");
        }
        try {
            // Each record is saved before its message is sent, and nothing in this method undoes
            // earlier iterations. An exception partway through leaves the earlier records updated
            // and reported, while the response shows failure.
            for (int i = 0; i < ids.length; i++) {
                // A null from get makes the next line throw, and the catch block turns that into
                // the generic failure.
                Equipment equipment = equipmentService.get(ids[i]);
                equipment.setEnableState(enableState);
                equipmentService.saveOrUpdate(equipment);
                //----向实时系统发送消息----------//
                ButtonClickDto buttonClickDto = new ButtonClickDto();
                buttonClickDto.setEquipmentCode(equipment.getCode());
                buttonClickDto.setSeries(equipment.getSeries());
                buttonClickDto.setUserName(BaseContextHandler.getUsername());
                Map params = new HashMap();
                // Enabling sends the button name 结束待机 and disabling sends 开始待机, each with a reason
                // parameter that records the ledger action.
                if (enableState) {
                    buttonClickDto.setButtonName("结束待机");
                    params.put("reason","设备台账-开启");
                } else {
                    buttonClickDto.setButtonName("开始待机");
                    params.put("reason","设备台账-停用");
                }
                buttonClickDto.setParams(params);
                ybFeignClients.buttonClick(buttonClickDto);
            }
            return ResultGenerator.success();
        } catch (Exception e) {
            return ResultGenerator.fail("信息修改失败！");
        }
    }

    @ApiOperation("设备根据设备ID获得设备类型")
    @RequestMapping(value = "/getDeviceByEquipment/{equipmentId}", method = RequestMethod.GET)
    @ResponseBody
    public Result view(@PathVariable Long equipmentId) {
        // Returns the Device entity linked to the equipment. A missing equipment and a missing
        // device link each produce their own failure message.
        Equipment equipment = equipmentService.get(equipmentId);
        if (equipment == null) {
            return ResultGenerator.fail("该设备信息已不存在");
        }
        //调用设备类型
        if (equipment.getDevice() == null) {
            return ResultGenerator.fail("该设备设备类型信息已不存在");
        }
        return ResultGenerator.success(equipment.getDevice());
    }

    //设备导入
    @ApiOperation("设备导入")
    @RequestMapping(value = "/import", method = RequestMethod.POST)
    public Result Import(MultipartFile file, HttpServletRequest request, HttpServletResponse response) {
        // Success is decided only by exact string equality with the service's success text. Any
        // other returned text gives a generic failure, and the service's own text is not passed
        // back.
        String result = equipmentService.readExcelFile(file, equipmentService);
        if (result.equals("设备上传成功")) {
            return ResultGenerator.success("设备导入成功！");
        }

        return ResultGenerator.fail("设备上传失败！");

    }

    @ApiOperation("获取所有设备")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "search_EQ_modelId", value = "所属工序", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "search_EQ_device.category", value = "设备类别", dataType = "integer", paramType = "query")
    })
    @GetMapping("/getSeriesDevices")
    @ResponseBody
    public Result<Collection<SeriesEquimentDto>> getMap(ServletRequest request) {
        // Only the request's search_ parameters filter this query. Results are sorted by code
        // ascending, so each series group lists its equipment in code order.
        Specification<Equipment> specification = DynamicSpecifications.bySearchFilter(request, Equipment.class);
        List<Equipment> equipments = equipmentService.findByExampleSort(specification, Sort.by(Sort.Direction.ASC,
                "code"));
        List<EquipmentDto> equipmentDtos = equipments.stream().map(equipment -> this.toLazyDto(equipment)).collect(Collectors.toList());
        // A LinkedHashMap is passed so the series buckets are created in the order each series is
        // first seen.
        Map<String, SeriesEquimentDto> map = new LinkedHashMap<>();
        return getEquipmentList(equipmentDtos, map);
    }

    /**
     * Groups the DTOs by series into SeriesEquimentDto buckets, each holding its equipment in
     * input order. The list records every DTO's series, duplicates included, and map1 is rebuilt
     * from it. Re-putting a key keeps its first insertion position in a LinkedHashMap, so the
     * groups come out in first-appearance order even when the caller passed a HashMap. For
     * example, series A, B, A gives group A with two items, then group B with one. An empty input
     * gives an empty collection.
     */
    private Result<Collection<SeriesEquimentDto>> getEquipmentList(List<EquipmentDto> equipmentDtos, Map<String, SeriesEquimentDto> map) {
        List<String> list = new ArrayList<>();
        equipmentDtos.forEach(equipmentDto -> {
            String serires = equipmentDto.getSeries();
            list.add(serires);
            if (!map.containsKey(serires)) {
                SeriesEquimentDto seriesDeviceDto = new SeriesEquimentDto();
                seriesDeviceDto.setSeries(serires);
                seriesDeviceDto.setEquipmentDtos(new LinkedList<>());
                map.put(serires, seriesDeviceDto);
            }
            // The bucket always exists at this point because it was created above on the first
            // sight of this series. A null series also forms its own bucket, since both map types
            // accept a null key.
            map.get(serires).getEquipmentDtos().add(equipmentDto);
        });
        Map<String, SeriesEquimentDto> map1 = new LinkedHashMap<>();
        for (String s : list) {
            map1.put(s, map.get(s));
        }
        return ResultGenerator.success(map1.values());
    }

    @ApiOperation("获取所有拉晶设备设备/空闲的拉晶设备")
    @GetMapping("/getLjSeriesDevices")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "status", value = "只查看空闲", dataType = "boolean", paramType = "query")
    })
    public Result<Collection<SeriesEquimentDto>> getLjSeriesDevices(Boolean status){
        List<Equipment> equipments;
        // Only an explicit true selects getLjSeriesDevices. Both null and false return every
        // equipment of device category 单晶炉.
        if(Boolean.TRUE.equals(status)){
            equipments = equipmentService.getLjSeriesDevices();
        }else {
            equipments = equipmentService.findByDeviceCategory(EnumValuesFactory.DeviceCategory.单晶炉.getKey());
        }
        List<EquipmentDto> equipmentDtos = equipments.stream().map(equipment -> this.toLazyDto(equipment)).collect(Collectors.toList());
        Map<String, SeriesEquimentDto> map = new HashMap<>();
        return getEquipmentList(equipmentDtos,map);
    }


    @ApiOperation("获取所有拉晶设备")
    @GetMapping("/getLjSeriesDeviceList")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "status", value = "true为启用，false为停用，不传为所有单晶炉设备", dataType = "boolean", paramType = "query")
    })
    public Result<Collection<SeriesEquimentDto>> getLjSeriesDeviceList(Boolean status){
        List<Equipment> equipments;
        // Unlike getLjSeriesDevices, null here means no state filter, while true or false is
        // passed to findByDeviceCategory as a second argument.
        if(null ==status){
            equipments = equipmentService.findByDeviceCategoryList(EnumValuesFactory.DeviceCategory.单晶炉.getKey());
        }else {
            equipments = equipmentService.findByDeviceCategory(EnumValuesFactory.DeviceCategory.单晶炉.getKey(),status);
        }
        List<EquipmentDto> equipmentDtos = equipments.stream().map(equipment -> this.toLazyDto(equipment)).collect(Collectors.toList());
        Map<String, SeriesEquimentDto> map = new HashMap<>();
        return getEquipmentList(equipmentDtos,map);
    }




    @ApiOperation("获取所有方棒设备设备/空闲的方棒设备")
    @GetMapping("/getFbSeriesDevices")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "status", value = "只查看空闲", dataType = "boolean", paramType = "query")
    })
    public Result<Collection<SeriesEquimentDto>> getFbSeriesDevices(Boolean status){
        List<Equipment> equipments;
        // Follows the same rule as getLjSeriesDevices: only an explicit true calls
        // getFbSeriesDevices, and null or false return every equipment of category 开方机.
        if(Boolean.TRUE.equals(status)){
            equipments = equipmentService.getFbSeriesDevices();
        }else {
            equipments = equipmentService.findByDeviceCategory(EnumValuesFactory.DeviceCategory.开方机.getKey());
        }
        List<EquipmentDto> equipmentDtos = equipments.stream().map(equipment -> this.toLazyDto(equipment)).collect(Collectors.toList());
        Map<String, SeriesEquimentDto> map = new HashMap<>();
        return getEquipmentList(equipmentDtos,map);
    }

    @ApiOperation("获取所有系列")
    @GetMapping("/findSeries")
    @ResponseBody
    public Result<List<String>> findSeries(String category) {
        // Passes category through as received. A missing query parameter arrives as null, and the
        // outcome then depends on findSeriesByCategory.
        return ResultGenerator.success(equipmentService.findSeriesByCategory(category));
    }

    @ApiOperation("根据模块获取所有系列")
    @GetMapping("/getSeriesByArea")
    @ResponseBody
    public Result<List<String>> getSeriesByArea(String area) {
        return ResultGenerator.success(equipmentService.getSeriesByArea(area));
    }

    @ApiOperation("根据类型和模块获取所有系列,area不输入为同类型所有系列")
    @GetMapping("/getSeriesByAndCategoryAndArea")
    @ResponseBody
    public Result<List<String>> getSeriesByAndCategoryAndArea(String category, String area) {
        // Both parameters are optional query strings and are passed unchanged. How a null area is
        // handled is decided by getSeriesByAndCategoryAndArea.
        return ResultGenerator.success(equipmentService.getSeriesByAndCategoryAndArea(category, area));
    }


    @ApiOperation("根据类型所有设备")
    @GetMapping("/getCodeByAndCategory")
    @ResponseBody
    public Result<Collection<SeriesEquimentDto>> getCodeByAndCategory(String category) {
        // The equipment for the category is converted and grouped by series in the same way as in
        // getLjSeriesDevices.
        List<Equipment> equipmentList = equipmentService.getCodeByAndCategory(category);
        List<EquipmentDto> equipmentDtos = equipmentList.stream().map(equipment -> this.toLazyDto(equipment)).collect(Collectors.toList());
        Map<String, SeriesEquimentDto> map = new HashMap<>();
        return getEquipmentList(equipmentDtos,map);
    }

    @ApiOperation("获取所有系列数据")
    @GetMapping("/findAllSeries")
    @ResponseBody
    public Result<List<String>> findAllSeries() {
        return ResultGenerator.success(equipmentService.findSeries());
    }


    @ApiOperation("根据设备模型id和设备类型id查询所有相关设备信息")
    @GetMapping("/findByModelId")
    @ResponseBody
    @ApiImplicitParams({
            @ApiImplicitParam(name = "deviceId", value = "设备类型id", dataType = "int", paramType = "query"),
            @ApiImplicitParam(name = "modelId", value = "工厂模型id", dataType = "int", paramType = "query")
    })
    public Result<List<Equipment>> findByModelId(@RequestParam Integer modelId,
                                                 @RequestParam Integer deviceId) {
        // Both parameters are required, and the entities are returned as stored instead of being
        // converted to DTOs.
        List<Equipment> equipmentList = equipmentService.findByModelId(modelId, deviceId);
        return ResultGenerator.success(equipmentList);
    }


    @ApiOperation("根据工厂模型id查询所有相关设备信息")
    @GetMapping("/findEquipmentByModelId")
    @ResponseBody
    @ApiImplicitParams({
            @ApiImplicitParam(name = "factoryModelId", value = "工厂模型id", dataType = "int", paramType = "query"),
            @ApiImplicitParam(name = "status", value = "设备状态", dataType = "boolean", paramType = "query")
    })
    public Result<List<Equipment>> findEquipmentByModelId(@RequestParam(required = false) List<Integer> factoryModelId,
                                                          @RequestParam Boolean status,@RequestParam(required = false) String category) {
        // factoryModelId and category are optional and arrive as null when absent, while status is
        // required.
        List<Equipment> equipmentList = equipmentService.findEquipmentByModelId(factoryModelId, status,category);
        return ResultGenerator.success(equipmentList);
    }

    @ApiOperation("根据设备编码查询设备信息")
    @GetMapping("/getByCode")
    @ResponseBody
    public Result<Equipment> getByCode(@RequestParam("equipmentCode") String equipmentCode) {
        // Returns success even when no equipment has the code, with null as the data, whereas
        // getByCodeDto reports a failure in that case.
        Equipment equipment = equipmentService.findByCode(equipmentCode);
        return ResultGenerator.success(equipment);
    }

    @ApiOperation("根据设备编码查询设备信息")
    @GetMapping("/getByCodeDto")
    public Result<EquipmentDto> getByCodeDto(@RequestParam("equipmentCode") String equipmentCode) {
        EquipmentDto equipmentDto = new EquipmentDto();
        Equipment equipment = equipmentService.findByCode(equipmentCode);
        if (equipment == null) {
            return ResultGenerator.fail("设备不存在！");
        }
        // Copies matching properties directly instead of going through ModelMapper, then sets the
        // device id and name explicitly from the linked Device.
        BeanUtils.copyProperties(equipment, equipmentDto);
        equipmentDto.setDeviceId(equipment.getDevice().getId());
        equipmentDto.setDeviceName(equipment.getDevice().getName());
        return ResultGenerator.success(equipmentDto);
    }

    @ApiOperation("根据类型id获取所有设备")
    @GetMapping("/findByDeviceId")
    @ResponseBody
    public Result<List<EquipmentDto>> findByDeviceId(@RequestParam("deviceId") Integer deviceId) {
        List<Equipment> equipmentList = equipmentService.findByDeviceId(deviceId);
        List<EquipmentDto> equipmentDtos = equipmentList.stream().map(equipment -> this.toLazyDto(equipment)).collect(Collectors.toList());
        return ResultGenerator.success(equipmentDtos);
    }

    /**
     * Shared entity-to-DTO conversion used by every read endpoint. How nested values such as the
     * device id reach the DTO depends on how the injected ModelMapper is configured.
     */
    public EquipmentDto toLazyDto(Equipment entity) {
        return modelMapper.map(entity, EquipmentDto.class);
    }
}
