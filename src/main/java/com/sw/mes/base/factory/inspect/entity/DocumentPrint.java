/*
 * Maps the inspect_document_print table as a JPA entity describing a printable document: its name,
 * template, file path, target printer address and name, a type flag and a place. The template
 * constants and the 0/1 type constants give fixed values for documentMould and documentType.
 * Lombok @Data generates the accessors, and Hibernate's dynamic insert and update write only
 * non-null or changed columns.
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
@Table(name = "inspect_document_print")
@DynamicUpdate
@DynamicInsert
@Data
public class DocumentPrint {
    public static final String LONG_CRYSTAL_DOCUMENT_MOULD = "长晶棒头划线";
    public static final String CRYSTAL_DOCUMENT_MOULD = "晶棒划线条码";
    public static final String CRYSTAL_DOCUMENT_MOULD_JD = "截断反切条码";

    /**
     * The two allowed values for documentType.
     */
    public static final int DOCUMENT_TYPE_FALSE = 0;
    public static final int DOCUMENT_TYPE_TRUE = 1;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    @Column(length = 50)
    private String documentName;
    @Column(length = 50)
    private String documentMould;
    @Column(length = 100)
    private String documentPath;
    @Column(length = 100)
    private String printIp;
    @Column(length = 32)
    private String printName;
    /**
     * Starts at 0, which equals DOCUMENT_TYPE_FALSE, so objects from either constructor satisfy
     * the NOT NULL rule; JPA applies length only to string columns, so it has no effect on this
     * Integer.
     */
    @Column(nullable = false, length = 10)
    private Integer documentType = 0;
    @Column(length = 50)
    private String place;

    /**
     * Unlike DefaultSquarebarsize, all four audit fields here are nullable.
     */
    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtCreate;
    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtUpdate;
    @Column(length = 32)
    private String userCreate;
    @Column(length = 32)
    private String userUpdate;

    public DocumentPrint() {
    }

    public DocumentPrint(Integer id) {
        this.id = id;
    }
}
