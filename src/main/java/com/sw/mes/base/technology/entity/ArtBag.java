package com.sw.mes.base.technology.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.sw.mes.base.factory.init.entity.Device;

import java.util.ArrayList;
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

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

/**
 * 工艺包：某工艺工序节点上、按设备类型配置的一组物料用量（artBagItems）。
 * Only getters and setters: ArtBagItem's equals/hashCode/toString include this bag, so Lombok
 * versions here covering artBagItems would recurse.
 */
@Getter
@Setter
@Entity
@Table(name = "technology_art_bag")
@DynamicUpdate
@DynamicInsert
public class ArtBag {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(length = 80)
    private String name;

    /**
     * The owning side of PathProcess.artBags. Kept out of JSON so a bag never serializes its
     * parent.
     */
    @JsonIgnore
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action = NotFoundAction.IGNORE)
    @JoinColumn(name = "path_process_id", foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
    private PathProcess pathProcess;

    /**
     * 工艺路径id（冗余，取自所属工艺工序）
     */
    @Column(length = 10)
    private Integer pathId;

    /**
     * 工厂模型(工序)id（冗余，取自所属工艺工序）
     */
    @Column(length = 10)
    private Integer processId;

    /**
     * 设备类型；no foreign key backs this link, so a missing device loads as null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action = NotFoundAction.IGNORE)
    @JoinColumn(name = "device_type_id", foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
    private Device deviceType;

    /**
     * ArtBagItem owns the link through its artBag field, so each item must point back here.
     * With orphanRemoval, an item taken out of this list is deleted; on a managed bag change the
     * live list's contents instead of replacing the list.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "artBag", orphanRemoval = true)
    private List<ArtBagItem> artBagItems = new ArrayList<>();

    public ArtBag() {
    }

    public ArtBag(Integer id) {
        this.id = id;
    }

    /**
     * Ignored in JSON input, so only code can attach a bag to a path process.
     */
    @JsonIgnore
    public void setPathProcess(final PathProcess pathProcess) {
        this.pathProcess = pathProcess;
    }
}
