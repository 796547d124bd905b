/*
 * Stores one barcode decoding rule in code_explain_rule as data only: no parsing happens in this
 * class, and ruleContent is kept as JSON text in a large-object column.
 */
package com.sw.mes.base.factory.init.entity;

import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 编码解析规则：按关键字和编码长度选出规则，再按规则内容把一个条码逐段解析成键值。
 */
@Entity
@Table(name = "code_explain_rule")
@DynamicInsert
@DynamicUpdate
@Data
@NoArgsConstructor
public class CodeExplainRule {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @ApiModelProperty("规则名称")
    @Column(length = 100)
    private String name;

    /**
     * No unique constraint is declared, and the service's findByKeyword returns a list, so several
     * rules may share one keyword.
     */
    @ApiModelProperty("关键字")
    @Column(length = 50)
    private String keyword;

    /**
     * For the ruleContent example below, whose segments cover characters 0–1 and 2–4, the matching
     * code length would be 5.
     */
    @ApiModelProperty("编码长度")
    @Column(length = 10)
    private Integer codeLen;

    /**
     * JSON object from the start position of each segment to its rule, for example
     * {"0":{"keyName":"year","len":2,"rules":{"23":"2023"}},"2":{"keyName":"line","len":3,"rules":{}}}.
     */
    @ApiModelProperty("规则内容（JSON）")
    @Lob
    private String ruleContent;

    @ApiModelProperty("备注")
    @Column(length = 255)
    private String remark;

    /**
     * Only the id is set; every other field stays null.
     */
    public CodeExplainRule(Long id) {
        this.id = id;
    }
}
