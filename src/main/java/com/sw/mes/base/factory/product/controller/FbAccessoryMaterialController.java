/*
 * Serves REST endpoints that list, page, fetch, create, update and delete accessory material
 * records, and that build a prefilled accessory DTO from material master data looked up by code.
 * The list endpoints combine request filters with a fixed filter on the del flag into a JPA
 * Specification, query the service, and map each entity to a DTO through the shared ModelMapper.
 * Create and update map the incoming DTO to an entity with fromDto, set the del flag (create also
 * sets audit fields) and save through saveOrUpdate. Validation and lookup failures come back as
 * ResultGenerator.fail results carrying a message.
 */
package com.sw.mes.base.factory.product.controller;

import com.sw.mes.base.factory.material.entity.MaterialModel;
import com.sw.mes.base.factory.material.service.MaterialModelService;
import com.sw.mes.base.factory.product.dto.FbAccessoryMaterialDto;
import com.sw.mes.base.factory.product.entity.FbAccessoryMaterial;
import com.sw.mes.base.factory.product.service.FbAccessoryMaterialService;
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
@RequestMapping("/fb/accessoryMaterial")
@Api(description = "辅料接口")
public class FbAccessoryMaterialController {
    private static final Logger log = LoggerFactory.getLogger(FbAccessoryMaterialController.class);

    /**
     * Shared mapper behind toLazyDto, toEagerDto and fromDto, so every conversion in this
     * controller follows its configuration.
     */
    @Autowired
    ModelMapper modelMapper;
    @Autowired
    private FbAccessoryMaterialService accessoryMaterialService;
    @Autowired
    private MaterialModelService materialModelService;

    @ApiOperation("分页查询辅料列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")})
    @GetMapping(value = "/listByPage")
    public Result<ResponsePage<FbAccessoryMaterialDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // Request-driven filters are combined with a fixed del NOT 1 condition, so records flagged
        // as deleted never appear in the page.
        Specification<FbAccessoryMaterial> specification = DynamicSpecifications.bySearchFilter(request, FbAccessoryMaterial.class, new SearchFilter[]{new SearchFilter("del", SearchFilter.Operator.NOT, 1)});
        // The rows and page values bound into requestPage are turned into a Pageable here; the
        // specification narrows the result before paging.
        Page<FbAccessoryMaterial> page = accessoryMaterialService.findByExample(specification, PageUtil.createPageable(requestPage));
        List<FbAccessoryMaterialDto> dtos = page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());
        // The total is the count of all matching records, not of this page, so clients can compute
        // the page count.
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation("获取所有辅料")
    @GetMapping(value = "/listAll")
    public Result<List<FbAccessoryMaterialDto>> listAll(ServletRequest request) {
        Specification<FbAccessoryMaterial> specification = DynamicSpecifications.bySearchFilter(request, FbAccessoryMaterial.class, new SearchFilter[]{new SearchFilter("del", SearchFilter.Operator.NOT, 1)});
        // A null sort is passed, so result order is whatever the service applies when no sort is
        // given.
        List<FbAccessoryMaterial> accessoryMaterials = accessoryMaterialService.findByExampleSort(specification, null);
        List<FbAccessoryMaterialDto> accessoryMaterialDtos = accessoryMaterials.stream().map(accessoryMaterial -> toLazyDto(accessoryMaterial)).collect(Collectors.toList());
        return ResultGenerator.success(accessoryMaterialDtos);
    }

    @ApiOperation("辅料详细信息")
    @GetMapping(value = "/{id}")
    public Result<FbAccessoryMaterialDto> get(@PathVariable @ApiParam("辅料id")Long id) {
        FbAccessoryMaterial accessoryMaterial = accessoryMaterialService.get(id);
        // An unknown id yields a fail result with a message instead of an empty success.
        if (null == accessoryMaterial) {
            return ResultGenerator.fail("该辅料不存在");
        } else {
           return ResultGenerator.success(toEagerDto(accessoryMaterial));
        }

    }

    @ApiOperation("创建辅料")
    @PostMapping(value = "/create")
    public Result create(@RequestBody @Valid @ApiParam("辅料对象") FbAccessoryMaterialDto accessoryMaterialDto, BindingResult bindingResult) {
        // Only the first field error's default message is returned, even when several fields fail
        // validation.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        FbAccessoryMaterial accessoryMaterial = fromDto(accessoryMaterialDto);
        // Creator id and name come from the current request context, and del is set to false so
        // the new record passes the del NOT 1 filter of the list endpoints.
        accessoryMaterial.setCreateUserId(BaseContextHandler.getUserID());
        accessoryMaterial.setCreateUser(BaseContextHandler.getUsername());
        accessoryMaterial.setCreateDate(new Date());
        accessoryMaterial.setDel(false);
        accessoryMaterialService.saveOrUpdate(accessoryMaterial);
        return ResultGenerator.success();
    }

    @ApiOperation("更新辅料")
    @PostMapping(value = "/update")
    public Result update(@RequestBody @Valid @ApiParam("辅料") FbAccessoryMaterialDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }

        // Update needs the id to load the stored record; without it the DTO could not be matched
        // to an existing row.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }

        FbAccessoryMaterial entity = accessoryMaterialService.get(dto.getId());

        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }

        try {
            // The DTO is first mapped to a detached entity, then its properties are copied onto
            // the loaded entity, skipping those returned by BeanUtil.getIgnoreProperties, so the
            // skipped fields keep their stored values.
            FbAccessoryMaterial entityfromFto = fromDto(dto);
            //  更新原始数据
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
            // Forces the record back to not-deleted, so an update also makes it visible in the
            // lists again.
            entity.setDel(false);
            accessoryMaterialService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
    }

    @ApiOperation("删除辅料")
    @PostMapping(value = "/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query")  @RequestParam Long[] ids) {
        // The ids arrive as a comma separated query parameter, for example ids=2,4 binds to the
        // array [2, 4].
        accessoryMaterialService.deleteDelById(ids);
        return ResultGenerator.success();
    }

    @ApiOperation(value = "根据热场编码从物料主数据获取辅料属性数据")
    @ApiImplicitParams({@ApiImplicitParam(name = "codes", value = "热场编码", paramType = "path", dataType = "String")})
    @GetMapping("/getByCodes")
    public Result<FbAccessoryMaterialDto> getByCodes(@RequestParam String codes) {
        // A blank code is rejected before any master data lookup.
        if (StringUtils.isBlank(codes)) {
            return ResultGenerator.fail("方棒输入的热场编码为空！");
        }
        // The whole codes string is passed as one lookup key, and only the first returned material
        // model is used below.
        List<MaterialModel> materialModelByCode = materialModelService.findMaterialModelByCode(codes);
        if (null == materialModelByCode || materialModelByCode.size()==0) {
            return ResultGenerator.fail("SAP不存在该物料主数据!");
        }
        FbAccessoryMaterialDto fbAccessoryMaterialDto = new FbAccessoryMaterialDto();
        fbAccessoryMaterialDto.setCodes(codes);
        // Name fields come from the first match: the accessory type name is the material name,
        // while the type value and model name both use its material type name.
        fbAccessoryMaterialDto.setAccessoryTypeName(materialModelByCode.get(0).getName());
        fbAccessoryMaterialDto.setAccessoryTypeValue(materialModelByCode.get(0).getMaterialType().getName());
        // 规格型号使用物料类型名称
        fbAccessoryMaterialDto.setModelName(materialModelByCode.get(0).getMaterialType().getName());
        // The model id is the material type id, matching the model name taken from the same
        // material type.
        fbAccessoryMaterialDto.setModelId(materialModelByCode.get(0).getMaterialType().getId());
        fbAccessoryMaterialDto.setModelTypeName(materialModelByCode.get(0).getMaterialType().getType());
        fbAccessoryMaterialDto.setUnitId(materialModelByCode.get(0).getUnit().getId());
        fbAccessoryMaterialDto.setUnitName(materialModelByCode.get(0).getUnit().getName());

        return ResultGenerator.success(fbAccessoryMaterialDto);
    }

    /**
     * Used for list results; it maps exactly like toEagerDto.
     */
    public FbAccessoryMaterialDto toLazyDto(FbAccessoryMaterial entity) {
        return modelMapper.map(entity, FbAccessoryMaterialDto.class);
    }

    /**
     * Used for the single record endpoint; the mapping is the same as toLazyDto.
     */
    public FbAccessoryMaterialDto toEagerDto(FbAccessoryMaterial entity) {
        FbAccessoryMaterialDto dto = modelMapper.map(entity, FbAccessoryMaterialDto.class);
        return dto;
    }

    /**
     * Maps a request DTO to a new entity; callers then set fields such as del before saving.
     */
    public FbAccessoryMaterial fromDto(FbAccessoryMaterialDto dto) {
        return modelMapper.map(dto, FbAccessoryMaterial.class);
    }
}
