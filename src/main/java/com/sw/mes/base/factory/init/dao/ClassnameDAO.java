/*
 * Spring Data repository for Classname entities keyed by Long, with specification queries and one
 * lookup by gongxu.
 */
package com.sw.mes.base.factory.init.dao;

import com.sw.mes.base.factory.init.entity.Classname;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface ClassnameDAO extends JpaRepository<Classname, Long>, JpaSpecificationExecutor<Classname> {
    /**
     * Derived equality query that returns every row whose gongxu equals the argument.
     */
    List<Classname> findByGongxu(String gongxu);
}
