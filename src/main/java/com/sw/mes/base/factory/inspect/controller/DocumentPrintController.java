/*
 * REST endpoints for document print configurations: listing, lookup, create, update and delete,
 * plus two endpoints that send a template to a printer service. Read endpoints turn request
 * parameters into a JPA Specification through DynamicSpecifications, query DocumentPrintService,
 * and map each entity to a DocumentPrintDto with the shared ModelMapper. Write endpoints map DTOs
 * back to entities before saving. Create and batch save refuse a document name, mould and type
 * combination that belongs to another record. The print endpoints wrap the template address and
 * printer IP in a PrintInfoDto with placeholder data and pass it to PrintService, and the preview
 * endpoint unwraps a JSON array reply.
 */
package com.sw.mes.base.factory.inspect.controller;

import com.alibaba.fastjson.JSON;
import com.sw.mes.base.factory.inspect.dto.DocumentPrintDto;
import com.sw.mes.base.factory.inspect.entity.DocumentPrint;
import com.sw.mes.base.factory.inspect.service.DocumentPrintService;
import com.sw.mes.base.system.service.impl.PrintService;
import com.sw.mes.core.dto.PrintInfoDto;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultCode;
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
 * @description: 单据打印配置
 */
@RestController
@RequestMapping("/inspectDocumentPrint")
@Api(description = "单据打印配置接口")
public class DocumentPrintController {
    private static final Logger log = LoggerFactory.getLogger(DocumentPrintController.class);

    @Autowired
    ModelMapper modelMapper;
    @Autowired
    private DocumentPrintService documentPrintService;
    @Autowired
    private PrintService printService;

    @ApiOperation(value = "分页查询单据打印配置列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<DocumentPrintDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // Filters come from the request's query parameters, and paging comes from RequestPage
        // through PageUtil, so one call handles both.
        Specification<DocumentPrint> specification = DynamicSpecifications.bySearchFilter(request, DocumentPrint.class);
        Page<DocumentPrint> page = documentPrintService.findByExample(specification, PageUtil.createPageable(requestPage));
        List<DocumentPrintDto> dtos = page.getContent().stream().map(this::toLazyDto).collect(Collectors.toList());
        // The total element count goes back with the current page's rows so the client can work
        // out how many pages there are.
        ResponsePage<DocumentPrintDto> responsePage = new ResponsePage<>(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation(value = "获取所有单据打印配置")
    @GetMapping("/listAll")
    public Result<List<DocumentPrintDto>> listAll(ServletRequest request) {
        Specification<DocumentPrint> specification = DynamicSpecifications.bySearchFilter(request, DocumentPrint.class);
        // No Sort is given, so the order is whatever findByExampleSort does with a null sort.
        List<DocumentPrint> documentPrints = documentPrintService.findByExampleSort(specification, null);
        List<DocumentPrintDto> documentPrintDtos = documentPrints.stream().map(this::toLazyDto).collect(Collectors.toList());
        return ResultGenerator.success(documentPrintDtos);
    }

    @ApiOperation(value = "根据模板名称获取模板")
    @GetMapping("/listByName")
    public Result<List<DocumentPrintDto>> listByName(@RequestParam String documentName) {
        // The name alone is not unique, because uniqueness is only checked on name, mould and type
        // together, so several records can come back.
        List<DocumentPrint> documentPrints = documentPrintService.findByDocumentName(documentName);
        List<DocumentPrintDto> documentPrintDtos = documentPrints.stream().map(this::toLazyDto).collect(Collectors.toList());
        return ResultGenerator.success(documentPrintDtos);
    }


    @ApiOperation(value = "单据打印配置详细信息")
    @GetMapping("/{id}")
    public Result<DocumentPrintDto> get(@PathVariable @ApiParam(value = "单据打印配置id") Integer id) {
        DocumentPrint documentPrint = documentPrintService.get(id);
        // An unknown id gives a fail result with a message, not an empty success.
        if (null == documentPrint) {
            return ResultGenerator.fail("该单据打印配置不存在");
        }
        return ResultGenerator.success(toEagerDto(documentPrint));
    }

    @ApiOperation(value = "单据打印配置详细信息")
    @GetMapping("/findDocumentPrint")
    public Result<DocumentPrintDto> findDocumentPrint(String documentName,String documentMould,int documentType) {
        // documentType is a primitive int, so the request must supply it for binding to succeed;
        // name and mould are optional query parameters.
        DocumentPrint documentPrint =documentPrintService.findByNameAndMouldAndType(documentName,documentMould,documentType);
        if (null == documentPrint) {
            return ResultGenerator.fail("该单据打印配置不存在");
        }
        return ResultGenerator.success(toEagerDto(documentPrint));
    }

    @ApiOperation(value = "创建单据打印配置")
    @PostMapping("/create")
    public Result create(@RequestBody @Valid @ApiParam(value = "开方磨削设备加工能力对象") DocumentPrintDto documentPrintDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // A create always inserts, so any existing record with the same name, mould and type
        // rejects it, whatever ids come back.
        List<Integer> ids = documentPrintService.findIdsByNameAndMouldAndType(documentPrintDto.getDocumentName(),documentPrintDto.getDocumentMould(),documentPrintDto.getDocumentType());
        if (null != ids && ids.size()>0){
            return ResultGenerator.fail("当前配置名称"+ documentPrintDto.getDocumentName()+":"+documentPrintDto.getDocumentMould()+"已存在,请重新命名");
        }
        DocumentPrint documentPrint = fromDto(documentPrintDto);
        // The id is cleared so saveOrUpdate stores a new record even if the client sent the id of
        // an existing one.
        documentPrint.setId(null);
        documentPrintService.saveOrUpdate(documentPrint);
        return ResultGenerator.success();
    }

    @ApiOperation(value = "创建/编辑单据打印配置列表")
    @PostMapping("/saveOrUpdateList")
    public Result saveOrUpdateList(@RequestBody @Valid @ApiParam(value = "单据打印配置对象") List<DocumentPrintDto> documentPrintDtoList, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // All items are checked before any item is saved, so when an item fails, no item has been
        // passed to saveOrUpdate.
        for (DocumentPrintDto printDto:documentPrintDtoList){
            // A match on name, mould and type is allowed only when the item updates that same
            // single record. For example, with ids [5], an item with id 5 passes; an item with id
            // 7 or no id fails; with ids [5, 7], even id 5 fails. When ids is empty the item
            // passes without any lookup of its id.
            List<Integer> ids = documentPrintService.findIdsByNameAndMouldAndType(printDto.getDocumentName(),printDto.getDocumentMould(),printDto.getDocumentType());
            if (null != ids && ids.size()>0){
                if (null == printDto.getId()){
                    return ResultGenerator.fail("当前配置名称"+ printDto.getDocumentName()+":"+printDto.getDocumentMould()+"已存在,请重新命名");
                }else if (null != printDto.getId()){
                    // Before the item can count as its own match, the record it claims to update
                    // must still exist.
                    DocumentPrint entity = documentPrintService.get(printDto.getId());
                    if (entity == null){
                        return ResultGenerator.fail("当前配置名称"+ printDto.getDocumentName()+":"+printDto.getDocumentMould()+",原信息不存在");
                    }
                    if (!ids.contains(printDto.getId())){
                        return ResultGenerator.fail("当前配置名称"+ printDto.getDocumentName()+":"+printDto.getDocumentMould()+"已存在,请重新命名");
                    }
                    if (ids.size()>1){
                        return ResultGenerator.fail("当前配置名称"+ printDto.getDocumentName()+":"+printDto.getDocumentMould()+"已存在,请重新命名");
                    }
                }
            }
        }
        for (DocumentPrintDto printDto:documentPrintDtoList){
            DocumentPrint documentPrint = fromDto(printDto);
            // Every item gets a fresh update time, including items without an id that will be
            // inserted.
            documentPrint.setGmtUpdate(new Date());
            documentPrintService.saveOrUpdate(documentPrint);
        }
        return  ResultGenerator.success();
    }

    @ApiOperation(value = "更新单据打印配置")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam(value = "单据打印配置") DocumentPrintDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        // The stored entity is loaded and the DTO's values are copied onto it, so properties left
        // out of the copy keep their stored values.
        DocumentPrint entity = documentPrintService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            DocumentPrint entityFromFto = fromDto(dto);
            // Spring's copyProperties skips the property names returned by
            // BeanUtil.getIgnoreProperties for the mapped entity. Any exception from mapping,
            // copying or saving becomes a fail result that carries the exception's message.
            BeanUtils.copyProperties(entityFromFto, entity, BeanUtil.getIgnoreProperties(entityFromFto, null, null));
            documentPrintService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
    }


    @ApiOperation(value = "删除单据打印配置")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // The ids arrive as one comma-separated parameter bound to an array, and each id is
        // deleted with its own service call. The loop stops at the first exception.
        for (Integer id : ids) {
           documentPrintService.delete(id);
        }
        return ResultGenerator.success();
    }

    @ApiOperation(value = "单据打印模板预览")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "documentMould", value = "单据模板", dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "documentPath", value = "单据地址", dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "printIp", value = "打印机IP", dataType = "String", paramType = "query")
    })
    @GetMapping("/printCertificateShow")
    public Result printCertificateShow(@RequestParam("documentMould") String documentMould, @RequestParam("documentPath") String documentPath,
                              @RequestParam("printIp") String printIp) {
        PrintInfoDto printInfoDto=new PrintInfoDto();
        // The template name goes in as the printer name and the document path as the template
        // address, which is the shape PrintService reads.
        printInfoDto.setPrinterName(documentMould);
        printInfoDto.setTemplateAddress(documentPath);
        // The data is a JSON array holding one empty object, so the template renders with no
        // business values.
        String data="[{}]";
        printInfoDto.setData(data);
        printInfoDto.setDocIp(printIp);
        Result result = printService.printShow(printInfoDto);
        // The reply is unwrapped only on success and when its text contains "[". It is then parsed
        // as a JSON array of strings and replaced by its first element, or by null when the array
        // is empty. For example, a data value of ["a","b"] becomes "a".
        if (result.getCode() == ResultCode.SUCCESS.getCode() && result.getData().toString().contains("[")) {
            List<String> list = JSON.parseArray(result.getData().toString(), String.class);
            if(list.size()>0) {
                result.setData(list.get(0));
            }else {
                result.setData(null);
            }
        }
        return result;
    }


    @ApiOperation(value = "单据打印模板预览")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "documentMould", value = "单据模板", dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "documentPath", value = "单据地址", dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "printIp", value = "打印机IP", dataType = "String", paramType = "query")
    })
    @GetMapping("/print")
    public Result print(@RequestParam("documentMould") String documentMould, @RequestParam("documentPath") String documentPath,
                              @RequestParam("printIp") String printIp) {
        // The request is built the same way as for preview, but PrintService.print is called and
        // its result goes back unchanged.
        PrintInfoDto printInfoDto=new PrintInfoDto();
        printInfoDto.setPrinterName(documentMould);
        printInfoDto.setTemplateAddress(documentPath);
        String data="[{}]";
        printInfoDto.setData(data);
        printInfoDto.setDocIp(printIp);
        return printService.print(printInfoDto);
    }


    /**
     * List endpoints use this mapping and single-record endpoints use toEagerDto. Both currently
     * do the same plain ModelMapper copy.
     */
    public DocumentPrintDto toLazyDto(DocumentPrint entity) {
        return modelMapper.map(entity, DocumentPrintDto.class);
    }

    public DocumentPrintDto toEagerDto(DocumentPrint entity) {
        DocumentPrintDto dto = modelMapper.map(entity, DocumentPrintDto.class);
        return dto;
    }

    /**
     * The DTO's id is mapped too, so each caller decides its meaning: create clears it, and batch
     * save keeps it to choose between update and insert.
     */
    public DocumentPrint fromDto(DocumentPrintDto dto) {
        return modelMapper.map(dto, DocumentPrint.class);
    }
}
