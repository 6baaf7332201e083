/*
 * Builds a profile-update request in which only the fields picked by the MODIFY_* codes get
 * values. Both constructors route each value through setValue, and fields never picked stay null.
 */
package cn.briretix.yxt.http.api.request;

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

    public UpdateInfoReq(String value, int type) {
        setValue(value, type);
    }

    /**
     * Pairs entries by index, so type must be at least as long as value or get throws, and a null
     * type entry fails when unboxed to int. Example: values ["a", "b"] with types [0, 6] set name
     * and city.
     */
    public UpdateInfoReq(List<String> value, List<Integer> type) {
        for (int i = 0; i < value.size(); i++) {
            setValue(value.get(i), type.get(i));
        }
    }

    /**
     * An unknown code matches no case and is dropped; a repeated code keeps the last value.
     */
    private void setValue(String value, int type){
        switch(type) {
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
                break;
        }
    }

    public String email;

    public String school;

    public String mobile;

    public String grade;

    public String name;

    public String password;

    public String city;

    public String state;
}
