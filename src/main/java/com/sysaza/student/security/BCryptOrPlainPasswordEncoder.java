/*
 * Chooses the check from the stored value. BCrypt-shaped hashes are verified with BCrypt, and
 * anything else must equal the raw input exactly, so rows inserted with raw passwords can still
 * log in.
 */
package com.sysaza.student.security;

import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;

/**密码加密：保存时用BCrypt加盐加密；库中以前按原文保存的密码，登录时仍按原文比较*/
public class BCryptOrPlainPasswordEncoder implements PasswordEncoder {
    private final BCryptPasswordEncoder bCrypt = new BCryptPasswordEncoder();

    @Override
    public String encode(CharSequence rawPassword) {
        return bCrypt.encode(rawPassword);
    }

    @Override
    public boolean matches(CharSequence rawPassword, String encodedPassword) {
        // Only a value shaped like a BCrypt hash goes to BCrypt: $2, an optional a, b or y, a
        // two-digit cost, then 53 salt-and-hash characters. For example, a stored "admin" falls
        // through to the plain comparison.
        if (encodedPassword.matches("\\$2[aby]?\\$\\d\\d\\$[./0-9A-Za-z]{53}")) return bCrypt.matches(rawPassword, encodedPassword);
        return rawPassword.toString().equals(encodedPassword);
    }
}
