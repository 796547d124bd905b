/*
 * Serves REST endpoints under /defaultSample that list, fetch, create, update and delete sample
 * default records, each pairing dopants and specifications with an optional product type. Listing
 * endpoints turn request parameters into a JPA Specification, query the service and map each
 * entity to a DTO through ModelMapper. Create and update first normalise the comma-separated
 * dopant, specification and product type fields, then check every dopant–specification pair
 * against stored records before saving. Update copies the mapped DTO onto the loaded entity, so
 * the entity fetched by id is the one the service saves.
 */
package com.sw.mes.base.factory.inspect.controller;

import com.sw.mes.base.factory.inspect.dto.DefaultSampleDto;
import com.sw.mes.base.factory.inspect.entity.DefaultSample;
import com.sw.mes.base.factory.inspect.service.DefaultSampleService;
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

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.ServletRequest;
import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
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
@RequestMapping("/defaultSample")
@Api(description = "样片默认值接口")
public class DefaultSampleController {

    private static final Logger log = LoggerFactory.getLogger(DefaultSampleController.class);

    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private DefaultSampleService defaultSampleService;

    @ApiOperation("分页查询样片默认值列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<DefaultSampleDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        Specification<DefaultSample> specification = DynamicSpecifications.bySearchFilter(request, DefaultSample.class);
        Page<DefaultSample> page = defaultSampleService.findByExample(specification, PageUtil.createPageable(requestPage));
        List<DefaultSampleDto> dtos = page.getContent().stream()
                .map(entity -> toLazyDto(entity))
                .collect(Collectors.toList());
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation("获取所有样片默认值")
    @GetMapping("/listAll")
    public Result<List<DefaultSampleDto>> listAll(ServletRequest request) {
        Specification<DefaultSample> specification = DynamicSpecifications.bySearchFilter(request, DefaultSample.class);
        // A null sort is passed, so the order is whatever the service applies when no sort is
        // given.
        List<DefaultSample> defaultSamples = defaultSampleService.findByExampleSort(specification, null);
        List<DefaultSampleDto> defaultSampleDtos = defaultSamples.stream()
                .map(defaultSample -> toLazyDto(defaultSample))
                .collect(Collectors.toList());
        return ResultGenerator.success(defaultSampleDtos);
    }

    @ApiOperation("样片默认值详细信息")
    @GetMapping(value = "/{id}")
    public Result<DefaultSampleDto> get(@PathVariable @ApiParam(value = "样片默认值id") Integer id) {
        DefaultSample defaultSample = defaultSampleService.get(id);
        if (null == defaultSample) {
            return ResultGenerator.fail("该样片默认值不存在");
        }
        // An unknown id yields a fail result rather than an error status.
        return ResultGenerator.success(toEagerDto(defaultSample));
    }

    @ApiOperation("创建样片默认值")
    @PostMapping("/create")
    public Result create(@RequestBody @Valid @ApiParam(value = "样片默认值对象") DefaultSampleDto defaultSampleDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        //在设置时，对多个字段规格和参数进行去重
        String[] specificationss = defaultSampleDto.getSpecifications().split(",");
        Set<String> specificationsSet = new HashSet<>(Arrays.asList(specificationss));
        specificationsSet.removeIf(StringUtils::isBlank);
        defaultSampleDto.setSpecifications("," + StringUtils.join(specificationsSet, ",") + ",");
        String[] dopants = defaultSampleDto.getDopant().split(",");
        Set<String> dopantSet = new HashSet<>(Arrays.asList(dopants));
        dopantSet.removeIf(StringUtils::isBlank);
        defaultSampleDto.setDopant("," + StringUtils.join(dopantSet, ",") + ",");
        // Product type is optional, so it is only normalised when non-blank; a blank value is left
        // as is here and nulled on the entity further down.
        if(StringUtils.isNotBlank(defaultSampleDto.getProductType())){
            String[] productTypes = defaultSampleDto.getProductType().split(",");
            Set<String> productTypeSet = new HashSet<>(Arrays.asList(productTypes));
            productTypeSet.removeIf(StringUtils::isBlank);
            defaultSampleDto.setProductType("," + StringUtils.join(productTypeSet, ",") + ",");
        }
        // Every dopant is checked against every specification, so 2 dopants and 3 specifications
        // cost up to 6 lookups. The first match aborts the create with nothing saved. If either
        // set is empty, no lookup runs and the record is saved.
        for (String dopant : dopantSet) {
            for (String specifications : specificationsSet) {
                DefaultSample defaultSample = defaultSampleService.findByDopantLikeAndSpecificationsLike(dopant, specifications);
                if (defaultSample != null) {
                    return ResultGenerator.fail("该【" + dopant + "，" + specifications + "】已经配置样片默认了，请勿重复添加");
                }
            }
        }
        // Mapping happens after normalisation, so the entity receives the deduplicated,
        // comma-wrapped strings.
        DefaultSample defaultSample = fromDto(defaultSampleDto);
        defaultSample.setGmtCreate(new Date());
        defaultSample.setUserCreate(BaseContextHandler.getUsername());
        // 空白的 productType 存为 null
        if (StringUtils.isBlank(defaultSampleDto.getProductType())) {
            defaultSample.setProductType(null);
        }
        defaultSampleService.saveOrUpdate(defaultSample);
        return ResultGenerator.success();
    }

    @ApiOperation(value = "更新样片默认值")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam(value = "样片默认值") DefaultSampleDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        DefaultSample entity = defaultSampleService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        } else {
            // Any exception from normalisation, lookups, copying or saving is caught and returned
            // as a fail result carrying its message.
            try {
                //在设置时，对多个字段规格和参数进行去重
                String[] specificationss = dto.getSpecifications().split(",");
                Set<String> specificationsSet = new HashSet<>(Arrays.asList(specificationss));
                specificationsSet.removeIf(StringUtils::isBlank);
                dto.setSpecifications("," + StringUtils.join(specificationsSet, ",") + ",");
                String[] dopants = dto.getDopant().split(",");
                Set<String> dopantSet = new HashSet<>(Arrays.asList(dopants));
                dopantSet.removeIf(StringUtils::isBlank);
                dto.setDopant("," + StringUtils.join(dopantSet, ",") + ",");
                if(StringUtils.isNotBlank(dto.getProductType())){
                    String[] productTypes = dto.getProductType().split(",");
                    Set<String> productTypeSet = new HashSet<>(Arrays.asList(productTypes));
                    productTypeSet.removeIf(StringUtils::isBlank);
                    dto.setProductType("," + StringUtils.join(productTypeSet, ",") + ",");
                }
                for (String dopant : dopantSet) {
                    for (String specifications : specificationsSet) {
                        // Uses the same pairwise check as create, but excludes the record being
                        // edited. Without that exclusion, saving a record unchanged would match
                        // itself.
                        DefaultSample defaultSample = defaultSampleService.findByDopantLikeAndSpecificationsLikeAndIdNot(dopant, specifications, dto.getId());
                        if (defaultSample != null) {
                            return ResultGenerator.fail("该【" + dopant + "，" + specifications + "】已经配置样片默认了，请勿重复添加");
                        }
                    }
                }
                DefaultSample entityfromFto = fromDto(dto);

                // Copies the freshly mapped values onto the loaded entity, skipping the property
                // names that BeanUtil.getIgnoreProperties returns for it. Create time and creator
                // are not set here, so they come from the loaded entity unless the copy overwrites
                // them.
                BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));

                entity.setGmtUpdate(new Date());
                entity.setUserUpdate(BaseContextHandler.getUsername());
                // 空白的 productType 存为 null
                if (StringUtils.isBlank(dto.getProductType())) {
                    entity.setProductType(null);
                }
                defaultSampleService.saveOrUpdate(entity);

                return ResultGenerator.success();
            } catch (Exception e) {
                return ResultGenerator.fail(e.getMessage());
            }
        }
    }

    @ApiOperation("删除样片默认值")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        for (Integer id : ids) {
            defaultSampleService.delete(id);
        }
        return ResultGenerator.success();
    }

    @ApiOperation("通过掺杂剂规格产品类型获取样片默认值信息")
    @GetMapping("/findByDsp")
    public DefaultSample findByDopantLikeAndSpecificationsLikeAndProductTypeLike(@RequestParam String dopant, String specifications, String productType){
        return defaultSampleService.findByDopantLikeAndSpecificationsLikeAndProductTypeLike(dopant,specifications,productType);
    }


    /**
     * Maps only what ModelMapper copies by matching property names; used for every row of the list
     * endpoints.
     */
    public DefaultSampleDto toLazyDto(DefaultSample entity) {
        return modelMapper.map(entity, DefaultSampleDto.class);
    }

    /**
     * Currently performs the same mapping as toLazyDto; get uses it for the single-record
     * response.
     */
    public DefaultSampleDto toEagerDto(DefaultSample entity) {
        DefaultSampleDto dto = modelMapper.map(entity, DefaultSampleDto.class);
        return dto;
    }

    /**
     * Used by create and update to build an entity from request data; the audit fields are set by
     * the callers afterwards.
     */
    public DefaultSample fromDto(DefaultSampleDto dto) {
        return modelMapper.map(dto, DefaultSample.class);
    }

}
