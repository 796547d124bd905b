/*
 * Boots the Spring application that scans every package under com.sw.mes for components, JPA
 * entities and repositories, enables Feign clients from com.sw.mes.core.api and asynchronous
 * methods, and contributes three shared beans: an object mapper, an HTTP client and a Swagger 2
 * document. Any class in the scanned packages that injects ModelMapper or RestTemplate receives
 * these single instances.
 */
package com.sw.mes.base;

import org.modelmapper.ModelMapper;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.web.client.RestTemplate;

import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;

/**
 * Starts the base-data service of the MES.
 */
@SpringBootApplication(scanBasePackages = "com.sw.mes")
@EntityScan("com.sw.mes")
@EnableJpaRepositories("com.sw.mes")
@EnableFeignClients("com.sw.mes.core.api")
@EnableAsync
public class MesBaseApplication {

    public static void main(String[] args) {
        // Starts the context from the annotations above; the arguments pass through, so properties
        // can be overridden on the command line.
        SpringApplication.run(MesBaseApplication.class, args);
    }

    /** Maps entities and DTOs by property name; a property that matches two sources is left alone. */
    @Bean
    public ModelMapper modelMapper() {
        ModelMapper modelMapper = new ModelMapper();
        // Without this setting ModelMapper throws a configuration error on such a property; with
        // it, the map call goes on and that destination property keeps its default value.
        modelMapper.getConfiguration().setAmbiguityIgnored(true);
        return modelMapper;
    }

    /** Uses the default request factory, which SortingConfigServiceImpl configures. */
    @Bean
    public RestTemplate restTemplate() {
        // One singleton instance, so any change to its request factory affects every class that
        // injects it.
        return new RestTemplate();
    }

    @Bean
    public Docket api() {
        // Only handlers in com.sw.mes.base are documented, so controllers from other com.sw.mes
        // packages found by the component scan stay out of the Swagger output.
        return new Docket(DocumentationType.SWAGGER_2).select()
                .apis(RequestHandlerSelectors.basePackage("com.sw.mes.base")).build();
    }
}
