/*
 * Plain data holder for one red packet rain result. The login name, display name, avatar and score
 * are public fields; the online flag is fixed at construction and read through isOnLine.
 */
package com.briretix.plasoliveclassandroidsdk.redpacket;

/**
 * One listener's points of a red packet rain.
 */
public class RankingBean {
    public String loginName;
    public String name;
    public String displayAvatarUrl;
    public int score;
    private boolean onLine;

    public RankingBean(String loginName, String name, String displayAvatarUrl, int score, boolean onLine) {
        this.loginName = loginName;
        this.name = name;
        this.displayAvatarUrl = displayAvatarUrl;
        this.score = score;
        this.onLine = onLine;
    }

    public boolean isOnLine() {
        return onLine;
    }
}
