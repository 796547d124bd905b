/*
 * JPA entity that maps one row of the erp_order table, whose columns fall into three blocks:
 * order-level fields, a second block whose names often repeat earlier ones with a trailing 1
 * (qty1, whCode1, invCode1), and a third block of extra order attributes. Lombok's @Data generates
 * the getters, setters, equals, hashCode and toString, so the class itself holds only mappings and
 * two constructors.
 */
package com.sw.mes.base.erp.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

import lombok.Data;

/**
 * Hibernate builds its SQL per call here: an UPDATE lists only the columns whose values changed,
 * and an INSERT leaves out every field that is null, so any database defaults on those columns
 * apply.
 */
@Entity
@Table(name = "erp_order")
@DynamicUpdate
@DynamicInsert
@Data
public class ErpOrder {
    /**
     * With IDENTITY, the database assigns the key. The field stays null on a new object until it
     * is persisted, and Hibernate then fills it from the generated value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * moId is one of three fields marked nullable = false, along with allocateId and modId. When
     * the schema is generated they become NOT NULL, so persisting with any of them null fails in
     * the database.
     */
    @Column(nullable = false, length = 10)
    private Integer moId;
    @Column(length = 40)
    private String moCode;
    @Column(length = 60)
    private String define10;
    @Column(length = 10)
    private Integer vtid;
    @Column(length = 10)
    private Integer relsvtId;
    @Column(length = 80)
    private String csysBarCode;
    @Column(length = 10)
    private Integer sortSeq;
    @Column(length = 10)
    private Integer moClass;
    @Column(length = 10)
    private Integer moTypeId;
    /**
     * Quantities are held as Long, so a fractional amount such as 2.5 cannot be stored in qty or
     * mrpQty.
     */
    @Column(length = 19)
    private Long qty;
    @Column(length = 19)
    private Long mrpQty;
    @Column(length = 40)
    private String auxUnitCode;
    @Column(length = 10)
    private Integer auxQty;
    @Column(length = 70)
    private String moLotCode;
    @Column(length = 10)
    private String whCode;
    @Column(length = 20)
    private String mdeptCode;
    @Column(length = 10)
    private Integer soType;
    @Column(length = 40)
    private String sodId;
    @Column(length = 40)
    private String soCode;
    @Column(length = 10)
    private Integer soSeq;
    @Column(length = 10)
    private Integer bomId;
    @Column(length = 40)
    private String invCode;
    @Column(length = 70)
    private String define23;
    @Column(length = 10)
    private Integer wipType;
    @Column(length = 255)
    private String remark;
    @Column(length = 10)
    private Integer sourceMoId;
    @Column(length = 10)
    private Integer sourceModId;
    @Column(length = 10)
    private Integer sourceqcId;
    @Column(length = 10)
    private Integer sourceqcdId;
    @Column(length = 10)
    private Integer palLocateId;
    @Column(length = 10)
    private Integer collectiveFlag;
    @Column(length = 10)
    private Integer orderType;
    @Column(length = 40)
    private String orderCode;
    @Column(length = 10)
    private Integer orderdId;
    @Column(length = 10)
    private Integer sourceqcvouchType;
    @Column(length = 10)
    private Integer orgQty;
    @Column(length = 10)
    private Integer fmFlag;
    @Column(length = 10)
    private Integer bomType;
    @Column(length = 10)
    private Integer requisitionFlag;
    @Column(length = 10)
    private Integer allovTid;
    @Column(length = 10)
    private Integer relsAllovTid;
    @Column(length = 90)
    private String cbsysBarCode;
    @Column(length = 10)
    private Integer sourcesvcvouchType;


    /**
     * The second block starts here and is also required on insert. Fields such as whCode1 and
     * remark1 are separate columns from whCode and remark, so setting one never changes the other.
     */
    @Column(nullable = false, length = 10)
    private Integer allocateId;
    @Column(nullable = false, length = 10)
    private Integer modId;
    @Column(length = 10)
    private Integer sortSeq1;
    @Column(length = 20)
    private String opSeq;
    @Column(length = 10)
    private Integer componentId;
    @Column(length = 10)
    private Integer fvFlag;
    @Column(length = 19)
    private Long qty1;
    @Column(length = 19)
    private Long issQty;
    @Column(length = 40)
    private String whCode1;
    @Column(length = 70)
    private String lotNo;
    @Column(length = 10)
    private Integer wipType1;
    @Column(length = 10)
    private Integer byProductFlag;
    @Column(length = 40)
    private String invCode1;
    @Column(length = 10)
    private Integer opComponentId;
    @Column(length = 255)
    private String remark1;
    @Column(length = 10)
    private Integer productPype;
    @Column(length = 10)
    private Integer soType1;
    @Column(length = 40)
    private String sodId1;
    @Column(length = 10)
    private Integer requisitionFlag1;
    @Column(length = 100)
    private String csubsysBarCode;
    @Column(length = 10)
    private Integer pickingQty;
    @Column(length = 10)
    private Integer pickingAuxQty;


    /**
     * The third block runs from here to the end of the field list.
     */
    @Column(length = 19)
    private Long upperMoQty;
    @Column(length = 10)
    private Integer invAlloeFlag;
    @Column(length = 10)
    private Integer imoseq;
    @Column(length = 10)
    private Integer iorderdid;
    @Column(length = 100)
    private String cbatchproperty9;
    @Column(length = 10)
    private Integer irowno;
    @Column(length = 80)
    private String ipesodid;
    @Column(length = 10)
    private Integer ipesoseq;
    @Column(length = 10)
    private Integer bcanreplace;
    @Column(length = 100)
    private String cbatch;

    /**
     * JPA needs this no-argument constructor to create instances for rows it loads.
     */
    public ErpOrder() {}

    /**
     * Sets only the key and leaves every other field null. If such an object is inserted, those
     * columns are left out, and the three required fields make the insert fail.
     */
    public ErpOrder(Long id) {
        this.id = id;
    }

}
