/*
 * Spring Security user lookup that fetches the ss_user row by username through IndexService. It
 * turns the row into a UserDetails holding the stored password hash, which the framework then
 * checks against the submitted password.
 */
package com.sysaza.student.security;

import com.sysaza.student.service.IndexService;
import com.sysaza.student.vo.SsUser;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

public class MyUserDetailService  implements UserDetailsService {

    @Autowired
    IndexService indexService;
    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
        SsUser user = indexService.getUser(username);
        if(user != null){
            // Every user that is found gets the same single authority "admin", whatever their type
            // column holds.
            return new User(
                    username,
                    user.getPassword(),
                    AuthorityUtils.commaSeparatedStringToAuthorityList("admin")
            );
        }else {
            throw new UsernameNotFoundException("该用户不存在");
        }
    }
}
