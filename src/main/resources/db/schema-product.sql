-- Product model table of the other MES services, read by PlanProcessingOrderDao (listByPageP,
-- listByPageM count) for processing orders of model_type 1; no entity of this service maps it.
CREATE TABLE IF NOT EXISTS factory_product_model (
    id INT NOT NULL AUTO_INCREMENT,
    `name` VARCHAR(255) NULL,
    `code` VARCHAR(255) NULL,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;
