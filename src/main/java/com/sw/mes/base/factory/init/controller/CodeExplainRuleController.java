/*
 * Exposes REST endpoints under /codeExplainRule to list, fetch, create, update and delete stored
 * code explain rules, and to parse a code string with one of those rules. Every endpoint goes
 * through CodeExplainRuleService for persistence. The shared ModelMapper converts between the
 * entity and its DTO through toLazyDto, toEagerDto and fromDto. Validation and lookup problems
 * come back as failed Results carrying a message. The explain endpoint picks a rule by keyword and
 * code length, then walks the rule's JSON position map to cut the code into named, optionally
 * translated segments.
 */
package com.sw.mes.base.factory.init.controller;

import com.alibaba.fastjson.JSON;
import com.sw.mes.base.factory.init.dto.CodeExplainRule.CodeExplainRuleDto;
import com.sw.mes.base.factory.init.dto.CodeExplainRule.PosRuleDto;
import com.sw.mes.base.factory.init.entity.CodeExplainRule;
import com.sw.mes.base.factory.init.service.CodeExplainRuleService;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.ServletRequest;
import javax.validation.Valid;

import org.modelmapper.ModelMapper;
import org.modelmapper.TypeToken;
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
 * <p>
 * 编码解析规则 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/codeExplainRule")
@Api(description = "编码解析规则接口")
public class CodeExplainRuleController {
    private static final Logger log = LoggerFactory.getLogger(CodeExplainRuleController.class);

    /**
     * Shared by the three conversion methods at the bottom, so every entity and DTO conversion in
     * this controller goes through it.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private CodeExplainRuleService codeExplainRuleService;

    @ApiOperation(value = "分页查询编码解析规则列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<CodeExplainRuleDto>> listByPage(
            ServletRequest request,
            @ApiIgnore RequestPage requestPage){
        // The filter is built by DynamicSpecifications from the raw request, while the paging
        // parameters are bound separately into requestPage and turned into a Pageable.
        Specification<CodeExplainRule> specification = DynamicSpecifications.bySearchFilter(request, CodeExplainRule.class);
        Page<CodeExplainRule> page = codeExplainRuleService.findByExample(specification, PageUtil.createPageable(requestPage));
        List<CodeExplainRuleDto> dtos=page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());
        // The total is the count across all pages (Spring Data's getTotalElements), not the size
        // of dtos, so the client can work out how many pages there are.
        ResponsePage responsePage = new ResponsePage<>(dtos,page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation(value = "获取所有编码解析规则")
    @GetMapping("/listAll")
    public Result<List<CodeExplainRuleDto>> listAll(
            ServletRequest request
    ){
        Specification<CodeExplainRule> specification = DynamicSpecifications.bySearchFilter(request, CodeExplainRule.class);
        // Same request-based filter as listByPage but unpaged; a null sort is passed to the
        // service as is.
        List<CodeExplainRule> codeExplainRules = codeExplainRuleService.findByExampleSort(specification, null);
        List<CodeExplainRuleDto> codeExplainRuleDtos = codeExplainRules.stream().map(codeExplainRule -> toLazyDto(codeExplainRule))
                .collect(Collectors.toList());
        return ResultGenerator.success(codeExplainRuleDtos);
    }

    @ApiOperation(value = "编码解析规则详细信息")
    @GetMapping("/{id}")
    public Result<CodeExplainRuleDto> get(
            @PathVariable(name = "id")
            @ApiParam(value = "编码解析规则id")
                    Long id
    ){
        CodeExplainRule codeExplainRule = codeExplainRuleService.get(id);
        // An unknown id yields a failed Result with a message instead of a success with no data.
        if(null == codeExplainRule){
            return ResultGenerator.fail("该编码解析规则不存在");
        }
        // Single-record reads use the eager conversion and lists use the lazy one; both map with
        // ModelMapper in the same way.
        return ResultGenerator.success(toEagerDto(codeExplainRule));
    }

    @ApiOperation(value = "创建编码解析规则")
    @PostMapping("/create")
    public Result create(
            @RequestBody
            @Valid
            @ApiParam(value = "编码解析规则对象")
                    CodeExplainRuleDto codeExplainRuleDto,
            BindingResult bindingResult
    ){
        // Only the first field error's default message is returned, even when several fields fail
        // the @Valid checks.
        if(bindingResult.hasErrors()){
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // The mapped entity is saved as is; whether this inserts or updates is left to
        // saveOrUpdate.
        CodeExplainRule codeExplainRule = fromDto(codeExplainRuleDto);
        codeExplainRuleService.saveOrUpdate(codeExplainRule);
        return ResultGenerator.success();
    }

    @ApiOperation(value = "更新编码解析规则")
    @PostMapping("/update")
    public Result update(
            @RequestBody
            @Valid
            @ApiParam(value = "编码解析规则")
                    CodeExplainRuleDto dto,
            BindingResult bindingResult){
        if(bindingResult.hasErrors()){
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Unlike create, an id is required because the stored row is loaded and modified rather
        // than replaced.
        if(dto.getId()==null){
            return ResultGenerator.fail("id不能为空");
        }

        CodeExplainRule entity = codeExplainRuleService.get(dto.getId());
        if(entity==null){
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            // The DTO is first mapped to a detached entity. Its properties are then copied onto
            // the loaded one, skipping the names BeanUtil.getIgnoreProperties returns, so the
            // skipped fields keep their stored values.
            CodeExplainRule entityfromFto = fromDto(dto);
            BeanUtils.copyProperties(entityfromFto,entity, BeanUtil.getIgnoreProperties(entityfromFto,null,null));
            codeExplainRuleService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
    }

    @ApiOperation(value = "删除编码解析规则")
    @PostMapping(value = "/delete")
    public Result remove(
            @RequestParam
            @ApiParam(value = "id集合,逗号分隔,如2,4",type = "query")
                    Integer[] ids){
        // Ids are deleted one at a time through the service, in the order given.
        for (Integer id : ids) {
            codeExplainRuleService.delete(id);
        }
        return ResultGenerator.success();
    }

    @ApiOperation(value = "执行编码解析")
    @GetMapping(value = "/explain")
    public Result<Map<String,String>> explain(
            @ApiParam(value = "条码编号")
                    String code,
            @ApiParam(value = "关键字")
                    String keyword
    ){
        // Both values are optional request parameters; only null is rejected, and an empty string
        // passes on to the rule lookup.
        if(null == code){
            return ResultGenerator.fail("请输入编码");
        }
        if(null == keyword){
            return ResultGenerator.fail("请输入解析关键字");
        }
        List<CodeExplainRule> codeExplainRules = codeExplainRuleService.findByKeyword(keyword);
        if(codeExplainRules.size() == 0){
            return ResultGenerator.fail("未配置相应关键字对应的规则");
        }
        CodeExplainRule codeExplainRule = null;
        for(CodeExplainRule _codeExplainRule: codeExplainRules){
            // When several rules for the keyword have the code's length, the last matching one in
            // the service's list wins, because each later match overwrites the earlier one.
            if(_codeExplainRule.getCodeLen() == code.length()){
                codeExplainRule = _codeExplainRule;
            }
        }
        if(codeExplainRule == null){
            return ResultGenerator.fail("未找到符合规则");
        }
        Map<String,String> values = new HashMap<String,String>();
        String jsonMapRule = codeExplainRule.getRuleContent();
        // The rule content is a JSON object keyed by position number, and each value is a
        // PosRuleDto with a segment length, an output key name and a translation map.
        // ModelMapper's TypeToken only supplies the generic Map<Integer,PosRuleDto> type for
        // fastjson.
        Map<Integer,PosRuleDto> rules = JSON.parseObject(jsonMapRule, new TypeToken<Map<Integer,PosRuleDto>>() {}.getType());
        int startIndex = 0;
        // Map keys decide only which entries are used and in what order. Because i runs from 0 to
        // length-1, keys at or beyond the code length are never read, and the substring offset is
        // startIndex, the sum of earlier segment lengths, not i. For example, code AB12X with
        // rules {0:{len 2,keyName type,rules {AB:Alpha}}, 2:{len 3,keyName num,rules {}}} gives
        // type=Alpha and num=12X.
        for (int i = 0;i<code.length();i++){
            PosRuleDto posRule = rules.get(i);
            if(posRule == null){
                continue;
            }
            int len = posRule.getLen();
            // A zero-length entry consumes no characters and adds no key.
            if(len ==0){
                continue;
            }
            String keyName = posRule.getKeyName();
            Map<String,String> ruleMap = posRule.getRules();
            // The lengths of the visited entries must add up to at most the code's length, or
            // substring throws StringIndexOutOfBoundsException.
            String value = code.substring(startIndex,startIndex+len);
            // A segment missing from the translation map keeps its raw text.
            String _value = ruleMap.get(value);
            if(_value != null){
                value = _value;
            }
            // Entries that share a keyName overwrite each other, and the later position wins.
            values.put(keyName,value);
            startIndex += len;
        }
        return ResultGenerator.success(values);
    }

    /**
     * Used for every list result.
     */
    public CodeExplainRuleDto toLazyDto(CodeExplainRule entity){
        return modelMapper.map(entity, CodeExplainRuleDto.class);
    }

    public CodeExplainRuleDto toEagerDto(CodeExplainRule entity){
        CodeExplainRuleDto dto = modelMapper.map(entity,CodeExplainRuleDto.class);

        return dto;
    }

    /**
     * Builds a new entity from the DTO; update copies properties from it instead of saving it
     * directly.
     */
    public CodeExplainRule fromDto(CodeExplainRuleDto dto){
        CodeExplainRule  entity = modelMapper.map(dto, CodeExplainRule.class);

        return entity;
    }
}
