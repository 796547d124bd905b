/*
 * JPA entity for one row of inspect_square_spell_rule, holding a rule's bar, grade, length and
 * slope limits. Lombok generates its accessors, equals, hashCode and toString. Hibernate writes
 * only set or changed columns in its INSERT and UPDATE statements.
 */
package com.sw.mes.base.factory.inspect.entity;

import io.swagger.annotations.ApiModelProperty;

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

import lombok.Data;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@Entity
@Table(name = "inspect_square_spell_rule")
@DynamicUpdate
@DynamicInsert
@Data
public class SquareSpellRule {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    @Column(length = 200)
    private String warehouseType;
    @Column(length = 100)
    private String ruleName;
    @Column(length = 32)
    private String stickCount;
    @Column(length = 32)
    private String specs;
    @Column(length = 32)
    private String productGrade;
    @Column(length = 100)
    private String levelCode;
    @Column(length = 512)
    private String length;
    @Column(length = 11)
    private String orderType;
    @Column(length = 50)
    private String area;
    @Column(length = 16)
    private String diameterDifference;
    @Column(length = 32)
    private String experimentGrade;
    @Column(length = 32)
    private String conductiveModel;
    @Column(length = 32)
    private String productType;
    @Column(length = 10)
    private BigDecimal shortestLength;
    /**
     * ruleType, userCreate and gmtCreate are declared not null, so all three must be set before
     * saving.
     */
    @Column(nullable = false, length = 10)
    private Integer ruleType;
    @Column(nullable = false, length = 32)
    private String userCreate;
    @Column(length = 32)
    private String userUpdate;
    @Column(nullable = false, length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtCreate;
    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtUpdate;
    @Column(length = 19)
    private BigDecimal sideLengthDiffer;
    @Column(length = 19)
    private BigDecimal collapseLoss;
    @Column(length = 10)
    private Integer isBevel;
    @Column(length = 19)
    private BigDecimal headSlope;
    @Column(length = 19)
    private BigDecimal tailSlope;
    //侧面边长范围
    private String sideLengthRange;

    @ApiModelProperty(value = "abb一拼最短棒长")
    String abbOneMinLength;
    @ApiModelProperty(value = "abb一拼最长棒长")
    String abbOneMaxLength;
    @ApiModelProperty(value = "abb二拼最短棒长")
    String abbTwoMinLength;
    @ApiModelProperty(value = "abb二拼最长棒长")
    String abbTwoMaxLength;
    @ApiModelProperty(value = "abb三拼最短棒长")
    String abbThreeMinLength;
    @ApiModelProperty(value = "abb三拼最长棒长")
    String abbThreeMaxLength;

    @ApiModelProperty(value = "打托限制")
    String spellConstriction;


    /**
     * JPA needs a no-argument constructor to build entities loaded from the database.
     */
    public SquareSpellRule() {
    }

    /**
     * Sets only the key and leaves every other field null, so dynamic insert would omit those
     * columns.
     */
    public SquareSpellRule(Integer id) {
        this.id = id;
    }
}
