package cn.briretix.yxt.http.model;

/**
 * 课程顾问
 */
public class ConsultantBean {
    private String nickName;

    public String getNickName() {
        return nickName;
    }
}
