/*
 * Serves the /pathv2 REST endpoints for process paths: paged and full listings, single fetch,
 * create, update, soft delete, enable, close, and a copy that returns an unsaved DTO with its ids
 * cleared. Each handler loads or saves through PathService and maps entities to PathDto with the
 * shared ModelMapper, and every reply is wrapped by ResultGenerator. Both listings add a fixed
 * filter that leaves out rows whose deleted flag is 1. In create, a non-empty id marks a new
 * version of an existing code, and an empty id marks a brand-new code.
 */
package com.sw.mes.base.technology.controller;

import com.sw.mes.base.technology.dto.PathDto;
import com.sw.mes.base.technology.entity.Path;
import com.sw.mes.base.technology.service.PathService;
import com.sw.mes.core.entity.SearchFilter;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;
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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.util.Assert;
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
@RequestMapping("/pathv2")
@Api(value = "工艺路径接口")
public class PathController {
    private static final Logger log = LoggerFactory.getLogger(PathController.class);

    /**
     * Shared mapper used by toLazyDto and toEagerDto to turn Path entities into PathDto trees.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private PathService pathService;

    /**
    * 分页查询工艺路径列表
    * @param request
    * @param requestPage 分页参数
    * @return 工艺路径列表
    */
    @ApiOperation(value = "分页查询工艺路径列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name="search_LIKE_productModel.name", value="产品名称", dataType="String", paramType = "query"),
            @ApiImplicitParam(name="search_LIKE_code", value="路径编码", dataType="String", paramType = "query")
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<PathDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {

        // The request's search parameters become a Specification, and the extra deleted NOT 1
        // filter drops rows removed through /delete, which goes through softDelete.
        Specification<Path> specification = DynamicSpecifications.bySearchFilter(request,
        Path.class,new SearchFilter("deleted",SearchFilter.Operator.NOT,1));

        // Sorting by id then version, both descending, puts the newest rows first; only the
        // requested page is loaded, and the total count comes back separately.
        Page<Path> page = pathService.findByExample(
        specification,
        PageUtil.createPageable(requestPage, new String[]{"id DESC", "version DESC"}));
        // 转出DTO
        List<PathDto> dtos = page.getContent().stream()
        .map(entity -> toLazyDto(entity))
        .collect(Collectors.toList());
        // The reply carries this page's DTOs plus the total across all pages, so the client can
        // work out the page count.
        ResponsePage<PathDto> responsePage = new ResponsePage<>(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    /**
    * 获取所有工艺路径
    * @param request
    * @return 工艺路径列表
    */
    @ApiOperation(value = "获取所有工艺路径")
    @GetMapping("/listAll")
    public Result<List<PathDto>> listAll(ServletRequest request) {
        Specification<Path> specification = DynamicSpecifications.bySearchFilter(request,
        Path.class,new SearchFilter("deleted",SearchFilter.Operator.NOT,1));

        // No sort is passed, so this listing has no defined order of its own.
        List<Path> paths = pathService.findByExampleSort(
        specification, null);
        // 转出DTO
        List<PathDto> pathDtos = paths.stream()
        .map(path -> toLazyDto(path))
        .collect(Collectors.toList());
        return ResultGenerator.success(pathDtos);
    }

    /**
    * 工艺路径详细信息
    * @param id 工艺路径ID
    * @return 工艺路径详情
    */
    @ApiOperation(value = "工艺路径详细信息" )
    @GetMapping(value = "/{id}")
    public Result<PathDto> get(@PathVariable @ApiParam(value = "工艺路径id") Integer id) {
        Path path = pathService.get(id);
        // A missing id gives a failure result with a message rather than an exception.
        if (null == path) {
            return ResultGenerator.fail("该工艺路径不存在");
        }
        return ResultGenerator.success(toEagerDto(path));
    }

    /**
    * 创建工艺路径
    * 1、添加工艺路径前，先检查工艺路径编码是否已存在
    * 2、添加或保存
    * @param pathDto 工艺路径DTO对象
    * @param bindingResult
    * @return
    */
    @ApiOperation(value = "创建工艺路径")
    @PostMapping("/create")
    public Result create(@RequestBody @Valid @ApiParam("工艺路径对象") PathDto pathDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            // Only the first field error's message is returned, even when several fields fail
            // validation.
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        //版本号自增
        if(pathDto.getId() != null && pathDto.getId() > 0){
            // A positive id means "save as a new version of this path"; clearing it makes the save
            // insert a new row instead of overwriting the old one.
            pathDto.setId(null);
            // The first element is taken as the highest existing version of this code, so the new
            // version is one above it; for example, stored versions 2, 1 and 0 give 3, and a null
            // top version gives 0.
            List<Path> pathList = pathService.findByCodeOrderByVersionDesc(pathDto.getCode());
            // When no row has this code, the version sent by the client is kept unchanged.
            if(pathList != null && pathList.size() > 0)
                pathDto.setVersion(pathList.get(0).getVersion() == null ? 0 : pathList.get(0).getVersion() + 1);
        }else{
            // For a new code, any path with the same code that is not soft-deleted blocks the
            // create; deleted ones do not.
            List<Path> pathList = pathService.findByCodeAndDeleted(pathDto.getCode(), false);
            if(pathList != null && pathList.size() > 0)
                return ResultGenerator.fail("工艺路径编码重复，请更换。");
            // Every brand-new code starts at version 0.
            pathDto.setVersion(0);
        }
        // Both branches persist through saveDto2; the id cleared above is what makes the versioned
        // case an insert.
        pathService.saveDto2(pathDto);
        return ResultGenerator.success();
    }

    /**
    * 更新工艺路径
    * @param dto 工艺路径
    * @param bindingResult
    * @return
    */
    @ApiOperation(value = "更新工艺路径")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam("工艺路径")  PathDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Update needs an id, and no code-duplicate or version check is made here.
        if (dto.getId() == null ) {
            return ResultGenerator.fail("id不能为空");
        }
         // Any exception from saveDto2 is turned into a failure result carrying its message.
         try {
            pathService.saveDto2(dto);
            return ResultGenerator.success();
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }

    }

    /**
    * 删除工艺路径
    * @param ids
    * @return
    */
    @ApiOperation(value = "删除工艺路径")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Each id is soft-deleted in turn; an empty array returns success with nothing changed.
        for (Integer id:ids){
            pathService.softDelete(id);
        }
        return ResultGenerator.success();
    }

    @ApiOperation(value = "启用工艺路径")
    @PostMapping("/enable/{id}")
    public Result<PathDto> enable(@PathVariable @ApiParam(value = "工艺路径id") Integer id) {
        // Assert.notNull throws IllegalArgumentException instead of returning a failure result.
        Assert.notNull(id,"参数不能为空");
        Path path = pathService.get(id);
        if (null == path) {
            return ResultGenerator.fail("该工艺路径不存在");
        }
        // The loaded entity itself, not its id, is handed to the service.
        pathService.enable(path);
        return ResultGenerator.success();
    }

    @ApiOperation(value = "关闭工艺路径")
    @PostMapping("/close/{id}")
    public Result<PathDto> close(@PathVariable @ApiParam(value = "工艺路径id") Integer id) {
        Assert.notNull(id,"参数不能为空");
        Path path = pathService.get(id);
        if (null == path) {
            return ResultGenerator.fail("该工艺路径不存在");
        }
        pathService.close(path);
        return ResultGenerator.success();
    }

    @ApiOperation(value = "复制工艺路径")
    @GetMapping( "/copy/{id}")
    public Result<PathDto> copy(@PathVariable @ApiParam(value = "工艺路径id") Integer id) {
        Path path = pathService.get(id);
        if (null == path) {
            return ResultGenerator.fail("该工艺路径不存在");
        }

        // Nothing is saved here; the caller gets a full DTO to edit and post back.
        PathDto pathDto = toEagerDto(path);

        // Ids are cleared at every level (path, flow lines, path processes, art bags, art bag
        // items), so saving the copy would insert new rows; a copy posted unchanged to /create
        // takes the new-code branch and meets the duplicate-code check.
        pathDto.setId(null);
        if (null != pathDto.getPathProcesses()) {
            // Flow-line ids are cleared only when the path also has process nodes, because this
            // loop is nested inside that check.
            if (null != pathDto.getFlowLines()) {
                pathDto.getFlowLines().forEach(flowLineDto -> flowLineDto.setId(null));
            }
            // TODO: 复制工链是否生成新的code编号？目前编号与原来的一致，如果保存，则会重复。
            pathDto.getPathProcesses().forEach(pathProcessDto -> {
                pathProcessDto.setId(null);
                if (null != pathProcessDto.getArtBags()) {
                    pathProcessDto.getArtBags().forEach(artBagDto -> {
                        artBagDto.setId(null);
                        if (null != artBagDto.getArtBagItems()) {
                            artBagDto.getArtBagItems().forEach(artBagItem -> artBagItem.setId(null));
                        }
                    });
                }
            });
        }
        return ResultGenerator.success(pathDto);
    }

    /**
    * 把实体转出懒加载DTO
    * @param entity
    * @return
    */
    public PathDto toLazyDto(Path entity){
        // Maps every property ModelMapper can match; how much of the association tree ends up in
        // the DTO depends on what the entity holds.
        return modelMapper.map(entity,PathDto.class);
    }

    /**
    * 把实体转出eager DTO
    * @param entity
    * @return
    */
    public PathDto toEagerDto(Path entity){
        // Performs the same mapping as toLazyDto.
        PathDto dto = modelMapper.map(entity,PathDto.class);
        return dto;
    }

    /**
    * 转入工艺路径DTO对象
    * @param dto 工艺路径DTO对象
    * @return 工艺路径对象
    */
    public Path fromDto(PathDto dto){
        return modelMapper.map(dto,Path.class);
    }

}
