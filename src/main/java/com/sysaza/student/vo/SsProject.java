/*
 * Subject with its teacher id and joined teacher name; the primitive int id reads 0 when unset.
 */
package com.sysaza.student.vo;

import lombok.Data;

/**项目（科目）*/
@Data
public class SsProject {
    private int id;
    private String name;
    private Integer teacherId;
    /**关联ss_user得到的教师姓名*/
    private String teacherName;
    /**列表中的序号*/
    private Integer index;
}
