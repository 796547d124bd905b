/*
 * A REST controller for raw-material cleaning product models: paged and full listing, lookup by
 * id, code, finished code, name or batch number, create, update, delete, Excel import and template
 * download. List queries build a JPA Specification from the request parameters through
 * DynamicSpecifications and hand it to MaterialCleanModelService. Create and update first check
 * that any given material code and finished code match an undeleted record in the material master
 * data, through MaterialModelService. Conversion between entity and DTO goes through the shared
 * ModelMapper in the three helper methods at the end.
 */
package com.sw.mes.base.factory.material.controller;

import cn.hutool.core.exceptions.ExceptionUtil;

import com.alibaba.fastjson.JSON;
import com.sw.mes.base.factory.material.dto.MaterialCleanImport;
import com.sw.mes.base.factory.material.dto.MaterialCleanModelDto;
import com.sw.mes.base.factory.material.entity.MaterialCleanModel;
import com.sw.mes.base.factory.material.entity.MaterialModel;
import com.sw.mes.base.factory.material.service.MaterialCleanModelService;
import com.sw.mes.base.factory.material.service.MaterialModelService;
import com.sw.mes.base.factory.utils.excel.ExcelUtil;
import com.sw.mes.core.annotation.TokenNotValidation;
import com.sw.mes.core.context.BaseContextHandler;
import com.sw.mes.core.entity.SearchFilter;
import com.sw.mes.core.enums.ReclaimedMaterialsEnum;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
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
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

/**
 * <p>
 * 原料清洗产品模型管理 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/materialCleanModel")
@Api(description = "原料清洗产品模型接口")
public class MaterialCleanModelController {

    /**
     * Written to only when an update fails and when an import is received.
     */
    private static final Logger log = LoggerFactory.getLogger(MaterialCleanModelController.class);

    /**
     * Shared by toLazyDto, toEagerDto and fromDto, and so by every endpoint that converts between
     * entity and DTO.
     */
    @Autowired
    ModelMapper modelMapper;
    @Autowired
    private MaterialCleanModelService materialCleanModelService;

    /**
     * Used only to check that material and finished codes exist in the material master data before
     * a save.
     */
    @Autowired
    private MaterialModelService materialModelService;

    @ApiOperation(value = "分页查询原料清洗产品模型列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", paramType = "query", dataType = "integer"),
            @ApiImplicitParam(name = "page", value = "页码", paramType = "query", dataType = "integer")
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<MaterialCleanModelDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // Filters come from the request's query parameters. The empty SearchFilter array adds no
        // fixed conditions of its own.
        Specification<MaterialCleanModel> specification = DynamicSpecifications.bySearchFilter(request, MaterialCleanModel.class, new SearchFilter[0]);
        Page<MaterialCleanModel> page = materialCleanModelService.findByExample(specification, PageUtil.createPageable(requestPage));
        // Only the current page's rows are mapped. The total passed to ResponsePage is the count
        // of all matching rows, so the client can work out the page count.
        List<MaterialCleanModelDto> dtos = page.getContent().stream().map(entity -> toLazyDto(entity))
                .collect(Collectors.toList());
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation(value = "获取所有原料清洗产品模型")
    @GetMapping("/listAll")
    public Result<List<MaterialCleanModelDto>> listAll(ServletRequest request) {
        Specification<MaterialCleanModel> specification = DynamicSpecifications.bySearchFilter(request, MaterialCleanModel.class, new SearchFilter[0]);
        // Null is passed as the sort, so no ordering is requested and every matching row is loaded
        // without paging.
        List<MaterialCleanModel> materialCleanModels = materialCleanModelService.findByExampleSort(specification, null);
        List<MaterialCleanModelDto> materialCleanModelDtos = materialCleanModels.stream().
                map(materialCleanModel -> toLazyDto(materialCleanModel)).collect(Collectors.toList());
        return ResultGenerator.success(materialCleanModelDtos);
    }

    @ApiOperation("原料清洗产品模型详细信息")
    @GetMapping("/{id}")
    public Result<MaterialCleanModelDto> get(@PathVariable @ApiParam("原料清洗产品模型id") Integer id) {
        // A missing id yields a fail Result here, whereas findByCode and findByFinishedCode throw
        // instead.
        MaterialCleanModel materialCleanModel = materialCleanModelService.get(id);
        if (null == materialCleanModel) {
            return ResultGenerator.fail("该原料清洗产品模型不存在");
        }
        return ResultGenerator.success(toEagerDto(materialCleanModel));
    }

    @ApiOperation(value = "创建原料清洗产品模型")
    @PostMapping("/create")
    public Result create(@RequestBody @Valid @ApiParam("原料清洗产品模型对象") MaterialCleanModelDto materialCleanModelDto, BindingResult bindingResult) {
        // Only the first field error's default message is returned, even when several fields fail
        // validation.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        MaterialCleanModel materialCleanModel = fromDto(materialCleanModelDto);
        // Audit fields are set on the server and override any values the DTO carried.
        materialCleanModel.setCreateTime(new Date());
        materialCleanModel.setCreateUser(BaseContextHandler.getUsername());
        // Each code check runs only when the code is non-blank, so a blank code is saved without a
        // master-data check.
        if(StringUtils.isNotBlank(materialCleanModel.getCode())){
            List<MaterialModel> model = materialModelService.findByCodeAndDeleted(materialCleanModel.getCode(),false);
            // An empty result means no undeleted master record has this code. One or more matches
            // are enough to pass.
            if(model.size() <= 0){
                // Thrown before saveOrUpdate, so a failed check leaves nothing stored.
                throw new RuntimeException("物料编码"+materialCleanModel.getCode() +"在物料主数据中不存在该模型");
            }
        }

        // Same check as above, applied to the finished-product code.
        if(StringUtils.isNotBlank(materialCleanModel.getFinishedCode())){
            List<MaterialModel> model = materialModelService.findByCodeAndDeleted(materialCleanModel.getFinishedCode(),false);
            if(model.size() <= 0){
                throw new RuntimeException("成品编码"+materialCleanModel.getFinishedCode()+"在物料主数据中不存在该模型");
            }
        }
        materialCleanModelService.saveOrUpdate(materialCleanModel);
        return ResultGenerator.success();
    }

    @ApiOperation(value = "更新原料清洗产品模型")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam("原料清洗产品模型") MaterialCleanModelDto dto, BindingResult bindingResult) {

        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // The id is required because an update works on the stored row, not on a new one built
        // from the DTO.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        MaterialCleanModel entity = materialCleanModelService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        // Unlike create, exceptions from the code checks and the save are caught here. They are
        // logged and returned as a fail Result carrying the exception message.
        try {
            //物料编码判断
            if(StringUtils.isNotBlank(dto.getCode())){
                List<MaterialModel> model = materialModelService.findByCodeAndDeleted(dto.getCode(),false);
                if(model.size() <= 0){
                    throw new RuntimeException("物料编码"+dto.getCode() +"在物料主数据中不存在该模型");
                }
            }

            if(StringUtils.isNotBlank(dto.getFinishedCode())){
                List<MaterialModel> model = materialModelService.findByCodeAndDeleted(dto.getFinishedCode(),false);
                if(model.size() <= 0){
                    throw new RuntimeException("成品编码"+dto.getFinishedCode()+"在物料主数据中不存在该模型");
                }
            }
            MaterialCleanModel entityfromFto = fromDto(dto);
            // The DTO's values are mapped to a fresh entity and copied onto the loaded one.
            // Properties named by BeanUtil.getIgnoreProperties are skipped, so those keep their
            // stored values.
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
            materialCleanModelService.saveOrUpdate(entity);
            return ResultGenerator.success();
        }catch(Exception e){
            log.error(ExceptionUtil.stacktraceToString(e));
            return ResultGenerator.fail(e.getMessage());
        }
    }

    @ApiOperation(value = "删除原料清洗产品模型")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Spring binds a comma-separated value such as "2,4" to this array. Ids are deleted one at
        // a time in the given order, and an exception stops the loop at the failing id.
        for (Integer id : ids) {
            materialCleanModelService.delete(id);
        }
        return ResultGenerator.success();
    }

    /**
     * 根据物料编码查询清洗模型
     */
    @ApiOperation(value = "根据物料编码查询清洗模型")
    @GetMapping("/findByCode")
    public Result<MaterialCleanModelDto> findByCode(String code) {
        // A missing model is reported by throwing with the code in the message, not by a fail
        // Result.
        MaterialCleanModel materialCleanModel = materialCleanModelService.findByCode(code);
        if (materialCleanModel == null) {
            throw new RuntimeException("料号" + code + "清洗模型不存在");
        }
        return ResultGenerator.success(toEagerDto(materialCleanModel));
    }

    @ApiOperation(value = "根据生产批次查询产品模型")
    @GetMapping("/findByBatchNo")
    public Result<MaterialCleanModelDto> findByBatchNo(String batchNo) {
        // Each field is cut from fixed positions in the batch number given by the enum. If an
        // entry gave begin 2 and end 4, "AB12CD" would yield "12". A null batchNo, or one shorter
        // than an end index, throws before any lookup.
        String suyuanbiaoshi = batchNo.substring(ReclaimedMaterialsEnum.追溯标识.getBeginIndex(), ReclaimedMaterialsEnum.追溯标识.getEndIndex());  //追溯标识
        String guiliaodaima = batchNo.substring(ReclaimedMaterialsEnum.硅料代码.getBeginIndex(), ReclaimedMaterialsEnum.硅料代码.getEndIndex());  //硅料代码
        // The silicon code is the first argument, and the traceability segment is passed as the
        // factory code.
        MaterialCleanModel  materialCleanModel = materialCleanModelService.findBySiliconCodeAndFactoryCode(guiliaodaima,suyuanbiaoshi);
        if(materialCleanModel == null){
            throw new RuntimeException("未查询到硅料代码为【"+guiliaodaima+"】，厂家代码为【"+suyuanbiaoshi+"】的原料清洗产品模型");
        }
        // The resistance range comes from the batch number itself, not from the stored model,
        // while the range code below comes from the stored model.
        String resistanceRange = batchNo.substring(ReclaimedMaterialsEnum.电阻档位.getBeginIndex(), ReclaimedMaterialsEnum.电阻档位.getEndIndex());
        // Built by hand rather than through ModelMapper, so only the fields set here are filled.
        // The id and every other field stay unset.
        MaterialCleanModelDto  materialCleanModelDto = new MaterialCleanModelDto();
        materialCleanModelDto.setName(materialCleanModel.getName());
        materialCleanModelDto.setSiliconType(materialCleanModel.getSiliconType());
        materialCleanModelDto.setResistanceRange(resistanceRange);
        materialCleanModelDto.setResistanceRangeCode(materialCleanModel.getResistanceRangeCode());
        materialCleanModelDto.setLevel(materialCleanModel.getLevel());
        materialCleanModelDto.setCode(materialCleanModel.getCode());
        materialCleanModelDto.setDopedType(materialCleanModel.getDopedType());
        materialCleanModelDto.setFactoryCode(materialCleanModel.getFactoryCode());
        materialCleanModelDto.setSiliconCode(materialCleanModel.getSiliconCode());
        return ResultGenerator.success(materialCleanModelDto);
    }

    /**
     * 根据物料名称查询清洗模型
     */
    @ApiOperation(value = "根据物料名称查询清洗模型")
    @GetMapping("/findByName")
    public Result<List<MaterialCleanModelDto>> findByName(String name) {
        // Each match is converted with toEagerDto. An empty result gives an empty list, not a
        // failure.
        List<MaterialCleanModel> materialCleanModels = materialCleanModelService.findByName(name);
        List<MaterialCleanModelDto> materialCleanModelDtos = new ArrayList<>();
        materialCleanModels.stream().forEach(t ->
                materialCleanModelDtos.add(toEagerDto(t))
        );
        return ResultGenerator.success(materialCleanModelDtos);
    }

    /**
     * 根据物料成品编码查询清洗模型
     */
    @ApiOperation(value = "根据物料成品编码查询清洗模型")
    @GetMapping("/findByFinishedCode")
    public Result<MaterialCleanModelDto> findByFinishedCode(String code) {
        // Same not-found handling as findByCode, but matched on the finished-product code.
        MaterialCleanModel materialCleanModel = materialCleanModelService.findByFinishedCode(code);
        if (materialCleanModel == null) {
            throw new RuntimeException("料号" + code + "清洗模型不存在");
        }
        return ResultGenerator.success(toEagerDto(materialCleanModel));
    }

    @ApiOperation("导入")
    @PostMapping("/import")
    public Result materialImport(MultipartFile file){
        // The reader returns an untyped Object. It is cast to the import row type below.
        Object objList = EasyExcelUtils.readExcel2(file,new MaterialCleanImport(),1,1);
        // When the reader returns null, nothing is imported but success is still returned.
        if(objList != null){
            List<MaterialCleanImport> materialCleans = (List<MaterialCleanImport>)objList;
            // The whole parsed sheet is logged as JSON before it is handed to the service.
            log.info("原料清洗模型导入信息：" + JSON.toJSONString(materialCleans));
            materialCleanModelService.importMaterialClean(materialCleans);
        }
        return ResultGenerator.success();
    }


    /**
     * 下载清洗导入模板
     */
    @ApiOperation("清洗导入模版下载")
    @PostMapping("/downloadUserTemplate")
    @TokenNotValidation
    public Result exportUserTemplate(HttpServletResponse response){
        // A path relative to the template location that ExcelUtil.download1 reads from.
        String path = "template/"+ "清洗导入模版.xlsx";
        ExcelUtil.download1(path,response);
        // Once the file (or the 404 of a missing one) has been written the response is committed
        // and no Result can follow it.
        return response.isCommitted() ? null : ResultGenerator.success();
    }

    /**
     * Used for list results. Its body is the same as toEagerDto's, a plain ModelMapper copy of
     * matching properties.
     */
    public MaterialCleanModelDto toLazyDto(MaterialCleanModel entity) {
        return modelMapper.map(entity, MaterialCleanModelDto.class);
    }

    /**
     * Used for single-record lookups and for findByName.
     */
    public MaterialCleanModelDto toEagerDto(MaterialCleanModel entity) {
        MaterialCleanModelDto dto = modelMapper.map(entity, MaterialCleanModelDto.class);
        return dto;
    }

    /**
     * Produces a new, unsaved entity. update copies its values onto the loaded entity instead of
     * saving it directly.
     */
    public MaterialCleanModel fromDto(MaterialCleanModelDto dto) {
        return modelMapper.map(dto, MaterialCleanModel.class);
    }
}
