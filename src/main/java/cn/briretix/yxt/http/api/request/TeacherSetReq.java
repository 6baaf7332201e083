/*
 * Request whose two package-private flags, score and revise, are set only through its constructor.
 */
package cn.briretix.yxt.http.api.request;

public class TeacherSetReq extends BasicReq {
    boolean score;
    boolean revise;

    public TeacherSetReq(boolean score, boolean revise) {
        this.score = score;
        this.revise = revise;
    }
}
