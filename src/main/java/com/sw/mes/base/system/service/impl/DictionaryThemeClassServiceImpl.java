/*
 * Moves one dictionary theme class to a new priority position. It reads the highest priority from
 * the DAO, clamps the target, and asks the DAO to adjust the range between the old and new
 * positions. It then saves the moved class with audit fields.
 */
package com.sw.mes.base.system.service.impl;

import com.sw.mes.base.system.dao.DictionaryThemeClassDao;
import com.sw.mes.base.system.entity.DictionaryThemeClass;
import com.sw.mes.base.system.service.DictionaryThemeClassService;
import com.sw.mes.core.base.BaseServiceImpl;
import com.sw.mes.core.context.BaseContextHandler;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class DictionaryThemeClassServiceImpl extends BaseServiceImpl<DictionaryThemeClass> implements DictionaryThemeClassService {
    DictionaryThemeClassDao dao;

    @Autowired
    public void setDao(DictionaryThemeClassDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public Integer getMaxPriority() {
        return dao.getMaxPriority();
    }

    @Override
    public void updatePriority(DictionaryThemeClass entity, int targetPriority) {
        // Nothing is read or written when the class already holds the requested priority, checked
        // before clamping.
        if (entity.getPriority() != targetPriority) {
            int maxPriority = dao.getMaxPriority();
            // Clamps the target into 1..max: with max 5, a target of 9 becomes 5, and 0 or -2
            // becomes 1.
            targetPriority = Math.min(targetPriority, maxPriority);
            targetPriority = Math.max(targetPriority, 1);
            // Moving 2 to 5 passes range 2..5 with step -1, and moving 5 to 2 passes 2..5 with
            // step 1. A target clamped back to the current priority, such as 9 with max 5 from 5,
            // takes the else branch with 5..5.
            if (entity.getPriority() < targetPriority) {

                dao.updatePriority(entity.getPriority(), targetPriority, -1, entity.getId(), new Date(), BaseContextHandler.getUsername());
            } else {
                dao.updatePriority(targetPriority, entity.getPriority(), 1, entity.getId(), new Date(), BaseContextHandler.getUsername());
            }
            entity.setPriority(targetPriority);
            entity.setGmtUpdate(new Date());
            entity.setUserUpdate(BaseContextHandler.getUsername());
            dao.save(entity);
        }
    }

}
