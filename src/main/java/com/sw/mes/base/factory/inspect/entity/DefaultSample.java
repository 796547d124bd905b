/*
 * A JPA entity maps each row of the inspect_default_sample table: a generated key, three
 * descriptive text columns, fifteen short text readings (carbon, oxygen, n-type, defect and
 * dislocation at head, tail, centre or edge), and creation and update audit fields.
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
@Table(name = "inspect_default_sample")
@DynamicUpdate
@DynamicInsert
@Data
public class DefaultSample {

    /**
     * The database identity column assigns the key on insert, so it is null until the entity is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(length = 100)
    private String specifications;

    @Column(length = 100)
    private String dopant;

    @Column(length = 100)
    private String productType;

    /**
     * Each reading is stored as text of at most 10 characters.
     */
    @Column(length = 10)
    private String carbonCenterHead;

    @Column(length = 10)
    private String carbonCenterTail;

    @Column(length = 10)
    private String carbonEdge;

    @Column(length = 10)
    private String oxygenCenterHead;

    @Column(length = 10)
    private String oxygenCenterTail;

    @Column(length = 10)
    private String oxygenEdge;

    @Column(length = 10)
    private String ntypeCenter;

    @Column(length = 10)
    private String ntypeEdge;

    @Column(length = 10)
    private String headDefect;

    @Column(length = 10)
    private String tailDefect;

    @Column(length = 10)
    private String headDislocation;

    @Column(length = 10)
    private String tailDislocation;

    /**
     * The creator and creation time are NOT NULL; the update fields stay empty until an update.
     */
    @Column(nullable = false, length = 32)
    private String userCreate;

    @Column(nullable = false, length = 19)
    @Temporal(value = TemporalType.TIMESTAMP)
    private Date gmtCreate;

    @Column(length = 32)
    private String userUpdate;

    @Column(length = 19)
    @Temporal(value = TemporalType.TIMESTAMP)
    private Date gmtUpdate;

    public DefaultSample() {}

    /**
     * Sets only the key and leaves every other field null.
     */
    public DefaultSample(Integer id) {
        this.id = id;
    }
}
