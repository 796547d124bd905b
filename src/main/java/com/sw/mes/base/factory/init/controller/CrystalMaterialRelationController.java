/*
 * Exposes REST endpoints under /crystalMaterialRelation to list, fetch, create, update and delete
 * crystal material relation records. Each request goes through CrystalMaterialRelationService for
 * persistence. The shared ModelMapper converts entities to CrystalMaterialRelationDto on the way
 * out and DTOs to entities on the way in. Lists are filtered by a Specification built from the
 * request, either paged or unpaged. Updates load the stored entity first and copy the incoming
 * values onto it, and validation or lookup problems return a failed Result with a message.
 */
package com.sw.mes.base.factory.init.controller;

import com.sw.mes.base.factory.init.dto.CrystalMaterialRelationDto;
import com.sw.mes.base.factory.init.entity.CrystalMaterialRelation;
import com.sw.mes.base.factory.init.service.CrystalMaterialRelationService;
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
 * <p>
 * 单晶料号关系表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/crystalMaterialRelation")
@Api(description = "单晶料号关系接口")
public class CrystalMaterialRelationController {
    private static final Logger log = LoggerFactory.getLogger(CrystalMaterialRelationController.class);

    /**
     * Shared by toLazyDto, toEagerDto and fromDto, which handle all entity and DTO conversion
     * here.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private CrystalMaterialRelationService crystalMaterialRelationService;

    @ApiOperation(value = "分页查询单晶料号关系列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<CrystalMaterialRelationDto>> listByPage(
            ServletRequest request,
            @ApiIgnore RequestPage requestPage){
        // The filter comes from the raw request through DynamicSpecifications, while page and rows
        // are bound into requestPage and turned into a Pageable.
        Specification<CrystalMaterialRelation> specification = DynamicSpecifications.bySearchFilter(request, CrystalMaterialRelation.class);
        Page<CrystalMaterialRelation> page = crystalMaterialRelationService.findByExample(specification, PageUtil.createPageable(requestPage));
        List<CrystalMaterialRelationDto> dtos=page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());
        // The total is the count across all pages, not the size of dtos, so the client can page
        // through the full result.
        ResponsePage responsePage = new ResponsePage<>(dtos,page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation(value = "获取所有单晶料号关系")
    @GetMapping("/listAll")
    public Result<List<CrystalMaterialRelationDto>> listAll(
            ServletRequest request
    ){
        Specification<CrystalMaterialRelation> specification = DynamicSpecifications.bySearchFilter(request, CrystalMaterialRelation.class);
        // Same filter as listByPage but without paging; the null sort is passed to the service
        // unchanged.
        List<CrystalMaterialRelation> crystalMaterialRelations = crystalMaterialRelationService.findByExampleSort(specification, null);
        List<CrystalMaterialRelationDto> crystalMaterialRelationDtos = crystalMaterialRelations.stream().map(crystalMaterialRelation -> toLazyDto(crystalMaterialRelation))
                .collect(Collectors.toList());
        return ResultGenerator.success(crystalMaterialRelationDtos);
    }

    @ApiOperation(value = "单晶料号关系详细信息")
    @GetMapping("/{id}")
    public Result<CrystalMaterialRelationDto> get(
            @PathVariable(name = "id")
            @ApiParam(value = "单晶料号关系id")
                    Long id
    ){
        CrystalMaterialRelation crystalMaterialRelation = crystalMaterialRelationService.get(id);
        // An unknown id returns a failed Result with a message rather than an empty success.
        if(null == crystalMaterialRelation){
            return ResultGenerator.fail("该单晶料号关系不存在");
        }
        // Single records use the eager conversion and lists the lazy one; both map through
        // ModelMapper identically.
        return ResultGenerator.success(toEagerDto(crystalMaterialRelation));
    }

    @ApiOperation(value = "创建单晶料号关系")
    @PostMapping("/create")
    public Result create(
            @RequestBody
            @Valid
            @ApiParam(value = "单晶料号关系对象")
                    CrystalMaterialRelationDto crystalMaterialRelationDto,
            BindingResult bindingResult
    ){
        // Only the first field error's default message is reported, even if several fields fail
        // validation.
        if(bindingResult.hasErrors()){
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // The DTO is mapped and saved without checking its id; saveOrUpdate decides between insert
        // and update.
        CrystalMaterialRelation crystalMaterialRelation = fromDto(crystalMaterialRelationDto);
        crystalMaterialRelationService.saveOrUpdate(crystalMaterialRelation);
        return ResultGenerator.success();
    }

    @ApiOperation(value = "更新单晶料号关系")
    @PostMapping("/update")
    public Result update(
            @RequestBody
            @Valid
            @ApiParam(value = "单晶料号关系")
                    CrystalMaterialRelationDto dto,
            BindingResult bindingResult){
        if(bindingResult.hasErrors()){
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // An id is required because update modifies the stored row instead of saving a fresh
        // entity.
        if(dto.getId()==null){
            return ResultGenerator.fail("id不能为空");
        }

        CrystalMaterialRelation entity = crystalMaterialRelationService.get(dto.getId());
        if(entity==null){
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            // Mapping to a detached entity and copying onto the loaded one leaves any property
            // named by BeanUtil.getIgnoreProperties at its stored value.
            CrystalMaterialRelation entityfromFto = fromDto(dto);
            BeanUtils.copyProperties(entityfromFto,entity, BeanUtil.getIgnoreProperties(entityfromFto,null,null));
            crystalMaterialRelationService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            // Failures while mapping, copying or saving become a failed Result with the
            // exception's message.
            return ResultGenerator.fail(e.getMessage());
        }
    }

    @ApiOperation(value = "删除单晶料号关系")
    @PostMapping(value = "/delete")
    public Result remove(
            @RequestParam
            @ApiParam(value = "id集合,逗号分隔,如2,4",type = "query")
                    Integer[] ids){
        // Each id is deleted in a separate service call, in the order received.
        for (Integer id : ids) {
            crystalMaterialRelationService.delete(id);
        }
        return ResultGenerator.success();
    }

    /**
     * Used for both paged and unpaged list results.
     */
    public CrystalMaterialRelationDto toLazyDto(CrystalMaterialRelation entity){
        return modelMapper.map(entity, CrystalMaterialRelationDto.class);
    }

    public CrystalMaterialRelationDto toEagerDto(CrystalMaterialRelation entity){
        CrystalMaterialRelationDto dto = modelMapper.map(entity,CrystalMaterialRelationDto.class);

        return dto;
    }

    /**
     * Produces a new entity that create saves directly and update only copies properties from.
     */
    public CrystalMaterialRelation fromDto(CrystalMaterialRelationDto dto){
        CrystalMaterialRelation  entity = modelMapper.map(dto, CrystalMaterialRelation.class);

        return entity;
    }
}
