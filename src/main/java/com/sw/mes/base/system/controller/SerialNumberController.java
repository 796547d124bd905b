/*
 * Exposes REST endpoints under /SerialNumber to page through, list, read, create, update and
 * delete serial number records, each answer wrapped in a Result built by ResultGenerator. Reads
 * pass filters taken from the request through DynamicSpecifications into SerialNumberService and
 * come back as DTOs made by ModelMapper. Writes go the other way: a posted DTO is turned into an
 * entity by fromDto and handed to the service. Update differs from create by loading the stored
 * record first and copying the posted values onto it. Binding and lookup failures come back as
 * fail results with a message.
 */
package com.sw.mes.base.system.controller;

import com.sw.mes.base.system.entity.SerialNumber;
import com.sw.mes.base.system.service.SerialNumberService;
import com.sw.mes.core.dto.SerialNumberDto;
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
@RequestMapping("/SerialNumber")
@Api(description = "流水号接口")

public class SerialNumberController {

    private static final Logger log = LoggerFactory.getLogger(SerialNumberController.class);
    /**
     * One ModelMapper instance backs toLazyDto, toEagerDto and fromDto; map builds a new target
     * object by matching property names.
     */
    @Autowired
    ModelMapper modelMapper;
    @Autowired
    private SerialNumberService serialNumberService;

    @ApiOperation("分页查询流水号列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<SerialNumberDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {

        // The filter is built from the request itself, so query parameters beyond rows and page
        // can narrow the result.
        Specification<SerialNumber> specification = DynamicSpecifications.bySearchFilter(request, SerialNumber.class);

        // rows and page are bound into requestPage, which is hidden from Swagger by @ApiIgnore and
        // described by the implicit params above; PageUtil turns them into the Pageable.
        Page<SerialNumber> page = serialNumberService.findByExample(specification, PageUtil.createPageable(requestPage));
        List<SerialNumberDto> dtos = page.getContent().stream().map(entity -> this.toLazyDto(entity)).collect(Collectors.toList());
        // The total is getTotalElements, the match count over every page, not dtos.size(); with 45
        // matches at 20 rows the last page holds 5 DTOs but still reports 45.
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation(value = "获取所有流水号")
    @GetMapping(value = "/listAll")
    public Result<List<SerialNumberDto>> listAll(ServletRequest request) {
        Specification<SerialNumber> specification = DynamicSpecifications.bySearchFilter(request, SerialNumber.class);
        // A null sort leaves ordering to the service, and no Pageable is passed, so the whole
        // filtered set is mapped here.
        List<SerialNumber> serialNumbers = serialNumberService.findByExampleSort(specification, null);
        List<SerialNumberDto> serialNumberDtos = serialNumbers.stream().map(serialNumber -> this.toLazyDto(serialNumber)).collect(Collectors.toList());
        return ResultGenerator.success(serialNumberDtos);
    }

    @ApiOperation("流水号详细信息")
    @GetMapping("/{id}")
    public Result<SerialNumberDto> get(@PathVariable @ApiParam("流水号id") Integer id) {
        SerialNumber serialNumber = serialNumberService.get(id);
        // A null from the service is treated as not found and answered with a fail result rather
        // than an exception.
        if (null == serialNumber) {
            return ResultGenerator.fail("该流水号不存在");
        }
        return ResultGenerator.success(toEagerDto(serialNumber));
    }

    @ApiOperation("创建流水号")
    @PostMapping("/create")
    public Result create(@RequestBody @ApiParam("流水号对象") SerialNumberDto serialNumberDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            // Only the first field error's default message is returned, so one problem is reported
            // per request.
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // fromDto copies every mapped DTO property into a new entity, including any id the caller
        // sent.
        SerialNumber serialNumber = fromDto(serialNumberDto);
        serialNumberService.saveOrUpdate(serialNumber);
        return ResultGenerator.success();
    }

    @ApiOperation("更新流水号")
    @PostMapping("/update")
    public Result update(@RequestBody @ApiParam("流水号") SerialNumberDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // The id is required because it selects the stored row that the posted values are merged
        // into.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        SerialNumber entity = serialNumberService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            SerialNumber entityfromFto = fromDto(dto);
            // The DTO is first mapped to a separate entity, then its properties are copied onto
            // the stored one; names returned by BeanUtil.getIgnoreProperties are skipped, so those
            // fields keep their stored values.
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
            serialNumberService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            // Any exception from mapping, copying or saving becomes a fail result carrying its
            // message.
            return ResultGenerator.fail(e.getMessage());
        }
    }

    @ApiOperation("删除流水号")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Spring binds a comma-separated value such as ids=2,4 to the array {2, 4}; each id is
        // deleted in turn, and success is returned once the loop ends.
        for (Integer id : ids) {
            serialNumberService.delete(id);
        }
        return ResultGenerator.success();
    }

    /**
     * Entity转Dto
     */
    public SerialNumberDto toLazyDto(SerialNumber entity) {
        // Used for list results; builds a new SerialNumberDto from the entity's matching
        // properties.
        SerialNumberDto dto = modelMapper.map(entity, SerialNumberDto.class);
        return dto;
    }

    public SerialNumberDto toEagerDto(SerialNumber entity) {
        // Same mapping as toLazyDto, so the detail endpoint returns the same fields as the lists.
        SerialNumberDto dto = modelMapper.map(entity, SerialNumberDto.class);
        return dto;
    }

    public SerialNumber fromDto(SerialNumberDto dto) {
        // The entity is new and separate from any stored one; update depends on this when it
        // copies the values across.
        SerialNumber entity = modelMapper.map(dto, SerialNumber.class);
        return entity;
    }


}
