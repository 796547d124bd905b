package com.sw.mes.base.technology.entity;

import com.sw.mes.base.factory.product.entity.ProductModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

/**
 * 工艺路径：一个编码可有多个版本，含工序节点（pathProcesses）与流程线（flowLines）；deleted 为逻辑删除标记。
 * Only getters and setters: the children point back here, so Lombok equals/hashCode/toString
 * over the collections would recurse through PathProcess and FlowLine.
 */
@Getter
@Setter
@Entity
@Table(name = "technology_path")
@DynamicUpdate
@DynamicInsert
public class Path {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(length = 80)
    private String name;

    @Column(length = 50)
    private String code;

    @Column(length = 10)
    private Integer version;

    /**
     * No foreign key backs this link, so a missing product model loads as null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action = NotFoundAction.IGNORE)
    @JoinColumn(name = "product_model_id", foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
    private ProductModel productModel;

    /**
     * 是否生效
     */
    @Column(length = 0)
    private Boolean enable;

    /**
     * 逻辑删除；新建的路径为 false，这样 findByCodeAndDeleted(code, false) 能查到它。
     */
    @Column(length = 0)
    private Boolean deleted = false;

    @Column(length = 255)
    private String remarks;

    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createTime;

    @Column(length = 10)
    private Integer createUserId;

    @Column(length = 50)
    private String createUserName;

    /**
     * PathProcess owns the link through its path field. With orphanRemoval, a node taken out of
     * this list is deleted; clear the live list rather than replacing it on a managed path.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "path", orphanRemoval = true)
    private List<PathProcess> pathProcesses = new ArrayList<>();

    /**
     * Same ownership and orphan removal as pathProcesses.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "path", orphanRemoval = true)
    private List<FlowLine> flowLines = new ArrayList<>();

    public Path() {
    }

    public Path(Integer id) {
        this.id = id;
    }
}
