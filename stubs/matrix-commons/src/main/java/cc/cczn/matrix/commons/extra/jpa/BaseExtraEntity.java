/*
 * Stand-in for outside code: cc.cczn.matrix.commons (extra fields) is served by no registry, so this
 * small replacement is written from its callers in com.sw.mes.base only.
 */
package cc.cczn.matrix.commons.extra.jpa;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * One extra field of a record: the row of an extra table (&lt;table&gt;_extra2) that hangs on the
 * record through relation_id. key and describe are stored as key_val and describe_v, since KEY and
 * DESCRIBE are SQL words. charVal holds the value as text, valType/valTypeName its
 * {@link cc.cczn.matrix.commons.extra.ExtraValueType}, describe a text that describes the value.
 */
@MappedSuperclass
public class BaseExtraEntity {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /** Id of the record the field belongs to; written by the owner's extras mapping, so read-only here. */
    @Column(name = "relation_id", insertable = false, updatable = false)
    private Integer relationId;

    @Column(name = "key_val", length = 64)
    private String key;

    @Column(length = 128)
    private String displayName;

    private Integer valType;

    @Column(length = 32)
    private String valTypeName;

    @Column(length = 1000)
    private String charVal;

    @Column(name = "describe_v", length = 1000)
    private String describe;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getRelationId() {
        return relationId;
    }

    public void setRelationId(Integer relationId) {
        this.relationId = relationId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Integer getValType() {
        return valType;
    }

    public void setValType(Integer valType) {
        this.valType = valType;
    }

    public String getValTypeName() {
        return valTypeName;
    }

    public void setValTypeName(String valTypeName) {
        this.valTypeName = valTypeName;
    }

    public String getCharVal() {
        return charVal;
    }

    public void setCharVal(String charVal) {
        this.charVal = charVal;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
