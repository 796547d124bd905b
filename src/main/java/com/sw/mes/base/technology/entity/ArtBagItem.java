/*
 * Maps one row of technology_art_bag_item: a material model with its dosage, linked to an owning
 * ArtBag. Both links join by id column and create no database foreign key. The material model
 * loads together with the item. The parent loads only on first access and is kept out of JSON.
 */
package com.sw.mes.base.technology.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.sw.mes.base.factory.material.entity.MaterialModel;

import java.math.BigDecimal;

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
@Table(name = "technology_art_bag_item")
@DynamicUpdate
@DynamicInsert
public class ArtBagItem{

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * If material_model_id matches no row, NotFound IGNORE makes Hibernate leave this null instead
     * of throwing.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @NotFound(action= NotFoundAction.IGNORE)
    @JoinColumn(name = "material_model_id", foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
    private MaterialModel materialModel;

    /**
     * The column is declared NOT NULL, so every item needs a dosage before it is saved.
     */
    @Column(nullable = false, length = 10)
    private BigDecimal dosage;

    @JsonIgnore
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action= NotFoundAction.IGNORE)
    @JoinColumn(name = "art_bag_id", foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
    private ArtBag artBag;

    public ArtBagItem() {
    }

    public ArtBagItem(Integer id) {
        this.id = id;
    }

    /**
     * Jackson skips this setter, so the parent link cannot come from request JSON and must be set
     * in code.
     */
    @JsonIgnore
    public void setArtBag(final ArtBag artBag) {
        this.artBag = artBag;
    }
}
