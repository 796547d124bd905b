/*
 * Exposes REST endpoints under /crucibleCode for listing, reading, creating, updating and deleting
 * crucible codes together with their detail records. Entities are mapped to DTOs with ModelMapper,
 * and each read fills the DTO's detail list from CrucibleCodeDetailService, separately from the
 * code itself. Writes pass the DTO straight to CrucibleCodeService, and every response is wrapped
 * by ResultGenerator as success or fail.
 */
package com.sw.mes.base.system.controller;

import com.sw.mes.base.system.dto.CrucibleCodeDetailDto;
import com.sw.mes.base.system.dto.CrucibleCodeDto;
import com.sw.mes.base.system.entity.CrucibleCode;
import com.sw.mes.base.system.entity.CrucibleCodeDetail;
import com.sw.mes.base.system.service.CrucibleCodeDetailService;
import com.sw.mes.base.system.service.CrucibleCodeService;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.ServletRequest;
import javax.validation.Valid;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.util.CollectionUtils;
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
 * 描述：坩埚编码接口类
 */
@RestController
@RequestMapping("/crucibleCode")
@Api(description = "坩埚编码解析接口")
public class CrucibleCodeController {
    private static final Logger log = LoggerFactory.getLogger(CrucibleCodeController.class);
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private CrucibleCodeService crucibleCodeService;
    @Autowired
    private CrucibleCodeDetailService crucibleCodeDetailService;

    @ApiOperation("分页查询坩埚编码列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<CrucibleCodeDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // The specification is derived from the raw request's parameters, while paging and sorting
        // come from the bound RequestPage.
        Specification<CrucibleCode> specification = DynamicSpecifications.bySearchFilter(request, CrucibleCode.class);
        // PageUtil here is the core module's helper, not PageUtils from the factory utils package.
        Page<CrucibleCode> page = crucibleCodeService.findByExample(specification, PageUtil.createPageable(requestPage));
        List<CrucibleCodeDto> dtos = page.getContent()
                .stream()
                //转dto
                .map(item -> toLazyDto(item))
                .collect(Collectors.toList());
        // All details are loaded once and grouped by parent code id instead of being queried once
        // per code; a detail whose crucible code is null makes the grouping throw.
        List<CrucibleCodeDetail> crucibleCodeDetailList = crucibleCodeDetailService.findAll();
        Map<Integer, List<CrucibleCodeDetail>> crucibleCodeListMap = crucibleCodeDetailList.stream().collect(Collectors.groupingBy(crucibleCodeDetail -> crucibleCodeDetail.getCrucibleCode().getId()));
        dtos.forEach(item -> {
            // Codes with no details keep whatever list ModelMapper produced, because the setter is
            // called only when the group is non-empty.
            List<CrucibleCodeDetail> crucibleCodeDetails = crucibleCodeListMap.get(item.getId());
            if (!CollectionUtils.isEmpty(crucibleCodeDetails)) {
                List<CrucibleCodeDetailDto> crucibleCodeDetailDtoList = taLazyDto1(crucibleCodeDetails);
                item.setCrucibleCodeDetailDtoList(crucibleCodeDetailDtoList);
            }
        });
        // The total is the full filtered count reported by the page, not the size of this page's
        // list.
        ResponsePage responsePage = new ResponsePage<CrucibleCodeDto>(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation("坩埚编码详细信息")
    @ApiImplicitParams(@ApiImplicitParam(name = "id", value = "坩埚编码id", paramType = "path", dataType = "Integer"))
    @GetMapping(value = "/{id}")
    public Result<CrucibleCodeDto> get(@PathVariable Integer id) {
        CrucibleCode crucibleCode = crucibleCodeService.get(id);
        if (null == crucibleCode) {
            // A missing code is reported in the result body; nothing is thrown.
            return ResultGenerator.fail("该坩埚编码信息不存在");
        }
        CrucibleCodeDto crucibleCodeDto = toEagerDto(crucibleCode);
        // Details are looked up by the code's own id and mapped the same way as in listByPage.
        List<CrucibleCodeDetail> crucibleCodeDetails = crucibleCodeDetailService.findByCrucibleCodeId(crucibleCode.getId());
        if (!CollectionUtils.isEmpty(crucibleCodeDetails)) {
            List<CrucibleCodeDetailDto> crucibleCodeDetailDtoList = taLazyDto1(crucibleCodeDetails);
            crucibleCodeDto.setCrucibleCodeDetailDtoList(crucibleCodeDetailDtoList);
        }
        return ResultGenerator.success(crucibleCodeDto);
    }

    @ApiOperation("创建坩埚编码信息")
    @PostMapping("/create")
    public Result create(@RequestBody @Valid @ApiParam("坩埚编码对象") CrucibleCodeDto crucibleCodeDto, BindingResult bindingResult) {
        // Only the first field error's default message is returned, even if several fields fail
        // validation.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        crucibleCodeService.save(crucibleCodeDto);
        return ResultGenerator.success();
    }

    @ApiOperation("更新坩埚编码信息")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam("坩埚编码信息") CrucibleCodeDto crucibleCodeDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Update needs an id to find the row; create does not check it.
        if (crucibleCodeDto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        crucibleCodeService.update(crucibleCodeDto);
        return ResultGenerator.success();
    }

    @ApiOperation("删除坩埚编码信息")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id", type = "query") @RequestParam Integer id) {
        // The code is deleted before its details are looked up by the same id, and an empty detail
        // list skips deleteBatch altogether.
        crucibleCodeService.delete(id);
        List<CrucibleCodeDetail> crucibleCodeDetailsList = crucibleCodeDetailService.findByCrucibleCodeId(id);
        if (!CollectionUtils.isEmpty(crucibleCodeDetailsList)){
            crucibleCodeDetailService.deleteBatch(crucibleCodeDetailsList);
        }
        return ResultGenerator.success();
    }

    /**
     * Maps each detail to its DTO one at a time, keeping input order; an empty input gives an
     * empty list.
     */
    private List<CrucibleCodeDetailDto> taLazyDto1(List<CrucibleCodeDetail> crucibleCodeDetails) {
        ArrayList<CrucibleCodeDetailDto> arrayList = new ArrayList<>();
        for (CrucibleCodeDetail crucibleCodeDetail : crucibleCodeDetails) {
            CrucibleCodeDetailDto detailDto = modelMapper.map(crucibleCodeDetail, CrucibleCodeDetailDto.class);
            arrayList.add(detailDto);
        }
        return arrayList;
    }

    private CrucibleCode fromDto(CrucibleCodeDto entity) {
        CrucibleCode crucibleCode = modelMapper.map(entity, CrucibleCode.class);
        return crucibleCode;
    }

    /**
     * toEagerDto and toLazyDto make the same single ModelMapper call, and neither adds detail
     * records; the callers attach those themselves.
     */
    public CrucibleCodeDto toEagerDto(CrucibleCode entity) {
        CrucibleCodeDto crucibleCodeDto = modelMapper.map(entity, CrucibleCodeDto.class);
        return crucibleCodeDto;
    }

    public CrucibleCodeDto toLazyDto(CrucibleCode entity) {
        CrucibleCodeDto map = modelMapper.map(entity, CrucibleCodeDto.class);
        return map;
    }
}
