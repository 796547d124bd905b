package com.sw.mes.core.enums;

/**
 * 回收料（原料清洗）批次号的分段：where each field stands in a batch number, as the begin
 * (inclusive) and end (exclusive) index that String.substring takes. A batch number starts with
 * 追溯标识 (the factory code, 2 characters), then 硅料代码 (2 characters), then 电阻档位
 * (2 characters); e.g. in "AB01R2..." the factory code is AB, the silicon code 01, the
 * resistance range R2.
 */
public enum ReclaimedMaterialsEnum {
    追溯标识(0, 2),
    硅料代码(2, 4),
    电阻档位(4, 6);

    private final int beginIndex;
    private final int endIndex;

    ReclaimedMaterialsEnum(int beginIndex, int endIndex) {
        this.beginIndex = beginIndex;
        this.endIndex = endIndex;
    }

    public int getBeginIndex() {
        return beginIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }
}
