/*
 * Describes one rule for splitting a fixed-length code into named fields: the keyword and code
 * length are required, and the per-segment rules travel as JSON text.
 */
package com.sw.mes.base.factory.init.dto.CodeExplainRule;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 编码解析规则Dto
 */
@ApiModel(value = "编码解析规则Dto")
@Data
public class CodeExplainRuleDto {

    private Long id;

    @ApiModelProperty(value = "规则名称")
    private String name;

    /**
     * Null, empty or whitespace-only text fails validation.
     */
    @NotBlank(message = "关键字不能为空")
    @ApiModelProperty(value = "关键字", required = true)
    private String keyword;

    @NotNull(message = "编码长度不能为空")
    @ApiModelProperty(value = "编码长度", required = true)
    private Integer codeLen;

    /**
     * A JSON object from each segment's start position to a {@link PosRuleDto}.
     */
    @ApiModelProperty(value = "规则内容（JSON：起始位置 -> {keyName,len,rules}）")
    private String ruleContent;

    @ApiModelProperty(value = "备注")
    private String remark;
}
