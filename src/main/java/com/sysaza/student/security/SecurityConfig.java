/*
 * Sets up login for the whole web app. The user-details service and the mixed encoder are exposed
 * as beans for Spring Security's form login. The filter chain sends anonymous requests to the
 * login page and processes credentials posted to /login. Outcomes go to the injected success
 * handler or to pages under /comm, and the same-origin frame rule allows pages to be embedded in
 * iframes.
 */
package com.sysaza.student.security;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;

@Configuration
public class SecurityConfig {
    @Autowired
    SuccessHandler successHandler;

    @Bean
    public MyUserDetailService myUserDetailService(){
        return new MyUserDetailService();
    }

    @Bean
    public PasswordEncoder passwordEncoder(){
        return new BCryptOrPlainPasswordEncoder();
    }

    /**登录页面与/comm/**不需要登录，其余都要先登录*/
    @Bean
    public SecurityFilterChain filterChain(HttpSecurity http) throws Exception {
        http.authorizeRequests()
                .antMatchers("/comm/**", "/index/tologin", "/js/**").permitAll()
                .anyRequest().authenticated()
            .and().formLogin()
                .loginPage("/comm/toLogin")
                .loginProcessingUrl("/login")
                .successHandler(successHandler)
                .failureUrl("/comm/auth")
            .and().logout()
                .logoutSuccessUrl("/comm/logout")
            //首页用iframe显示各个列表
            .and().headers().frameOptions().sameOrigin();
        return http.build();
    }
}
