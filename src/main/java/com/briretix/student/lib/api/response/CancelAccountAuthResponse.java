/*
 * Response adding one boolean, hasAuth, to the fields inherited from BasicResp.
 */
package com.briretix.student.lib.api.response;

public class CancelAccountAuthResponse extends BasicResp {
    public boolean hasAuth;
}
