/*
 * Serves REST endpoints under /ProductAssemblyRule that page, list, look up, create, update and
 * delete product assembly rules. Entities and DTOs are converted with the injected ModelMapper.
 * Read endpoints turn the request's search parameters into a JPA Specification with
 * DynamicSpecifications and pass it to ProductAssemblyRuleService, and every reply is wrapped by
 * ResultGenerator. After saving, create and update both call
 * ProductAssemblyConfigService.issueProductAssemblyConfig with the saved entity, so the save must
 * come before the issue step.
 */
package com.sw.mes.base.factory.inspect.controller;

import com.sw.mes.base.factory.inspect.dto.ProductAssemblyRuleDto;
import com.sw.mes.base.factory.inspect.entity.ProductAssemblyRule;
import com.sw.mes.base.factory.inspect.service.ProductAssemblyConfigService;
import com.sw.mes.base.factory.inspect.service.ProductAssemblyRuleService;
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
import javax.validation.Valid;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Sort;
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
 * 成品组托规则接口
 */
@RestController
@RequestMapping("/ProductAssemblyRule")
@Api(description = "成品组托规则接口")
public class ProductAssemblyRuleController {

    private final static Logger log = LoggerFactory.getLogger(ProductAssemblyRuleController.class);

    /**
     * A single mapper instance is shared by the three converter methods at the end of the class.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private ProductAssemblyRuleService productAssemblyRuleService;

    @Autowired
    private ProductAssemblyConfigService productAssemblyConfigService;

    @ApiOperation(value="分页查询成品组托规则列表")
    @ApiImplicitParams({
            // The rows and page query parameters are bound into the RequestPage argument, which
            // @ApiIgnore hides from the generated API docs.
            @ApiImplicitParam(name="rows",value="行数",dataType="integer",paramType = "query"),
            @ApiImplicitParam(name="page",value="页码",dataType="integer",paramType = "query"),
    })
    @GetMapping(value = "/listByPage")
    public Result<ResponsePage<ProductAssemblyRuleDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage){
        //查询条件
        Specification<ProductAssemblyRule> specification = DynamicSpecifications.bySearchFilter(request, ProductAssemblyRule.class);
        //按照ruleType倒序和priority正序排列
        String[] sort = new String[]{"ruleType DESC","priority ASC"};
        //查询
        Page<ProductAssemblyRule> page = productAssemblyRuleService.findByExample(specification, PageUtil.createPageable(requestPage, sort));
        //Entity转Dto
        List<ProductAssemblyRuleDto> dtos = page.getContent().stream().map(this::toLazyDto).collect(Collectors.toList());
        // The response carries only the current page's DTOs plus the total match count across all
        // pages, so a client can work out the page count; for example, 45 matches with rows=20
        // gives 3 pages.
        ResponsePage responsePage = new ResponsePage(dtos,page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation(value="获取所有成品组托规则")
    @GetMapping(value = "/listAll")
    public Result<List<ProductAssemblyRuleDto>> listAll(ServletRequest request){
        //查询条件
        Specification<ProductAssemblyRule> specification = DynamicSpecifications.bySearchFilter(request, ProductAssemblyRule.class);
        // This sorts only by priority ascending, unlike listByPage, which sorts by ruleType
        // descending first and priority second.
        List<ProductAssemblyRule> productAssemblyRules = productAssemblyRuleService.findByExampleSort(specification,Sort.by(Sort.Direction.ASC,"priority"));
        //Entity转Dto
        List<ProductAssemblyRuleDto> productAssemblyRuleDtos = productAssemblyRules.stream().map(this::toLazyDto).collect(Collectors.toList());
        return ResultGenerator.success(productAssemblyRuleDtos);
    }

    @ApiOperation(value="成品组托规则详细信息")
    @GetMapping(value = "/{id}")
    public Result<ProductAssemblyRuleDto> get(@PathVariable @ApiParam("成品组托规则id") Integer id){
        // A missing id comes back as null, which the check below turns into a fail result instead
        // of an error.
        ProductAssemblyRule productAssemblyRule= productAssemblyRuleService.get(id);
        if (null== productAssemblyRule){
            return ResultGenerator.fail("该成品组托规则不存在");
        }
        return ResultGenerator.success(toEagerDto(productAssemblyRule));
    }

    @ApiOperation(value="查询成品组托规则名称列表")
    @GetMapping(value = "/findRuleNameList")
    public Result<List<String>> findRuleNameList(){
        List<String> ruleNameList = productAssemblyRuleService.findRuleNameList();
        return ResultGenerator.success(ruleNameList);
    }

    @ApiOperation(value="根据拖位号查询成品组托规则")
    @GetMapping(value = "/findRuleByStation")
    public Result<ProductAssemblyRuleDto> findRuleByStation(String station){
        // The station is a plain query parameter and is not marked required, so a request without
        // it passes null to the service.
        ProductAssemblyRule productAssemblyRule = productAssemblyRuleService.findRuleByStation(station);
        if(null==productAssemblyRule){
            return ResultGenerator.fail("该成品组托规则不存在");
        }
        ProductAssemblyRuleDto productAssemblyRuleDto = toEagerDto(productAssemblyRule);
        String productGrade = productAssemblyRuleDto.getProductGrade();
        // Both checks run in this order, so a grade string holding both codes, such as "A1,A2",
        // ends up as "A2". If neither code appears, the grade keeps whatever the mapper copied.
        if(productGrade != null && productGrade.contains("A1")){
            productAssemblyRuleDto.setGrade("A1");
        }
        if(productGrade != null && productGrade.contains("A2")){
            productAssemblyRuleDto.setGrade("A2");
        }
        return ResultGenerator.success(productAssemblyRuleDto);
    }

    @ApiOperation(value="根据拖位号查询成品组托规则")
    @GetMapping(value = "/findRuleByIssuePoint")
    public Result<ProductAssemblyRuleDto> findRuleByIssuePoint(String issuePoint){
        // Unlike the other lookups, this one is keyed by issue point rather than station, but it
        // fails the same way when nothing matches.
        ProductAssemblyRule productAssemblyRule = productAssemblyRuleService.findRuleByIssuePpoint(issuePoint);
        if(null==productAssemblyRule){
            return ResultGenerator.fail("该成品组托规则不存在");
        }
        return ResultGenerator.success(toEagerDto(productAssemblyRule));
    }

    @ApiOperation(value="创建成品组托规则")
    @PostMapping(value = "/createList")
    public Result create(@RequestBody @Valid @ApiParam("成品组托规则对象") List<ProductAssemblyRuleDto> productAssemblyRuleDtos, BindingResult bindingResult){
        // 效验数据
        if (bindingResult.hasErrors()) {
            // Only the first field error's message is sent back, even when several fields fail
            // validation.
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }

        // Each DTO is checked, saved and issued one at a time. A station clash stops the loop, but
        // rules earlier in the list have already been saved and issued by then.
        for (ProductAssemblyRuleDto ruleDto : productAssemblyRuleDtos) {
            Integer count = productAssemblyRuleService.findCountByStation(ruleDto.getStation());
            // Any non-null count, whatever its value, is treated as an existing rule for that
            // station.
            if (null != count) {
                return ResultGenerator.fail(ruleDto.getStation() + ":该工位的组托规则已存在,请重新命名");
            }
            ProductAssemblyRule productAssemblyRule = fromDto(ruleDto);
            productAssemblyRuleService.saveOrUpdate(productAssemblyRule);
            productAssemblyConfigService.issueProductAssemblyConfig(productAssemblyRule);
        }
        return ResultGenerator.success();
    }

    @ApiOperation(value="更新成品组托规则")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam("成品组托规则") ProductAssemblyRuleDto dto, BindingResult bindingResult){
        // 效验数据
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // 效验id
        if(dto.getId() == null){
            return ResultGenerator.fail("id不能为空");
        }
        // 查询原信息
        ProductAssemblyRule entity = productAssemblyRuleService.get(dto.getId());
        if(entity == null){
            return ResultGenerator.fail("原信息不存在");
        }
        // Any exception from mapping, copying, saving or issuing becomes a fail result carrying
        // its message. If issuing throws, the save call has already run.
        try {
            // Values are copied onto the loaded entity rather than saving the mapped one, so
            // properties named by BeanUtil.getIgnoreProperties keep their stored values.
            ProductAssemblyRule entityFromFto = fromDto(dto);
            // 数据复制，忽略部分属性
            BeanUtils.copyProperties(entityFromFto, entity, BeanUtil.getIgnoreProperties(entityFromFto,null,null));
            productAssemblyRuleService.saveOrUpdate(entity);

            // 下发组托配置
            productAssemblyConfigService.issueProductAssemblyConfig(entity);
        }catch (Exception e){
            return ResultGenerator.fail(e.getMessage());
        }
        return ResultGenerator.success();
    }

    @ApiOperation(value="删除成品组托规则")
    @PostMapping(value = "/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4",type="query") @RequestParam Integer[] ids){
        // Ids are deleted one by one in the order given, with no existence check here, and no
        // configuration is issued for removed rules.
        for(Integer id:ids){
            productAssemblyRuleService.delete(id);
        }
        return ResultGenerator.success();
    }

    /**
     * toLazyDto and toEagerDto do the same mapping; lists use the lazy one and single-rule lookups
     * use the eager one.
     */
    public ProductAssemblyRuleDto toLazyDto(ProductAssemblyRule entity){
        return modelMapper.map(entity,ProductAssemblyRuleDto.class);
    }

    public ProductAssemblyRuleDto toEagerDto(ProductAssemblyRule entity){
        return modelMapper.map(entity,ProductAssemblyRuleDto.class);
    }

    /**
     * Every matching field is mapped, including id.
     */
    public ProductAssemblyRule fromDto(ProductAssemblyRuleDto dto){
        return modelMapper.map(dto,ProductAssemblyRule.class);
    }

}
