/*
 * Serves the /pathProcess REST endpoints for the process nodes of a path: paged and full listings,
 * single fetch, create, update, hard delete, and a view of a node's art bags grouped by device
 * type. Entities pass to and from PathProcessDto through the shared ModelMapper, and storage goes
 * through PathProcessService. Update loads the stored node first and copies the incoming values
 * onto it instead of saving a fresh mapped object.
 */
package com.sw.mes.base.technology.controller;

import com.sw.mes.base.technology.dto.ArtBagDto;
import com.sw.mes.base.technology.dto.DeviceTypeArtBagDto;
import com.sw.mes.base.technology.dto.PathProcessDto;
import com.sw.mes.base.technology.entity.PathProcess;
import com.sw.mes.base.technology.service.PathProcessService;
import com.sw.mes.core.entity.SearchFilter;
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
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
@RequestMapping("/pathProcess")
@Api(value = "工艺工序接口")
public class PathProcessController {
    private static final Logger log = LoggerFactory.getLogger(PathProcessController.class);

    /**
     * Shared mapper used in both directions: entity to DTO for reads, and DTO to entity in fromDto
     * for create and update.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private PathProcessService pathProcessService;

    /**
     * 分页查询工艺工序列表
     * @param request
     * @param requestPage 分页参数
     * @return 工艺工序列表
     */
    @ApiOperation(value = "分页查询工艺工序列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<PathProcessDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {

        // Only the request's own filters apply here, so nodes of soft-deleted paths still appear,
        // unlike in listAll.
        Specification<PathProcess> specification = DynamicSpecifications.bySearchFilter(request, PathProcess.class);

        // No default sort is given, unlike the path listing, which sorts by id and version.
        Page<PathProcess> page = pathProcessService.findByExample(
                specification,
                PageUtil.createPageable(requestPage));
        // 转出DTO
        List<PathProcessDto> dtos = page.getContent().stream()
                .map(entity -> toLazyDto(entity))
                .collect(Collectors.toList());
        ResponsePage<PathProcessDto> responsePage = new ResponsePage<>(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    /**
     * 获取所有工艺工序
     * @param request
     * @return 工艺工序列表
     */
    @ApiOperation(value = "获取所有工艺工序")
    @GetMapping("/listAll")
    public Result<List<PathProcessDto>> listAll(ServletRequest request) {
        // The filter reaches through the path association, leaving out nodes whose parent path is
        // soft-deleted.
        Specification<PathProcess> specification = DynamicSpecifications.bySearchFilter(request,
                PathProcess.class,new SearchFilter("path.deleted",SearchFilter.Operator.NOT,1));

        // No sort is passed, so this listing has no defined order of its own.
        List<PathProcess> pathProcesss = pathProcessService.findByExampleSort(
                specification, null);
        // 转出DTO
        List<PathProcessDto> pathProcessDtos = pathProcesss.stream()
                .map(pathProcess -> toLazyDto(pathProcess))
                .collect(Collectors.toList());
        return ResultGenerator.success(pathProcessDtos);
    }

    /**
     * 工艺工序详细信息
     * @param id 工艺工序ID
     * @return 工艺工序详情
     */
    @ApiOperation(value = "工艺工序详细信息" )
    @GetMapping(value = "/{id}")
    public Result<PathProcessDto> get(@PathVariable @ApiParam(value = "工艺工序id") Integer id) {
        PathProcess pathProcess = pathProcessService.get(id);
        // A missing id gives a failure result with a message rather than an exception.
        if (null == pathProcess) {
            return ResultGenerator.fail("该工艺工序不存在");
        }
        return ResultGenerator.success(toEagerDto(pathProcess));
    }

    /**
     * 创建工艺工序
     * 添加或保存
     * @param pathProcessDto 工艺工序DTO对象
     * @param bindingResult
     * @return
     */
    @ApiOperation(value = "创建工艺工序")
    @PostMapping("/create")
    public Result create(@RequestBody @Valid @ApiParam("工艺工序对象") PathProcessDto pathProcessDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }

        // The DTO is mapped straight to a new entity with no uniqueness check, and any ids it
        // carries go into the entity as they are.
        PathProcess pathProcess = fromDto(pathProcessDto);
        pathProcessService.saveOrUpdate(pathProcess);

        return ResultGenerator.success();
    }

    /**
     * 更新工艺工序
     * @param dto 工艺工序
     * @param bindingResult
     * @return
     */
    @ApiOperation(value = "更新工艺工序")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam("工艺工序")  PathProcessDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        if (dto.getId() == null ) {
            return ResultGenerator.fail("id不能为空");
        }
        // The stored entity is loaded first and the DTO's values are copied onto it. The
        // properties named by BeanUtil.getIgnoreProperties for the mapped object keep their loaded
        // values, so saveOrUpdate writes the managed instance rather than a bare copy. artBags (an
        // empty list when not sent, edited through /artBag) and path (which ModelMapper fills with
        // this node's own id) always keep theirs, as in PathServiceImpl.wrapPathProcess2.
        PathProcess entity = pathProcessService.get(dto.getId());
        // An unknown id gives a failure result instead of creating a new node.
        if(entity == null){
            return ResultGenerator.fail("原信息不存在");
        }
        // Failures in mapping, property copying or saving all come back as a failure result with
        // the exception's message.
        try {
            PathProcess entityfromFto = fromDto(dto);
            BeanUtils.copyProperties(entityfromFto,entity, BeanUtil.getIgnoreProperties(entityfromFto, "artBags,path", null));
            pathProcessService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }

    }

    /**
     * 删除工艺工序
     * @param ids
     * @return
     */
    @ApiOperation(value = "删除工艺工序")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        for (Integer id:ids){
            // Unlike paths, nodes are removed with delete, not softDelete; an empty array returns
            // success with nothing changed.
            pathProcessService.delete(id);
        }
        return ResultGenerator.success();
    }

    @ApiOperation(value = "获取工艺路径节点的设备类型信息")
    @GetMapping("/getDeviceTypeArtBags")
    public Result<Collection<DeviceTypeArtBagDto>> getDeviceTypeArtBags(@ApiParam(value = "工艺路径工序节点的id", type = "query") @RequestParam Integer pathProcessId) {
        PathProcess pathProcess = pathProcessService.get(pathProcessId);
        if (null == pathProcess) {
            return ResultGenerator.fail("该工艺工序不存在");
        }
        // Groups are keyed by device type id, so each device type appears once however many art
        // bags use it.
        Map<Integer, DeviceTypeArtBagDto> deviceTypeArtBagDtoMap = new HashMap<>();
        if (null == pathProcess.getArtBags()) {
            // With no art-bag list, success is returned with no data at all rather than an empty
            // collection.
            return ResultGenerator.success();
        }
        pathProcess.getArtBags().forEach(artBag -> {
            // Art bags without a device type are left out of the result.
            if (null == artBag.getDeviceType()) {
                return;
            }
            // Map keys and DTO ids are the Long id narrowed with intValue, which is exact only for
            // ids within int range.
            Long deviceTypeId = artBag.getDeviceType().getId();
            // The first art bag of each type creates its group and supplies the type name; for
            // example, bags A (type 3), B (type 5) and C (type 3) give two groups, 3 holding A and
            // C and 5 holding B.
            if (!deviceTypeArtBagDtoMap.containsKey(deviceTypeId.intValue())) {
                DeviceTypeArtBagDto deviceTypeArtBagDto = new DeviceTypeArtBagDto();
                deviceTypeArtBagDto.setDeviceTypeId(deviceTypeId.intValue());
                deviceTypeArtBagDto.setDeviceTypeName(artBag.getDeviceType().getName());
                deviceTypeArtBagDto.setArtBagDtos(new ArrayList<>());
                deviceTypeArtBagDtoMap.put(deviceTypeId.intValue(), deviceTypeArtBagDto);
            }
            // 不要ArtBagItem
            artBag.setArtBagItems(null);
            deviceTypeArtBagDtoMap.get(deviceTypeId.intValue()).getArtBagDtos().add(modelMapper.map(artBag, ArtBagDto.class));
        });
        // HashMap values come back in no set order, so the order of the groups is not defined.
        return ResultGenerator.success(deviceTypeArtBagDtoMap.values());
    }

    /**
     * 把实体转出懒加载DTO
     * @param entity
     * @return
     */
    public PathProcessDto toLazyDto(PathProcess entity){
        // Maps every property ModelMapper can match; how much of the association tree ends up in
        // the DTO depends on what the entity holds.
        return modelMapper.map(entity,PathProcessDto.class);
    }

    /**
     * 把实体转出eager DTO
     * @param entity
     * @return
     */
    public PathProcessDto toEagerDto(PathProcess entity){
        // Performs the same mapping as toLazyDto.
        PathProcessDto dto = modelMapper.map(entity,PathProcessDto.class);
        return dto;
    }

    /**
     * 转入工艺工序DTO对象
     * @param dto 工艺工序DTO对象
     * @return 工艺工序对象
     */
    public PathProcess fromDto(PathProcessDto dto){
        // Used by create, whose result is saved directly, and by update, whose result only
        // supplies values to copy onto the loaded entity.
        return modelMapper.map(dto,PathProcess.class);
    }

}
