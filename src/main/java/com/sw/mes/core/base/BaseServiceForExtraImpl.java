/*
 * Reads and writes the extra fields of an entity's records with plain SQL through JdbcTemplate.
 * Every statement takes its table from getTableName or getExtraTableName, so each method hits the
 * tables of the subclass's entity. updateExtra and deleteExtra first call checkRecord, so a
 * missing record fails before the extra table is touched. Failures surface as BusinessException,
 * and the class-level @Transactional runs the writes in a transaction, joining the caller's one if
 * open.
 */
package com.sw.mes.core.base;

import cc.cczn.matrix.commons.extra.ExtraValueType;
import cc.cczn.matrix.commons.extra.jpa.BaseExtraEntity;

import com.sw.mes.core.exception.BusinessException;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Table;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

/**
 * {@link BaseServiceImpl} plus the extra fields of {@link BaseServiceForExtral}. The extra fields
 * of a record of table X are the rows of table X_extra2 whose relation_id is the record's id (one
 * row per key_val, columns as in {@link BaseExtraEntity}); so factory_material_model keeps them in
 * factory_material_model_extra2 and factory_material_type in factory_material_type_extra2.
 */
@Transactional
public class BaseServiceForExtraImpl<T> extends BaseServiceImpl<T> implements BaseServiceForExtral<T> {

    private static final String EXTRA_TABLE_SUFFIX = "_extra2";
    /**
     * The columns the row mapper in getExtraByKey reads; a column added here must also be read
     * there.
     */
    private static final String EXTRA_COLUMNS =
            "id, relation_id, key_val, display_name, val_type, val_type_name, char_val, describe_v";

    /**
     * Runs all the SQL of this class, which goes straight to the tables rather than through the
     * JPA DAO of BaseServiceImpl.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    /** The table of the entity, as its {@code @Table} names it. */
    protected String getTableName() {
        Class<?> domainClass = getDomainClass();
        Table table = domainClass.getAnnotation(Table.class);
        // A blank name counts as absent, so an @Table without a name falls through to the derived
        // name.
        if (table != null && StringUtils.isNotBlank(table.name())) {
            return table.name();
        }
        // The derived name puts an underscore between a lowercase letter or digit and the next
        // capital, then lowercases all of it: PlanProcessingOrder gives plan_processing_order,
        // while a run of capitals such as ABCTable gives abctable.
        return domainClass.getSimpleName().replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
    }

    /** The table that holds the extra fields of the entity's records. */
    protected String getExtraTableName() {
        // For example, factory_material_model gives factory_material_model_extra2.
        return getTableName() + EXTRA_TABLE_SUFFIX;
    }

    @Override
    public BaseExtraEntity getExtraByKey(Serializable id, String key) {
        // When several rows share the relation_id and key_val, ORDER BY id DESC LIMIT 1 keeps the
        // one with the highest id.
        List<BaseExtraEntity> extras = jdbcTemplate.query(
                "SELECT " + EXTRA_COLUMNS + " FROM " + getExtraTableName()
                        + " WHERE relation_id = ? AND key_val = ? ORDER BY id DESC LIMIT 1",
                (rs, rowNum) -> {
                    BaseExtraEntity extra = new BaseExtraEntity();
                    extra.setId(rs.getInt("id"));
                    extra.setRelationId(rs.getInt("relation_id"));
                    extra.setKey(rs.getString("key_val"));
                    extra.setDisplayName(rs.getString("display_name"));
                    // getObject with Integer.class keeps a SQL NULL val_type as null instead of
                    // the 0 that getInt would give.
                    extra.setValType(rs.getObject("val_type", Integer.class));
                    extra.setValTypeName(rs.getString("val_type_name"));
                    extra.setCharVal(rs.getString("char_val"));
                    extra.setDescribe(rs.getString("describe_v"));
                    return extra;
                },
                id, key);
        return extras.isEmpty() ? null : extras.get(0);
    }

    @Override
    public boolean updateExtra(Serializable id, String key, Object value, boolean addIfAbsent) {
        // A blank key is rejected before the record check runs.
        if (StringUtils.isBlank(key)) {
            throw new BusinessException("扩展字段名称不能为空");
        }
        checkRecord(id);
        // The value is stored as text in char_val, with the type code and type name from
        // ExtraValueType beside it.
        ExtraValueType type = ExtraValueType.typeOf(value);
        String text = ExtraValueType.format(value);
        // Updates every row of this record with the key, so duplicate rows all take the new value.
        int updated = jdbcTemplate.update(
                "UPDATE " + getExtraTableName() + " SET char_val = ?, val_type = ?, val_type_name = ?"
                        + " WHERE relation_id = ? AND key_val = ?",
                text, type.getCode(), type.getTypeName(), id, key);
        // Any matched row ends the call; the insert below runs only when no row matched.
        if (updated > 0) {
            return true;
        }
        if (!addIfAbsent) {
            throw new BusinessException("扩展字段[" + key + "]不存在");
        }
        // The new row reuses the key as its display_name and leaves describe_v unset.
        jdbcTemplate.update(
                "INSERT INTO " + getExtraTableName()
                        + " (relation_id, key_val, display_name, val_type, val_type_name, char_val) VALUES (?, ?, ?, ?, ?, ?)",
                id, key, key, type.getCode(), type.getTypeName(), text);
        return true;
    }

    @Override
    public boolean deleteExtra(Serializable id, String key) {
        // The record check comes first, so a missing record reports the record message rather than
        // the field message.
        checkRecord(id);
        // Deletes every row with this key; one or more deleted rows count as success.
        int deleted = jdbcTemplate.update(
                "DELETE FROM " + getExtraTableName() + " WHERE relation_id = ? AND key_val = ?", id, key);
        if (deleted == 0) {
            throw new BusinessException("扩展字段[" + key + "]不存在");
        }
        return true;
    }

    /** Throws when no record of the entity has this id. */
    private void checkRecord(Serializable id) {
        // A null id skips the query and counts as zero rows, so it fails with the message naming
        // null.
        Integer count = id == null ? Integer.valueOf(0) : jdbcTemplate.queryForObject(
                "SELECT COUNT(*) FROM " + getTableName() + " WHERE id = ?", Integer.class, id);
        if (count == null || count == 0) {
            throw new BusinessException("id为[" + id + "]的记录不存在");
        }
    }
}
