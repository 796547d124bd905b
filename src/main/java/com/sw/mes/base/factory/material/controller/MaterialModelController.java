/*
 * Serves REST endpoints under /factory/materialModel that read, create, update and delete material
 * models, edit their extension fields, and resolve materials by code or by a warehouse batch
 * number. Writes go in one direction: fromDto turns the request DTO into an entity with the strict
 * mapper, related type, unit and factory model are attached as id-only references, selected
 * extension entries are copied onto flat fields, and MaterialModelService saves the result. Reads
 * map entities to DTOs with the shared modelMapper and may add a category name found through
 * MaterialTypeService. Batch lookups first ask the store client for an inventory record and then
 * load the material model by that record's code. Beyond the injected services and the two mappers,
 * the controller keeps no state between requests.
 */
package com.sw.mes.base.factory.material.controller;

import cc.cczn.matrix.commons.extra.ExtraValueType;

import com.alibaba.fastjson.JSON;
import com.sw.mes.base.factory.init.entity.Equipment;
import com.sw.mes.base.factory.init.entity.FactoryModel;
import com.sw.mes.base.factory.init.service.EquipmentService;
import com.sw.mes.base.factory.material.dto.MaterialModelDto;
import com.sw.mes.base.factory.material.entity.MaterialModel;
import com.sw.mes.base.factory.material.entity.MaterialModelExtra;
import com.sw.mes.base.factory.material.entity.MaterialType;
import com.sw.mes.base.factory.material.entity.Unit;
import com.sw.mes.base.factory.material.service.MaterialModelService;
import com.sw.mes.base.factory.material.service.MaterialTypeService;
import com.sw.mes.base.system.entity.DictionaryItem;
import com.sw.mes.base.system.service.DictionaryItemService;
import com.sw.mes.core.api.system.StoreFeignClients;
import com.sw.mes.core.context.BaseContextHandler;
import com.sw.mes.core.dto.ItemDto;
import com.sw.mes.core.dto.MaterialDto;
import com.sw.mes.core.dto.MaterialTypeDto;
import com.sw.mes.core.dto.UnitDto;
import com.sw.mes.core.dto.store.WarehouseInventoryBo;
import com.sw.mes.core.dto.store.WarehouseMaterialBo;
import com.sw.mes.core.exception.BusinessException;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultCode;
import com.sw.mes.core.response.ResultGenerator;
import com.sw.mes.core.utils.BeanUtil;
import com.sw.mes.core.utils.DynamicSpecifications;
import com.sw.mes.core.utils.HttpUtil;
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
import java.util.stream.Collectors;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.modelmapper.ModelMapper;
import org.modelmapper.convention.MatchingStrategies;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.util.ObjectUtils;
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
 * 物料
 */
@RestController
@RequestMapping("/factory/materialModel")
@Api(description = "物料模型接口")
public class MaterialModelController {
    private static final Logger log = LoggerFactory.getLogger(MaterialModelController.class);

    /**
     * Shared, injected mapper used for every entity-to-DTO direction (toLazyDto, toEagerDto,
     * toTargetDto); its configuration is left untouched here so other users of the same bean see
     * no change.
     */
    @Autowired
    private ModelMapper modelMapper;

    /** Maps DTOs to entities with STRICT matching, apart from the shared mapper. */
    private final ModelMapper strictMapper = new ModelMapper();

    {
        // Instance initializer, so the STRICT strategy is set once when the controller is
        // constructed, before any request can reach fromDto.
        strictMapper.getConfiguration().setMatchingStrategy(MatchingStrategies.STRICT);
    }

    @Autowired
    private MaterialModelService materialModelService;
    /**
     * Remote store client; getAll pushes material master data through it, and both batch-number
     * lookups read inventory records from it.
     */
    @Autowired
    StoreFeignClients storeFeignClients;
    @Autowired
    private DictionaryItemService dictionaryItemService;

    @Autowired
    private MaterialTypeService materialTypeService;
    @Autowired
    private EquipmentService equipmentService;

    /**
     * Base address read from the synItemCode.url property; synItemCode appends "/" and the item
     * number to it, so the value should not end with a slash.
     */
    @Value("${synItemCode.url}")
    private String synitemCodeUrl;

    @ApiOperation("分页查询物料模型列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "search_LIKE_name", value = "模型名称", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "search_LIKE_code", value = "料号", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "search_LIKE_specification", value = "规格", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "search_EQ_materialType.id", value = "物料类别id", dataType = "int", paramType = "query"),
            @ApiImplicitParam(name = "search_EQ_materialType.name", value = "物料类别name", dataType = "string", paramType = "query")
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<MaterialModelDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // Query parameters named search_<OP>_<field> become JPA criteria here, e.g.
        // search_LIKE_code=A1 filters on code and search_EQ_materialType.id=3 on the type id.
        Specification<MaterialModel> specification = DynamicSpecifications.bySearchFilter(request, MaterialModel.class);
        Page<MaterialModel> page = materialModelService.findByExample(specification, PageUtil.createPageable(requestPage));
        // Only the current page's entities are mapped, while the total passed to ResponsePage
        // comes from the whole query, so clients can compute the page count.
        List<MaterialModelDto> dtos = page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());
        // Each DTO gets its category name in a separate step: its type is loaded by
        // materialTypeId, and the type that getByParentId returns for that type's parentId
        // supplies the name.
        dtos.stream().forEach(entity -> {
            MaterialType materialType = materialTypeService.get(entity.getMaterialTypeId());
            if (!ObjectUtils.isEmpty(materialType)) {
                // When either lookup yields nothing, the DTO keeps whatever category name the
                // mapper gave it, and no error is raised.
                MaterialType parentType = materialTypeService.getByParentId(materialType.getParentId());
                if (!ObjectUtils.isEmpty(parentType)) {
                    entity.setMaterialCategoryName(parentType.getName());
                }
            }
        });
        // Raw ResponsePage constructor; it pairs the mapped DTO list with the total element count
        // of the unpaged query.
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation("获取所有产品型号信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "search_EQ_materialType.id", value = "物料模型id", dataType = "int", paramType = "query")
    })
    @GetMapping("/listAll")
    public Result<List<MaterialModelDto>> listAll(ServletRequest request) {
        Specification<MaterialModel> specification = DynamicSpecifications.bySearchFilter(request, MaterialModel.class);
        // Same filter handling as listByPage, but every match is returned in one list and no sort
        // object is passed.
        List<MaterialModel> productModels = materialModelService.findByExampleSort(specification, null);
        List<MaterialModelDto> materialModelDtos = productModels.stream()
                .map(productModel -> toLazyDto(productModel))
                .collect(Collectors.toList());
        // Category name is filled with the same two-step type lookup used in listByPage, one
        // service call pair per returned model.
        materialModelDtos.stream().forEach(entity -> {
            MaterialType materialType = materialTypeService.get(entity.getMaterialTypeId());
            if (!ObjectUtils.isEmpty(materialType)) {
                MaterialType parentType = materialTypeService.getByParentId(materialType.getParentId());
                if (!ObjectUtils.isEmpty(parentType)) {
                    entity.setMaterialCategoryName(parentType.getName());
                }
            }
        });
        return ResultGenerator.success(materialModelDtos);
    }

    @ApiOperation("同步物料主数据到线边仓")
    @GetMapping("/getAll")
    public Result getAll() {
        // Each material becomes a bo holding its id widened to long, its code and its name; the
        // whole list goes to the store in a single call.
        ArrayList<WarehouseMaterialBo> warehouseMaterialBos = new ArrayList<>();
        List<MaterialModel> materialModeGetAllVoList = materialModelService.getAll();
        for (MaterialModel vo : materialModeGetAllVoList) {
            WarehouseMaterialBo bo = new WarehouseMaterialBo();
            // Widening Integer to long cannot overflow, but unboxing throws if an entity's id is
            // null.
            bo.setMaterialId(vo.getId().longValue());
            bo.setMaterialCode(vo.getCode());
            bo.setMaterialName(vo.getName());
            warehouseMaterialBos.add(bo);
        }
        // Whole sync is all-or-nothing from this endpoint's view: success depends only on the
        // single returned code matching ResultCode.SUCCESS.
        Result result = storeFeignClients.syncMaterial(warehouseMaterialBos);
        // The remote result is printed, and a failure is answered with the store's message.
        System.out.println(JSON.toJSONString(result));
        if (result.getCode() != ResultCode.SUCCESS.getCode()) {
            return ResultGenerator.fail(result.getMessage());
        }
        return ResultGenerator.success();
    }

    @ApiOperation("产品型号详细信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "用户信息id", paramType = "path", dataType = "Integer")
    })
    @GetMapping("/{id}")
    public Result<MaterialModelDto> get(@PathVariable Integer id) {
        // Missing ids are answered with a failure result, not an exception.
        MaterialModel materialModel = materialModelService.get(id);
        if (null == materialModel) {
            return ResultGenerator.fail("该型号不存在");
        }
        // 获取物料大类
        MaterialType byParentId = materialModel.getMaterialType() == null ? null
                : materialTypeService.getByParentId(materialModel.getMaterialType().getParentId());
        // Category lookup above is skipped when the model has no material type, which is why
        // byParentId may be null here and the name is only set when found.
        MaterialModelDto eagerDto = toEagerDto(materialModel);
        if (!ObjectUtils.isEmpty(byParentId)) {
            eagerDto.setMaterialCategoryName(byParentId.getName());
        }
        return ResultGenerator.success(eagerDto);
    }

    @ApiOperation("增加扩展字段")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "物料信息id", paramType = "path", dataType = "Integer"),
            @ApiImplicitParam(name = "displayName", value = "扩展字段名称", paramType = "path", dataType = "String"),
            @ApiImplicitParam(name = "displayValue", value = "扩展信息value", paramType = "path", dataType = "String")
    })
    @PostMapping("/extra/update/{id}/{displayName}/{displayValue}")
    public Result<MaterialModelDto> addExtra(@PathVariable Integer id, @PathVariable String displayName, @PathVariable String displayValue) {
        try {
            // Plain string value path; the service returns false or throws BusinessException, and
            // either outcome becomes a failure result.
            boolean success = materialModelService.updateExtra(id, displayName, displayValue, true);
            if (success) {
                // Entity is reloaded after the update so the returned DTO reflects what the
                // service stored, including the new extension entry.
                MaterialModel materialModel = materialModelService.get(id);
                return ResultGenerator.success(toEagerDto(materialModel));
            }
        } catch (BusinessException exception) {
            return ResultGenerator.fail(exception.getMessage());
        }
        // Reached only when the service reports false without throwing; the caller then gets the
        // generic unknown-error message.
        return ResultGenerator.fail("未知异常");
    }

    @ApiOperation("增加扩展字段")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "物料信息id", paramType = "path", dataType = "Integer"),
            @ApiImplicitParam(name = "displayName", value = "扩展字段名称", paramType = "path", dataType = "String"),
            @ApiImplicitParam(name = "displayValue", value = "扩展信息value", paramType = "path", dataType = "String")
    })
    @PostMapping("/extra/update/{id}/{key}/{value}/{valType}")
    public Result<MaterialModelDto> addComplexExtra(@PathVariable Integer id, @PathVariable String key, @PathVariable String value, @PathVariable int valType) {
        try {
            // ExtraValueType.parser converts the path string according to valType before storing,
            // so the same endpoint shape can hold values of different types; a parse failure that
            // is not a BusinessException escapes this handler.
            boolean success = materialModelService.updateExtra(id, key, ExtraValueType.parser(value, valType), true);
            if (success) {
                MaterialModel materialModel = materialModelService.get(id);
                return ResultGenerator.success(toEagerDto(materialModel));
            }
        } catch (BusinessException exception) {
            return ResultGenerator.fail(exception.getMessage());
        }
        return ResultGenerator.fail("未知异常");
    }

    @ApiOperation("删除扩展字段")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "物料信息id", paramType = "path", dataType = "Integer"),
            @ApiImplicitParam(name = "displayName", value = "扩展字段名称", paramType = "path", dataType = "String"),
    })
    @PostMapping("/extra/del/{id}/{displayName}")
    public Result<MaterialModelDto> deleteExtra(@PathVariable Integer id, @PathVariable String displayName) {
        try {
            // Deletion follows the same contract as the update endpoints: true reloads and returns
            // the model, false falls through to the generic failure.
            boolean success = materialModelService.deleteExtra(id, displayName);
            if (success) {
                MaterialModel materialModel = materialModelService.get(id);
                return ResultGenerator.success(toEagerDto(materialModel));
            }
        } catch (BusinessException exception) {
            return ResultGenerator.fail(exception.getMessage());
        }
        return ResultGenerator.fail("未知异常");
    }

    @ApiOperation("创建产品型号信息")
    @PostMapping("/create")
    public Result create(HttpServletRequest request,
                         @RequestBody @Valid @ApiParam("产品型号对象") MaterialModelDto materialModelDto,
                         BindingResult bindingResult) {
        // Bean validation failures from @Valid are reported with only the first field error's
        // default message.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Mapping happens before the duplicate check so the DTO's nested fields are already on the
        // entity; the code is then overwritten with its trimmed form.
        MaterialModel materialModel = fromDto(materialModelDto);
        // The existence check runs on the trimmed code, which is what gets stored.
        MaterialModel materialModelCode = materialModelService.findByCode(materialModelDto.getCode().trim());
        if (null != materialModelCode) {
            return ResultGenerator.fail("该物料号已存在！");
        }
        // Stored code must match the trimmed value checked above, e.g. " M100 " is both looked up
        // and saved as "M100".
        materialModel.setCode(materialModelDto.getCode().trim());
        materialModel.setCreateDate(new Date());
        materialModel.setCreateUser(BaseContextHandler.getUsername());
        materialModel.setDel(false);
        // Related objects are attached as new instances carrying only the id, so persistence links
        // by key; a null id leaves that relation as mapped from the DTO.
        if (null != materialModelDto.getMaterialTypeId()) {
            materialModel.setMaterialType(new MaterialType(materialModelDto.getMaterialTypeId()));
        }
        if (null != materialModelDto.getUnitId()) {
            materialModel.setUnit(new Unit(materialModelDto.getUnitId()));
        }
        if (null != materialModelDto.getModelId()) {
            materialModel.setFactoryModel(new FactoryModel(materialModelDto.getModelId()));
        }
        // Extension entries override fields the DTO set directly: an extra with key S16 replaces
        // the specification with its describe value even if the DTO sent another one.
        if (materialModel.getExtras() != null) {
            for (MaterialModelExtra extra : materialModel.getExtras()) {
                // Every extra's key must be non-null, since contentEquals is called on it; when a
                // key appears twice, the later entry in the list wins.
                if (extra.getKey().contentEquals("S07")) {
                    materialModel.setDirectionalSign(extra.getCharVal());
                }
                // S11 feeds three fields from one value: dopant and type here, and modelNumber in
                // the second S11 check below.
                if (extra.getKey().contentEquals("S11")) {
                    // 掺杂
                    materialModel.setDopant(extra.getCharVal());
                    // 类型
                    materialModel.setType(extra.getCharVal());
                }
                if (extra.getKey().contentEquals("S15")) {
                    // 产品名称
                    materialModel.setProductName(extra.getCharVal());
                }
                // S16 is the only key that reads describe instead of charVal.
                if (extra.getKey().contentEquals("S16")) {
                    materialModel.setSpecification(extra.getDescribe());
                }
                if (extra.getKey().contentEquals("S08")) {
                    materialModel.setWerks(extra.getCharVal());
                }
                if (extra.getKey().contentEquals("S11")) {
                    // 型号
                    materialModel.setModelNumber(extra.getCharVal());
                }
                if (extra.getKey().contentEquals("S04")) {
                    // 等级
                    materialModel.setProductLevel(extra.getCharVal());
                }
            }
        }
        // A single save persists the model together with the flattened extension values;
        // createDate, createUser and del are set only on this create path.
        materialModelService.saveOrUpdate(materialModel);
        return ResultGenerator.success();
    }

    @ApiOperation("更新模型信息")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam("产品型号信息") MaterialModelDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // An update requires an id; without it the request is rejected before any lookup.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        MaterialModel entity = materialModelService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            // Incoming DTO is mapped to a detached entity first, and its values are later copied
            // onto the loaded entity, so the stored row is changed rather than replaced.
            MaterialModel entityfromFto = fromDto(dto);
            if (null != dto.getUnitId()) {
                entityfromFto.setUnit(new Unit(dto.getUnitId()));
            }
            if (null != dto.getMaterialTypeId()) {
                entityfromFto.setMaterialType(new MaterialType(dto.getMaterialTypeId()));
            }
            if (null != dto.getModelId()) {
                entityfromFto.setFactoryModel(new FactoryModel(dto.getModelId()));
            }
            // Duplicate check excludes the model being updated, so saving a model under its own
            // code passes; a null code is passed through as null.
            MaterialModel materialModelCode = materialModelService.findByCodeAndIdNot(dto.getCode() == null ? null : dto.getCode().trim(), dto.getId());
            if (null != materialModelCode) {
                return ResultGenerator.fail("该物料号已存在！");
            }
            // Spring's copyProperties skips every property name that BeanUtil.getIgnoreProperties
            // returns for the mapped object, so those fields keep the stored entity's values.
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
            // Trimming happens after the copy, so whichever code ends up on the entity, copied or
            // kept, is stored trimmed; a null code here would throw and be caught below.
            entity.setCode(entity.getCode().trim());
            entity.setDel(false);
            // Extension entries are read from the merged entity, so after the copy the same
            // key-to-field rules as in create apply to the final extras.
            if (entity.getExtras() != null) {
                for (MaterialModelExtra extra : entity.getExtras()) {
                    if (extra.getKey().contentEquals("S07")) {
                        entity.setDirectionalSign(extra.getCharVal());
                    }
                    if (extra.getKey().contentEquals("S11")) {
                        // 掺杂
                        entity.setDopant(extra.getCharVal());
                        // 类型
                        entity.setType(extra.getCharVal());
                    }
                    if (extra.getKey().contentEquals("S15")) {
                        // 产品名称
                        entity.setProductName(extra.getCharVal());
                    }
                    if (extra.getKey().contentEquals("S16")) {
                        entity.setSpecification(extra.getDescribe());
                    }
                    if (extra.getKey().contentEquals("S08")) {
                        entity.setWerks(extra.getCharVal());
                    }
                    if (extra.getKey().contentEquals("S11")) {
                        // 型号
                        entity.setModelNumber(extra.getCharVal());
                    }
                    if (extra.getKey().contentEquals("S04")) {
                        // 等级
                        entity.setProductLevel(extra.getCharVal());
                    }
                }
            }
            materialModelService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            // Any exception during mapping, copying or saving becomes a failure result carrying
            // that exception's message instead of propagating.
            return ResultGenerator.fail(e.getMessage());
        }
    }

    @ApiOperation("删除型号")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Ids are deleted one at a time in request order, e.g. ids=2,4 deletes 2 then 4; an empty
        // array still returns success.
        for (Integer id : ids) {
            materialModelService.delete(id);
        }
        return ResultGenerator.success();
    }

    @ApiOperation("查询物料模型名称")
    @GetMapping("/findAllMaterialModelName")
    public Result findAllMaterialModelName(ServletRequest request, String materialModelName) {
        // Filtering by the optional name parameter is left entirely to the service; the request
        // object is not used.
        List<String> MaterialModelNames = materialModelService.findAllMaterialModelName(materialModelName);
        return ResultGenerator.success(MaterialModelNames);
    }

    @ApiOperation("通过批次号获取物料信息")
    @PostMapping("/findMaterialByBatchNo")
    public Result<MaterialDto> findMaterialByBatchNo(@ApiParam(value = "批次号", type = "query") @RequestParam String batchNo) {
        // Inventory is looked up by batch number alone; if no record comes back, the store's own
        // message is returned to the caller.
        Result<WarehouseInventoryBo> result = storeFeignClients.findByBatchNo(batchNo);
        WarehouseInventoryBo inventory = result.getData();
        if (ObjectUtils.isEmpty(inventory)) {
            return ResultGenerator.fail(result.getMessage());
        }
        // Inventory record and material master are joined by material code; a code with no
        // matching model gives the not-found failure below.
        MaterialModel materialModel = materialModelService.findByCode(inventory.getMaterialModelCode());
        if (null != materialModel) {
            MaterialDto dto = toTargetDto(materialModel);
            // Warehouse id is narrowed from long to int, e.g. 5L becomes 5; values above
            // 2147483647 would wrap to a different number.
            dto.setStoreLocationId(inventory.getWarehouseId().intValue());
            dto.setStoreLocationName(inventory.getWarehouseName());
            if (null != materialModel.getMaterialType()) {
                dto.setMaterialTypeName(materialModel.getMaterialType().getName());
            }
            dto.setSupplier(inventory.getSupplier());
            return ResultGenerator.success(dto);
        }
        return ResultGenerator.fail("物料主数据未查到");
    }

    @ApiOperation("通过批次号获取物料信息")
    @GetMapping("/findMaterialByBatchNoV1")
    public Result<MaterialDto> findMaterialByBatchNo(@ApiParam(value = "批次号", type = "query") @RequestParam String batchNo, @ApiParam(value = "设备编号", type = "query") @RequestParam String equipmentCode) {
        // This variant narrows the batch lookup to one warehouse, chosen through the equipment's
        // area and series.
        Equipment equipment = equipmentService.findByCode(equipmentCode);
        if (ObjectUtils.isEmpty(equipment)) {
            return ResultGenerator.fail("未查询到编号【" + equipmentCode + "】的设备信息");
        }
        // Dictionary theme WarehouseLocation is searched for an enabled item whose name is the
        // equipment's area and whose value is its series; the failure message below reports the
        // series.
        DictionaryItem dictionaryItem = dictionaryItemService.findByThemeValueAndNameAndValueAndEnable("WarehouseLocation", equipment.getArea(),equipment.getSeries(), true);
        if (ObjectUtils.isEmpty(dictionaryItem)) {
            return ResultGenerator.fail("未查询到字典【WarehouseLocation】中片区【" + equipment.getSeries() + "】的库位信息");
        }
        // Item's extendValue is passed as the warehouse code, so the same batch number held in
        // several warehouses resolves to the one tied to this equipment.
        Result<WarehouseInventoryBo> result = storeFeignClients.getByBatchNoAndWarehouseCode(batchNo, dictionaryItem.getExtendValue());
        WarehouseInventoryBo inventory = result.getData();
        if (ObjectUtils.isEmpty(inventory)) {
            return ResultGenerator.fail(result.getMessage());
        }
        MaterialModel materialModel = materialModelService.findByCode(inventory.getMaterialModelCode());
        if (null != materialModel) {
            MaterialDto dto = toTargetDto(materialModel);
            dto.setStoreLocationId(inventory.getWarehouseId().intValue());
            dto.setStoreLocationName(inventory.getWarehouseName());
            if (null != materialModel.getMaterialType()) {
                dto.setMaterialTypeName(materialModel.getMaterialType().getName());
            }
            dto.setSupplier(inventory.getSupplier());
            return ResultGenerator.success(dto);
        }
        return ResultGenerator.fail("物料主数据未查到");
    }

    private MaterialDto toTargetDto(MaterialModel entity) {
        Unit unit = entity.getUnit();
        // Unit is mapped on its own and set explicitly, so the DTO always ends with a UnitDto
        // built from the unit, or null when the model has none.
        UnitDto unitDto = unit == null ? null : modelMapper.map(unit, UnitDto.class);
        MaterialDto materialDto = modelMapper.map(entity, MaterialDto.class);
        materialDto.setUnitDto(unitDto);
        return materialDto;
    }

    /**
     * Lazy and eager variants currently produce the same mapping through the shared mapper;
     * listings use the lazy one and single-record responses the eager one.
     */
    public MaterialModelDto toLazyDto(MaterialModel entity) {
        return modelMapper.map(entity, MaterialModelDto.class);
    }

    public MaterialModelDto toEagerDto(MaterialModel entity) {
        MaterialModelDto materialModelDto = modelMapper.map(entity, MaterialModelDto.class);
        return materialModelDto;
    }

    public MaterialModel fromDto(MaterialModelDto dto) {
        // STRICT matching on a mapper of its own: setting it on the shared mapper's configuration
        // switched every later mapping of the whole program to STRICT.
        return strictMapper.map(dto, MaterialModel.class);
    }

    /**
     * 根据物料编码获取物料信息
     */
    @GetMapping("/queryItemByCode")
    public Result<ItemDto> queryItemByCode(@RequestParam("itemCode") String itemCode) {
        new Result<>();
        // Unknown codes return a success result with null data, so callers must test the data
        // rather than the result code.
        MaterialModel materialModel = materialModelService.findByCode(itemCode);
        if (materialModel == null) {
            return ResultGenerator.success(null);
        }
        ItemDto itemDto = new ItemDto();
        itemDto.setId(materialModel.getId());
        itemDto.setCode(materialModel.getCode());
        if (materialModel.getMaterialType() != null) {
            itemDto.setMaterialTypeName(materialModel.getMaterialType().getName());
        }
        itemDto.setMaterialName(materialModel.getName());
        itemDto.setSpecification(materialModel.getSpecification());
        itemDto.setSupplier(materialModel.getSupplier());
        if (materialModel.getUnit() != null) {
            // Unit id and name are copied only when a unit exists; otherwise both stay at the
            // DTO's defaults.
            itemDto.setUnitId(materialModel.getUnit() == null ? null : materialModel.getUnit().getId());
        }
        if (materialModel.getUnit() != null) {
            itemDto.setUnitName(materialModel.getUnit() == null ? "" : materialModel.getUnit().getName());
        }
        return ResultGenerator.success(itemDto);
    }

    /**
     * 按编码查询物料信息
     */
    @GetMapping("/getByCode")
    public Result<com.sw.mes.core.dto.MaterialModelDto> getMaterialByCode(@RequestParam("materialCode") String materialCode) {
        // Same not-found contract as queryItemByCode: success with null data when no model has
        // this code.
        MaterialModel materialModel = materialModelService.findByCode(materialCode);
        if (materialModel == null) {
            return ResultGenerator.success(null);
        }
        return ResultGenerator.success(toRpcDto(materialModel));
    }

    /**
     * 同步物料/型号主数据
     */
    @GetMapping("/synItemCode/{itemNo}")
    public Result<String> synItemCode(@PathVariable("itemNo") String itemNo) {
        Result<String> result = new Result<>();
        try {
            String requestUrl = synitemCodeUrl + "/" + itemNo;
            // Response body is ignored; only whether the call throws decides the outcome.
            HttpUtil.get(requestUrl);
            result.setCode(200);
            result.setMessage("sucess");
        } catch (Exception e) {
            e.printStackTrace();
            // Failures return code 500 with the exception message in data, while a completed call
            // returns code 200 with no data.
            result.setCode(500);
            result.setMessage("error");
            result.setData(e.getMessage());
        }
        return result;
    }

    @ApiOperation("获取扩展字段显示名称集合")
    @PostMapping("/findExtraDisplays")
    public List<MaterialModelExtra> findExtraDisplays() {
        // Returned as a bare list, not wrapped in Result like the other endpoints, so clients
        // receive a plain JSON array.
        List<MaterialModelExtra> materialModelExtras = materialModelService.findExtraDisplays();
        return materialModelExtras;
    }

    private com.sw.mes.core.dto.MaterialModelDto toRpcDto(MaterialModel materialModel) {
        // Builds the core-module MaterialModelDto, a different class from the local
        // MaterialModelDto imported at the top, for use by other services.
        com.sw.mes.core.dto.MaterialModelDto materialModelDto = new com.sw.mes.core.dto.MaterialModelDto();
        BeanUtil.copyProperties(materialModelDto, materialModel);
        // Type and unit DTOs are always created and attached, each filled by
        // BeanUtil.copyProperties from the entity's related object.
        MaterialTypeDto materialTypeDto = new MaterialTypeDto();
        BeanUtil.copyProperties(materialTypeDto, materialModel.getMaterialType());
        materialModelDto.setMaterialTypeDto(materialTypeDto);
        UnitDto unitDto = new UnitDto();
        BeanUtil.copyProperties(unitDto, materialModel.getUnit());
        materialModelDto.setUnitDto(unitDto);
        return materialModelDto;
    }

}
