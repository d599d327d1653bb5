/*
 * Thin service over IndexMapper that looks users up by username or id. It also verifies a raw
 * password against the encoded one stored in ss_user.
 */
package com.sysaza.student.service;

import com.sysaza.student.mapper.IndexMapper;
import com.sysaza.student.vo.SsUser;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class IndexService {
    @Autowired
    IndexMapper mapper;
    @Autowired
    PasswordEncoder passwordEncoder;
    /**
     * Returns false both for an unknown username and for a wrong password, so callers cannot tell
     * the two apart. matches encodes the raw input and compares it with the stored value.
     */
    public Boolean checkPassword(String username,String password){
        SsUser user = mapper.selectByUsername(username);
        if(user != null && passwordEncoder.matches(password, user.getPassword())){
            return  true;
        }else {
            return  false;
        }
    }

    public SsUser getUser(String username){
        return mapper.selectByUsername(username);
    }
    public SsUser getUser(Integer id){
        return mapper.selectById(id);
    }

}
