/*
 * JPA entity for table init_machine_capacity_info, which MachineCapacity references through
 * capacity_info_id. Each row describes a product by five required short attributes plus an
 * optional simple name, and Lombok's Data generates its accessors.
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

@Entity
@Table(name = "init_machine_capacity_info")
@DynamicUpdate
@DynamicInsert
@Data
@NoArgsConstructor
public class MachineCapacityInfo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * The schema declares these five columns NOT NULL with a ten-character limit.
     */
    @Column( length = 10, nullable = false)
    private String conductionType;

    @Column(length = 10, nullable = false)
    private String specification;

    @Column( length = 10, nullable = false)
    private String productType;

    @Column( length = 10, nullable = false)
    private String dopant;

    @Column(length = 10, nullable = false)
    private String color;

    @Column(length = 20)
    private String simpleName;

    /**
     * Sets only the id, with every other field left null.
     */
    public MachineCapacityInfo(Integer id) {
        this.id = id;
    }

}
