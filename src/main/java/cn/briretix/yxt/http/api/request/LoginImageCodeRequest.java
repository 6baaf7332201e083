package cn.briretix.yxt.http.api.request;

/**
 * Image code check at login: the ImgCodeRequest fields plus the user type of the app.
 */
public class LoginImageCodeRequest extends ImgCodeRequest {
    int userType;

    public LoginImageCodeRequest(String loginName, String ticket, String randstr, String orgCode,
                                 int clientType, int userType, String mCode) {
        super(loginName, ticket, randstr, orgCode, clientType, mCode);
        this.userType = userType;
    }
}
