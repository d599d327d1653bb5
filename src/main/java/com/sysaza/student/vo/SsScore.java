/*
 * One mark for one student in one project; the Float score stays null rather than 0 when absent.
 */
package com.sysaza.student.vo;

import lombok.Data;

/**成绩*/
@Data
public class SsScore {
    private Integer id;
    private Integer projectId;
    private Integer studentId;
    private Float score;
    /**关联ss_user得到的学生姓名*/
    private String userName;
    /**列表中的序号*/
    private Integer index;
}
