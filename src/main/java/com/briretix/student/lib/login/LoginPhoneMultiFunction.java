/*
 * RxJava Function that captures a LoginActivity and eight values. When applied, it passes them,
 * together with the incoming item cast to QueryNameDomainResp, to loginPhoneMutliReq and returns
 * that call's result.
 */
package com.briretix.student.lib.login;

import cn.briretix.yxt.http.api.response.QueryNameDomainResp;

import io.reactivex.rxjava3.functions.Function;

public final class LoginPhoneMultiFunction implements Function {
    public final LoginActivity f$0;
    public final String f$1;
    public final int f$2;
    public final long f$3;
    public final String f$4;
    public final String f$5;
    public final int f$6;
    public final int f$7;
    public final String f$8;

    /**
     * Fields keep the constructor order, and apply passes them on in that same order, so
     * reordering either side changes which argument is which.
     */
    public LoginPhoneMultiFunction(LoginActivity loginActivity, String str, int i, long j, String str2, String str3, int i2, int i3, String str4) {
        this.f$0 = loginActivity;
        this.f$1 = str;
        this.f$2 = i;
        this.f$3 = j;
        this.f$4 = str2;
        this.f$5 = str3;
        this.f$6 = i2;
        this.f$7 = i3;
        this.f$8 = str4;
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        // The cast throws ClassCastException if the upstream emits anything other than a
        // QueryNameDomainResp.
        return this.f$0.loginPhoneMutliReq(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, (QueryNameDomainResp) obj);
    }
}
