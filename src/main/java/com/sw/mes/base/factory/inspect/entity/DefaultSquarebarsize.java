/*
 * Maps the inspect_default_squarebarsize table as a JPA entity: each row pairs a specs value with
 * min/max bounds for diameter, side length, verticality, arc length, chord length and taper, plus
 * two orientation texts and audit fields. Lombok @Data supplies accessors, equals, hashCode and
 * toString over all fields. With @DynamicInsert and @DynamicUpdate, Hibernate writes only non-null
 * columns on insert and only changed columns on update.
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

import lombok.Data;

@Entity
@Table(name = "inspect_default_squarebarsize")
@DynamicUpdate
@DynamicInsert
@Data
public class DefaultSquarebarsize {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    @Column(length = 20)
    private String specs;
    /**
     * Every bound is text of up to 19 characters, so the database does no numeric checking and
     * nothing here keeps a minimum at or below its maximum.
     */
    @Column(length = 19)
    private String diameterMin;
    @Column(length = 19)
    private String diameterMax;
    @Column(length = 19)
    private String sideLengthMin;
    @Column(length = 19)
    private String sideLengthMax;
    @Column(length = 19)
    private String verticalityMin;
    @Column(length = 19)
    private String verticalityMax;
    @Column(length = 19)
    private String arcLengthMin;
    @Column(length = 19)
    private String arcLengthMax;
    @Column(length = 19)
    private String chordLengthMin;
    @Column(length = 19)
    private String chordLengthMax;
    @Column(length = 19)
    private String taperMin;
    @Column(length = 19)
    private String taperMax;
    @Column(length = 50)
    private String flatOrientation;
    @Column(length = 50)
    private String orientation;
    /**
     * The creator and creation time are NOT NULL; the update fields stay empty until an update.
     */
    @Column(nullable = false, length = 32)
    private String userCreate;
    @Column(nullable = false, length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtCreate;
    @Column(length = 32)
    private String userUpdate;
    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtUpdate;

    public DefaultSquarebarsize() {
    }

    /**
     * Sets only the key; every other field, including the required creator and creation time, is
     * left null.
     */
    public DefaultSquarebarsize(Integer id) {
        this.id = id;
    }
}
