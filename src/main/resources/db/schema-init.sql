-- Tables of other MES services that the factory/init queries read (EquipmentDAO, MachineCapacityDao,
-- MachineCapacityKfDao, FactoryModelDao); only the columns those queries use.

-- 拉晶排程：一台设备（device_id = init_equipment.id）上的排程，status 0 为进行中
CREATE TABLE IF NOT EXISTS plan_production_schedule (
    id BIGINT NOT NULL AUTO_INCREMENT,
    device_id BIGINT NULL,
    status INT NULL,
    PRIMARY KEY (id),
    KEY idx_plan_production_schedule_device (device_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- 方棒（开方）排程：同上
CREATE TABLE IF NOT EXISTS plan_fb_production_schedule (
    id BIGINT NOT NULL AUTO_INCREMENT,
    device_id BIGINT NULL,
    status INT NULL,
    PRIMARY KEY (id),
    KEY idx_plan_fb_production_schedule_device (device_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- 工厂模型表单：一个工厂模型节点（model_id = factory_model.id）下的表单，deleted 0 为有效
CREATE TABLE IF NOT EXISTS factory_model_form (
    id INT NOT NULL AUTO_INCREMENT,
    model_id INT NULL,
    name VARCHAR(100) NULL,
    deleted TINYINT(1) NOT NULL DEFAULT 0,
    PRIMARY KEY (id),
    KEY idx_factory_model_form_model (model_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;
