/*
 * Builds a profile update in which only the fields named by type codes are set, while the rest
 * stay null. Both constructors route through setValue, which maps each MODIFY_ code to exactly one
 * field.
 */
package com.briretix.student.lib.api.request;

import java.util.List;

public class UpdateInfoReq extends BasicReq {

    public static final int MODIFY_NAME = 0;
    public static final int MODIFY_EMAIL = 1;
    public static final int MODIFY_SCHOOL = 2;
    public static final int MODIFY_MOBILE = 3;
    public static final int MODIFY_GRADE = 4;
    public static final int MODIFY_PASSWORD = 5;
    public static final int MODIFY_CITY = 6;
    public static final int MODIFY_STATE = 7;

    public String name;
    public String email;
    public String school;
    public String mobile;
    public String grade;
    public String password;
    public String city;
    public String state;

    public UpdateInfoReq(String value, int type) {
        setValue(value, type);
    }

    /**
     * Pairs list and types by index, so types must be at least as long as list or get throws
     * IndexOutOfBoundsException; e.g. ["Ann","Paris"] with [0,6] sets name and city. A repeated
     * code keeps the last value.
     */
    public UpdateInfoReq(List<String> list, List<Integer> types) {
        for (int i = 0; i < list.size(); i++) {
            setValue(list.get(i),types.get(i));
        }
    }

    /**
     * Codes outside 0 to 7 match no case and leave every field unchanged.
     */
    private void setValue(String value, int type) {
        switch (type) {
            case MODIFY_NAME:
                name = value;
                break;
            case MODIFY_EMAIL:
                email = value;
                break;
            case MODIFY_SCHOOL:
                school = value;
                break;
            case MODIFY_MOBILE:
                mobile = value;
                break;
            case MODIFY_GRADE:
                grade = value;
                break;
            case MODIFY_PASSWORD:
                password = value;
                break;
            case MODIFY_CITY:
                city = value;
                break;
            case MODIFY_STATE:
                state = value;
            default:
                break;

        }
    }
}
