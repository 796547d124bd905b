/*
 * Serves HTTP endpoints that page through, list, fetch, create, update and delete dictionary
 * themes, converting between the DictionaryTheme entity and DictionaryThemeDto with the injected
 * ModelMapper. Reads build a Specification from the request, query DictionaryThemeService, then
 * map each entity through toLazyDto or toEagerDto into a Result. Writes check the input first,
 * then map the DTO with fromDto and pass it to saveOrUpdate. Create and update both reject a blank
 * value or one already held by another theme. Failures come back as a fail Result carrying a
 * message rather than as a thrown exception.
 */
package com.sw.mes.base.system.controller;

import com.sw.mes.base.system.entity.DictionaryTheme;
import com.sw.mes.base.system.service.DictionaryThemeService;
import com.sw.mes.core.dto.DictionaryThemeDto;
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

import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.ServletRequest;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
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
 * 系统字典主题 Controller
 * </p>
 *
 */
@RestController
@RequestMapping("/dictionaryTheme")
@Api(description = "字典主题接口")
public class DictionaryThemeController {

    private static final Logger log = LoggerFactory.getLogger(DictionaryThemeController.class);

    /**
     * Shared mapper used by all three conversion helpers below, in both directions.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private DictionaryThemeService dictionaryThemeService;

    @ApiOperation(value = "分页查询字典主题列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
    })
    @GetMapping(value="/listByPage")
    public Result<ResponsePage<DictionaryThemeDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // The empty SearchFilter array adds no fixed conditions, so the query depends only on what
        // bySearchFilter derives from the request.
        Specification<DictionaryTheme> specification = DynamicSpecifications.bySearchFilter(request, DictionaryTheme.class, new SearchFilter[0]);
        // PageUtil turns the rows and page parameters bound into requestPage into a Pageable; the
        // service returns one page together with the overall match count.
        Page<DictionaryTheme> page = dictionaryThemeService.findByExample(specification, PageUtil.createPageable(requestPage));
        List<DictionaryThemeDto> dtos = page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());
        // The total count, not the size of this page, goes into ResponsePage. A client asking for
        // 10 rows out of 35 matches gets 10 DTOs and a total of 35.
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation(value = "获取所有字典主题")
    @GetMapping(value="/listAll")
    public Result<List<DictionaryThemeDto>> listAll(ServletRequest request) {
        Specification<DictionaryTheme> specification = DynamicSpecifications.bySearchFilter(request, DictionaryTheme.class, new SearchFilter[0]);
        // Passing null as the sort argument requests no explicit ordering, and no paging is
        // applied, so every match is returned.
        List<DictionaryTheme> dictionaryThemes = dictionaryThemeService.findByExampleSort(specification, null);
        List<DictionaryThemeDto> dictionaryThemeDtos = dictionaryThemes.stream().map(dictionaryTheme -> toLazyDto(dictionaryTheme)).collect(Collectors.toList());
        return ResultGenerator.success(dictionaryThemeDtos);
    }

    @ApiOperation(value = "字典主题详细信息")
    @GetMapping(value="/{id}")
    public Result<DictionaryThemeDto> get(@PathVariable @ApiParam("字典主题id") Integer id) {
        DictionaryTheme dictionaryTheme = dictionaryThemeService.get(id);
        // An unknown id is reported as a fail Result, not as an error status.
        if (null == dictionaryTheme) {
            return ResultGenerator.fail("该字典主题不存在");
        }
        return ResultGenerator.success(toEagerDto(dictionaryTheme));
    }

    @ApiOperation(value = "创建字典主题")
    @PostMapping(value = "/create")
    public Result create(@RequestBody @Validated @ApiParam("字典主题对象") DictionaryThemeDto dictionaryThemeDto, BindingResult bindingResult) {
        // getFieldError gives only the first field error, so only one message reaches the client
        // even when several fields fail.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // The value must be present and unused before a new theme is created.
        if(StringUtils.isBlank(dictionaryThemeDto.getValue())){
            return ResultGenerator.fail("value不能为空");
        }
        // Any theme already stored under this value blocks creation.
        DictionaryTheme oldDictionaryTheme = dictionaryThemeService.findByValue(dictionaryThemeDto.getValue());
        if(null != oldDictionaryTheme){
        		return ResultGenerator.fail("存在重复的关键字!");
        }

        DictionaryTheme dictionaryTheme = fromDto(dictionaryThemeDto);
        dictionaryThemeService.saveOrUpdate(dictionaryTheme);
        return ResultGenerator.success();
    }

    @ApiOperation(value = "更新字典主题")
    @PostMapping(value = "/update")
    public Result update(@RequestBody  @ApiParam("字典主题") DictionaryThemeDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }

        // The id is required because the update copies onto a stored row; without it there is
        // nothing to load.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        DictionaryTheme entity = dictionaryThemeService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }

        // The same blank-value rule as create is checked here by hand.
        if(StringUtils.isBlank(dto.getValue())){
            return ResultGenerator.fail("value不能为空");
        }
        // The theme's own id is passed along with the value. Any returned entry counts as a
        // duplicate, while a null or empty list lets the update through.
        List<String> themeValueByThemeValue = dictionaryThemeService.findThemeValueByThemeValue(dto.getValue(),dto.getId());
        if(null != themeValueByThemeValue && themeValueByThemeValue.size()>0){
            return ResultGenerator.fail("存在重复的关键字!");
        }

        try {
            DictionaryTheme entityfromFto = fromDto(dto);
            // Copies properties of the mapped DTO onto the loaded entity, skipping whatever names
            // BeanUtil.getIgnoreProperties returns for it. The loaded entity is what gets saved,
            // so any field not copied keeps its stored value.
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null ,null));
            dictionaryThemeService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            // Any exception from mapping, copying or saving becomes a fail Result carrying its
            // message.
            return ResultGenerator.fail(e.getMessage());
        }
    }

    @ApiOperation(value = "删除字典主题")
    @PostMapping(value = "/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Spring binds a comma-separated value such as 2,4 into the array, so id 2 and then id 4
        // are deleted, one service call each. An empty array deletes nothing and still returns
        // success.
        for(Integer id : ids){
            dictionaryThemeService.delete(id);
        }
        return ResultGenerator.success();
    }

    public DictionaryThemeDto toLazyDto(DictionaryTheme entity){
        return modelMapper.map(entity, DictionaryThemeDto.class);
    }

    /**
     * Produces the same mapping as toLazyDto. The single-item endpoint uses this helper, while the
     * list endpoints use toLazyDto.
     */
    public DictionaryThemeDto toEagerDto(DictionaryTheme entity){
        DictionaryThemeDto dto = modelMapper.map(entity, DictionaryThemeDto.class);
        return dto;
    }

    /**
     * Builds a new entity from the DTO. Update does not save this object directly; it copies its
     * properties onto the loaded row.
     */
    public DictionaryTheme fromDto(DictionaryThemeDto dto){
        return modelMapper.map(dto, DictionaryTheme.class);
    }

}
