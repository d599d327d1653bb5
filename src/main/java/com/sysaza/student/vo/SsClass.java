/*
 * Holds one class with its id, name and display position; Lombok generates the accessors.
 */
package com.sysaza.student.vo;

import lombok.Data;

/**班级*/
@Data
public class SsClass {
    private Integer id;
    private String name;
    /**列表中的序号*/
    private Integer index;
}
