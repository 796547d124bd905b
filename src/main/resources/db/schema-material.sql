-- Tables of the material part (factory/material) that no entity of this service maps.

-- 设备辅料：the accessory materials set on an equipment (read by MaterialTypeDao).
CREATE TABLE IF NOT EXISTS zhxx_equipment_accessory (
    id           BIGINT NOT NULL AUTO_INCREMENT,
    equipment_id BIGINT,
    material_id  BIGINT,
    PRIMARY KEY (id),
    KEY idx_zhxx_equipment_accessory_equipment (equipment_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- 辅料：an accessory material and the material type (model_id) it is of (read by MaterialTypeDao).
CREATE TABLE IF NOT EXISTS zhxx_accessory_material (
    id       BIGINT NOT NULL AUTO_INCREMENT,
    model_id INT,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- 物料类别扩展字段：the extra fields of factory_material_type rows, one row per relation_id and
-- key_val (written by the extra-field service, BaseServiceForExtraImpl).
CREATE TABLE IF NOT EXISTS factory_material_type_extra2 (
    id            INT NOT NULL AUTO_INCREMENT,
    relation_id   INT,
    key_val       VARCHAR(64),
    display_name  VARCHAR(128),
    val_type      INT,
    val_type_name VARCHAR(32),
    char_val      VARCHAR(1000),
    describe_v    VARCHAR(1000),
    PRIMARY KEY (id),
    KEY idx_factory_material_type_extra2_relation (relation_id, key_val)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- 物料型号扩展字段（显示名/显示值）：read by MaterialModelExtraDao as MaterialModelExtra rows, so
-- it has the columns of factory_material_model_extra2 besides display_value.
CREATE TABLE IF NOT EXISTS factory_material_model_extra (
    id            INT NOT NULL AUTO_INCREMENT,
    relation_id   INT,
    key_val       VARCHAR(64),
    display_name  VARCHAR(128),
    display_value VARCHAR(1000),
    val_type      INT,
    val_type_name VARCHAR(32),
    char_val      VARCHAR(1000),
    describe_v    VARCHAR(1000),
    PRIMARY KEY (id),
    KEY idx_factory_material_model_extra_relation (relation_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;
