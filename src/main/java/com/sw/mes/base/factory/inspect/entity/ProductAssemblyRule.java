/*
 * Maps one assembly rule to a row of the inspect_product_assembly_rule table, with its id assigned
 * by the database identity column. Lombok's @Data generates the getters, setters, equals, hashCode
 * and toString for every field. @DynamicInsert and @DynamicUpdate make Hibernate build each INSERT
 * from only the non-null columns and each UPDATE from only the changed ones. Criteria such as
 * levels, specs and lengths are held as free-text strings, and the class itself does not parse
 * them.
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

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

import lombok.Data;

/**
 * 产品组芯规则
 */
@Entity
@Table(name = "inspect_product_assembly_rule")
@DynamicUpdate
@DynamicInsert
@Data
public class ProductAssemblyRule {

    // Fields

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    /**
     * 下料点
     * 下料点：固定值=11煅烧下料点，13压型下料点，25物流运转
     */
    @Column(length = 100)
    private String issuePoint;
    /**
     * 站
     * 站：固定值=触点站、转点机站
     * <p>
     * 触点站需要设置：产品等级、规格、特殊要求、长度、背胶类型
     * <p>
     * 转点机站需要设置：棒数
     */
    @Column(length = 100)
    private String station;
    /**
     * 在线位置
     */
    @Column(length = 10)
    private Integer tornieNum;
    /**
     * 等级编码
     * 产品等级-- 从等级表中获取等级名称设置等级编码，两个数据时用逗号隔开，范围包含时使用占位符#表示，例如：17,---
     */
    @Column(length = 100)
    private String levelCode;
    /**
     * 棒数
     */
    @Column(length = 255)
    private String sticksCount;
    /**
     * 品等
     * 品等：固定选项=特等、一等、二等、三等、四等、五等、健达、四星、七留、普通、无等
     */
    @Column(length = 32)
    private String productGrade;
    /**
     * 规格
     * 输入规格编码用逗号隔开
     */
    @Column(length = 32)
    private String specs;
    /**
     * 背胶类型
     * 输入字符，用逗号隔开
     * 背胶类型:固定选项=全背胶、半背胶、无背胶
     */
    @Column(length = 32)
    private String conductiveType;
    /**
     * 实验等级
     * 实验等级:固定选项=A,B,C
     */
    @Column(length = 255)
    private String experGrade;
    /**
     * 长度
     * 输入数字如 30,20或数字范围如10-20
     * <p>
     * 针对特殊要求只允许输入数字，不能输入范围，如10,20
     */
    @Column(length = 512)
    private String length;
    /**
     * 规则名称
     */
    @Column(length = 50)
    private String inputType;
    /**
     * 长度/相似度
     * 长度/相似度：输入百分比值如 80%或在70-80%范围内，如输入范围 70-80%
     */
    @Column(length = 100)
    private String ratio;
    /**
     * 生产编码
     * 生产编码：改为【产品类别】，值为1转点备用机，值为2标识回蒸丝
     */
    @Column(length = 32)
    private String productType;
    /**
     * 触碰长度
     * 触碰长度：默认下料长度105
     */
    @Column(length = 10)
    private BigDecimal shortestLength;
    /**
     * 创建人
     */
    @Column(nullable = false, length = 50)
    private String userCreate;
    /**
     * 创建时间
     */
    @Column(nullable = false, length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtCreate;
    /**
     * 修改时间
     */
    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtUpdate;
    /**
     * 修改人
     */
    @Column(length = 32)
    private String userUpdate;

    /**
     * These trailing fields have no access modifier, but Lombok still generates public accessors
     * for them. They are not marked transient, so JPA maps each one as a column named after the
     * field.
     */
    Integer ruleType;

    Integer priority;

    String sideLengthRange;

    // Constructors

    /**
     * default constructor
     */
    public ProductAssemblyRule() {
    }

    /**
     * minimal constructor
     */
    public ProductAssemblyRule(Integer id) {
        // Only the id is set. userCreate and gmtCreate are declared non-nullable, so both must be
        // filled before an instance built this way is inserted.
        this.id = id;
    }
}
