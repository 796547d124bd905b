/*
 * JPA entity for table init_machine_capacity that ties one Equipment row to one
 * MachineCapacityInfo row and stores used, rated and theory counts plus create and update audit
 * fields. With DynamicInsert and DynamicUpdate, Hibernate builds its SQL per call: inserts skip
 * null properties and updates write only changed columns. Lombok's Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.sw.mes.base.factory.init.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@Table(name = "init_machine_capacity")
@DynamicUpdate
@DynamicInsert
@Data
@NoArgsConstructor
public class MachineCapacity {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * Both associations load lazily and are left out of JSON. With NotFound IGNORE, an id that
     * points to no row loads as null rather than failing. The NO_CONSTRAINT setting stops schema
     * generation from creating a foreign key.
     */
    @JsonIgnore
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action= NotFoundAction.IGNORE)
    @JoinColumn(name = "equipment_id",foreignKey = @ForeignKey(value = ConstraintMode.NO_CONSTRAINT ,name = "none") )
    private Equipment equipment;

    @JsonIgnore
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action= NotFoundAction.IGNORE)
    @JoinColumn(name = "capacity_info_id",foreignKey = @ForeignKey(value = ConstraintMode.NO_CONSTRAINT ,name = "none") )
    private MachineCapacityInfo capacityInfo;

    @Column(length = 20)
    private String rdonlylogo;

    @Column(length = 0)
    private Boolean rdlogo;

    @Column(length = 10)
    private Integer usedCount;

    @Column(length = 10)
    private Integer ratedCount;

    @Column(length = 10)
    private String productType;

    @Column(length = 10)
    private Integer createUserId;

    @Column(length = 10)
    private String createUserName;

    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createTime;

    /**
     * The schema marks these three update audit columns NOT NULL, so a caller must set them before
     * saving.
     */
    @Column(length = 10, nullable = false)
    Integer updateUserId;

    @Column(length = 10, nullable = false)
    String updateUserName;

    @Column(length = 19, nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    Date updateTime;

    /**
     * Lob maps this to a large text column rather than a length-limited varchar.
     */
    @Lob
    private String capacityInfoNext;

    @Column(length = 11)
    private Integer theoryCapacity;

    @Column(length = 10)
    private String unit;

    @Column(length = 20)
    private String resistanceType;

    private String capacityInfoSimpleName;

    /**
     * Builds an instance holding only the key, leaving every other field null.
     */
    public MachineCapacity(Integer id) {
        this.id = id;
    }

}
