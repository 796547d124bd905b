/*
 * Maps one row of technology_flow_line: a line from one point to another within a Path. Its label,
 * connector, anchors and paint style are kept as plain strings. The owning path is a lazy
 * many-to-one on path_id with no database foreign key. It is hidden from JSON on read and, through
 * its setter, on write.
 */
package com.sw.mes.base.technology.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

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

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@Entity
@Table(name = "technology_flow_line")
@DynamicUpdate
@DynamicInsert
public class FlowLine{

    /**
     * The database assigns this id on insert, so it stays null on a new object until it is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @JsonIgnore
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action= NotFoundAction.IGNORE)
    @JoinColumn(name = "path_id", foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
    private Path path;

    /**
     * Holds free text up to 50 characters, and the same applies to lineTo; nothing here checks
     * that either value names anything in the path.
     */
    @Column(length = 50)
    private String lineFrom;

    @Column(length = 50)
    private String lineTo;

    @Column(length = 255)
    private String label;

    @Column(length = 50)
    private String connector;

    @Column(length = 50)
    private String anchors;

    @Column(length = 50)
    private String paintStyle;

    public FlowLine() {
    }

    public FlowLine(Integer id) {
        this.id = id;
    }

    @JsonIgnore
    public void setPath(final Path path) {
        this.path = path;
    }
}
