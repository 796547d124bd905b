/*
 * Serves the REST endpoints under /artBagItem that page, list, read, create, update and delete
 * process-bag items (ArtBagItem) on their own. Each handler converts between ArtBagItemDto and the
 * entity with the shared ModelMapper and leaves storage to ArtBagItemService. Validated bodies
 * report their first field error as a failure Result. Lookups that find nothing return a failure
 * Result instead of throwing.
 */
package com.sw.mes.base.technology.controller;

import com.sw.mes.base.technology.dto.ArtBagItemDto;
import com.sw.mes.base.technology.entity.ArtBagItem;
import com.sw.mes.base.technology.service.ArtBagItemService;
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
 * @Description: 工艺包详情
 */
@RestController
@RequestMapping("/artBagItem")
@Api(value = "工艺包详情接口")
public class ArtBagItemController {
    private static final Logger log = LoggerFactory.getLogger(ArtBagItemController.class);

    /**
     * Shared by the conversion helpers and getArtBagUse; each map call fills a new instance of the
     * target type.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private ArtBagItemService artBagItemService;

    @ApiOperation(value = "分页查询工艺包详情列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
    })
    @GetMapping(value = {"/listByPage"})
    public Result<ResponsePage<ArtBagItemDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // Filter conditions come from the request's parameters; the page number and row count come
        // from requestPage.
        Specification<ArtBagItem> specification = DynamicSpecifications.bySearchFilter(request, ArtBagItem.class);
        Page<ArtBagItem> page = artBagItemService.findByExample(specification, PageUtil.createPageable(requestPage));
        List<ArtBagItemDto> dtos = page.getContent().stream()
                .map(entity -> toLazyDto(entity))
                .collect(Collectors.toList());

        // The total counts all matching items, not just those on this page.
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation(value = "获取该工艺包配置的工艺包")
    @GetMapping(value = {"/getArtBagItem"})
    public Result<List<ArtBagItemDto>> getArtBagUse(@ApiParam("工艺包id") Integer artBagId) {
        // The artBagId is bound from a request parameter of that name. Only a null from the
        // service is treated as a missing bag; an empty list comes back as success with no items.
        List<ArtBagItem> artBagItemList = this.artBagItemService.getByArtBag_Id(artBagId);
        if (null == artBagItemList) {
            return ResultGenerator.fail("该工艺包不存在");
        }
        // Maps each item directly with modelMapper, which gives the same result as toLazyDto.
        List<ArtBagItemDto> artBagItemDtos = artBagItemList.stream().map(artBagItem -> modelMapper.map(artBagItem, ArtBagItemDto.class)).collect(Collectors.toList());
        return ResultGenerator.success(artBagItemDtos);
    }

    @ApiOperation(value = "获取所有工艺包详情")
    @GetMapping(value = {"/listAll"})
    public Result<List<ArtBagItemDto>> listAll(ServletRequest request) {
        Specification<ArtBagItem> specification = DynamicSpecifications.bySearchFilter(request, ArtBagItem.class);
        // No paging and no sort are given, so every item matching the filter is returned.
        List<ArtBagItem> artBagItems = this.artBagItemService.findByExampleSort(specification, null);
        List<ArtBagItemDto> artBagItemDtos = artBagItems.stream().map(artBagItem -> toLazyDto(artBagItem)).collect(Collectors.toList());
        return ResultGenerator.success(artBagItemDtos);
    }

    @ApiOperation(value = "工艺包详情详细信息")
    @GetMapping(value = {"/{id}"})
    public Result<ArtBagItemDto> get(@PathVariable @ApiParam("工艺包详情id") Integer id) {
        ArtBagItem artBagItem = this.artBagItemService.get(id);
        // A missing item is reported through a failure Result with a message.
        if (null == artBagItem) {
            return ResultGenerator.fail("该工艺包详情不存在");
        }
        return ResultGenerator.success(toEagerDto(artBagItem));
    }

    @ApiOperation(value = "创建工艺包详情")
    @PostMapping(value = {"/create"})
    public Result create(@RequestBody @Valid @ApiParam("工艺包详情对象") ArtBagItemDto artBagItemDto, BindingResult bindingResult) {
        //校验参数
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Unlike itemEdit in ArtBagController, the owning bag is not loaded here; the item keeps
        // whatever bag reference ModelMapper built from the DTO.
        ArtBagItem artBagItem = fromDto(artBagItemDto);
        this.artBagItemService.saveOrUpdate(artBagItem);
        return ResultGenerator.success();
    }

    @ApiOperation(value = "更新工艺包详情")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam("工艺包详情") ArtBagItemDto dto, BindingResult bindingResult) {
        //校验参数
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Update needs an id to find the stored item; create is used for new ones.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        ArtBagItem entity = this.artBagItemService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            ArtBagItem entityfromFto = fromDto(dto);
            // Mapped values are copied onto the stored item except the names
            // BeanUtil.getIgnoreProperties returns. No extra names are passed here, whereas update
            // in ArtBagController also keeps artBagItems.
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto,null,null));
            artBagItemService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            // Any exception while mapping, copying or saving becomes a failure Result with the
            // exception's message.
            return ResultGenerator.fail(e.getMessage());
        }
    }

    @ApiOperation(value = "删除工艺包详情")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Each id is deleted by its own service call; an empty array deletes nothing and still
        // succeeds.
        for (Integer id : ids) {
            this.artBagItemService.delete(id);
        }
        return ResultGenerator.success();
    }

    /**
     * Used by listByPage and listAll to build a new DTO from the entity.
     */
    public ArtBagItemDto toLazyDto(ArtBagItem entity) {
        return modelMapper.map(entity, ArtBagItemDto.class);
    }

    /**
     * Used by get; it performs the same ModelMapper conversion as toLazyDto.
     */
    public ArtBagItemDto toEagerDto(ArtBagItem entity) {
        ArtBagItemDto dto = modelMapper.map(entity, ArtBagItemDto.class);
        return dto;
    }

    /**
     * Builds a new entity from the DTO, so any id in the DTO carries over to the entity that
     * create or update uses.
     */
    public ArtBagItem fromDto(ArtBagItemDto dto) {
        return modelMapper.map(dto, ArtBagItem.class);
    }
}
