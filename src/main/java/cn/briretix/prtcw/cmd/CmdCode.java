package cn.briretix.prtcw.cmd;

/**
 * Wire codes that the command classes assign to code. Values must match the peer's, so renumbering
 * one breaks both directions.
 */
public interface CmdCode {
    int HEAD_VISIBILITY = 0x25;
    int NEW_HEAD = 2010;// 更新用户头像象
    int UPDATE_HEAD_STATE = 2011;// 更新用户头像象状态
    int REMOVE_HEAD = 2012;// 删除用户
    int HEADER_LOC_MSG = 2013;// 用户头像象对应的位置信息返回
    int REPORT_SELF = 2014;// 上报人员登录身份
    int REPORT_CLASS_INFO = 2015;
    int HEAD_LOC = 2016;//改变人像状态
    int REPORT_THEME_CHANGE = 2017;//上报主题改变
    int STREAM_NOTICE = 8;
    int CMD_MEDIA_COUNT = 2004;// 上报媒体流数量
    int MIRROR_CHANGE = 3003;
    int INNER_SHOW_TOAST = 3005;
    // 给 upime 发禁选名单
    int ENABLE = 2020;
    int DISABLE = 2021;

    // 标记当前讲话人
    int VIDEO_MARK = 2022;

    // 固定人像
    int HEAD_FIXED = 2023;
    //upime可用区域
    int UPIME_RECT = 2024;
    //加分
    int SCORE_SEND = 2025;
    //连线中
    int LIVECONNECT_DOWN = 2027;
}
