/*
 * Maps one row of inspect_painting_line, holding a line-arrangement rule with specification,
 * dopant, conductive type, start position, segment lengths and head and tail lengths, plus its
 * creator, creation time and finish status. Lombok supplies accessors, equals, hashCode and
 * toString. With dynamic insert, Hibernate leaves null columns out of the INSERT, so database
 * defaults apply only to fields that are left null.
 */
package com.sw.mes.base.factory.inspect.entity;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.ColumnDefault;
import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 排线规则
 *
 */
@Entity
@Table(name = "inspect_painting_line")
@DynamicUpdate
@DynamicInsert
@Data
@NoArgsConstructor
public class PaintingLine {
    /**
     * The database assigns this key on insert. gmtCreate is non-nullable and has no default, so it
     * must be set before persisting. ruleType and finishStatus already start at 0 in Java,
     * matching their column defaults, so they are written as 0 unless set to null.
     */
    @GeneratedValue(
            strategy = GenerationType.IDENTITY
    )
    @Id
    private Integer id;

    //规则名称
    @Column(
            length = 50
    )
    private String ruleName;

    //规格
    @Column(
            length = 32
    )
    private String specs;

    //掺杂剂
    @Column(
            length = 12
    )
    private String dopant;

    //规则类型
    @Column(
            length = 10
    )
    @ColumnDefault("0")
    private Integer ruleType = 0;

    //创建人
    @Column(
            length = 32
    )
    private String userCreate;

    //创建时间
    @Column(
            nullable = false,
            length = 19
    )
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtCreate;

    //起始位
    private String startLinePosition;

    //传导类型
    private String conductiveType;

    //优选段长
    private Integer preferredSegmentLength;

    //最短段长
    private Integer shortestSegmentLength;

    //完成状态
    @Column(
            nullable = false,
            length = 2
    )
    @ColumnDefault("0")
    private Integer finishStatus = 0;

    //尾部固定长度
    @Column(
            length = 19
    )
    private BigDecimal tailFixedLength;

    //异常段长
    @Column(
            length = 11
    )
    private Integer abnormalSegmenteLength;

    //头部默认长度
    @Column(
            length = 11
    )
    private Integer headDefaultLength;

    //头部默认长度原因
    @Column(
            length = 255
    )
    private String headDefaultReason;

    /**
     * Sets only the key; ruleType and finishStatus still start at 0 from their field initializers.
     */
    public PaintingLine(Integer id) {
        this.id = id;
    }
}
