/*
 * Maps a back-cut rule to the inspect_back_cut_rule table, with the line details stored as a
 * single text column. Hibernate writes only non-null columns on insert and only changed columns on
 * update, so unset fields are left out of the SQL rather than written as null. The database
 * assigns the id on insert. Value equality spans all fields, including that generated id.
 */
package com.sw.mes.base.factory.inspect.entity;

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

/**
 * 反切规则
 */
@Entity
@Table(name = "inspect_back_cut_rule")
@DynamicUpdate
@DynamicInsert
public class BackCutRule {
    /**
     * IDENTITY lets the database generate the key. The id stays null until the row is inserted,
     * and Hibernate must run the insert at persist time to learn it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    // 返切规则名称
    @Column(nullable = false, length = 150)
    private String cutRuleName;

    // 返切原因(数据来源：返切评级字段)
    @Column(nullable = false, length = 100)
    private String productGrade;

    // 反切刀数
    @Column(nullable = false, length = 10)
    private Integer cutNum;

    // 画线明细
    @Column(nullable = false, columnDefinition = "text")
    private String line;

    // 状态【0：默认,无效;1:启用;】
    @Column(nullable = false, length = 3)
    private Integer ruleType;

    // 创建者
    @Column(nullable = false, length = 32)
    private String userCreate;

    // 创建时间
    @Column(nullable = false, length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtCreate;

    // 更新者
    @Column(length = 32)
    private String userUpdate;

    // 更新时间
    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtUpdate;

    /*******************************initializer****************************************/
    public BackCutRule() {
    }

    /**
     * Builds an instance carrying only the key, with every other field null. Through the dynamic
     * update, saving such an instance only writes the columns that are later changed on it.
     */
    public BackCutRule(Integer id) {
        this.id = id;
    }

    /*******************************Get/Set***********************************************/
    public Integer getId() {
        return this.id;
    }

    public String getCutRuleName() {
        return this.cutRuleName;
    }

    public String getProductGrade() {
        return this.productGrade;
    }

    public Integer getCutNum() {
        return this.cutNum;
    }

    /**
     * Returns the whole line plan as one string of unrestricted text length. The typed segment
     * list exists only on the DTO side.
     */
    public String getLine() {
        return this.line;
    }

    public Integer getRuleType() {
        return this.ruleType;
    }

    public String getUserCreate() {
        return this.userCreate;
    }

    public Date getGmtCreate() {
        return this.gmtCreate;
    }

    public String getUserUpdate() {
        return this.userUpdate;
    }

    public Date getGmtUpdate() {
        return this.gmtUpdate;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setCutRuleName(final String cutRuleName) {
        this.cutRuleName = cutRuleName;
    }

    public void setProductGrade(final String productGrade) {
        this.productGrade = productGrade;
    }

    public void setCutNum(final Integer cutNum) {
        this.cutNum = cutNum;
    }

    public void setLine(final String line) {
        this.line = line;
    }

    public void setRuleType(final Integer ruleType) {
        this.ruleType = ruleType;
    }

    public void setUserCreate(final String userCreate) {
        this.userCreate = userCreate;
    }

    public void setGmtCreate(final Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setUserUpdate(final String userUpdate) {
        this.userUpdate = userUpdate;
    }

    public void setGmtUpdate(final Date gmtUpdate) {
        this.gmtUpdate = gmtUpdate;
    }

    /**
     * Because the generated id takes part, an unsaved instance (id null) and the same rule after
     * saving (id set) compare unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BackCutRule)) return false;
        final BackCutRule other = (BackCutRule) o;
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$cutNum = this.getCutNum();
        final Object other$cutNum = other.getCutNum();
        if (this$cutNum == null ? other$cutNum != null : !this$cutNum.equals(other$cutNum)) return false;
        final Object this$ruleType = this.getRuleType();
        final Object other$ruleType = other.getRuleType();
        if (this$ruleType == null ? other$ruleType != null : !this$ruleType.equals(other$ruleType)) return false;
        final Object this$cutRuleName = this.getCutRuleName();
        final Object other$cutRuleName = other.getCutRuleName();
        if (this$cutRuleName == null ? other$cutRuleName != null : !this$cutRuleName.equals(other$cutRuleName))
            return false;
        final Object this$productGrade = this.getProductGrade();
        final Object other$productGrade = other.getProductGrade();
        if (this$productGrade == null ? other$productGrade != null : !this$productGrade.equals(other$productGrade))
            return false;
        final Object this$line = this.getLine();
        final Object other$line = other.getLine();
        if (this$line == null ? other$line != null : !this$line.equals(other$line)) return false;
        final Object this$userCreate = this.getUserCreate();
        final Object other$userCreate = other.getUserCreate();
        if (this$userCreate == null ? other$userCreate != null : !this$userCreate.equals(other$userCreate))
            return false;
        final Object this$gmtCreate = this.getGmtCreate();
        final Object other$gmtCreate = other.getGmtCreate();
        if (this$gmtCreate == null ? other$gmtCreate != null : !this$gmtCreate.equals(other$gmtCreate)) return false;
        final Object this$userUpdate = this.getUserUpdate();
        final Object other$userUpdate = other.getUserUpdate();
        if (this$userUpdate == null ? other$userUpdate != null : !this$userUpdate.equals(other$userUpdate))
            return false;
        final Object this$gmtUpdate = this.getGmtUpdate();
        final Object other$gmtUpdate = other.getGmtUpdate();
        if (this$gmtUpdate == null ? other$gmtUpdate != null : !this$gmtUpdate.equals(other$gmtUpdate)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof BackCutRule;
    }

    /**
     * The hash includes the id, so it changes when the database assigns one. Unsaved instances
     * should not sit in hash-based collections across a save.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $cutNum = this.getCutNum();
        result = result * PRIME + ($cutNum == null ? 43 : $cutNum.hashCode());
        final Object $ruleType = this.getRuleType();
        result = result * PRIME + ($ruleType == null ? 43 : $ruleType.hashCode());
        final Object $cutRuleName = this.getCutRuleName();
        result = result * PRIME + ($cutRuleName == null ? 43 : $cutRuleName.hashCode());
        final Object $productGrade = this.getProductGrade();
        result = result * PRIME + ($productGrade == null ? 43 : $productGrade.hashCode());
        final Object $line = this.getLine();
        result = result * PRIME + ($line == null ? 43 : $line.hashCode());
        final Object $userCreate = this.getUserCreate();
        result = result * PRIME + ($userCreate == null ? 43 : $userCreate.hashCode());
        final Object $gmtCreate = this.getGmtCreate();
        result = result * PRIME + ($gmtCreate == null ? 43 : $gmtCreate.hashCode());
        final Object $userUpdate = this.getUserUpdate();
        result = result * PRIME + ($userUpdate == null ? 43 : $userUpdate.hashCode());
        final Object $gmtUpdate = this.getGmtUpdate();
        result = result * PRIME + ($gmtUpdate == null ? 43 : $gmtUpdate.hashCode());
        return result;
    }

    /**
     * The full line text is embedded, so the output grows with the size of the stored line
     * details.
     */
    @Override
    public String toString() {
        return "BackCutRule(id=" + this.getId() + ", cutRuleName=" + this.getCutRuleName() + ", productGrade=" + this.getProductGrade() + ", cutNum=" + this.getCutNum() + ", line=" + this.getLine() + ", ruleType=" + this.getRuleType() + ", userCreate=" + this.getUserCreate() + ", gmtCreate=" + this.getGmtCreate() + ", userUpdate=" + this.getUserUpdate() + ", gmtUpdate=" + this.getGmtUpdate() + ")";
    }
}
