/*
 * Spring Data repository for Equipment rows in init_equipment. Most methods are native MySQL
 * queries that return whole rows, single columns such as code, series, station or area, or
 * per-group maps, often joined to init_device through device_id to filter by device category or
 * name. Derived-name methods such as findByName and findByDeviceCategory are built from
 * Equipment's property paths. Several names are overloaded with different parameter types, so the
 * argument type chooses which query runs.
 */
package com.sw.mes.base.factory.init.dao;

import com.sw.mes.base.factory.init.entity.Equipment;
import com.sw.mes.core.base.BaseDao;

import java.util.List;
import java.util.Map;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface EquipmentDAO extends BaseDao<Equipment, Long> {
    /**
     * Same SQL as the Integer overload at the end of the interface; the argument type decides
     * which one is called.
     */
    @Query(value = "SELECT * FROM init_equipment WHERE device_id=?1 ", nativeQuery = true)
    List<Equipment> findByDeviceId(Long deviceId);

    /**
     * DISTINCT with ascending order yields each series once for the device.
     */
    @Query(value = "SELECT DISTINCT series FROM init_equipment WHERE device_id=?1 ORDER BY series ASC", nativeQuery = true)
    List<String> findSeries(Long deviceId);

    @Query(value = "SELECT DISTINCT series FROM init_equipment ORDER BY series ASC", nativeQuery = true)
    List<String> findSeries();

    /**
     * The alias id names init_device, and filtering on id.category in WHERE drops equipment with
     * no device, so this LEFT JOIN behaves as an inner join.
     */
    @Query(value = "SELECT DISTINCT ie.series FROM init_equipment ie\n" +
            "LEFT JOIN init_device id ON ie.device_id = id.id\n" +
            "WHERE id.category=?1 ORDER BY ie.series ASC", nativeQuery = true)
    List<String> findSeriesByCategory(String category);

    /**
     * The placeholders are reversed: ?1 is the series and ?2 the device id.
     */
    @Query(value = "SELECT * FROM init_equipment WHERE device_id=?2 AND series=?1", nativeQuery = true)
    List<Equipment> findBySeries(String series, Long deviceId);

    List<Equipment> findBySeries(String series);

    /**
     * A code can repeat across rows, so this returns them all, newest create_date first.
     */
    @Query(value = "SELECT * FROM init_equipment WHERE code=?1 ORDER BY create_date DESC", nativeQuery = true)
    List<Equipment> findByCodeOrderByCreateDateDESC(String code);


    @Query(value = "SELECT DISTINCT running_state FROM init_equipment", nativeQuery = true)
    List<String> findRunningState();

    @Query(value = "SELECT code FROM init_equipment WHERE station=?1", nativeQuery = true)
    List<String> findByStation(String station);

    @Query(value = "SELECT code FROM init_equipment WHERE device_id IN(?1)", nativeQuery = true)
    List<String> findCodeByDeviceIdIn(List<String> deviceIds);

    @Query(value = "SELECT DISTINCT station FROM init_equipment WHERE station IS NOT NULL ORDER BY station ASC", nativeQuery = true)
    List<String> findStations();

    @Query(value = "SELECT code FROM init_equipment WHERE series=?1 ORDER BY code ", nativeQuery = true)
    List<String> findCodeBySeries(String series);

    @Query(value = "SELECT code FROM init_equipment", nativeQuery = true)
    List<String> findAllCode();

    /**
     * MySQL LIMIT offset,count; offset 20 and limit 10 returns the 21st to 30th rows. Each
     * Object[] holds code then cold_date.
     */
    @Query(value = "SELECT code,cold_date FROM init_equipment where cold_date is not null ORDER BY create_date DESC LIMIT ?1,?2", nativeQuery = true)
    List<Object[]> findColdDate(Integer offset, Integer limit);

    /**
     * Each map has keys station and codes, where codes is a comma-joined list from GROUP_CONCAT,
     * which MySQL cuts at group_concat_max_len.
     */
    @Query(value = "SELECT station AS station, GROUP_CONCAT(code) AS codes FROM init_equipment WHERE device_id IN(?1) AND station IS NOT NULL GROUP BY station ORDER BY station", nativeQuery = true)
    List<Map<String, Object>> findCodeByDeviceIdInGroupByStation(List<Long> deviceIds);

    @Query(value = "SELECT series AS series, GROUP_CONCAT(code) AS codes FROM init_equipment WHERE device_id IN(?1) AND series IS NOT NULL GROUP BY series ORDER BY series", nativeQuery = true)
    List<Map<String, Object>> findCodeByDeviceIdInGroupBySeries(List<Long> deviceIds);

    /**
     * This findSeries overload returns maps keyed series, while findSeriesList returns the same
     * values as plain strings.
     */
    @Query(value = "SELECT DISTINCT(series) AS series FROM init_equipment WHERE device_id IN(?1) AND series IS NOT NULL ORDER BY series ASC", nativeQuery = true)
    List<Map<String, Object>> findSeries(List<Long> deviceIds);

    /**
     * The map key is stations, plural, though each map holds one station value.
     */
    @Query(value = "SELECT DISTINCT(station) AS stations FROM init_equipment WHERE device_id IN(?1) AND station IS NOT NULL ORDER BY station ASC", nativeQuery = true)
    List<Map<String, Object>> findStations(List<Long> deviceIds);

    @Query(value = "SELECT code FROM init_equipment WHERE series IN(?1) ORDER BY code", nativeQuery = true)
    List<String> findBySeries(List<String> series);

    @Query(value = "SELECT code FROM init_equipment WHERE station IN(?1) ORDER BY code", nativeQuery = true)
    List<String> findByStations(List<String> stations);

    @Query(value = "SELECT DISTINCT(series) FROM init_equipment WHERE device_id IN(?1) AND series IS NOT NULL ORDER BY series ASC", nativeQuery = true)
    List<String> findSeriesList(List<Long> deviceIds);

    /**
     * GROUP BY series returns each non-null series once, as maps keyed series.
     */
    @Query(value = "SELECT series FROM init_equipment WHERE series IS NOT NULL GROUP BY series ", nativeQuery = true)
    List<Map<String, Object>> findAllSeries();

    @Query(value = "SELECT code FROM init_equipment WHERE area=?1 ", nativeQuery = true)
    List<String> findByArea(String area);

    /**
     * Spring Data wraps the argument in % for a substring match, and one area comes back per
     * matching row, so duplicates are possible.
     */
    @Query(value = "SELECT area FROM init_equipment WHERE series like %?1% ", nativeQuery = true)
    List<String> getArea(String series);

    /**
     * DISTINCT keeps each equipment row once, matching any device whose name contains the
     * argument, ordered by code.
     */
    @Query(value = "SELECT DISTINCT  ie.* FROM init_equipment ie LEFT JOIN init_device id ON ie.device_id = id.id WHERE id.name like %?1% ORDER BY ie.CODE ASC",nativeQuery = true)
    List<Equipment> getListByDeviceName(String deviceName);

    /**
     * Single-result derived query, so two rows with the same name make it fail.
     */
    Equipment findByName(String name);

    /**
     * Finds another row with this code while leaving out the given id.
     */
    Equipment findByCodeAndIdNot(String code, Long id);

    /**
     * The first argument is matched against name, despite its parameter name.
     */
    Equipment findByNameAndIdNot(String code, Long id);



    /**
     * Derived through device.category with a String argument; the Integer overload below runs the
     * same path.
     */
    List<Equipment> findByDeviceCategory(String category);

    /**
     * The LEFT JOIN plus pps.id IS NULL keeps only enabled equipment in the category that has no
     * running (status 0) row in plan_production_schedule.
     */
    @Query(value = "SELECT ie.* FROM init_equipment ie \n" +
            "LEFT JOIN init_device id ON ie.device_id = id.id \n" +
            "LEFT JOIN (SELECT * FROM plan_production_schedule WHERE `status` = 0) pps ON  pps.device_id  =ie.id\n" +
            "WHERE id.category = ?1 AND pps.id IS NULL AND ie.enable_state = true",nativeQuery = true)
    List<Equipment> getLjSeriesDevices(Integer category);

    /**
     * Adds an equality filter on enableState to the device category match.
     */
    List<Equipment> findByDeviceCategoryAndEnableState(Integer category,boolean enableState);

    List<Equipment> findByDeviceCategory(Integer category);

    /**
     * Same pattern as getLjSeriesDevices, but checks for a running row in
     * plan_fb_production_schedule.
     */
    @Query(value = "SELECT ie.* FROM init_equipment ie \n" +
            "LEFT JOIN init_device id ON ie.device_id = id.id \n" +
            "LEFT JOIN (SELECT * FROM plan_fb_production_schedule WHERE `status` = 0) pps ON  pps.device_id  =ie.id\n" +
            "WHERE id.category = ?1 AND pps.id IS NULL AND ie.enable_state = true",nativeQuery = true)
    List<Equipment> getFbSeriesDevices(Integer category);

    @Query(value = "SELECT DISTINCT ie.series FROM init_equipment ie WHERE ie.area=?1 ORDER BY ie.series ASC", nativeQuery = true)
    List<String> getSeriesByArea(String area);

    /**
     * The two-argument form filters by category and area; the one-argument overload below filters
     * by category only.
     */
    @Query(value = "SELECT DISTINCT ie.series FROM init_equipment ie LEFT JOIN init_device id ON ie.device_id = id.id " +
            "WHERE id.category=?1 AND ie.area=?2 ORDER BY ie.series ASC", nativeQuery = true)
    List<String> getSeriesByAndCategoryAndArea(String category, String area);

    @Query(value = "SELECT DISTINCT ie.series FROM init_equipment ie LEFT JOIN init_device id ON ie.device_id = id.id " +
            "WHERE id.category=?1 ORDER BY ie.series ASC", nativeQuery = true)
    List<String> getSeriesByAndCategoryAndArea(String category);

    /**
     * Returns whole equipment rows, not codes, ordered by code.
     */
    @Query(value = "SELECT DISTINCT ie.* FROM init_equipment ie LEFT JOIN init_device id ON ie.device_id = id.id WHERE id.category =?1 ORDER BY ie.CODE ASC", nativeQuery = true)
    List<Equipment> getCodeByAndCategory(String category);

    @Query(value = "SELECT * FROM init_equipment WHERE code=?1 ORDER BY id DESC", nativeQuery = true)
    List<Equipment> findByCodeOrderByIdDESC(String code);

    /**
     * The argument goes to LIKE unchanged, so the caller adds any wildcards; the result counts all
     * matching rows.
     */
    @Query(value = "select count(id) totalNum from init_equipment where name like ?1", nativeQuery = true)
    Long getTotalEquipmentNum(String name);

    /**
     * Counts only enabled rows with online_status '0' and a non-null current_step among those
     * whose name matches the pattern.
     */
    @Query(value = "select count(id) from init_equipment where name like ?1 and online_status='0' and current_step is not null and enable_state=true", nativeQuery = true)
    Long getTotalEquipmentStartUpNum(String name);

    List<Equipment> findByIdIn(List<Long> ids);

    @Query(value = "select * from init_equipment where device_id = ?1 AND status = ?2", nativeQuery = true)
    public List<Equipment> findByDeviceIdAndStatus(Integer deviceId, Integer status);

    @Query(value = "select series from init_equipment where device_id = ?1 AND area = ?2 GROUP BY series", nativeQuery = true)
    List<String> findByDeviceIdAndArea(Integer deviceId, String area);

    /**
     * Times are passed as strings and the range is half-open: start included, end excluded.
     */
    @Query(value = "select * from init_equipment where area = ?1 and step_update_time >= ?2 and step_update_time < ?3",
            nativeQuery = true)
    List<Equipment> getEveryStepNumber(String area, String startTime, String endTime);

    /**
     * Despite its name, this also requires a matching device_id.
     */
    @Query(value = "select * from init_equipment where model_id = ?1 and device_id = ?2", nativeQuery = true)
    List<Equipment> findByModelId(Integer modelId, Integer deviceId);

    /**
     * When factoryModelIds is null, COALESCE yields null and the model filter is skipped, and a
     * null category skips the category filter; status has no such escape, since enable_state =
     * NULL matches no row.
     */
    @Query(value = "SELECT DISTINCT ie.* FROM init_equipment ie " +
            "INNER JOIN init_device id ON ie.device_id = id.id " +
            "where ((COALESCE(:factoryModelId,null) is null or (ie.model_id in (:factoryModelId))))" +
            "and ie.enable_state = :status and (:category is null or id.category = :category)",nativeQuery = true)
    List<Equipment> findEquipmentByModelId(@Param("factoryModelId") List<Integer> factoryModelIds,
                                           @Param("status") Boolean status,
                                           @Param("category") String category);

    /**
     * Returns only enabled rows with status 1 for the given model and device category.
     */
    @Query(value = "SELECT DISTINCT ie.* FROM init_equipment ie INNER JOIN init_device id ON ie.device_id = id.id  WHERE ie.enable_state = true AND ie.status=1 AND ie.model_id=?1 AND id.category =?2 ",nativeQuery = true)
    List<Equipment> findByModelIdAndCategory(Integer modelId,String category);

    @Query(value = "select * from init_equipment where  device_id = ?1",nativeQuery = true)
    List<Equipment> findByDeviceId(Integer deviceId);

}
