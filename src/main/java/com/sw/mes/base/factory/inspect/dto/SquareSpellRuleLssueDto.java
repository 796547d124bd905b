/*
 * Holds one square-rod splicing rule as a plain data object meant for issuing to the WMS, with no
 * behaviour of its own. It bundles the rule's id, name and open/closed status with an operation
 * code for add, modify or delete. It also carries the matching criteria, such as side-length
 * range, rod spec, grades, product type and conductive model, plus shortest and longest rod
 * lengths for one-, two- and three-piece ABB splices. The Swagger annotations only describe the
 * fields for API documentation.
 */
package com.sw.mes.base.factory.inspect.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@ApiModel(value = "方棒拼棒规则下发wmsDto")
public class SquareSpellRuleLssueDto {

    /**
     * id
     */
    private Integer id;


    /**
     * 缓存库分类：YB：圆库库； FB：方棒库
     */
    @ApiModelProperty(value = "缓存库分类：YB：圆库库； FB：方棒库")
    private String warehouseType;

    /**
     * 规则名称
     */
    @ApiModelProperty("方棒拼棒规则名称")
    String ruleName;

    /**
     * 状态说明。0：默认，无效close;1:启用，有效open;【必输】
     */
    @ApiModelProperty(value = "状态说明【0：默认，无效close;1:启用，有效open;】", required = true)
    Integer ruleType;

    /**
     * 类型 1 新增 2修改 3删除
     */
    @ApiModelProperty("类型 1 新增 2修改 3删除")
    String type;

    /**
     * 边长范围
     */
    @ApiModelProperty("边长范围")
    String lengthRange;

    /**
     * 方棒规格
     */
    @ApiModelProperty("方棒规格")
    String squareRodSpec;

    /**
     * 评级
     */
    @ApiModelProperty("评级")
    String grade;

    /**
     * 实验等级
     */
    @ApiModelProperty("实验等级")
    String experimentalClass;

    /**
     * 直径差
     */
    @ApiModelProperty("直径差")
    String diameterDifference;

    /**
     * 边长差
     */
    @ApiModelProperty("边长差")
    String sideLengthDifference;

    /**
     * 崩损
     */
    @ApiModelProperty("崩损")
    String slope;

    /**
     * 斜
     */
    @ApiModelProperty("斜")
    String itsLoss;

    /**
     * 边长KEY
     */
    @ApiModelProperty("边长KEY")
    String sideLengthRange;
    /**
     *产品等级
     */
    @ApiModelProperty("产品等级")
    private String productGrade;
    /**
     *实验等级
     */
    @ApiModelProperty("实验等级")
    private String experimentGrade;
    /**
     *产品类别
     */
    @ApiModelProperty("产品类别")
    private String productType;
    /**
     *导电型号
     */
    @ApiModelProperty("导电型号")
    private String conductiveModel;
    /**
     *最短棒长【单位：mm(数值大于0且为整数)】
     */
    @ApiModelProperty("最短棒长【单位：mm(数值大于0且为整数)】")
    private BigDecimal shortestLength;
    /**
     *abb一拼最短棒长
     */
    @ApiModelProperty("abb一拼最短棒长")
    String abbOneMinLength;
    /**
     *abb一拼最长棒长
     */
    @ApiModelProperty("abb一拼最长棒长")
    String abbOneMaxLength;
    /**
     *abb二拼最短棒长
     */
    @ApiModelProperty("abb二拼最短棒长")
    String abbTwoMinLength;
    /**
     *abb二拼最长棒长
     */
    @ApiModelProperty("abb二拼最长棒长")
    String abbTwoMaxLength;
    /**
     *abb三拼最短棒长
     */
    @ApiModelProperty("abb三拼最短棒长")
    String abbThreeMinLength;
    /**
     *abb三拼最长棒长
     */
    @ApiModelProperty("abb三拼最长棒长")
    String abbThreeMaxLength;
    /**
     *打托限制
     */
    @ApiModelProperty("打托限制")
    String spellConstriction;
}
