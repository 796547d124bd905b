/*
 * Maps one row of technology_material_path, pairing a material model id with a path id, plus an
 * order type and who created the row and when. The ids are plain integer columns, not entity
 * links. Loading a row therefore fetches no related objects, and nothing here checks that the ids
 * exist.
 */
package com.sw.mes.base.technology.entity;

import io.swagger.annotations.ApiModel;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@ApiModel(description = "产品工艺")
@Getter
@Setter
@ToString
@EqualsAndHashCode
@Entity
@Table(name = "technology_material_path")
@DynamicUpdate
@DynamicInsert
public class MaterialPath{

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @Column(length = 20)
    private Integer materialModelId;

    @Column(length = 20)
    private Integer pathId;

    @Column(length = 50)
    private String userCreate;

    /**
     * TIMESTAMP keeps both the date and the time of day.
     */
    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtCreate;

    @Column(length = 10)
    private Integer orderType;

    public MaterialPath() {
    }

    public MaterialPath(Long id) {
        this.id = id;
    }
}
