package com.sw.mes.base.factory.init.dto.CodeExplainRule;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * 编码中一段的解析规则：从规则所在位置起取 len 个字符，存到 keyName 下；
 * 字符若在 rules 里有对应值，取对应值（如 "23" -> "2023"）。
 */
@ApiModel(value = "编码分段规则Dto")
@Data
public class PosRuleDto {

    @ApiModelProperty(value = "解析结果的键名")
    private String keyName;

    @ApiModelProperty(value = "长度，0 表示跳过")
    private int len;

    /**
     * Starts empty, so a segment without a table keeps its characters as they are.
     */
    @ApiModelProperty(value = "取值对照：编码中的字符 -> 解析值")
    private Map<String, String> rules = new HashMap<>();
}
