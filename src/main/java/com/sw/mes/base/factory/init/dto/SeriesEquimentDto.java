/*
 * Groups one series value with its equipment list. Lombok @Data generates the accessors, equality
 * and toString.
 */
package com.sw.mes.base.factory.init.dto;

import com.sw.mes.base.factory.init.dto.Equipment.EquipmentDto;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public  class SeriesEquimentDto{
    String series;
    List<EquipmentDto> equipmentDtos = new ArrayList<>();
}
