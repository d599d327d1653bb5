/*
 * Boots the Spring Boot application, scanning this package and those below it for components and
 * configuration.
 */
package com.sysaza.student;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class StudentApplication {

    public static void main(String[] args) {
        SpringApplication.run(StudentApplication.class, args);
    }
}
