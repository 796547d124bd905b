/*
 * Persists a report group. Its items point back to it through ReportFormItem.reportFormId, a plain
 * column with no JPA mapping, so loading or removing a group through JPA never touches item rows.
 */
package com.sw.mes.base.factory.init.entity;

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
 * 报表分组：一组报表项目（{@link ReportFormItem}），按 priority 从小到大排列。
 */
@Entity
@Table(name = "init_report_form")
@DynamicUpdate
@DynamicInsert
@Data
@NoArgsConstructor
public class ReportForm {

    /**
     * Null until the database assigns it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    //分组名称
    @Column(length = 100)
    private String name;

    //排序，小的在前
    @Column(length = 10)
    private Integer priority;

    //备注
    @Column(length = 255)
    private String remark;

    /**
     * The creator is recorded once; the table has no fields for later editors or edit times.
     */
    @Column(length = 10)
    private Integer createUserId;

    @Column(length = 50)
    private String createUserName;

    /**
     * TIMESTAMP keeps both the date and the time of creation.
     */
    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createTime;

    /**
     * Only the id is set; every other field stays null.
     */
    public ReportForm(Integer id) {
        this.id = id;
    }
}
