/*
 * JPA entity for a unit of measure in factory_unit. DynamicInsert and DynamicUpdate make Hibernate
 * write only non-null columns on insert and only changed columns on update. JsonIgnoreProperties
 * keeps Jackson from failing on Hibernate proxy fields when a lazily loaded unit is serialized.
 */
package com.sw.mes.base.factory.material.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModelProperty;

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
import lombok.NoArgsConstructor;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 单位：a unit of measure of materials (code as SAP sends it, e.g. KG, PC).
 */
@Entity
@Table(name = "factory_unit")
@DynamicInsert
@DynamicUpdate
@Data
@NoArgsConstructor
@JsonIgnoreProperties(value = {"hibernateLazyInitializer", "handler", "fieldHandler"})
public class Unit {

    // IDENTITY means the database assigns the id on insert, so it stays null until the entity is
    // saved.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @ApiModelProperty("单位名称")
    @Column(length = 50)
    private String name;

    @ApiModelProperty("单位编码")
    @Column(length = 50)
    private String code;

    @ApiModelProperty("备注")
    @Column(length = 500)
    private String remark;

    @ApiModelProperty("创建人")
    @Column(length = 64)
    private String createUser;

    // Read and written in JSON as yyyy-MM-dd HH:mm:ss and stored with both date and time.
    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createDate;

    /** A unit that carries only its id, to link to. */
    public Unit(Integer id) {
        // All other fields stay null, so the object serves only to point at an existing row by its
        // id.
        this.id = id;
    }
}
