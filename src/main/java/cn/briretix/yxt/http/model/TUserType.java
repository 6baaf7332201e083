package cn.briretix.yxt.http.model;

/**
 * User types as the server sends them (also the prefix of a role id "type_id").
 */
public enum TUserType {
    TEACHER(0),
    STUDENT(1),
    ASSISTANT(302);

    private final int value;

    TUserType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
