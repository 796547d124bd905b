/*
 * Exposes REST endpoints under /dictionaryItem for paging, listing, reading, creating, updating
 * and deleting dictionary items, and for looking them up by theme value, item name or item value.
 * Each handler passes querying and persistence to DictionaryItemService and converts between
 * DictionaryItem and DictionaryItemDto through the shared ModelMapper, using toLazyDto, toEagerDto
 * and fromDto. The list endpoints build a JPA Specification from the incoming request with
 * DynamicSpecifications. Results come back wrapped by ResultGenerator, and a lookup that finds
 * nothing returns a failure Result rather than an HTTP error status. The /source endpoint differs:
 * it writes a 404 status or a redirect straight to the servlet response.
 */
package com.sw.mes.base.system.controller;

import com.sw.mes.base.system.entity.DictionaryItem;
import com.sw.mes.base.system.service.DictionaryItemService;
import com.sw.mes.core.annotation.TokenNotValidation;
import com.sw.mes.core.dto.DictionaryItemDto;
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
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/dictionaryItem")
@Api(description = "字典词条接口")
public class DictionaryItemController{
    private static final Logger log = LoggerFactory.getLogger(DictionaryItemController.class);

    /**
     * Shared by toLazyDto, toEagerDto and fromDto, which map properties by matching names in both
     * directions.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private DictionaryItemService dictionaryItemService;

    /**
     * 分页查询字典词条列表.
     *
     * @param request
     * @param requestPage
     * @return
     */
    @ApiOperation("分页查询字典词条列表")
    @ApiImplicitParams({@ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")})
    @GetMapping("/listByPage")
    public Result<ResponsePage<DictionaryItemDto>> listByPage(
        ServletRequest request,         @ApiIgnore RequestPage requestPage) {
        // The filter criteria come from the request itself, so the same Specification covers
        // whatever search parameters the client sends alongside rows and page.
        Specification<DictionaryItem> specification = DynamicSpecifications.bySearchFilter(request, DictionaryItem.class);
        Page<DictionaryItem> page = dictionaryItemService.findByExample(specification, PageUtil.createPageable(requestPage));

        // Only the current page's content is mapped, while getTotalElements carries the full match
        // count, so the client can page through without fetching every row.
        List<DictionaryItemDto> dtos= page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());
        ResponsePage<DictionaryItemDto> responsePage = new ResponsePage<>(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    /**
     * 获取所有字典词条.
     *
     * @return
     */
    @ApiOperation("获取所有字典词条")
    @RequestMapping(value = "/listAll", method = {RequestMethod.POST, RequestMethod.GET})
    public Result<List<DictionaryItemDto>> listAll(ServletRequest request) {
        Specification<DictionaryItem> specification = DynamicSpecifications.bySearchFilter(request, DictionaryItem.class);
        // The list is returned ordered by the priority property, ascending; ties keep whatever
        // order the query produces.
        List<DictionaryItem> dictionaryItems = dictionaryItemService.findByExampleSort(specification, Sort.by(Sort.Direction.ASC, "priority"));
        List<DictionaryItemDto> dictionaryItemDtos = dictionaryItems.stream().map(dictionaryItem -> toLazyDto(dictionaryItem)).collect(Collectors.toList());
        return ResultGenerator.success(dictionaryItemDtos);
    }


    /**
     * 获取所有字典主题下可用的词条
     * @return
     */
    @ApiOperation("获取所有状态为可用的字典词条")
    @RequestMapping(value = "/listAllAvailableItems", method = {RequestMethod.POST, RequestMethod.GET})
    public Result<List<DictionaryItemDto>> listAllAvailableItems(ServletRequest request) {
        Specification<DictionaryItem> specification = DynamicSpecifications.bySearchFilter(request, DictionaryItem.class);
        // A null Sort is passed, so no ordering is requested here, unlike listAll; the enable
        // check below is applied in memory after every matching row has been loaded.
        List<DictionaryItem> dictionaryItems = dictionaryItemService.findByExampleSort(specification, null);
        List<DictionaryItemDto> dictionaryItemDtos = new ArrayList<>();
        for (DictionaryItem dictionaryItem : dictionaryItems) {
            if (dictionaryItem.getEnable())  dictionaryItemDtos.add(toLazyDto(dictionaryItem));
        }
        return ResultGenerator.success(dictionaryItemDtos);
    }


    /**
     * 字典词条详细信息.
     *
     * @param id
     * @return
     */
    @ApiOperation("字典词条详细信息")
    @GetMapping("/{id}")
    public Result<DictionaryItemDto> get(@PathVariable @ApiParam("字典词条id") Integer id) {
        // A missing id produces a failure Result with a message rather than a 404, so callers must
        // check the Result, not the HTTP status.
        DictionaryItem dictionaryItem = dictionaryItemService.get(id);
        if (null == dictionaryItem) {
            return ResultGenerator.fail("该字典词条不存在");
        }
        return ResultGenerator.success(toEagerDto(dictionaryItem));
    }

    /**
     * 创建字典词条.
     *
     * @param dictionaryItemDto
     * @param bindingResult
     * @return 成功信息
     */
    @ApiOperation("创建字典词条")
    @PostMapping("/create")
    public Result create(@RequestBody @Validated @ApiParam("字典词条对象") DictionaryItemDto dictionaryItemDto, BindingResult bindingResult) {
        // Only the first field error is reported; other validation failures in the same request
        // are not returned.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }

        // create does not clear any id carried in the DTO, so the outcome for a DTO that already
        // has an id depends on what saveOrUpdate does with it.
        DictionaryItem dictionaryItem = fromDto(dictionaryItemDto);
        dictionaryItemService.saveOrUpdate(dictionaryItem);
        return ResultGenerator.success();
    }


    @ApiOperation("更新字典词条")
    @PostMapping("/update")
    public Result update(@RequestBody @Validated @ApiParam("字典词条") DictionaryItemDto dto,
        BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        // The existing entity is loaded first so the update is applied to the stored record; a DTO
        // whose id matches nothing is rejected instead of being saved as new.
        DictionaryItem entity = dictionaryItemService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            DictionaryItem entityfromFto = fromDto(dto);
            // Values mapped from the DTO are copied onto the loaded entity, except for the
            // property names returned by BeanUtil.getIgnoreProperties, and the loaded entity is
            // what gets saved.
            BeanUtils.copyProperties(entityfromFto,entity,BeanUtil.getIgnoreProperties(entityfromFto,null,null));
            dictionaryItemService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            // Any exception from mapping, copying or saving is turned into a failure Result
            // carrying the exception message.
            return ResultGenerator.fail(e.getMessage());
        }
    }


    /**
     * 删除字典词条.
     *
     * @param ids
     * @return 成功信息
     */
    @ApiOperation("删除字典词条")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query")
                         @RequestParam Integer[] ids) {

        // Ids are deleted one service call at a time; if a call throws, the exception leaves this
        // method and the ids after it are not processed.
        for (Integer id : ids) {
            dictionaryItemService.delete(id);
        }
        return ResultGenerator.success();
    }


    /**
     * 根据字段主题查询字典词条列表.
     *
     * @param themeValue
     * @return
     */
    @ApiOperation("根据字段主题查询字典词条列表")
    @ApiImplicitParams({@ApiImplicitParam(name = "themeCode", value = "字典主题", dataType = "String", paramType = "query")})
    @GetMapping("/findByThemeValue")
    public Result<List<DictionaryItemDto>> findByThemeCode(String themeValue) {
        // Only items with enable set to true are returned. The handler reads the query parameter
        // themeValue, even though the Swagger annotation documents it as themeCode.
        List<DictionaryItem> dictionaryItems = dictionaryItemService.findByThemeValueAndEnable(themeValue, true);
        List<DictionaryItemDto> dtos = dictionaryItems.stream().map(this::toLazyDto).collect(Collectors.toList());
        return ResultGenerator.success(dtos);
    }


    /**
     * 根据字段主题和词条名称查询字典词条.
     *
     * @param themeValue
     * @param itemName
     * @return
     */
    @ApiOperation("根据字段主题和词条名称查询字典词条")
    @ApiImplicitParams({@ApiImplicitParam(name = "themeCode", value = "字典主题", dataType = "String", paramType = "query")})
    @GetMapping("/findByThemeValueAndItemName")
    public Result<DictionaryItemDto> findByThemeCodeAndItemName(String themeValue, String itemName) {
        // Several enabled items may match, but only the first one in the returned list is sent
        // back.
        List<DictionaryItem> dictionarys = dictionaryItemService.findByThemeValueAndItemName(themeValue, itemName,true);

        if(dictionarys == null || dictionarys.size() == 0){
            return ResultGenerator.fail("数据字典未配置！");
        }
        DictionaryItemDto dto=toLazyDto(dictionarys.get(0));
        return ResultGenerator.success(dto);
    }

    /**
     * 根据字段主题和词条名称模糊查询字典词条列表.
     *
     * @param themeValue
     * @param itemName
     * @return
     */
    @ApiOperation("根据字段主题和词条名称查询字典词条")
    @ApiImplicitParams({@ApiImplicitParam(name = "themeCode", value = "字典主题", dataType = "String", paramType = "query")})
    @GetMapping("/findItemByThemeValueAndItemNameLike")
    public Result<List<DictionaryItemDto>> findItemByThemeValueAndItemNameLike(String themeValue, String itemName) {
        // An empty match list is reported as a failure rather than as a successful empty list.
        List<DictionaryItem> dictionarys = dictionaryItemService.findItemByThemeValueAndItemNameLikeAndEnable(themeValue, itemName, true);

        if(dictionarys == null || dictionarys.size() == 0){
            return ResultGenerator.fail("数据字典未配置！");
        }
        List<DictionaryItemDto> collect = dictionarys.stream().map(this::toLazyDto).collect(Collectors.toList());

        return ResultGenerator.success(collect);
    }

    /**
     * 根据字段主题和词条名称查询字典词条
     * @param themeValue
     * @param name
     * @param value
     * @param enable
     * @return
     */
    @ApiOperation("根据字段主题和词条名称查询字典词条")
    @GetMapping("/findByThemeValueAndNameAndValueAndEnable")
    public Result<DictionaryItemDto> findByThemeValueAndNameAndValueAndEnable(@RequestParam String themeValue,
                                                                              @RequestParam String name,
                                                                              @RequestParam String value ,
                                                                              @RequestParam boolean enable){
        // The enable flag is required and passed through, so disabled items can be fetched by
        // passing false.
        DictionaryItem dictionaryItem = dictionaryItemService.findByThemeValueAndNameAndValueAndEnable(themeValue, name, value, enable);
        if(null == dictionaryItem){
            return ResultGenerator.fail("数据字典未配置！");
        }
        return ResultGenerator.success(toEagerDto(dictionaryItem));
    }


    @TokenNotValidation
    @RequestMapping("/source/{themeValue}/{value}")
    public void getFile(HttpServletResponse response, @PathVariable("themeValue") String themeValue,@PathVariable("value") String value) throws Exception {
        // Only an enabled item whose theme value and item value both match is used.
        DictionaryItem dictionaryItem = dictionaryItemService.findByThemeValueAndValueAndEnable(themeValue, value, true);
        if(dictionaryItem==null){
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        // A found item with a null, empty or whitespace-only extendValue is treated as not found,
        // so a redirect is never sent to a blank target.
        if(StringUtils.isBlank(dictionaryItem.getExtendValue())){
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        // The item's extendValue is used as the redirect target exactly as stored.
        response.sendRedirect(dictionaryItem.getExtendValue());
    }


    /**
     * 根据字段主题value和词条value查询字典词条.
     *
     * @param themeValue
     * @param itemValue
     * @return
     */
    @ApiOperation("根据字段主题value和词条value查询字典词条")
    @GetMapping("/findNameByThemeValueAndItemValue")
    public Result<DictionaryItemDto> findNameByThemeValueAndItemValue(String themeValue, String itemValue) {
        // Unlike findByThemeValueAndItemName, this lookup passes no enable flag to the service.
        DictionaryItem dictionaryItem = dictionaryItemService.findNameByThemeValueAndItemValue(themeValue, itemValue);
        if(dictionaryItem == null){
            return ResultGenerator.fail("数据字典未配置！");
        }
        DictionaryItemDto dto=toLazyDto(dictionaryItem);
        return ResultGenerator.success(dto);
    }




    /**
     * Used for every list result and for the name- and value-based lookups.
     */
    public DictionaryItemDto toLazyDto(DictionaryItem entity) {
        return modelMapper.map(entity,DictionaryItemDto.class);
    }

    /**
     * Performs the same ModelMapper mapping as toLazyDto. It is used by the single-item endpoints
     * get and findByThemeValueAndNameAndValueAndEnable.
     */
    public DictionaryItemDto toEagerDto(DictionaryItem entity) {
        DictionaryItemDto dto = modelMapper.map(entity,DictionaryItemDto.class);

        return dto;
    }

    /**
     * Builds a new entity from the DTO; create saves this object directly, while update only uses
     * it as a source to copy properties from.
     */
    public DictionaryItem fromDto(DictionaryItemDto dto) {
        return modelMapper.map(dto, DictionaryItem.class);
    }

}
