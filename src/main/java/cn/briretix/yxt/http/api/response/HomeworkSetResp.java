/*
 * Response returning the score and revise flags as public booleans.
 */
package cn.briretix.yxt.http.api.response;

public class HomeworkSetResp extends BasicResp {
    public boolean score;
    public boolean revise;
}
