/*
 * Implements the generic CRUD of BaseService by delegating to a JPA DAO. The subclass must pass
 * that DAO to setBaseDao before any call, since every method uses baseDao. Ids arrive as any
 * Serializable, and toId converts them to the entity's id type. That type is found lazily from the
 * resolved domain class and the EntityManager, so an Integer can be passed for a Long id.
 */
package com.sw.mes.core.base;

import cn.hutool.core.convert.Convert;

import java.io.Serializable;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.core.GenericTypeResolver;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.support.JpaEntityInformationSupport;

/**
 * Implements {@link BaseService} on the DAO that the subclass hands in through
 * {@link #setBaseDao(BaseDao)}.
 */
public class BaseServiceImpl<T> implements BaseService<T> {

    /**
     * Typed with Object as its id type so ids converted by toId can be passed in; setBaseDao does
     * the unchecked cast.
     */
    private BaseDao<T, Object> baseDao;

    @PersistenceContext
    private EntityManager entityManager;

    @SuppressWarnings("unchecked")
    public void setBaseDao(BaseDao<T, ?> baseDao) {
        this.baseDao = (BaseDao<T, Object>) baseDao;
    }

    private Class<?> domainClass;
    private Class<?> idType;

    /** The entity class that the subclass names for T, resolved once. */
    protected Class<?> getDomainClass() {
        if (domainClass == null) {
            // Resolves T from the subclass's declaration, so a subclass of
            // BaseServiceImpl<PlanProcessingOrder> yields PlanProcessingOrder; the result is
            // cached for later calls.
            domainClass = GenericTypeResolver.resolveTypeArgument(getClass(), BaseServiceImpl.class);
        }
        return domainClass;
    }

    /** Converts an id of any number type to the entity's own id type. */
    protected Object toId(Serializable id) {
        if (idType == null) {
            // Looked up once from the JPA metadata and cached in idType.
            idType = JpaEntityInformationSupport.getEntityInformation(getDomainClass(), entityManager).getIdType();
        }
        // When the id type is Long, for example, an Integer 5 becomes a Long 5.
        return Convert.convert(idType, id);
    }

    @Override
    public T get(Serializable id) {
        // A null id returns null before any conversion or query.
        if (id == null) {
            return null;
        }
        return baseDao.findById(toId(id)).orElse(null);
    }

    @Override
    public void saveOrUpdate(T entity) {
        baseDao.save(entity);
    }

    @Override
    public void saveAll(List<T> entities) {
        baseDao.saveAll(entities);
    }

    @Override
    public void delete(Serializable id) {
        // The row is deleted only when findById finds one, so an id with no row does nothing.
        baseDao.findById(toId(id)).ifPresent(baseDao::delete);
    }

    @Override
    public List<T> findAll() {
        return baseDao.findAll();
    }

    @Override
    public Page<T> findByExample(Specification<T> specification, Pageable pageable) {
        return baseDao.findAll(specification, pageable);
    }

    @Override
    public List<T> findByExampleSort(Specification<T> specification, Sort sort) {
        // A null sort selects the unsorted findAll overload.
        return sort == null ? baseDao.findAll(specification) : baseDao.findAll(specification, sort);
    }
}
