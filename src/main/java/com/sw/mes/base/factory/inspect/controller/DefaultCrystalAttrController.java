/*
 * Exposes REST endpoints for crystal attribute records: paged and full listing, lookup by id,
 * create, update, batch delete, and a flattened listing of standard-rod attributes. On create and
 * update, the comma-separated specifications, dopant and product level fields are deduplicated,
 * stripped of blank entries and stored wrapped in leading and trailing commas. A save is refused
 * if the service finds a record for any combination of crystal type, dopant, specification and
 * product level. Entities and DTOs are converted by the shared ModelMapper, and getAllCrystalAttr
 * strips the wrapping commas again to expand each record into one row per dopant and specification
 * pair.
 */
package com.sw.mes.base.factory.inspect.controller;

import com.sw.mes.base.factory.inspect.dto.DefaultCrystalAttrDto;
import com.sw.mes.base.factory.inspect.entity.AllCrystalAttr;
import com.sw.mes.base.factory.inspect.entity.DefaultCrystalAttr;
import com.sw.mes.base.factory.inspect.service.DefaultCrystalAttrService;
import com.sw.mes.core.context.BaseContextHandler;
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

/**
 * @Description:晶体属性
 */
@RestController
@RequestMapping("/defaultCrystalAttr")
@Api(description = "晶体属性接口")
public class DefaultCrystalAttrController {

    private static final Logger log = LoggerFactory.getLogger(DefaultCrystalAttrController.class);

    /**
     * Shared mapper behind toLazyDto, toEagerDto and fromDto, so every endpoint converts between
     * entity and DTO the same way.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private DefaultCrystalAttrService defaultCrystalAttrService;

    @ApiOperation(value = "分页查询晶体属性列表")
    @ApiImplicitParams({
            // These two query parameters are bound into the ignored RequestPage argument, which
            // PageUtil turns into the Pageable passed to the service.
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<DefaultCrystalAttrDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // The filter is built from the incoming request, so the same query parameters that select
        // records also reach this Specification.
        Specification<DefaultCrystalAttr> specification = DynamicSpecifications.bySearchFilter(request, DefaultCrystalAttr.class);
        Page<DefaultCrystalAttr> page = defaultCrystalAttrService.findByExample(specification, PageUtil.createPageable(requestPage));
        List<DefaultCrystalAttrDto> dtos = page.getContent().stream().map((entity) -> {
            return this.toLazyDto(entity);
        }).collect(Collectors.toList());
        // The total comes from page.getTotalElements(), so the client gets the full match count,
        // not just the size of the current page.
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation(value = "获取所有晶体属性")
    @GetMapping("/listAll")
    public Result<List<DefaultCrystalAttrDto>> listAll(ServletRequest request) {
        Specification<DefaultCrystalAttr> specification = DynamicSpecifications.bySearchFilter(request, DefaultCrystalAttr.class);
        // Unlike listByPage, this returns every matching record in one list, with no paging
        // applied.
        List<DefaultCrystalAttr> defaultCrystalAttrs = defaultCrystalAttrService.findByExampleSort(specification, null);
        List<DefaultCrystalAttrDto> defaultCrystalAttrDtos = defaultCrystalAttrs.stream().map(defaultCrystalAttr -> this.toLazyDto(defaultCrystalAttr)).collect(Collectors.toList());
        return ResultGenerator.success(defaultCrystalAttrDtos);
    }


    @ApiOperation(value = "晶体属性详细信息")
    @GetMapping("/{id}")
    public Result<DefaultCrystalAttrDto> get(@PathVariable @ApiParam(value = "晶体属性id") Integer id) {
        DefaultCrystalAttr defaultCrystalAttr = defaultCrystalAttrService.get(id);
        // A missing id produces a failure result rather than a null body.
        if (null == defaultCrystalAttr) {
            return ResultGenerator.fail("该晶体属性不存在");
        }
        return ResultGenerator.success(this.toEagerDto(defaultCrystalAttr));
    }

    @ApiOperation(value = "创建晶体属性")
    @PostMapping("/create")
    public Result create(@RequestBody @Valid @ApiParam(value = "晶体属性对象") DefaultCrystalAttrDto defaultCrystalAttrDto, BindingResult bindingResult) {
        // Only the first field error's message is returned, even when several constraints fail.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        //去重并去除空白规格
        String[] specificationss = defaultCrystalAttrDto.getSpecifications().split(",");
        // Putting the split parts into a HashSet removes duplicates but does not keep input order:
        // "A,B,,A" becomes the set {A,B} and is stored as ",A,B," or ",B,A,".
        Set<String> specificationsSet = new HashSet<>(Arrays.asList(specificationss));
        specificationsSet.removeIf(StringUtils::isBlank);
        // An input that holds only commas or blanks leaves an empty set and is stored as ",,".
        defaultCrystalAttrDto.setSpecifications("," + StringUtils.join(specificationsSet, ",") + ",");

        //去重并去除空白掺杂
        String[] dopants = defaultCrystalAttrDto.getDopant().split(",");
        Set<String> dopantSet = new HashSet<>(Arrays.asList(dopants));
        dopantSet.removeIf(StringUtils::isBlank);
        defaultCrystalAttrDto.setDopant("," + StringUtils.join(dopantSet, ",") + ",");

        // defaultString turns null into an empty string, so the check below is entered for every
        // request.
        String oringinProductLevel = StringUtils.defaultString(defaultCrystalAttrDto.getProductLevel());
        // A null product level is treated as empty, so the duplicate check still runs before the
        // record is saved.
        if (null != oringinProductLevel) {
            String[] productLevels = oringinProductLevel.split(",");
            Set<String> productLevelSet = new HashSet<>(Arrays.asList(productLevels));
            productLevelSet.removeIf(StringUtils::isBlank);
            if (productLevelSet.size() > 0) {
                defaultCrystalAttrDto.setProductLevel("," + StringUtils.join(productLevelSet, ",") + ",");
            } else {
                defaultCrystalAttrDto.setProductLevel(null);
                // Adding null keeps the innermost loop from being empty, so one lookup per dopant
                // and specification still runs, with a null product level.
                productLevelSet.add(null);
            }

            //添加之前，需要判定该相同的材料，规格，掺杂 已经有配置的晶体属性了，则直接异常
            for (String dopant : dopantSet) {
                for (String specifications : specificationsSet) {
                    for (String productLevel : productLevelSet) {
                        DefaultCrystalAttr defaultCrystalAttr = defaultCrystalAttrService.findByCrystaTypeAndDopantLikeAndSpecificationsLike(defaultCrystalAttrDto.getCrystaType(), dopant, specifications, productLevel);
                        if (defaultCrystalAttr != null) {
                            return ResultGenerator.fail("该【"+defaultCrystalAttrDto.getCrystaType() +"，"+dopant+"，"+specifications+"】已经配置晶棒属性了，请勿重复添加");
                        }
                    }
                }
            }
        }

        DefaultCrystalAttr defaultCrystalAttr = this.fromDto(defaultCrystalAttrDto);
        // Creation audit fields are set on the mapped entity after conversion, so any values the
        // DTO carried for them are replaced.
        defaultCrystalAttr.setGmtCreate(new Date());
        defaultCrystalAttr.setUserCreate(BaseContextHandler.getUsername());
        defaultCrystalAttrService.saveOrUpdate(defaultCrystalAttr);
        return ResultGenerator.success(defaultCrystalAttr);
    }

    @ApiOperation(value = "更新晶体属性")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam(value = "晶体属性") DefaultCrystalAttrDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // An id is required here because update changes an existing row and the duplicate check
        // must exclude that row.
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        DefaultCrystalAttr entity = defaultCrystalAttrService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        //去重并去除空白规格
        String[] specificationss = dto.getSpecifications().split(",");
        Set<String> specificationsSet = new HashSet<>(Arrays.asList(specificationss));
        specificationsSet.removeIf(StringUtils::isBlank);
        dto.setSpecifications("," + StringUtils.join(specificationsSet, ",") + ",");

        //去重并去除空白掺杂
        String[] dopants = dto.getDopant().split(",");
        Set<String> dopantSet = new HashSet<>(Arrays.asList(dopants));
        dopantSet.removeIf(StringUtils::isBlank);
        dto.setDopant("," + StringUtils.join(dopantSet, ",") + ",");

        // Any exception from normalising, checking, mapping or saving is returned as a failure
        // result carrying the exception message, not thrown to the caller.
        try {
            dto.setProductLevel(StringUtils.defaultString(dto.getProductLevel()));
            if (null != dto.getProductLevel()) {
                String[] productLevels = dto.getProductLevel().split(",");
                Set<String> productLevelSet = new HashSet<>(Arrays.asList(productLevels));
                productLevelSet.removeIf(StringUtils::isBlank);
                // As in create, a product level made only of blanks becomes null and the duplicate
                // check runs once per dopant and specification with a null level.
                if (productLevelSet.size() > 0) {
                    dto.setProductLevel("," + StringUtils.join(productLevelSet, ",") + ",");
                } else {
                    dto.setProductLevel(null);
                    productLevelSet.add(null);
                }
                    //更新之前，需要判定该相同的材料，规格，掺杂 已经有配置的晶体属性了，则直接异常
                    for (String dopant : dopantSet) {
                        for (String specifications : specificationsSet) {
                            for (String productLevel : productLevelSet) {
                                // The IdNot variant leaves out the record being edited, so saving
                                // it with its own unchanged values is not reported as a duplicate.
                                DefaultCrystalAttr defaultCrystalAttr = defaultCrystalAttrService.findByCrystaTypeAndDopantLikeAndSpecificationsLikeAndIdNot(dto.getCrystaType(), dopant, specifications, productLevel, dto.getId());
                                if (defaultCrystalAttr != null) {
                                    return ResultGenerator.fail("该【"+dto.getCrystaType() +"，"+dopant+"，"+specifications+"】已经配置晶棒属性了，请勿重复添加");
                                }
                            }
                        }
                    }
            }
            DefaultCrystalAttr entityfromFto = this.fromDto(dto);
            // The DTO values are copied onto the loaded entity, skipping the property names
            // returned by BeanUtil.getIgnoreProperties. The changed entity is saved, not a new one
            // built from the DTO.
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
            // Update audit fields are set after the copy, so the copied DTO values cannot
            // overwrite them.
            entity.setGmtUpdate(new Date());
            entity.setUserUpdate(BaseContextHandler.getUsername());
            defaultCrystalAttrService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
    }

    @ApiOperation(value = "删除晶体属性")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Ids are deleted one at a time in the given order; an empty array deletes nothing and
        // still reports success.
        for (Integer id : ids) {
            defaultCrystalAttrService.delete(id);
        }
        return ResultGenerator.success();
    }

    //========================= 辅助方法=====================================================//
    public DefaultCrystalAttrDto toLazyDto(DefaultCrystalAttr entity) {
        // Maps every matching property of the entity onto a new DTO; listings use it for each row.
        return modelMapper.map(entity, DefaultCrystalAttrDto.class);
    }

    public DefaultCrystalAttrDto toEagerDto(DefaultCrystalAttr entity) {
        // Performs the same ModelMapper conversion as toLazyDto; only the single-record get
        // endpoint uses it.
        DefaultCrystalAttrDto dto = modelMapper.map(entity, DefaultCrystalAttrDto.class);
        return dto;
    }

    public DefaultCrystalAttr fromDto(DefaultCrystalAttrDto dto) {
        // Builds a new entity from the DTO. Create saves this entity directly, while update only
        // copies its properties onto the stored record.
        return modelMapper.map(dto, DefaultCrystalAttr.class);
    }

    @ApiOperation(value = "获取所有晶体属性")
    @GetMapping("/getAllCrystalAttr")
    public Result<List<AllCrystalAttr>> getAllCrystalAttr(ServletRequest request) {
        //只查询标棒的晶体属性
        Specification<DefaultCrystalAttr> specification = DynamicSpecifications.bySearchFilter(request, DefaultCrystalAttr.class, new SearchFilter("crystaType", SearchFilter.Operator.EQ, "标棒"));
        // The fixed crystal-type filter is added to whatever filters the request supplies, so only
        // standard-rod records are returned.
        List<DefaultCrystalAttr> defaultCrystalAttrs = defaultCrystalAttrService.findByExampleSort(specification, null);
        List<DefaultCrystalAttrDto> defaultCrystalAttrDtos =
                defaultCrystalAttrs.stream()
                        .map(defaultCrystalAttr -> this.toLazyDto(defaultCrystalAttr))
                        .collect(Collectors.toList());
        List<AllCrystalAttr> allCrystalAttrs = new ArrayList<>();
        for (DefaultCrystalAttrDto dto : defaultCrystalAttrDtos) {
            // One leading and one trailing comma are removed before splitting, so ",P,B," yields
            // [P, B] with no empty first element.
            String[] dopantArr = StringUtils.removeEnd(StringUtils.removeStart(dto.getDopant(), ","), ",").split(",");
            String[] specificationArr = StringUtils.removeEnd(StringUtils.removeStart(dto.getSpecifications(), ","), ",").split(",");
            for (String dopant : dopantArr) {
                for (String spec : specificationArr) {
                    // Length must have the form "min-max": "100-200" gives minLength "100" and
                    // maxLength "200". A value without a hyphen has no index 1, so reading it
                    // throws.
                    String[] lengthArr = dto.getLength().split("-");
                    AllCrystalAttr allCrystalAttr = new AllCrystalAttr();
                    // Dopant and specification are joined with no separator. Dopants [P, B] and
                    // specifications [8, 12] give four rows: P8, P12, B8 and B12, each with the
                    // record's length range.
                    allCrystalAttr.setCrystalAttr(dopant + spec);
                    allCrystalAttr.setMaxLength(lengthArr[1]);
                    allCrystalAttr.setMinLength(lengthArr[0]);
                    allCrystalAttrs.add(allCrystalAttr);
                }
            }
        }
        return ResultGenerator.success(allCrystalAttrs);
    }
}
