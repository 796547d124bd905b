/*
 * Bundles material group names with a material type tree; the all-args constructor replaces both
 * default empty lists, so null arguments leave the fields null.
 */
package com.sw.mes.base.factory.material.dto;

import java.util.ArrayList;
import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class MaterialTypeGroupAndTreeDataDto {

    private List<String> groupNames = new ArrayList<>();
    private List<MaterialTypeTreeDto> tree = new ArrayList<>();
}
