/*
 * Creates and edits crucible codes together with their detail rows. Each public write first
 * rejects a duplicate code name and then maps the DTO to an entity with ModelMapper. It persists
 * the header, then maps each detail DTO, links it to a header and stores it through the detail
 * service. Each call runs in one transaction, so a runtime exception after the header save also
 * rolls back the header.
 */
package com.sw.mes.base.system.service.impl;

import com.sw.mes.base.system.dao.CrucibleCodeDao;
import com.sw.mes.base.system.dto.CrucibleCodeDetailDto;
import com.sw.mes.base.system.dto.CrucibleCodeDto;
import com.sw.mes.base.system.entity.CrucibleCode;
import com.sw.mes.base.system.entity.CrucibleCodeDetail;
import com.sw.mes.base.system.service.CrucibleCodeDetailService;
import com.sw.mes.base.system.service.CrucibleCodeService;
import com.sw.mes.core.base.BaseServiceImpl;
import com.sw.mes.core.context.BaseContextHandler;
import com.sw.mes.core.utils.BeanUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.modelmapper.ModelMapper;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
@Transactional
public class CrucibleCodeServiceImpl extends BaseServiceImpl<CrucibleCode> implements CrucibleCodeService {
    CrucibleCodeDao dao;

    @Autowired
    private CrucibleCodeDetailService crucibleCodeDetailService;


    @Autowired
    ModelMapper modelMapper;

    @Autowired
    public void setDao(CrucibleCodeDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public CrucibleCode findByCodeName(String codeName) {
        return dao.findByCodeName(codeName);
    }

    @Override
    public CrucibleCode findByCodeNameAndIdNot(String codeName, Integer id) {
        return dao.findByCodeNameAndIdNot(codeName,id);
    }

    /**
     * Creates a code. A code name already stored under any id aborts before anything is written.
     * Creation date and user are stamped here, overwriting whatever the DTO sent for them.
     */
    @Override
    public void save(CrucibleCodeDto crucibleCodeDto) {

        CrucibleCode crucibleCodeDb = dao.findByCodeName(crucibleCodeDto.getCodeName());
        if (null != crucibleCodeDb) {
            throw new RuntimeException("该编码名称已经存在");
        }

        CrucibleCode crucibleCode = fromDto(crucibleCodeDto);
        crucibleCode.setCreateDate(new Date());
        crucibleCode.setCreateUser(BaseContextHandler.getUsername());

        // The header is saved first so that the detail rows built below refer to a persisted code.
        super.saveOrUpdate(crucibleCode);

        List<CrucibleCodeDetailDto> crucibleCodeDetailDtoList = crucibleCodeDto.getCrucibleCodeDetailDtoList();
        // A null or empty detail list is accepted and leaves only the header saved.
        if (!CollectionUtils.isEmpty(crucibleCodeDetailDtoList)) {
            List<CrucibleCodeDetail> crucibleCodeDetailList = fromDto1(crucibleCodeDetailDtoList, crucibleCode);
            crucibleCodeDetailService.saveAll(crucibleCodeDetailList);
        }
    }

    /**
     * Edits an existing code. A missing id aborts, and so does a name used by a different id;
     * keeping the same name on the same record passes. Both checks run before any write.
     */
    @Override
    public void update(CrucibleCodeDto crucibleCodeDto) {

        CrucibleCode crucibleCodeDb = dao.findById(crucibleCodeDto.getId()).orElse(null);
        if (crucibleCodeDb == null) {
            throw new RuntimeException("原信息不存在");
        } else {
            //根据ID与名字来查找另一个数据实体
            CrucibleCode crucibleCodeDb2 = dao.findByCodeNameAndIdNot(crucibleCodeDto.getCodeName(),crucibleCodeDto.getId());
            if (null != crucibleCodeDb2) {
                throw new RuntimeException("该编码名称已经存在!");
            }

            // The DTO is mapped to a separate copy whose fields are copied onto the loaded entity,
            // so the loaded row is the one that gets saved.
            CrucibleCode crucibleCode = fromDto(crucibleCodeDto);
            //忽略copy中为null的值
            BeanUtils.copyProperties(crucibleCode, crucibleCodeDb, BeanUtil.getIgnoreProperties(crucibleCode, null, null));
            //把修改后的实体类保存到数据库中
            super.saveOrUpdate(crucibleCodeDb);

            List<CrucibleCodeDetailDto> crucibleCodeDetailDtoList = crucibleCodeDto.getCrucibleCodeDetailDtoList();
            // Details are saved one at a time. Stored rows that are missing from the list are
            // neither removed nor changed here.
            if (!CollectionUtils.isEmpty(crucibleCodeDetailDtoList)) {

                List<CrucibleCodeDetail> crucibleCodeDetailList = fromDto1(crucibleCodeDetailDtoList, crucibleCode);
                for (CrucibleCodeDetail crucibleCodeDetail : crucibleCodeDetailList) {
                    crucibleCodeDetailService.saveOrUpdate(crucibleCodeDetail);
                }

            }
        }
    }


    /**
     * Maps each detail DTO to a new entity and points it at the given header. An empty input gives
     * an empty list, and input order is kept.
     */
    private List<CrucibleCodeDetail> fromDto1(List<CrucibleCodeDetailDto> crucibleCodeDetailDtoList, CrucibleCode crucibleCode) {

        ArrayList<CrucibleCodeDetail> crucibleCodeDetails = new ArrayList<>();
        for (CrucibleCodeDetailDto crucibleCodeDetailDto : crucibleCodeDetailDtoList) {
            CrucibleCodeDetail codeDetail = modelMapper.map(crucibleCodeDetailDto, CrucibleCodeDetail.class);
            codeDetail.setCrucibleCode(crucibleCode);
            crucibleCodeDetails.add(codeDetail);
        }
        return crucibleCodeDetails;
    }

    /**
     * Builds a new CrucibleCode from the DTO by ModelMapper's property matching; detail rows are
     * built separately by fromDto1.
     */
    private CrucibleCode fromDto(CrucibleCodeDto entity) {

        CrucibleCode crucibleCode = modelMapper.map(entity, CrucibleCode.class);
        return crucibleCode;

    }
}
