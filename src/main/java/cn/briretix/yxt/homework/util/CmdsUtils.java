/*
 * Builds and keeps an in-memory list of annotation commands for a homework page: stamps, audio,
 * video, right/wrong marks and comment ids. It can then serialize and count them. Each command is
 * a list or JSON string whose slot 1 is the type code; for most types slot 2 holds an id and slot
 * 3 the page id. The save methods append to cmdsList and record the id in indexPoint, while the
 * delete, get and set methods find entries by parsing each one's text as a JSONArray. Coordinates
 * are divided by the preview scale before they are stored, so they refer to the original image.
 * All of this state sits in the one instance from getInstance, while ratioPoint and hasSeal are
 * static.
 */
package cn.briretix.yxt.homework.util;

import android.text.TextUtils;

import cn.briretix.yxt.base.homework.ZyJsonUtil;
import cn.briretix.yxt.homework.bean.IntPoint;
import cn.briretix.yxt.homework.view.ImageViewSign;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.array.JSONArrayUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.string.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ration：作业预览图的缩放比例（以下简称ration），发送给服务器的坐标应该是原始图片的，所以需要除以ration
 *
 */

@SuppressWarnings("unused")
public class CmdsUtils {
    public interface CommandLength {
        int TEXT = 10;      //文本
    }

    private static final String TAG = "CmdsUtils";
    /**
     * Stamp size, written as the last slot of each stamp command that is not type 300.
     */
    private final int[] imageSign = {50, 50};
    /**
     * Icon size written into the audio and video commands (saveAudioCmds, saveAudioCmdsFromData,
     * saveVideoCmds, saveLocalVideoCmds).
     */
    private final int[] audioSign = {280, 80};
    private static CmdsUtils cmdsUtils;
    /**
     * Entries are either ArrayList<Object> built by the save methods or a JSON string from
     * saveAudioCmdsFromData. Readers handle both by parsing toString() as a JSONArray, which is
     * why nested parts are built ahead of time as bracketed text.
     */
    public ArrayList<Object> cmdsList = new ArrayList<Object>();
    /**
     * Video ids collected by writeToPlistWithIdExtraction. They are only appended here, and
     * mergeVideoIds later combines them with the caller's ids.
     */
    private List<String> oldListVideoIds = new ArrayList<>();

    public boolean mIsMoveElement;
    // 已添加命令的id
    public ArrayList<String> indexPoint = new ArrayList<>();

    /**
     * Holds the last scale passed to a save method. saveCmds sets it before its duplicate check;
     * the other save methods set it only after passing theirs.
     */
    public static float ratioPoint;
    /**
     * Set to true when a type-300 stamp is saved; nothing in this class sets it back.
     */
    public static boolean hasSeal ;

    private CmdsUtils() {
    }

    /**
     * Creates the instance lazily under the class lock, so every caller shares the same command
     * lists.
     */
    public static synchronized CmdsUtils getInstance() {
        if (cmdsUtils == null) {
            cmdsUtils = new CmdsUtils();
        }
        return cmdsUtils;
    }

    /**
     * 保存图章数据 <br/>
     * 类型300：[0, 300, index]
     * 其他类型：[0, 类型, id, pid, index, [x,y], [50,50]]
     *
     * @param imageViewSign: 评语图章view类
     * @param ration         作业预览图的缩放比例
     */
    public void saveCmds(ImageViewSign imageViewSign, float ration) {
        // Stored before the duplicate check, so even a rejected stamp updates the shared scale.
        ratioPoint = ration;
        ArrayList<Object> currentCmds = new ArrayList<>();
        // Type 300 is a three-slot command keyed by its index, so duplicates are checked against
        // the index. indexPoint still receives the view's own id.
        if (imageViewSign.getType() == 300) {
            if (isCmdPresent(imageViewSign.getIndex())) {
                return;
            }
            hasSeal = true;
            currentCmds.add(0);
            currentCmds.add(300);
            currentCmds.add(imageViewSign.getIndex());
        } else {
            if (isCmdPresent(imageViewSign.getmyId())) {
                return;
            }

            // 第一位值
            currentCmds.add(0);
            // 第二位
            currentCmds.add(imageViewSign.getType());
            // 第三位
            currentCmds.add(imageViewSign.getmyId());
            // 第四位
            currentCmds.add(imageViewSign.getPid());
            // 第五位
            currentCmds.add(imageViewSign.getIndex());
            // 第六位 根据用户点击手势计算的坐标点
            IntPoint intPoint = imageViewSign.getPosition();
            // Dividing the int coordinate by the float scale gives a float: x=300, y=120 with
            // ration 1.5 gives "[200.0,80.0]". The text is stored as one element, so the list's
            // toString reads as a nested array.
            currentCmds.add("[" + (intPoint.getX() / ration) + "," + (intPoint.getY() / ration) + "]");
            // 图章的尺寸
            currentCmds.add("[" + imageSign[0] + "," + imageSign[1] + "]");
        }
        // 添加到命令集合中
        cmdsList.add(currentCmds);
        // 坐标id
        indexPoint.add(imageViewSign.getmyId());
        YXTLog.printLongLog(1, TAG,
                "id:" + imageViewSign.getmyId() + ", Current cmd: " + currentCmds.toString() + ",All cmds: " + cmdsList.toString());
    }

    /**
     * 保存语音数据命令 <br/>
     *
     * @param id         语音数据id
     * @param pid        当前操作的界面id
     * @param audioName  语音文件名称
     * @param x          坐标
     * @param y          坐标
     * @param ration     裁剪后作业缩放与原有作业比例
     * @param audioTimer 语音时长(秒)
     */
    public void saveAudioCmds(String id, int pid, String audioName, int x, int y, float ration, int audioTimer) {
        // A null id also counts as present (see isCmdPresent), so the command is dropped.
        if (isCmdPresent(id)) {
            return;
        }
        ratioPoint = ration;
        StringBuilder audioGroup = new StringBuilder();
        ArrayList<Object> currentCmds = new ArrayList<Object>();
        // 第一位
        currentCmds.add(0);
        //第二位
        currentCmds.add(203);
        // 第三位，语音id
        currentCmds.add(id);
        // 第四位
        currentCmds.add(pid);
        // Each slot is wrapped in double quotes: the name twice, three empty slots, then the
        // duration in seconds, e.g. ["a.mp3","a.mp3","","","","12"].
        String[] audioAttr = new String[6];
        // Quotes are added by hand because the group is joined into plain text that must read as a
        // JSON array of strings.
        audioAttr[0] = "\"" + audioName + "\"";
        audioAttr[1] = "\"" + audioName + "\"";
        audioAttr[2] = "\"\"";
        audioAttr[3] = "\"\"";
        audioAttr[4] = "\"\"";
        // 保存时长
        audioAttr[5] = "\"" + audioTimer + "\"";
        int[] audiomXY = {x, y};
        // 组装数据
        for (int i = 0; i < audioAttr.length; i++) {
            // Appends a comma after every slot except the last, so six slots give five commas and
            // no trailing one.
            if (i == audioAttr.length - 1) {
                audioGroup.append(audioAttr[i]);
            } else {
                audioGroup.append(audioAttr[i] + ",");
            }
        }
        // 音频文件名称,时长
        currentCmds.add("[" + audioGroup + "]");
        // 坐标
        currentCmds.add("[" + (audiomXY[0] / ration) + "," + (audiomXY[1] / ration) + "]");
        // 第七位,语音图
        int[] audioImgSize = audioSign;
        // Audio commands reuse audioSign (280 by 80) as the icon size.
        currentCmds.add("[" + audioImgSize[0] + "," + audioImgSize[1] + "]");
        //添加到命令中
        cmdsList.add(currentCmds);
        // 坐标id
        indexPoint.add(id);
        YXTLog.i(TAG, currentCmds + "   " + id + "\n" +
                "总命令  " + cmdsList);
    }

    /**
     * 保存语音数据命令 <br/>
     *
     * @param id          语音数据id
     * @param pid         当前操作的界面id
     * @param audioPath   网络地址
     * @param x           坐标
     * @param y           坐标
     * @param ration      裁剪后作业缩放与原有作业比例
     * @param audioTimer  语音时长(秒)
     * @param audioUrl    语音文件URL
     * @param audioName   语音文件名称
     */
    public void saveAudioCmdsFromData(String id, int pid, String audioPath, int x, int y, float ration, int audioTimer, String audioUrl, String audioName, String typeResource) {
        // Follows the same duplicate rule as saveAudioCmds, but builds a real JSONArray and stores
        // its string form. This entry is therefore a String in cmdsList and contains "oss", which
        // writeToPlistWithIdExtraction checks for.
        if (isCmdPresent(id)) {
            return;
        }
        ratioPoint = ration;

        // 第一位
        JSONArray currentCmds = new JSONArray();
        currentCmds.put(0);
        //第二位
        currentCmds.put(203);
        // 第三位，语音id
        currentCmds.put(id);
        // 第四位
        currentCmds.put(pid);
        // Six string slots: URL, path, name, source, the fixed upload method "oss", and the
        // duration as text. JSONArray does the quoting here.
        JSONArray audioGroup = new JSONArray();
        // 访问地址
        audioGroup.put(audioUrl);
        // orig
        audioGroup.put(audioPath);
        // 转码
        audioGroup.put(audioName);
        // 文件来源
        audioGroup.put(typeResource);
        // 上传方式
        audioGroup.put("oss");
        // 保存时长
        audioGroup.put(String.valueOf(audioTimer));
        // Putting a JSONArray inside a JSONArray nests it as an array, not as quoted text.
        currentCmds.put(audioGroup);
        // 坐标
        currentCmds.put(ZyJsonUtil.toJsonArray(x / ration, y / ration));
        // 第七位,语音图
        currentCmds.put(ZyJsonUtil.toJsonArray(audioSign[0], audioSign[1]));
        //添加到命令中
        cmdsList.add(currentCmds.toString());
        // 坐标id
        indexPoint.add(id);
        YXTLog.i(TAG, currentCmds + "   " + id + "\n" +
                "总命令  " + cmdsList);
    }

    /**
     * 保存视频数据命令 <br/>
     *
     * @param x                视频截图对应的坐标
     * @param y                视频截图对应的坐标
     * @param ration           裁剪后作业缩放与原有作业比例
     * @param videoName        视频转码后的名称
     * @param id               视频数据id
     * @param pid              当前操作的界面id
     * @param videoCover       视频封面名称
     * @param videoUrl         视频路径
     * @param videoCoverOrigin 视频封面原状名称
     * @param videoTimer       视频时长（秒）
     */
    public void saveVideoCmds(int x, int y, float ration, String videoName, String id, int pid, String videoCover, String videoUrl, String videoCoverOrigin, int videoTimer) {
        if (isCmdPresent(id)) {
            return;
        }
        ratioPoint = ration;
        // Left unquoted below, so the duration reads as a number, e.g. 45 rather than "45".
        String videoLength = String.valueOf(videoTimer);
        StringBuilder videoGroup = new StringBuilder();
        ArrayList<Object> currentCmds = new ArrayList<Object>();
        // 第一位
        currentCmds.add(0);
        //第二位
        currentCmds.add(208);
        // 第三位，视频id
        currentCmds.add(id);
        // 第四位
        currentCmds.add(pid);

        // A null or empty name becomes an empty string; otherwise the name goes through
        // StringUtil.transferDoubleQuotation before it is wrapped in quotes.
        if (TextUtils.isEmpty(videoName)) {
            videoName = "";
        } else {
            videoName = StringUtil.transferDoubleQuotation(videoName);
        }
        // 添加引号
        String[] audioAttr = new String[6];
        // Slot order is URL, name, duration, cover, original cover, upload method.
        // writeToPlistWithIdExtraction later takes slot 3 of this group, the cover, as the video
        // id.
        audioAttr[0] = "\"" + videoUrl + "\"";
        audioAttr[1] = "\"" + videoName + "\"";
        audioAttr[2] = videoLength;
        audioAttr[3] = "\"" + videoCover + "\"";
        audioAttr[4] = "\"" + videoCoverOrigin + "\"";
        audioAttr[5] = "\"oss\"";//上传方式
        int[] pointResize = {x, y};
        // 第五位，视频信息
        for (int i = 0; i < audioAttr.length; i++) {
            // Joins the slots with commas and no trailing comma, the same way as saveAudioCmds.
            if (i == audioAttr.length - 1) {
                videoGroup.append(audioAttr[i]);
            } else {
                videoGroup.append(audioAttr[i] + ",");
            }
        }
        // The joined group becomes slot 4 of the command.
        currentCmds.add("[" + videoGroup + "]");
        // 第六位，坐标
        currentCmds.add("[" + (pointResize[0] / ration) + "," + (pointResize[1] / ration) + "]");
        // 第七位,视频图标尺寸和语音标签一样
        currentCmds.add("[" + audioSign[0] + "," + audioSign[1] + "]");
        //添加到命令中
        cmdsList.add(currentCmds);
        // 坐标id
        indexPoint.add(id);
        YXTLog.i(TAG, currentCmds + "   " + id + "\n" +
                "总命令  " + cmdsList);
    }

    /**
     * 保存本地视频命令
     * @param x       x坐标
     * @param y       y坐标
     * @param ration  缩放比例
     * @param videoName 视频名称
     * @param id        id
     * @param pid       pid
     * @param videoUrl  视频路径
     * @param videoCoverOrigin  视频封面路径
     * @param videoTimer        视频时长
     * @param thumb             后台未上传视频封面路径
     */
    public void saveLocalVideoCmds(int x, int y, float ration, String videoName,
                                   String id, int pid, String videoUrl, String videoCoverOrigin, int videoTimer, String thumb) {
        if (isCmdPresent(id)) {
            return;
        }
        ratioPoint = ration;
        String videoLength = String.valueOf(videoTimer);
        StringBuilder videoGroup = new StringBuilder();
        ArrayList<Object> currentCmds = new ArrayList<Object>();
        // 第一位
        currentCmds.add(0);
        //第二位
        currentCmds.add(210);
        // 第三位，视频id
        currentCmds.add(id);
        // 第四位
        currentCmds.add(pid);
        // 添加引号
        String[] audioAttr = new String[5];
        // Five slots: URL, name, duration, thumb, original cover. Unlike saveVideoCmds there is no
        // upload-method slot and no "oss" text, and slot 3 holds the thumb.
        audioAttr[0] = "\"" + videoUrl + "\"";
        // A null name is written as the quoted word null rather than as an empty string.
        audioAttr[1] = "\"" + (videoName == null ? null : StringUtil.transferDoubleQuotation(videoName)) + "\"";
        audioAttr[2] = videoLength;
        audioAttr[3] = "\"" + thumb + "\"";
        audioAttr[4] = "\"" + videoCoverOrigin + "\"";
        int[] pointResize = {x, y};
        // 第五位，视频信息
        for (int i = 0; i < audioAttr.length; i++) {
            if (i == audioAttr.length - 1) {
                videoGroup.append(audioAttr[i]);
            } else {
                videoGroup.append(audioAttr[i] + ",");
            }
        }
        currentCmds.add("[" + videoGroup + "]");
        // 第六位，坐标
        currentCmds.add("[" + (pointResize[0] / ration) + "," + (pointResize[1] / ration) + "]");
        // 第七位,视频图标尺寸和语音标签一样
        currentCmds.add("[" + audioSign[0] + "," + audioSign[1] + "]");
        //添加到命令中
        cmdsList.add(currentCmds);
        // 坐标id
        indexPoint.add(id);
        YXTLog.i(TAG, currentCmds + "   " + id + "\n" +
                "总命令  " + cmdsList);
    }

    /**
     * 保存当前选中的是对还是错，只保留一条
     *
     * @param right 对号是否选中
     * @param wrong 错号是否选中
     */
    public void addRightAndWrong(int right, int wrong) {
        // Removing the current 301 command first keeps a single right/wrong command. Its slots 2
        // and 3 hold the two flags, not an id and a page, and it is not recorded in indexPoint.
        deleteCmdyByType(301);
        ArrayList<Object> list = new ArrayList<>();
        // 第一位值
        list.add(0);
        // 第二位
        list.add(301);
        // 第三位
        list.add(right);
        // 第四位
        list.add(wrong);
        cmdsList.add(list);

    }

    /**
     * 用于评语确定中，存储评语id <br/>
     *
     * @param genId
     */
    public void saveEvaluateCmds(String genId) {
        // Replaces the first type-300 command with one holding genId in slot 2; nothing is added
        // to indexPoint.
        deleteCmdyByType(300);
        ArrayList<Object> currentCmds = new ArrayList<Object>();
        currentCmds.add(0);
        currentCmds.add(300);
        currentCmds.add(genId);

        cmdsList.add(currentCmds);


    }


    /**
     * 删除指定命令，针对选中对象的删除
     *
     * @param id
     */
    public void deleteCmds(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The id is removed from indexPoint even when no command matches it.
        indexPoint.remove(id);

        if (!ObjectUtils.isEmpty(cmdsList)) {

            try {
                for (Object object : cmdsList) {
                    if (object == null) {
                        continue;
                    }

                    // Each entry is parsed from its text, so lists and JSON strings are compared
                    // the same way.
                    JSONArray jsonArray = new JSONArray(object.toString());
                    // Reset for every entry, so an entry too short to pass the bounds check gives
                    // an empty id and cannot match.
                    String id_ = "";
                    if (!ObjectUtils.isOutOfBounds(jsonArray, 3)) {
                        id_ = jsonArray.getString(2);
                    }

                    if (TextUtils.equals(id, id_)) {
                        cmdsList.remove(object);
                        // Stopping right after the removal is required: going on with the for-each
                        // over the changed ArrayList would throw ConcurrentModificationException.
                        // Only the first match is removed.
                        break;
                    }
                }
            } catch (JSONException e) {
                // A parse failure on any entry ends the whole search, not just that entry.
                YXTLog.i(TAG, "Parse cmds exception on deleteCmds. " + e);
            }
        }

        YXTLog.printLongLog(1, TAG, "id:" + id + ",All finish cmds on deleteCmds: " + cmdsList.toString());
    }

    /**
     * 清除指定页面中所有的命令
     *
     * @param pageIndex 当前页面
     */
    public void deletePageCmds(int pageIndex) {
        // Matches are collected first and removed after the loop, so the list is not changed while
        // it is being iterated.
        List<Object> moveObjects = new ArrayList<>();
        List<String> moveTags = new ArrayList<>();

        if (cmdsList.size() != 0) {
            for (Object object : cmdsList) {
                try {
                    JSONArray jsonArray = new JSONArray(object.toString());
                    // Slot 3 is read as the page. Entries where it is missing or not an int throw
                    // and are skipped by the empty catch.
                    int page = jsonArray.getInt(3);
                    if (page == pageIndex) {
                        moveObjects.add(object);
                        moveTags.add(jsonArray.getString(2));
                    }
                } catch (Exception e) {
                }
            }

            //执行删除
            cmdsList.removeAll(moveObjects);
            // The slot 2 ids of the removed entries are taken out of indexPoint as well.
            indexPoint.removeAll(moveTags);
        }

        YXTLog.i(TAG, "总命令  " + cmdsList.toString());
    }

    /**
     * 某些动作只有一个命令传送，比如添加对和错，跟其他多命令不同，添加前，需要增加一次覆盖的机制
     *
     * @param type :类型
     */
    public void deleteCmdyByType(int type) {
        if (ObjectUtils.isEmpty(cmdsList)){
            return;
        }

        try {
            int type_ = 0;
            for (Object object : cmdsList) {
                if (object == null) {
                    continue;
                }

                JSONArray jsonArray = new JSONArray(object.toString());

                if (!ObjectUtils.isOutOfBounds(jsonArray, 2)) {
                    type_ = jsonArray.getInt(1);
                }

                if (type == type_) {
                    // As in deleteCmds, returning right after the removal avoids
                    // ConcurrentModificationException, and only the first command of that type is
                    // removed.
                    cmdsList.remove(object);
                    return;
                }
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse Cmds exception on deleteCmdyByType. " + e);
        }
    }

    /**
     * 判断相同的标记是否添加过
     *
     * @param id 标记的id
     * @return true添加过，false，未添加过
     */
    public boolean isCmdPresent(int id) {
        // Compares through the string form, so 5 and "5" match the same command.
        return isCmdPresent(String.valueOf(id));
    }

    public boolean isCmdPresent(String id) {
        if (id == null || cmdsList == null) {
            // A null id or list reports present, which makes every save method skip the command.
            return true;
        }
        for (int i = 0; i < cmdsList.size(); i++) {
            try {
                JSONArray jsonArray = new JSONArray(cmdsList.get(i).toString());
                // Type 301 is skipped because its slot 2 holds the right flag; [0,301,1,0] would
                // otherwise match id "1". An entry without slot 2 throws, is logged, and the scan
                // goes on.
                if (jsonArray.optInt(1) != 301 && TextUtils.equals(id, jsonArray.get(2).toString())) {
                    return true;
                }
            } catch (JSONException e) {
                YXTLog.e(TAG, "Parse command exception. " + e);
            }
        }
        return false;
    }

    /***
     * 删除目录下的所有文件
     */
    public static void deleteFile(File file) {
        // Deletes depth-first, so a directory is empty when its own delete runs. Any exception,
        // including one from a null listFiles() result, silently stops the walk.
        try {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File f : files) {
                    deleteFile(f);
                }
                file.delete();//如要保留文件夹，只删除文件，请注释这行
            } else if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 统计可见涂鸦的数量
     *
     * @return
     */
    public int getAnnotationCounts(JSONArray rcmdsInfoPlist, int modelId) {

        if (ObjectUtils.isEmpty(rcmdsInfoPlist)) {
            return 0;
        }
        int annotationCounts = 0;

        for (int i = 0; i < rcmdsInfoPlist.length(); i++) {
            JSONArray rcmdsInfoArray;
            try {
                rcmdsInfoArray = new JSONArray(rcmdsInfoPlist.get(i).toString());
                // optInt gives 0 for a missing or non-numeric slot, so such entries never match a
                // positive page.
                int cmds_num = rcmdsInfoArray.optInt(1);
                int page = rcmdsInfoArray.optInt(3);
                // Counts entries of the given type whose page is above 0. Types [302,302,203] on
                // pages [1,0,2] with modelId 302 give 1.
                if (modelId == cmds_num && page > 0) {
                    ++annotationCounts;
                }
            } catch (JSONException e) {
                YXTLog.e(TAG, "Parse rcmdsInfoPlist failed. " + e);
            }

        }

        YXTLog.i(TAG, "Get annotation counts: " + annotationCounts);
        return annotationCounts;
    }

    /**
     * 统计文字涂鸦内容长度
     *
     * @return
     */
    public int getAnnotationTextCounts(JSONArray rcmdsInfoPlist) {

        if (ObjectUtils.isEmpty(rcmdsInfoPlist)) {
            return 0;
        }
        int annotationTextCounts = 0;

        for (int i = 0; i < rcmdsInfoPlist.length(); i++) {

           JSONArray rcmdsInfoArray;
            try {
                rcmdsInfoArray = new JSONArray(rcmdsInfoPlist.get(i).toString());
                int cmds_num = rcmdsInfoArray.optInt(1);
                String content = rcmdsInfoArray.optString(4);
                // Adds the character length of slot 4 for each type-302 entry: texts "good" and
                // "ok" give 6. optString returns "" for a missing slot, which adds nothing.
                if (302 == cmds_num && content.length() > 0) {
                    annotationTextCounts += content.length();
                }
            } catch (JSONException e) {
                YXTLog.e(TAG, "Parse rcmdsInfoPlist failed. " + e);
            }
        }
        YXTLog.i(TAG, "Get annotation text counts: " + annotationTextCounts);
        return annotationTextCounts;
    }

    /**
     * 统计涂鸦标记数
     *
     * @param id 标记类型ID
     * @return
     */
    public int getMarkingCounts(JSONArray rcmdsInfoPlist, int id) {

        if (ObjectUtils.isEmpty(rcmdsInfoPlist)){
            return 0;
        }

        int markingCounts = 0;
        for (int i = 0; i < rcmdsInfoPlist.length(); i++) {
            JSONArray rcmdsInfoArray;
            try {
                rcmdsInfoArray = new JSONArray(rcmdsInfoPlist.get(i).toString());
                int cmds_num = rcmdsInfoArray.optInt(1);
                int topicId = rcmdsInfoArray.optInt(4);

                // Counts type-206 entries whose slot 4 equals the given id; entries lacking slot 4
                // read as 0.
                if (206 == cmds_num && id == topicId) {
                    ++markingCounts;
                }
            } catch (JSONException e) {
                YXTLog.e(TAG, "Parse rcmdsInfoPlist failed. " + e);
            }
        }

        YXTLog.i(TAG, "Get marking counts: " + markingCounts);
        return markingCounts;
    }

    /**
     * 获取共计的可见涂鸦数量
     *
     * @return
     */
    public int getTotalAnnotationCounts(JSONArray rcmdsInfoPlist) {

        if (ObjectUtils.isEmpty(rcmdsInfoPlist)) {
            return 0;
        }

        int annotationCounts = 0;
        for (int i = 0; i < rcmdsInfoPlist.length(); i++) {
            JSONArray rcmdsInfoArray;
            try {
                rcmdsInfoArray = new JSONArray(rcmdsInfoPlist.get(i).toString());
                int cmds_num = rcmdsInfoArray.optInt(1);
                int page = rcmdsInfoArray.optInt(3);
                // These seven type codes count as visible annotations when their page is above 0.
                boolean annotations = (302 == cmds_num || 220 == cmds_num ||
                        203 == cmds_num || 210 == cmds_num ||
                        208 == cmds_num || 206 == cmds_num ||
                        207 == cmds_num);
                if (page > 0 && annotations) {
                    ++annotationCounts;
                }
            } catch (JSONException e) {
                YXTLog.e(TAG, "Parse rcmdsInfoPlist failed. " + e);
            }

        }
        // Text length is added on top, so a type-302 entry "good" on page 1 contributes 1 + 4 = 5.
        annotationCounts += getAnnotationTextCounts(rcmdsInfoPlist);

        YXTLog.i(TAG, "Get total annotation counts: " + annotationCounts);
        return annotationCounts;
    }

    /**
     * 根据指定id获取命令集
     *
     * @param id
     * @return
     */
    public ArrayList<Object> getCmdsById(String id) {
        // Returns null for an empty id, an empty list, no match or a parse failure.
        if (TextUtils.isEmpty(id) || ObjectUtils.isEmpty(cmdsList)) {
            return null;
        }

        try {
            JSONArray jsonArray = null;
            String matchId = "";

            for (Object object : cmdsList) {
                if (object == null) {
                    continue;
                }

                jsonArray = new JSONArray(object.toString());
                // matchId is not reset, but the loop breaks on the first match, so an earlier
                // value never equals id.
                if (!ObjectUtils.isOutOfBounds(jsonArray, 3)) {
                    matchId = jsonArray.get(2).toString();
                }
                if (TextUtils.equals(id, matchId)) {
                    break;
                }
            }
            // Without this check, a search with no match would end holding the last parsed entry
            // and return it.
            if (!TextUtils.equals(id, matchId)) {
                jsonArray = null;
            }

            if (jsonArray != null) {
                YXTLog.i(TAG, "Get cmds by id, Id: " + id + " ,content: " + jsonArray.toString());

                ArrayList<Object> resultList = new ArrayList<>();
                // Copies the elements into a new list; nested arrays come back as JSONArray
                // objects rather than the original strings.
                for (int i = 0; i < jsonArray.length(); i++) {
                    resultList.add(jsonArray.get(i));
                }
                return resultList;
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse Cmds exception on getCmdsById. " + e);
        }

        return null;
    }

    /**
     * 根据指定id设定命令集
     *
     * @param id   命令id
     * @param cmds 命令集
     */
    public void setCmdsById(String id, ArrayList<Object> cmds) {
        if (TextUtils.isEmpty(id) || ObjectUtils.isEmpty(cmds) || ObjectUtils.isEmpty(cmdsList)) {
            return;
        }

        try {
            String matchId = "";

            for (int i = 0; i < cmdsList.size(); i++) {
                Object object = cmdsList.get(i);
                if (object == null) {
                    continue;
                }

                JSONArray jsonArray = new JSONArray(object.toString());
                if (!ObjectUtils.isOutOfBounds(jsonArray, 3)) {
                    matchId = jsonArray.get(2).toString();
                }

                if (TextUtils.equals(id, matchId)) {
                    // Replaces the entry in place, so the command keeps its position. The new list
                    // is stored as given and indexPoint is left unchanged.
                    cmdsList.set(i, cmds);
                    return;
                }
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse Cmds exception on setCmdsById. " + e);
        }

    }

    /**
     * 评语图片集合
     * 每项：[去掉扩展名的文件名, 文件名]
     *
     * @param paths
     * @return
     */
    public List<Object> getEvaluateImages(List<String> paths) {
        if (ObjectUtils.isEmpty(paths)) {
            return null;
        }

        List<Object> list = new ArrayList<>();
        for (String absolutePath : paths) {
            if (TextUtils.isEmpty(absolutePath)) {
                continue;
            }
            // Keeps the text after the last separator: "/sdcard/img/star.png" gives name
            // "star.png" and resId "star".
            String name = absolutePath.substring(absolutePath.lastIndexOf(File.separator) + 1, absolutePath.length());
            if (TextUtils.isEmpty(name)) {
                continue;
            }

            String resId = name.substring(0, name.lastIndexOf("."));
            List<Object> imgList = new ArrayList<>();
            imgList.add(resId);
            imgList.add(name);
            list.add(imgList);
        }

        return list;
    }

    /**
     * 从plist中获取评语中的图片id
     *
     * @param response
     * @return
     */
    public List<String> getEvaluateImagesFromPlist(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }

        JSONArray currentImage = null;
        try {
            JSONObject responseInfo = new JSONObject(response);
            // commentInfo holds JSON object text, so it is parsed a second time to reach
            // currentImage, which is itself array text.
            String commentInfo = responseInfo.optString("commentInfo");

            if (TextUtils.isEmpty(commentInfo)) {
                return null;
            }

            responseInfo = new JSONObject(commentInfo);
            String string = responseInfo.optString("currentImage");

            if (!TextUtils.isEmpty(string)) {
                currentImage = new JSONArray(string);
            }

            if (currentImage == null) {
                return null;
            }

            List<String> images = new ArrayList<>();
            for (int i = 0; i < currentImage.length(); i++) {
                // Each image entry is parsed as an array and its slot 1 is collected; entries with
                // fewer than two slots are skipped.
                JSONArray currentImgArr = new JSONArray(currentImage.get(i).toString());
                if (currentImgArr.length() > 1) {
                    images.add(currentImgArr.get(1).toString());
                }
            }

            YXTLog.i(TAG, "Get evaluate images from plist. " + images);
            return images;
        } catch (JSONException e) {
            YXTLog.e(TAG, "Get evaluate images from plist exception. " + e);
        }

        return null;
    }

    /**
     * 将命令集写入json数组，同时提取其中视频命令的视频id
     *
     * @param cmdList
     * @param cmdsInfoPlist
     * @return
     */
    public JSONArray writeToPlistWithIdExtraction(ArrayList<Object> cmdList, JSONArray cmdsInfoPlist) {
        List<String> videoIds = new ArrayList<>();
        for (int i = 0; i < cmdList.size(); i++) {
            Object item = cmdList.get(i);
            try {
                // Entries containing "oss" (JSON strings from saveAudioCmdsFromData, and 208 lists
                // whose text includes "oss") are parsed from their text. The rest are cast to
                // ArrayList and parsed from toString, so each output element is a JSONArray.
                if (item.toString().contains("oss")) {
                    JSONArray jsonArray = new JSONArray(item.toString());
                    cmdsInfoPlist.put(jsonArray);
                } else {
                    @SuppressWarnings("unchecked")
                    ArrayList<Object> list = (ArrayList<Object>) item;
                    JSONArray jsonArray = new JSONArray(list.toString());
                    cmdsInfoPlist.put(jsonArray);
                }

                // Failures are caught per entry, so one bad command skips only itself.
                List<?> itemList = parseCmdItem(item);
                if (itemList != null && itemList.size() >= 5) {
                    int cmdType = ObjectUtils.convertToInt(itemList.get(1));
                    // Only video commands (208 and 210) are searched for an id. Their slot 4 is
                    // the attribute group, either as text to parse or as a list.
                    if (cmdType == 208 || cmdType == 210) {
                        Object videoObj = itemList.get(4);
                        String videoInfo = null;
                        if (videoObj instanceof String) {
                            videoInfo = (String) videoObj;
                            try {
                                List<?> videoInfoArray = JSONArrayUtil.parseJsonArrayToList(videoInfo);
                                String vid = extractVideoId(videoInfoArray);
                                if (vid != null && !vid.isEmpty()) {
                                    videoIds.add(vid);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (videoObj instanceof List) {
                            String vid = extractVideoId((List<?>) videoObj);
                            if (vid != null && !vid.isEmpty()) {
                                videoIds.add(vid);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace(); // Log the exception for debugging
            }
        }
        // Store the video IDs extracted during the write operations
        oldListVideoIds.addAll(videoIds);
        return cmdsInfoPlist;
    }
    /**
     * Lists pass through unchanged and strings are parsed. Anything else, or text that fails to
     * parse, gives null.
     */
    private List<?> parseCmdItem(Object item) {
        if (item instanceof List) {
            return (List<?>) item;
        } else if (item instanceof String) {
            try {
                return JSONArrayUtil.jsonArrayToList(new JSONArray((String) item));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns slot 3 of the attribute group: the cover for 208, the thumb for 210. Gives null when
     * the group is too short or the slot is null.
     */
    private String extractVideoId(List<?> itemList) {
        if (itemList.size() > 3 && itemList.get(3) != null) {
            return itemList.get(3).toString();
        }
        return null;
    }
    /**
     * Returns the union of the given ids and every collected id. The HashSet drops duplicates and
     * does not keep their order.
     */
    public List<String> mergeVideoIds(List<String> currentIds) {
        HashSet<String> mergedIds = new HashSet<>(); // Uses Set to avoid duplicates
        if (currentIds != null) {
            mergedIds.addAll(currentIds); // Add currently parsed IDs
        }
        if (oldListVideoIds != null) {
            mergedIds.addAll(oldListVideoIds); // Add IDs from the history
        }
        return new ArrayList<>(mergedIds); // Return as a list of unique IDs
    }
}
