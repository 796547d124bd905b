/*
 * Serves the REST endpoints under /artBag that list, read, create, update and delete process bags
 * (ArtBag) and save their BOM items (ArtBagItem). Each handler converts between request DTOs and
 * JPA entities with the shared ModelMapper through the helper methods at the end. It then hands
 * the entity to ArtBagService, ArtBagItemService or PathProcessService. Handlers that take a
 * validated body first check the binding result and answer the first field error as a failure
 * Result. Lookups that find nothing also end in a failure Result rather than an exception.
 * Handlers that save items set each item's back-reference to its bag before saving.
 */
package com.sw.mes.base.technology.controller;

import com.sw.mes.base.technology.dto.ArtBagDto;
import com.sw.mes.base.technology.dto.ArtBagItemDto;
import com.sw.mes.base.technology.entity.ArtBag;
import com.sw.mes.base.technology.entity.ArtBagItem;
import com.sw.mes.base.technology.entity.PathProcess;
import com.sw.mes.base.technology.service.ArtBagItemService;
import com.sw.mes.base.technology.service.ArtBagService;
import com.sw.mes.base.technology.service.PathProcessService;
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

import java.util.ArrayList;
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
 * @Description: 工艺包
 */
@RestController
@RequestMapping("/artBag")
@Api(value = "工艺包接口")
public class ArtBagController {
    private static final Logger log = LoggerFactory.getLogger(ArtBagController.class);

    /**
     * Shared by the toLazyDto, toEagerDto and fromDto helpers; each map call fills a new instance
     * of the target type from the properties ModelMapper can match.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private ArtBagService artBagService;
    @Autowired
    private ArtBagItemService artBagItemService;
    @Autowired
    private PathProcessService pathProcessService;

    @ApiOperation(value = "分页查询工艺包列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
    })
    @GetMapping(value = {"/listByPage"})
    public Result<ResponsePage<ArtBagDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // Filter conditions are built from the request's parameters, while paging comes separately
        // from requestPage (the page and rows query values).
        Specification<ArtBag> specification = DynamicSpecifications.bySearchFilter(request, ArtBag.class);
        Page<ArtBag> page = artBagService.findByExample(specification, PageUtil.createPageable(requestPage));
        List<ArtBagDto> dtos = page.getContent().stream()
                .map(entity -> toLazyDto(entity))
                .collect(Collectors.toList());

        // The total is the match count across all pages, not the size of this page, so a client
        // can work out how many pages exist.
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation(value = "获取所有工艺包")
    @GetMapping(value = {"/listAll"})
    public Result<List<ArtBagDto>> listAll(ServletRequest request) {
        Specification<ArtBag> specification = DynamicSpecifications.bySearchFilter(request, ArtBag.class);
        // No paging and no sort are given, so every bag matching the filter is returned in one
        // list.
        List<ArtBag> artBags = this.artBagService.findByExampleSort(specification, null);
        List<ArtBagDto> artBagDtos = artBags.stream().map(artBag -> toLazyDto(artBag)).collect(Collectors.toList());
        return ResultGenerator.success(artBagDtos);
    }

    @ApiOperation(value = "工艺包详细信息")
    @GetMapping(value = {"/{id}"})
    public Result<ArtBagDto> get(@PathVariable @ApiParam("工艺包id") Integer id) {
        ArtBag artBag = this.artBagService.get(id);
        // A missing bag is reported through a failure Result with a message instead of a thrown
        // exception.
        if (null == artBag) {
            return ResultGenerator.fail("该工艺包不存在");
        }
        return ResultGenerator.success(toEagerDto(artBag));
    }

    @ApiOperation(value = "创建工艺包")
    @PostMapping(value = {"/create"})
    public Result create(@RequestBody @Valid @ApiParam("工艺包对象") ArtBagDto artBagDto, BindingResult bindingResult) {
        //校验参数
        if (bindingResult.hasErrors()) {
            // Only the first field error's message is returned, even when several fields fail
            // validation.
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        ArtBag artBag = fromDto(artBagDto);
        // No existence check is made here, so a DTO that carries an id is passed to saveOrUpdate
        // as it stands.
        this.artBagService.saveOrUpdate(artBag);
        return ResultGenerator.success();
    }

    @ApiOperation(value = "更新工艺包")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam("工艺包") ArtBagDto dto, BindingResult bindingResult) {
        //校验参数
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Update needs an id to find the stored bag; new bags go through create or edit instead.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        ArtBag entity = this.artBagService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            ArtBag entityfromFto = fromDto(dto);
            // The mapped DTO is copied onto the loaded entity rather than saved directly, so
            // properties listed by BeanUtil.getIgnoreProperties keep their stored values; the
            // items always do (they are edited through edit and itemEdit).
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto,"artBagItems",null));
            artBagService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            // Any exception while mapping, copying or saving becomes a failure Result carrying the
            // exception's message.
            return ResultGenerator.fail(e.getMessage());
        }
    }

    @ApiOperation(value = "删除工艺包")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Each id is deleted by its own service call in array order; an empty array deletes
        // nothing and still returns success.
        for (Integer id : ids) {
            this.artBagService.delete(id);
        }
        return ResultGenerator.success();
    }

    @ApiOperation(value = "编辑工艺包列表")
    @PostMapping("/editList")
    public Result editList(@RequestBody @Valid @ApiParam("工艺包列表") List<ArtBagDto> artBagDtos, BindingResult bindingResult) {
        //校验参数
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        List<ArtBag> artBags = new ArrayList<>();
        for (ArtBagDto artBagDto : artBagDtos) {
            ArtBag artBag = fromDto(artBagDto);
            // Each item is pointed back at the bag it arrived in, so the saved items reference
            // their own bag and not another one in the list.
            List<ArtBagItem> artBagItems = artBag.getArtBagItems();
            for (ArtBagItem artBagItem : artBagItems) {
                artBagItem.setArtBag(artBag);
            }
            artBags.add(artBag);
        }
        // All bags are saved in one batch call, only after every DTO in the list has been mapped.
        artBagService.saveOrUpdateInBatch(artBags);
        return ResultGenerator.success();
    }

    @ApiOperation(value = "编辑工艺包")
    @PostMapping("/edit")
    public Result edit(@RequestBody @Valid @ApiParam("工艺包对象") ArtBagDto artBagDto, BindingResult bindingResult) {
        //校验参数
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        ArtBag artBag = fromDto(artBagDto);
        // The path-process id must be present in the request. pathId and processId are then taken
        // from the stored PathProcess, not from the request body. Example: a body with pathProcess
        // id 5 gets the path id and process id stored on record 5.
        Integer pathProcessId = artBag.getPathProcess().getId();
        PathProcess pathProcess = pathProcessService.get(pathProcessId);
        if (pathProcess == null) {
            return ResultGenerator.fail("工艺路径不存在！");
        }
        artBag.setPathId(pathProcess.getPath().getId());
        artBag.setProcessId(pathProcess.getProcessId());
        List<ArtBagItem> artBagUses = artBag.getArtBagItems();
        // The back-reference is set on every item so that saving the bag stores its items linked
        // to it.
        for (ArtBagItem artBagItem : artBagUses) {
            artBagItem.setArtBag(artBag);
        }
        artBagService.saveOrUpdate(artBag);
        return ResultGenerator.success();
    }

    @ApiOperation(value = "根据工艺工序ID获取工艺包")
    @GetMapping("/list/{pathProcessId}")
    public Result<List<ArtBagDto>> findByPathProcessId(@PathVariable @ApiParam("工艺工序ID") Integer pathProcessId){
        List<ArtBag> artBags = artBagService.findByPathProcessId(pathProcessId);
        List<ArtBagDto> artBagDtos = artBags.stream().map(artBag -> toLazyDto(artBag)).collect(Collectors.toList());
        return ResultGenerator.success(artBagDtos);
    }

    @ApiOperation(value = "创建/修改工艺BOM列表")
    @PostMapping(value = {"/itemEditList"})
    public Result artBagItemEditList(@RequestBody @Valid @ApiParam("工艺BOM列表") List<ArtBagItemDto> artBagItemDtos, BindingResult bindingResult) {
        //校验参数
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // nothing to save for an empty list
        if (artBagItemDtos.isEmpty()) {
            return ResultGenerator.success();
        }
        // The bag id is read from the first item only, and every item in the list is attached to
        // that bag. Example: items with artBagId 3 and 7 are both saved under bag 3.
        Integer artBagId = artBagItemDtos.get(0).getArtBagId();
        ArtBag artBag = artBagService.get(artBagId);
        if(artBag == null) {
            return ResultGenerator.fail("未找到工艺包信息！");
        }
         List<ArtBagItem> itemList = new ArrayList<>();
         for(ArtBagItemDto bagItemDto : artBagItemDtos) {
             ArtBagItem artBagItem = fromDto(bagItemDto);
             artBagItem.setArtBag(artBag);
             itemList.add(artBagItem);
         }
         if(itemList.size() > 0) {
             artBagItemService.saveOrUpdateInBatch(itemList);
         }
        return ResultGenerator.success();
    }

    @ApiOperation(value = "创建/修改工艺BOM")
    @PostMapping(value = {"/itemEdit"})
    public Result artBagItemEdit(@RequestBody @Valid @ApiParam("工艺BOM详情对象") ArtBagItemDto artBagItemDto, BindingResult bindingResult) {
        //校验参数
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // The DTO is mapped before the bag lookup, but nothing is saved unless the bag exists.
        ArtBagItem artBagItem = fromDto(artBagItemDto);
        Integer artBagId = artBagItemDto.getArtBagId();
        ArtBag artBag = artBagService.get(artBagId);
        if(artBag == null) {
            return ResultGenerator.fail("未找到工艺包信息！");
        }
        // The loaded bag replaces whatever bag reference ModelMapper built from the DTO.
        artBagItem.setArtBag(artBag);
        artBagItemService.saveOrUpdate(artBagItem);
        return ResultGenerator.success();
    }

    /**
     * Used by the list endpoints; copies every property ModelMapper can match into a new
     * ArtBagDto.
     */
    public ArtBagDto toLazyDto(ArtBag entity) {
        return modelMapper.map(entity, ArtBagDto.class);
    }

    /**
     * Used by get; it performs the same ModelMapper conversion as toLazyDto.
     */
    public ArtBagDto toEagerDto(ArtBag entity) {
        ArtBagDto dto = modelMapper.map(entity, ArtBagDto.class);
        return dto;
    }

    /**
     * Builds a new entity from the DTO, so an id present in the DTO carries over to the entity.
     */
    public ArtBag fromDto(ArtBagDto dto) {
        return modelMapper.map(dto, ArtBag.class);
    }

    /**
     * Overload for items, used by itemEdit and itemEditList before the bag reference is set.
     */
    public ArtBagItem fromDto(ArtBagItemDto dto) {
        return modelMapper.map(dto, ArtBagItem.class);
    }
}
