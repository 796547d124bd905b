package com.sw.mes.base.system.entity;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

import lombok.Data;

/**
 * <p>坩埚子规则 domain类
 *
 */
@Entity
@Table(name = "sys_crucible_code_detail")
@DynamicUpdate
@DynamicInsert
@Data
public class CrucibleCodeDetail {

    /**
     * id
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * crucibleCodeId
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action = NotFoundAction.IGNORE)
    @JoinColumn(name = "crucible_code_id", foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
    private CrucibleCode crucibleCode;

    /**
     * length
     */
    @Column(length = 20)
    private Integer length;

    /**
     * codeKey
     */
    @Column(length = 20)
    private String codeKey;

    /**
     * codeValue
     */
    @Column(length = 50)
    private String codeValue;
}
