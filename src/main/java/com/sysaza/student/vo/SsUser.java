/*
 * An account of any role, told apart by type; password holds whatever the encoder stored.
 */
package com.sysaza.student.vo;

import lombok.Data;

/**用户，type：0管理员，1教师，2学生*/
@Data
public class SsUser {
    private int id;
    private String username;
    private String truename;
    private String password;
    private Integer type;
    private Integer classId;
    /**列表中的序号*/
    private Integer index;
}
