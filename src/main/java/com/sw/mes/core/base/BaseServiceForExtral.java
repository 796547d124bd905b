package com.sw.mes.core.base;

import cc.cczn.matrix.commons.extra.jpa.BaseExtraEntity;

import java.io.Serializable;

/**
 * Service of an entity whose records carry extra fields (key and value pairs kept beside the
 * record in its extra table, see {@link BaseServiceForExtraImpl}).
 */
public interface BaseServiceForExtral<T> extends BaseService<T> {

    /** The extra field with this key of the record with this id, or null when it has none. */
    BaseExtraEntity getExtraByKey(Serializable id, String key);

    /**
     * Sets the extra field key of the record with this id to value (a text, or a value that
     * {@link cc.cczn.matrix.commons.extra.ExtraValueType#parser} returned). A field that the
     * record lacks is added when addIfAbsent is true. Returns true once stored; throws
     * {@link com.sw.mes.core.exception.BusinessException} when the record or the field is missing.
     */
    boolean updateExtra(Serializable id, String key, Object value, boolean addIfAbsent);

    /**
     * Removes the extra field key from the record with this id. Returns true once removed; throws
     * {@link com.sw.mes.core.exception.BusinessException} when the record has no such field.
     */
    boolean deleteExtra(Serializable id, String key);
}
