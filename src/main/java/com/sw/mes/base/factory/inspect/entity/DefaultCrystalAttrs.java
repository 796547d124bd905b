/*
 * Holds two lists of DefaultCrystalAttr entities; the holder itself has no table mapping.
 */
package com.sw.mes.base.factory.inspect.entity;

import java.util.List;

import lombok.Data;

@Data
public class DefaultCrystalAttrs {
    List<DefaultCrystalAttr> defaultCrystalAttrDto;
    List<DefaultCrystalAttr> defaultCrystalAttrDto1;
}
