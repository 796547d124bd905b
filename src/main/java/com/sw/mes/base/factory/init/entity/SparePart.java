/*
 * Persists one spare part in init_spare_part as a flat row; Hibernate inserts only non-null
 * columns and updates only changed ones.
 */
package com.sw.mes.base.factory.init.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 备品备件。
 */
@Entity
@Table(name = "init_spare_part")
@DynamicUpdate
@DynamicInsert
@Data
@NoArgsConstructor
public class SparePart {

    /**
     * Null on a new part until the database identity column supplies it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    //备件编码
    @Column(length = 50)
    private String code;

    //备件名称
    @Column(length = 100)
    private String name;

    //规格型号
    @Column(length = 100)
    private String specification;

    //单位
    @Column(length = 20)
    private String unit;

    //适用设备类型
    @Column(length = 50)
    private String deviceType;

    //备注
    @Column(length = 255)
    private String remark;

    /**
     * Only the id is set; every other field stays null.
     */
    public SparePart(Integer id) {
        // Lombok's equality covers every field, so this instance does not equal a loaded part with
        // the same id unless that part's other fields are all null.
        this.id = id;
    }
}
