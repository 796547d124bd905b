-- Tables that the work-in-process SQL (WipStorageDao, PlanProcessingOrderDao) and InventoryManageInfoDao
-- read but that no entity of this service maps (other services of the same database write them).
-- Only the columns that SQL uses, plus an id.

-- 加工站点汇总：每个工序的在制数量、重量与在制上限（WipStorageDao.getAllProcess）
CREATE TABLE IF NOT EXISTS wip_process_info (
    process_id      INT            NOT NULL COMMENT '加工站点（工序）id',
    process_name    VARCHAR(100)   NULL COMMENT '加工站点（工序）名称',
    counts          INT            NOT NULL DEFAULT 0 COMMENT '在制数量',
    weight          DECIMAL(14, 3) NOT NULL DEFAULT 0 COMMENT '在制重量（KG）',
    weight_sum      DECIMAL(14, 3) NULL DEFAULT 0 COMMENT '累计重量（KG）',
    inprocess_limit DECIMAL(14, 3) NOT NULL DEFAULT 0 COMMENT '在制上限',
    PRIMARY KEY (process_id)
) COMMENT = '加工站点汇总';

-- 加工站点详细信息：每个在制工单一行（WipStorageDao.getProcessInfo）
CREATE TABLE IF NOT EXISTS wip_process_detailed_info (
    id                    BIGINT         NOT NULL AUTO_INCREMENT,
    process_id            INT            NULL COMMENT '加工站点（工序）id',
    process_name          VARCHAR(100)   NULL COMMENT '加工站点（工序）名称',
    processing_order_code VARCHAR(50)    NULL COMMENT '加工单号',
    order_code            VARCHAR(50)    NULL COMMENT '工单号',
    device_code           VARCHAR(255)   NULL COMMENT '设备编号',
    code                  VARCHAR(100)   NULL COMMENT '产品/物料编号',
    status                INT            NULL COMMENT '站点状态 0待进站，1已进站，2已出站',
    weight                DECIMAL(14, 3) NULL COMMENT '重量（KG）',
    overtime              DECIMAL(12, 2) NULL COMMENT '超出停留上限的时长',
    message               VARCHAR(255)   NULL COMMENT '停留提示，如 超出3天 / 未配置停留上限时间',
    create_time           DATETIME       NULL COMMENT '创建时间',
    PRIMARY KEY (id),
    KEY idx_wpdi_processing_order_code (processing_order_code)
) COMMENT = '加工站点详细信息';

-- 长晶（WipStorageDao.getProcessInfo, ececJdDataLongCrystal）
CREATE TABLE IF NOT EXISTS production_long_crystal (
    id            INT            NOT NULL AUTO_INCREMENT,
    crystal_no    VARCHAR(50)    NULL COMMENT '晶棒编号',
    dopant        VARCHAR(50)    NULL COMMENT '掺杂',
    specs         VARCHAR(50)    NULL COMMENT '规格',
    length        DECIMAL(12, 2) NULL COMMENT '长度',
    agv_task_code VARCHAR(100)   NULL COMMENT 'AGV任务编号',
    PRIMARY KEY (id),
    KEY idx_plc_crystal_no (crystal_no)
) COMMENT = '长晶';

-- 画线明细（WipStorageDao.getProcessInfo）
CREATE TABLE IF NOT EXISTS production_painting_line_detail (
    id     BIGINT         NOT NULL AUTO_INCREMENT,
    `no`   VARCHAR(50)    NULL COMMENT '段号',
    length DECIMAL(12, 2) NULL COMMENT '长度',
    PRIMARY KEY (id),
    KEY idx_ppld_no (`no`)
) COMMENT = '画线明细';

-- 托盘绑定（WipStorageDao.ececJdData）
CREATE TABLE IF NOT EXISTS production_binding_tray (
    id         BIGINT      NOT NULL AUTO_INCREMENT,
    crystal_no VARCHAR(50) NULL COMMENT '晶棒编号',
    PRIMARY KEY (id),
    KEY idx_pbt_crystal_no (crystal_no)
) COMMENT = '托盘绑定';

-- 圆棒检验数据（WipStorageDao.getProcessInfo, InventoryManageInfoDao.getLineScribeMarkData）
CREATE TABLE IF NOT EXISTS yb_inspect_data (
    id                  BIGINT         NOT NULL AUTO_INCREMENT,
    section_no          VARCHAR(50)    NULL COMMENT '段号',
    dopant              VARCHAR(50)    NULL COMMENT '掺杂',
    product_type_second VARCHAR(50)    NULL COMMENT '规格',
    plan_specs          VARCHAR(50)    NULL COMMENT '计划规格',
    actual_length       DECIMAL(12, 2) NULL COMMENT '实际长度',
    product_level       VARCHAR(50)    NULL COMMENT '等级',
    section_type        VARCHAR(50)    NULL COMMENT '棒类型，如 非标棒',
    grade_type          VARCHAR(50)    NULL COMMENT '等级类型，如 正常',
    PRIMARY KEY (id),
    KEY idx_yid_section_no (section_no)
) COMMENT = '圆棒检验数据';

-- 方棒检验（出站）数据（WipStorageDao.getProcessInfo, InventoryManageInfoDao.getLineScribeMarkDataFb）
CREATE TABLE IF NOT EXISTS zhxx_operate_check_out_data (
    id               BIGINT         NOT NULL AUTO_INCREMENT,
    fb_section_no    VARCHAR(50)    NULL COMMENT '方棒段号',
    dopant           VARCHAR(50)    NULL COMMENT '掺杂',
    specification    VARCHAR(50)    NULL COMMENT '规格',
    length           DECIMAL(12, 2) NULL COMMENT '长度',
    product_level    VARCHAR(50)    NULL COMMENT '等级',
    product_level_fb VARCHAR(50)    NULL COMMENT '方棒等级',
    section_type     VARCHAR(50)    NULL COMMENT '棒类型，如 非标棒',
    PRIMARY KEY (id),
    KEY idx_zocod_fb_section_no (fb_section_no)
) COMMENT = '方棒检验数据';

-- 轧制计划（PlanProcessingOrderDao.listByPageM）
CREATE TABLE IF NOT EXISTS plan_rolling_mill (
    id       BIGINT      NOT NULL AUTO_INCREMENT,
    order_no VARCHAR(50) NULL COMMENT '订单号',
    PRIMARY KEY (id)
) COMMENT = '轧制计划';

-- 生产订单（PlanProcessingOrderDao.listByPageP）
CREATE TABLE IF NOT EXISTS plan_production_order (
    id    BIGINT      NOT NULL AUTO_INCREMENT,
    aufnr VARCHAR(50) NULL COMMENT '生产订单号',
    PRIMARY KEY (id)
) COMMENT = '生产订单';
