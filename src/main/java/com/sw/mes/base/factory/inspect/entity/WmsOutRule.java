/*
 * Maps one outbound rule to a row of inspect_wms_out_rule, holding integer and string rule
 * settings plus audit fields. Lombok @Data supplies the accessors, equals/hashCode and toString.
 * Hibernate builds INSERT statements from non-null fields only and UPDATE statements from changed
 * fields only, so columns left null on insert take their database defaults.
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

import lombok.Data;
import lombok.Getter;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@Entity
@Table(name = "inspect_wms_out_rule")
@DynamicUpdate
@DynamicInsert
@Data
public class WmsOutRule {

    public WmsOutRule() {
    }

    /**
     * Builds a record that carries only its key, for example to refer to an existing row; every
     * other field stays null.
     */
    public WmsOutRule(Integer id) {
        this.id = id;
    }

    /**
     * Left null on new records; the database identity column assigns the value when the row is
     * inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Getter
    private Integer id;

    @Column(length = 10)
    @Getter
    private Integer potBottom;

    @Column(length = 64)
    @Getter
    private String frequencyNum;

    @Column(length = 64)
    @Getter
    private String productGrade;
    @Column(length = 10)
    @Getter
    private Integer tPiecewise;
    @Column(length = 10)
    @Getter
    private Integer wPiecewise;
    @Column(length = 10)
    @Getter
    private Integer noStandard;

    @Column(length = 10)
    @Getter
    private Integer thin;

    @Column(length = 10)
    @Getter
    private Integer thinCut;
    @Column(length = 10)
    @Getter
    private Integer twist;

    @Column(length = 64)
    @Getter
    private String piecewiseNum;

    @Column(length = 10)
    @Getter
    private Integer cutBack;
    @Column(length = 10)
    @Getter
    private Integer drawLine;

    /**
     * The four audit columns are declared non-null and nothing here fills them, so callers must
     * set them before saving.
     */
    @Column(length = 19,nullable = false)
    @Getter
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtCreate;

    @Column(length = 19,nullable = false)
    @Getter
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtUpdate;

    @Column(length = 32,nullable = false)
    @Getter
    private String userCreate;

    @Column(length = 32,nullable = false)
    @Getter
    private String userUpdate;

}
