package cn.briretix.server;

import cn.briretix.cmd.AVInfo;
import cn.briretix.cmd.MessageInfo;
import cn.briretix.cmd.TimerInfo;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.Quiz;
import cn.briretix.data.ScoreInfo;
import cn.briretix.server.handler.DynamicStateHandler;
import cn.briretix.server.handler.ServerStateHandler;
import cn.briretix.server.handler.StaticStateHandler;

import java.util.List;

/**
 * Receives classroom events from the server side. Each method handles one kind of update, and its
 * arguments come from the types named in the signature.
 */
public interface ServiceCallback {
  /**
   * 动态状态
   * @param status
   */
  void onDynamicStatus(List<DynamicStateHandler.Status> status);

  /**
   * 是否打开视频
   * @param enable
   */
  boolean onEnableVideo(boolean enable);

  /**
   * 是否打开麦克风
   * @param enable
   */
  boolean onEnableAudio(boolean enable);

  /**
   * 摄像头和麦克风权限状态变化
   * @param mediaType
   * @param allowed
   */
  void onEnableStatusChanged(int mediaType, boolean allowed);

  /**
   * 接收到消息
   */
  void onReceiveMessage(MessageInfo message);

  /**
   * 同意登录
   * @param info
   */
  void onLoginName(String info);

  /**
   * 成绩信息
   * @param info
   */
  void onScoreInfo(ScoreInfo info);

  /**
   * 计时
   * @param info
   */
  void onTimer(TimerInfo info);

  /**
   * 提交问题
   * @param info
   */
  void onQuiz(Quiz.Question info);

  /**
   * 课堂状态改变
   */
  void onServerState(ServerStateHandler.Status status);

  /**
   * 静态状态
   * @param status
   */
  void onStaticState(List<StaticStateHandler.Status> status);

  /**
   * 视频直播
   * @param info
   */
  void onAVInfo(AVInfo info);

  /**
   * 弹题结果
   * @param result
   */
  void onQuizResult(List<Quiz.QuizResult> result);

  /**
   * 提交答案
   * @param answer
   */
  void onSubmitAnswer(Quiz.SubmittedAnswer answer);

  /**
   * 视频mark变化
   * @param mark
   */
  void onVideoMark(String name, boolean mark);

  /**
   * 网络状态改变
   */
  void onConnectState(int status);

  /**
   * 问题反馈
   */
  void onSendBugReport(String content);

  /**
   * Elements are typed as Object, so implementations must check each element's type themselves.
   */
  void redPacketSet(List<Object> set);

  /**
   * 接收到分组
   */
  void onGroup(GroupSetting cmd);
}
