/*
 * Starts the log management service as a Spring Boot application. Component, entity and JPA
 * repository scanning each cover both this package and the shared common package, so beans,
 * entities and repositories from both are picked up, and scheduled tasks and JPA auditing are
 * switched on.
 */
package com.obsania.log.management;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.data.jpa.repository.config.EnableJpaAuditing;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.scheduling.annotation.EnableScheduling;

@SpringBootApplication
@EnableScheduling
@EnableJpaAuditing
@ComponentScan(basePackages = { "com.obsania.log.management", "com.obsania.common" })
@EntityScan(basePackages = { "com.obsania.log.management", "com.obsania.common" })
@EnableJpaRepositories(basePackages = { "com.obsania.log.management", "com.obsania.common" })
public class LogManagementApplication {

    public static void main(String[] args) {
        SpringApplication.run(LogManagementApplication.class, args);
    }

}
