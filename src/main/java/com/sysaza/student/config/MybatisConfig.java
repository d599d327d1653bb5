/*
 * Registers a MyBatis customizer that turns on underscore-to-camel-case mapping, so a column such
 * as class_id fills a property classId.
 */
package com.sysaza.student.config;

import org.mybatis.spring.boot.autoconfigure.ConfigurationCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class MybatisConfig {

    @Bean
    public ConfigurationCustomizer customizer(){
        return configuration -> {
            configuration.setMapUnderscoreToCamelCase(true);
        };
    }
}
