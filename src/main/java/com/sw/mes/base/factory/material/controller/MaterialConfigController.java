/*
 * Exposes the single-crystal material config records over REST under /materialConfig, with paged
 * and unpaged listing, lookup by id, create, update and delete. Queries go to
 * MaterialConfigService through a Specification built from the request's search parameters, and
 * each entity is turned into a MaterialConfigDto by the injected ModelMapper. Create and update
 * map the incoming DTO back to an entity and reject a name or keyword already held by another
 * record before saving. Every endpoint answers with a Result from ResultGenerator, so a rejected
 * request is a fail result carrying a message, not an HTTP error.
 */
package com.sw.mes.base.factory.material.controller;

import com.sw.mes.base.factory.material.dto.MaterialConfigDto;
import com.sw.mes.base.factory.material.entity.MaterialConfig;
import com.sw.mes.base.factory.material.service.MaterialConfigService;
import com.sw.mes.core.context.BaseContextHandler;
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

import java.util.Date;
import java.util.List;
import java.util.Objects;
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
 * @description: 单晶物料配置信息Controller
 */
@SuppressWarnings("ALL")
@RestController
@RequestMapping("/materialConfig")
@Api(description = "单晶物料配置信息接口")
public class MaterialConfigController {
    private static final Logger log = LoggerFactory.getLogger(MaterialConfigController.class);

    /**
     * Shared mapper behind toLazyDto, toEagerDto and fromDto; all DTO and entity conversion in
     * this controller goes through it.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private MaterialConfigService materialConfigService;
    /**
     * 分页查询单晶物料配置信息列表
     * @param request
     * @param requestPage 分页对象
     * @return
     */
    @ApiOperation(value = "分页查询单晶物料配置信息列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "search_LIKE_name", value = "名称", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "search_LIKE_keyword", value = "关键字", dataType = "string", paramType = "query")
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<MaterialConfigDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // The filter comes from the request's query parameters, such as the advertised
        // search_LIKE_name and search_LIKE_keyword, so adding a filter needs only a new parameter
        // and no code here.
        Specification<MaterialConfig> specification = DynamicSpecifications.bySearchFilter(request, MaterialConfig.class);
        Page<MaterialConfig> page = materialConfigService.findByExample(specification, PageUtil.createPageable(requestPage));
        // Only the current page's rows are mapped, while the total comes from the whole filtered
        // query, so the client can count pages from it.
        List<MaterialConfigDto> dtos = page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    /**
     * 获取所有单晶物料配置信息
     * @param request
     * @return
     */
    @ApiOperation(value = "获取所有单晶物料配置信息")
    @GetMapping("/listAll")
    public Result<List<MaterialConfigDto>> listAll(ServletRequest request) {
        Specification<MaterialConfig> specification = DynamicSpecifications.bySearchFilter(request, MaterialConfig.class);
        // A null sort is passed, so rows come back in whatever order findByExampleSort gives when
        // no sort is set.
        List<MaterialConfig> materialConfigs = materialConfigService.findByExampleSort(specification, null);
        List<MaterialConfigDto> materialConfigDtos = materialConfigs.stream().map(materialConfig -> toLazyDto(materialConfig)).collect(Collectors.toList());
        return ResultGenerator.success(materialConfigDtos);
    }

    /**
     * 单晶物料配置信息详细信息
     * @param id
     * @return
     */
    @ApiOperation(value = "单晶物料配置信息详细信息")
    @GetMapping("/{id}")
    public Result<MaterialConfigDto> get(@PathVariable @ApiParam(value = "单晶物料配置信息id") Long id) {
        MaterialConfig materialConfig = materialConfigService.get(id);
        // An unknown id gives a fail result with a message instead of an exception or an empty
        // success.
        if (null == materialConfig) {
            return ResultGenerator.fail("该单晶物料配置信息不存在");
        }
        return ResultGenerator.success(toEagerDto(materialConfig));
    }

    /**
     * 创建单晶物料配置信息
     * @param materialConfigDto
     * @param bindingResult
     * @return
     */
    @ApiOperation(value = "创建单晶物料配置信息")
    @PostMapping("/create")
    public Result create(@RequestBody @Valid @ApiParam("单晶物料配置信息对象") MaterialConfigDto materialConfigDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            // Only the first field error's message is reported, even when several fields fail
            // validation.
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        //检验单晶物料配置信息名称和关键字是否存在
        MaterialConfig byName = materialConfigService.findByName(materialConfigDto.getName());
        // On create, any existing record with the same name is a clash. The name is checked before
        // the keyword, so a request that clashes on both reports the name.
        if (byName!=null){
            return ResultGenerator.fail("名称【"+byName.getName()+"】的单晶物料配置信息已存在！");
        }
        MaterialConfig byKeyword = materialConfigService.findByKeyword(materialConfigDto.getKeyword());
        if (byKeyword!=null){
            return ResultGenerator.fail("关键字【"+byKeyword.getKeyword()+"】的单晶物料配置信息已存在！");
        }
        MaterialConfig materialConfig =fromDto(materialConfigDto);
        // Any id sent in the body is cleared, so the save does not carry over an id chosen by the
        // client.
        materialConfig.setId(null);
        // Creation time and user come from the server clock and the current request's user
        // context, never from the body.
        materialConfig.setCreateTime(new Date());
        materialConfig.setCreateUserName(BaseContextHandler.getUsername());
        materialConfigService.saveOrUpdate(materialConfig);
        return ResultGenerator.success();
    }

    /**
     * 更新单晶物料配置信息
     * @param dto
     * @param bindingResult
     * @return
     */
    @ApiOperation(value = "更新单晶物料配置信息")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam("单晶物料配置信息") MaterialConfigDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Update needs the id to find the stored record; without it nothing is loaded or changed.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        MaterialConfig entity = materialConfigService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        //检验单晶物料配置信息名称和关键字是否存在
        MaterialConfig byName = materialConfigService.findByName(dto.getName());
        // A match that carries the same id is the record itself. For example, updating record 5
        // while keeping its name "A" passes, but renaming record 6 to "A" fails.
        if (byName!=null&&!Objects.equals(byName.getId(), dto.getId())){
            return ResultGenerator.fail("名称【"+byName.getName()+"】的单晶物料配置信息已存在！");
        }
        MaterialConfig byKeyword = materialConfigService.findByKeyword(dto.getKeyword());
        if (byKeyword!=null&&!Objects.equals(byKeyword.getId(), dto.getId())){
            return ResultGenerator.fail("关键字【"+byKeyword.getKeyword()+"】的单晶物料配置信息已存在！");
        }
        try {
            // The body is mapped to a separate entity and copied onto the loaded one. Properties
            // named by BeanUtil.getIgnoreProperties are skipped, so the loaded entity keeps its
            // own values for them.
            MaterialConfig entityfromFto = fromDto(dto);
            BeanUtils.copyProperties(entityfromFto,entity, BeanUtil.getIgnoreProperties(entityfromFto,null,null));
            // The update audit fields are set after the copy, so they always end up with the
            // server time and the current user.
            entity.setUpdateTime(new Date());
            entity.setUpdateUserName(BaseContextHandler.getUsername());
            materialConfigService.saveOrUpdate(entity);
            return ResultGenerator.success();
        }catch (Exception e){
            return ResultGenerator.fail(e.getMessage());
        }
    }

    /**
     * 删除单晶物料配置信息
     * @param ids
     * @return
     */
    @ApiOperation(value = "删除单晶物料配置信息")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Long[] ids) {
        // Ids are deleted one service call at a time, in the order given. The response is success
        // once the loop ends, and an empty array deletes nothing.
        for (Long id : ids) {
            materialConfigService.delete(id);
        }
        return ResultGenerator.success();
    }

    /**
     * 实体转化为dto
     * @param entity
     * @return
     */
    public MaterialConfigDto toLazyDto(MaterialConfig entity) {
        // Used for the list endpoints. It produces the same ModelMapper mapping as toEagerDto.
        return modelMapper.map(entity, MaterialConfigDto.class);
    }

    /**
     *     实体转化为dto
     * @param entity
     * @return
     */
    public MaterialConfigDto toEagerDto(MaterialConfig entity) {
        // Used by the detail endpoint. The mapping is identical to toLazyDto.
        MaterialConfigDto dto = modelMapper.map(entity, MaterialConfigDto.class);
        return dto;
    }


    /**
     * dto转实体
     * @param dto
     * @return
     */
    public MaterialConfig fromDto(MaterialConfigDto dto) {
        // Used by create and update to turn the validated request body into an entity before it is
        // saved or copied.
        return modelMapper.map(dto, MaterialConfig.class);
    }
}
