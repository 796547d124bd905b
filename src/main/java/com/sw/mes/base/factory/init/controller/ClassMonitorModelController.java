/*
 * Serves ClassMonitorModel records, each tying a user to a team name, under /ClassMonitorModel.
 * Reads map entities to ClassMonitorModelDto with ModelMapper and then fill subordinateRegion by
 * walking the FactoryModel parent chain from the DTO's factoryModelId, which costs one
 * FactoryModelService lookup per ancestor. Create and update reject a second record with the same
 * user id and team name. Update and delete first snapshot the stored record into a
 * ClassMonitorModelLog, then change the record, then save the log. Any failure while building or
 * saving that log is swallowed, so it does not stop the main change.
 */
package com.sw.mes.base.factory.init.controller;

import com.sw.mes.base.factory.init.dto.ClassMonitorModel.ClassMonitorModelDto;
import com.sw.mes.base.factory.init.dto.ClassMonitorModel.ClassMonitorModelParamDto;
import com.sw.mes.base.factory.init.entity.ClassMonitorModel;
import com.sw.mes.base.factory.init.entity.ClassMonitorModelLog;
import com.sw.mes.base.factory.init.entity.FactoryModel;
import com.sw.mes.base.factory.init.service.ClassMonitorModelLogService;
import com.sw.mes.base.factory.init.service.ClassMonitorModelService;
import com.sw.mes.base.factory.init.service.FactoryModelService;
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
 * @desc 工厂配置控制器
 */
@RestController
@RequestMapping("/ClassMonitorModel")
@Api(description = "工厂配置接口")
public class ClassMonitorModelController {
    private static final Logger log = LoggerFactory.getLogger(ClassMonitorModelController.class);

    @Autowired
    ModelMapper modelMapper;
    @Autowired
    private ClassMonitorModelService classMonitorModelService;
    /**
     * Receives the audit rows written by update and remove.
     */
    @Autowired
    private ClassMonitorModelLogService classMonitorModelLogService;
    /**
     * Used only by getSubordinateRegion to climb the factory hierarchy.
     */
    @Autowired
    private FactoryModelService factoryModelService;

    @ApiOperation("分页查询工厂配置列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "search_LIKE_user.realName", value = "人员姓名", dataType = "String", paramType = "query")
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<ClassMonitorModelDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // The request's parameters, such as the documented search_LIKE_user.realName, are turned
        // into the query specification.
        Specification<ClassMonitorModel> specification = DynamicSpecifications.bySearchFilter(request, ClassMonitorModel.class);
        Page<ClassMonitorModel> page = classMonitorModelService.findByExample(specification,
                PageUtil.createPageable(requestPage));
        List<ClassMonitorModelDto> dtos = page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());
        // subordinateRegion is filled after mapping, with one hierarchy walk for each DTO on the
        // current page.
        dtos.forEach(item -> {
            StringBuilder sb = getSubordinateRegion(item.getFactoryModelId());
            item.setSubordinateRegion(sb.toString());
        });
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }


    @ApiOperation("获取所有工厂配置")
    @GetMapping("/listAll")
    public Result<List<ClassMonitorModelDto>> listAll(ServletRequest request) {
        Specification<ClassMonitorModel> specification = DynamicSpecifications.bySearchFilter(request, ClassMonitorModel.class);
        List<ClassMonitorModel> classMonitorModels = classMonitorModelService.findByExampleSort(specification, null);
        List<ClassMonitorModelDto> classMonitorModelDtos = classMonitorModels.stream().map(classMonitorModel -> toLazyDto(classMonitorModel)).collect(Collectors.toList());
        // Fills the region the same way as listByPage, but over every matching record, so a large
        // unfiltered list means many FactoryModel lookups.
        classMonitorModelDtos.forEach(item -> {
            StringBuilder sb = getSubordinateRegion(item.getFactoryModelId());
            item.setSubordinateRegion(sb.toString());
        });
        return ResultGenerator.success(classMonitorModelDtos);
    }


    @ApiOperation("工厂配置详细信息")
    @GetMapping("/{id}")
    public Result<ClassMonitorModelDto> get(@PathVariable @ApiParam("工厂配置id") Integer id) {
        ClassMonitorModel classMonitorModel = classMonitorModelService.get(id);
        if (null == classMonitorModel) {
            return ResultGenerator.fail("该班长模型不存在");
        }
        ClassMonitorModelDto classMonitorModelDto = toEagerDto(classMonitorModel);
        // The detail view gets the same region text as the lists.
        StringBuilder sb = getSubordinateRegion(classMonitorModelDto.getFactoryModelId());
        classMonitorModelDto.setSubordinateRegion(sb.toString());
        return ResultGenerator.success(classMonitorModelDto);
    }

    @ApiOperation("工厂配置模型")
    @PostMapping("/create")
    public Result create(@RequestBody @Valid @ApiParam("工厂配置模型模型对象") ClassMonitorModelParamDto classMonitorModelParamDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        /*
        判断： 班长班组数据是否存在
         */
        ClassMonitorModel classMonitorModel = classMonitorModelService.findByUser_IdAndTeamName(classMonitorModelParamDto.getUserId(), classMonitorModelParamDto.getTeamName());
        // Duplicates are judged by user id and team name together, so the same user may lead
        // another team.
        if (classMonitorModel != null) {
            return ResultGenerator.fail("已存在该班长，班组的数据");
        }
        ClassMonitorModel classMonitorModelC = modelMapper.map(classMonitorModelParamDto, ClassMonitorModel.class);
        // The audit fields are set on the server, overriding whatever the mapped DTO carried.
        classMonitorModelC.setCreateTime(new Date());
        classMonitorModelC.setCreateUserName(BaseContextHandler.getUsername());
        classMonitorModelService.saveOrUpdate(classMonitorModelC);
        return ResultGenerator.success();
    }


    @ApiOperation("工厂配置模型")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam("工厂配置模型") ClassMonitorModelParamDto classMonitorModelParamDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        if (classMonitorModelParamDto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        ClassMonitorModel entity = classMonitorModelService.get(classMonitorModelParamDto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        // These are set before the log snapshot, so the log records this update's time and user.
        entity.setUpdateTime(new Date());
        entity.setUpdateUserName(BaseContextHandler.getUsername());
        /*
        判断： 班长班组数据是否存在
         */
        ClassMonitorModel classMonitorModel = classMonitorModelService.findByUser_IdAndTeamNameAndIdNot(classMonitorModelParamDto.getUserId(), classMonitorModelParamDto.getTeamName(), entity.getId());
        if (classMonitorModel != null) {
            return ResultGenerator.fail("已存在该班长，班组的数据");
        }
        try {
            ClassMonitorModelLog classMonitorModelLog = null;
            // The log is built from the stored entity before the DTO is copied in, so it records
            // the values as they were before this update. A failure here, such as a record with no
            // user, just drops the log.
            try {
                classMonitorModelLog = new ClassMonitorModelLog();
                classMonitorModelLog.setClassMonitorModelId(entity.getId());
                classMonitorModelLog.setUserRealName(entity.getUser().getRealName());
                classMonitorModelLog.setUserWorkNo(entity.getUser().getWorkNo());
                classMonitorModelLog.setSubordinateModule(entity.getSubordinateModule());
                classMonitorModelLog.setSubordinateProcess(entity.getSubordinateProcess());
                classMonitorModelLog.setSubordinateSeries(entity.getSubordinateSeries());
                classMonitorModelLog.setTeamName(entity.getTeamName());
                classMonitorModelLog.setType("修改");
                classMonitorModelLog.setUpdateTime(entity.getUpdateTime());
                classMonitorModelLog.setUpdateUserName(entity.getUpdateUserName());
            } catch (Exception e) {
                classMonitorModelLog = null;
            }
            ClassMonitorModel entityfromFto = modelMapper.map(classMonitorModelParamDto, ClassMonitorModel.class);
            // Copies the DTO's mapped fields onto the loaded entity, skipping the names
            // BeanUtil.getIgnoreProperties returns.
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
            classMonitorModelService.saveOrUpdate(entity);
            // The log is saved only after the record itself has been saved, and a failure to save
            // the log is ignored.
            if (classMonitorModelLog != null) {
                try {
                    classMonitorModelLogService.saveOrUpdate(classMonitorModelLog);
                } catch (Exception e) {
                }
            }
            return ResultGenerator.success();
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
    }

    @ApiOperation("删除工厂配置")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Ids are handled one at a time: a null or unknown id stops the loop with a fail result,
        // but the records for earlier ids in the array have already been deleted.
        for (Integer id : ids) {
            if (id == null) {
                return ResultGenerator.fail("id不能为空");
            }
            ClassMonitorModel entity = classMonitorModelService.get(id);
            if (entity == null) {
                return ResultGenerator.fail("原信息不存在");
            }
            ClassMonitorModelLog classMonitorModelLog = null;
            // The snapshot is taken before deletion and stamped with the current time and user; a
            // null user drops the log rather than the delete.
            try {
                classMonitorModelLog = new ClassMonitorModelLog();
                classMonitorModelLog.setClassMonitorModelId(id);
                classMonitorModelLog.setUserRealName(entity.getUser().getRealName());
                classMonitorModelLog.setUserWorkNo(entity.getUser().getWorkNo());
                classMonitorModelLog.setSubordinateModule(entity.getSubordinateModule());
                classMonitorModelLog.setSubordinateProcess(entity.getSubordinateProcess());
                classMonitorModelLog.setSubordinateSeries(entity.getSubordinateSeries());
                classMonitorModelLog.setTeamName(entity.getTeamName());
                classMonitorModelLog.setType("删除");
                classMonitorModelLog.setUpdateTime(new Date());
                classMonitorModelLog.setUpdateUserName(BaseContextHandler.getUsername());
            } catch (Exception e) {
                classMonitorModelLog = null;
            }
            // Deletion happens before the log save, and the log is skipped silently if it could
            // not be built or saved.
            classMonitorModelService.delete(id);
            if (classMonitorModelLog != null) {
                try {
                    classMonitorModelLogService.saveOrUpdate(classMonitorModelLog);
                } catch (Exception e) {
                }
            }
        }
        return ResultGenerator.success();
    }


    public ClassMonitorModelDto toLazyDto(ClassMonitorModel entity) {
        return modelMapper.map(entity, ClassMonitorModelDto.class);
    }

    /**
     * Same mapping as toLazyDto; get uses this variant.
     */
    public ClassMonitorModelDto toEagerDto(ClassMonitorModel entity) {
        ClassMonitorModelDto dto = modelMapper.map(entity, ClassMonitorModelDto.class);
        return dto;
    }

    public ClassMonitorModel fromDto(ClassMonitorModelDto dto) {
        return modelMapper.map(dto, ClassMonitorModel.class);
    }

    /**
     * Builds a comma-separated path of FactoryModel names from the top down to the given node. The
     * node's own name is held aside and appended last, while each ancestor reached through
     * parentId is inserted at the front. Example: node 5 named Line A has parent 3, Workshop; node
     * 3 has parent 1, Plant; Plant has parentId 0. The result is Plant,Workshop,Line A. A null id
     * or an unknown node gives an empty string, and a missing ancestor ends the walk with the
     * names gathered so far.
     */
    private StringBuilder getSubordinateRegion(Integer factoryModelId) {
        // 返回值初始化
        StringBuilder sb = new StringBuilder();
        // 当前节点的名称
        String subordinateRegion = "";
        if (null != factoryModelId) {
            FactoryModel factoryModel = factoryModelService.get(factoryModelId);
            if (null != factoryModel) {
                subordinateRegion = factoryModel.getName();
            }
            // 一直循环到父级id为0
            while (null != factoryModel && factoryModel.getParentId() != 0) {
                factoryModel = factoryModelService.get(factoryModel.getParentId());
                if (null != factoryModel) {
                    // 获取名称
                    String name = factoryModel.getName();
                    // 插入
                    sb.insert(0, name + ",");
                }
            }
        }
        sb.append(subordinateRegion);

        return sb;
    }
}
