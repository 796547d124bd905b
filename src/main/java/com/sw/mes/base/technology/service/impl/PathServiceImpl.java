/*
 * Manages process paths together with what they own: path-process nodes, flow lines, and the art
 * bags and items on new nodes. saveDto2 turns a PathDto into entities, either loading an existing
 * one by id and copying the mapped DTO fields onto it, or mapping a new one. It then rebuilds the
 * path's node and flow line collections from the DTO, saves through the inherited saveOrUpdate,
 * and fills in each art bag's path and process ids. The other methods switch the enable flag,
 * soft-delete, and find paths by code or id.
 */
package com.sw.mes.base.technology.service.impl;

import com.sw.mes.base.factory.init.entity.Device;
import com.sw.mes.base.factory.material.entity.MaterialModel;
import com.sw.mes.base.factory.material.service.MaterialModelService;
import com.sw.mes.base.factory.product.service.ProductModelService;
import com.sw.mes.base.technology.dao.ArtBagDao;
import com.sw.mes.base.technology.dao.ArtBagItemDao;
import com.sw.mes.base.technology.dao.FlowLineDao;
import com.sw.mes.base.technology.dao.PathDao;
import com.sw.mes.base.technology.dao.PathProcessDao;
import com.sw.mes.base.technology.dto.ArtBagDto;
import com.sw.mes.base.technology.dto.ArtBagItemDto;
import com.sw.mes.base.technology.dto.FlowLineDto;
import com.sw.mes.base.technology.dto.PathDto;
import com.sw.mes.base.technology.dto.PathProcessDto;
import com.sw.mes.base.technology.entity.ArtBag;
import com.sw.mes.base.technology.entity.ArtBagItem;
import com.sw.mes.base.technology.entity.FlowLine;
import com.sw.mes.base.technology.entity.Path;
import com.sw.mes.base.technology.entity.PathProcess;
import com.sw.mes.base.technology.service.PathService;
import com.sw.mes.core.base.BaseServiceImpl;
import com.sw.mes.core.context.BaseContextHandler;
import com.sw.mes.core.utils.BeanUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.modelmapper.ModelMapper;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class PathServiceImpl extends BaseServiceImpl<Path> implements PathService {
    /**
     * Copies matching DTO properties into fresh entities, and every wrap method starts from its
     * output.
     */
    @Autowired
    ModelMapper modelMapper;
    PathDao dao;
    @Autowired
    PathProcessDao pathProcessDao;
    @Autowired
    ArtBagDao artBagDao;
    @Autowired
    ArtBagItemDao artBagItemDao;
    @Autowired
    ProductModelService productModelService;
    @Autowired
    FlowLineDao flowLineDao;
    @Autowired
    MaterialModelService materialModelService;

    @Autowired
    public void setDao(PathDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public void enable(Path path) {
        // A null path is ignored; otherwise the path is saved directly through the DAO with enable
        // set to true.
        if (path != null) {
            path.setEnable(true);
            dao.save(path);
        }
    }


    /**
     * 保存工艺路径及其工序和流程线。
     */

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveDto2(PathDto pathDto) {
        Path path = null;
        //新增
        if(pathDto.getId() == null){
            // A new path starts disabled and is stamped with the creation time and the current
            // user from BaseContextHandler. Until enable is called, MaterialPathServiceImpl.valid
            // refuses to link it.
            path = modelMapper.map(pathDto, Path.class);
            path.setCreateTime(new Date());
            path.setCreateUserId(BaseContextHandler.getUserID());
            path.setCreateUserName(BaseContextHandler.getUsername());
            path.setEnable(false);
        }else{
            Path entityFromDto = modelMapper.map(pathDto,Path.class);
            // For an edit, getOne supplies the stored path and the mapped DTO fields are copied
            // onto it. pathProcesses and flowLines are left out of the copy, so the loaded
            // collections are cleared and refilled below rather than replaced.
            path = dao.getOne(entityFromDto.getId());
            BeanUtils.copyProperties(entityFromDto,path, BeanUtil.getIgnoreProperties(entityFromDto,"pathProcesses,flowLines",null));
        }
        // Clearing first makes the DTO lists the full new contents: a node or flow line absent
        // from the DTO is dropped from the path, and a null list leaves the path with none.
        path.getPathProcesses().clear();
        if(null != pathDto.getPathProcesses()){
            wrapPathProcess2(pathDto.getPathProcesses(),path);
        }
        path.getFlowLines().clear();//清除原对象的的流程线
        if(null != pathDto.getFlowLines()){
            wrapFlowLines(pathDto.getFlowLines(),path);
        }
        saveOrUpdate(path);
        // Each bag names its node's path and process, as /artBag/edit sets them; a new path has its id only now.
        for (PathProcess pathProcess : path.getPathProcesses()) {
            pathProcess.getArtBags().forEach(artBag -> {
                artBag.setPathId(pathProcess.getPath().getId());
                artBag.setProcessId(pathProcess.getProcessId());
            });
        }
    }

    private void wrapFlowLines(List<FlowLineDto> flowLineDtos, Path path) {
        flowLineDtos.forEach(flowLineDto -> {
            FlowLine flowLine ;
            if(flowLineDto.getId() == null){
                flowLine = modelMapper.map(flowLineDto,FlowLine.class);
                flowLine.setPath(path);
            }else{
                flowLine = flowLineDao.getOne(flowLineDto.getId());
                FlowLine entityFrom = modelMapper.map(flowLineDto, FlowLine.class);
                BeanUtils.copyProperties(entityFrom,flowLine,BeanUtil.getIgnoreProperties(entityFrom, null, null));
                // The path is set after the copy, so whatever path the mapped entity carried
                // cannot replace the owning one.
                flowLine.setPath(path);
            }
            path.getFlowLines().add(flowLine);
        });
    }

    /**
     * For an existing process, artBags are excluded from the copy, so its stored art bags are
     * kept. A new process gets the art bags of its DTO (those of a copied path, say) through
     * wrapArtBag2, so they and their items belong to the new process rather than to the ids the
     * DTO carries.
     */
    private void wrapPathProcess2(List<PathProcessDto> pathProcessDtos,Path path) {
        pathProcessDtos.forEach(pathProcessDto -> {
            PathProcess pathProcess = null;
            if(pathProcessDto.getId() == null){
                pathProcess = modelMapper.map(pathProcessDto,PathProcess.class);
                pathProcess.setPath(path);
                if(null != pathProcessDto.getArtBags()){
                    pathProcess.setArtBags(wrapArtBag2(pathProcessDto.getArtBags(),pathProcess));
                }
            }else{
                // An existing node is loaded by id and overwritten from the DTO, and the path is
                // reassigned after the copy for the same reason as in wrapFlowLines.
                pathProcess = pathProcessDao.getOne(pathProcessDto.getId());
                PathProcess entityFrom = modelMapper.map(pathProcessDto,PathProcess.class);
                BeanUtils.copyProperties(entityFrom,pathProcess,BeanUtil.getIgnoreProperties(entityFrom,"artBags",null));
                pathProcess.setPath(path);
            }
            path.getPathProcesses().add(pathProcess);
        });
    }

    /**
     * A bag needs deviceTypeId set, since it is converted with longValue. A bag whose DTO carries
     * an id, and each of its items, is mapped as new for this process. Items are always cleared and
     * rebuilt from the DTO.
     */
    private List<ArtBag> wrapArtBag2(List<ArtBagDto> artBagDtos,PathProcess pathProcess){
        List<ArtBag> artBags = artBagDtos.stream().map(artBagDto -> {
            ArtBag artBag = modelMapper.map(artBagDto,ArtBag.class);
            artBag.setId(null);
            artBag.setPathProcess(pathProcess);
            artBag.setDeviceType(new Device(artBagDto.getDeviceTypeId().longValue()));
            // Clearing drops whatever items the mapper put in the list, so only those built by
            // wrapArtBagItem2 remain, and a null item list leaves the bag empty.
            artBag.getArtBagItems().clear();
            if(null != artBagDto.getArtBagItems()){
                // Nulling the item ids first sends every item down the new-item branch of
                // wrapArtBagItem2. This also changes the caller's DTOs in place.
                artBagDto.getArtBagItems().forEach(artBagItemDto -> artBagItemDto.setId(null));
                artBag.getArtBagItems().addAll(wrapArtBagItem2(artBagDto.getArtBagItems(),artBag));
            }
            return artBag;
        }).collect(Collectors.toList());
        return artBags;
    }

    private List<ArtBagItem> wrapArtBagItem2(List<ArtBagItemDto> artBagItemDtos, ArtBag artBag) {
        List<ArtBagItem> artBagItems = new ArrayList<>();
        artBagItemDtos.forEach(artBagItemDto ->{
            ArtBagItem artBagItem;
            // An item without an id is mapped and attached to the bag. Coming from wrapArtBag2
            // every id is already null, so items arrive here.
            if(null == artBagItemDto.getId()){
                artBagItem = modelMapper.map(artBagItemDto,ArtBagItem.class);
                artBagItem.setArtBag(artBag);
            }else{
                // An item with an id is loaded by getOne and given its material model, owning bag
                // and dosage from the DTO before the mapped fields are copied over it.
                artBagItem = artBagItemDao.getOne(artBagItemDto.getId());
                artBagItem.setMaterialModel(new MaterialModel(artBagItemDto.getMaterialModelId()));
                artBagItem.setArtBag(artBag);
                artBagItem.setDosage(artBagItemDto.getDosage());
                ArtBagItem entityFromDto = modelMapper.map(artBagItemDto,ArtBagItem.class);
                BeanUtils.copyProperties(entityFromDto,artBagItem,BeanUtil.getIgnoreProperties(entityFromDto,null,null));
            }
            artBagItems.add(artBagItem);
        });
        return artBagItems;
    }






    @Override
    public List<Path> findByCode(String code) {
        return dao.findByCode(code);
    }

    @Override
    public List<Path> findByCodeAndDeleted(String code, Boolean deleted) {
        return dao.findByCodeAndDeleted(code, deleted);
    }

    @Override
    public Path findById(Integer id) {
        // Unlike get, a missing path throws a RuntimeException naming the id instead of returning
        // null.
        Path path = get(id);
        if (path == null) {
            throw new RuntimeException("工艺路径ID【" + id + "】已被删除");
        }
        return path;
    }

    @Override
    public List<Path> findByCodeOrderByVersionDesc(String code) {
        return dao.findByCodeOrderByVersionDesc(code);
    }


    @Override
    public void close(Path path) {
        // A null path is ignored. Otherwise the flag is cleared and the path is saved through
        // saveOrUpdate, unlike enable, which saves through the DAO directly.
        if (path != null) {
            path.setEnable(false);
            saveOrUpdate(path);
        }
    }

    @Override
    public void softDelete(Integer id) {
        // The path is kept with its deleted flag set, and an id with no path does nothing.
        Path path = get(id);
        if (path != null) {
            path.setDeleted(true);
            saveOrUpdate(path);
        }
    }



}
