/*
 * Builds and keeps the list of marking commands for one homework page set, and reads command data
 * back out of saved plist JSON. Each save method builds a command in the layout [timestamp, type,
 * id, page or image type, content, position, size] and appends it to cmdsList, with its id
 * recorded in indexPoint. Every stored entry, whether a Java list or a JSON string, is later
 * parsed back by turning its toString() text into a JSONArray. The lookup, delete and replace
 * methods all match on slot 2 (id) or slot 1 (type). The counting and plist helpers work on JSON
 * arrays passed in by the caller rather than on the singleton's state.
 */
package com.briretix.student.lib.homework.util;

import android.text.TextUtils;

import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.string.StringUtil;

import cn.briretix.yxt.http.api.response.UploadFileWorkResponse;
import com.briretix.student.lib.homework.view.ImageViewSign;
import com.briretix.student.lib.mini.minibook.FunctionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CmdsUtils {
    private static final String TAG = CmdsUtils.class.getSimpleName();
    /**
     * Always written into slot 0 of every command built here, so every saved command carries 0 as
     * its timestamp.
     */
    public static final int CMDS_TIME = 0;// 命令时间戳
    public static final String PASS_SEAL = "grade_1.png";// 及格印章
    public static final String NORMAL_SEAL = "grade_2.png";// 中印章
    public static final String PERFECT_SEAL = "grade_4.png";// 优秀印章
    public static final String HARD_SEAL = "grade_0.png";// 差印章
    public static final String GOOD_SEAL = "grade_3.png";// 良好印章
    public static final String RIGHT_SIGN_NAME = "pigajieguo_0.png";//正确标签
    public static final String ERROR_SIGN_NAME = "pigajieguo_1.png";//错误标签
    /**
     * Fixed size written as the size slot of image commands made by saveCmds.
     */
    int[] imageSign = {50, 50};// 图片命令尺寸
    /**
     * Fixed size written as the size slot of audio and both kinds of video commands.
     */
    int[] audioSign = {280 , 80};// 语音/视频命令尺寸
    /**
     * Static, so it is shared across the whole process; only the grade branch of saveCmds sets it
     * to true, and nothing in this class resets it.
     */
    public static boolean hasSeal = false;// 印章命令是否已添加

    private static CmdsUtils cmdsUtils;
    /**
     * Ids of saved commands, kept in step with cmdsList by the save and delete methods; COUNT and
     * remark entries added by addRightAndWrong and saveEvaluateCmds are not listed here.
     */
    public ArrayList<String> indexPoint = new ArrayList<String>();// 保存添加过的命令标识
    /**
     * Holds ArrayList entries from most save methods and a JSON string from saveAudioCmdsFromData;
     * readers handle both by parsing toString().
     */
    public ArrayList<Object> cmdsList = new ArrayList<Object>();// 添加过的命令列表，同步批阅使用
    public boolean mIsMoveElement = false;// 是否移动了元素
    /**
     * Static and overwritten by every save call, so it holds the ratio of the most recent save;
     * positions are divided by it, e.g. x = 100 with ratio 2.0 is stored as 50.0.
     */
    public static float ratioPoint;// 坐标缩放比例

    // 命令参数长度
    public interface CommandLength {
        int TEXT = 10;// 文本长度
    }

    private CmdsUtils() {
    }

    /**
     * Lazily creates one shared instance under the class lock, so all callers share the same
     * cmdsList and indexPoint.
     */
    public synchronized static CmdsUtils getInstance() {
        if (cmdsUtils == null) {
            cmdsUtils = new CmdsUtils();
        }
        return cmdsUtils;
    }

    /**
     * 创建img命令并保存
     *
     * @param imageViewSign
     * @param ratioPointLocal
     */
    public void saveCmds(ImageViewSign imageViewSign, float ratioPointLocal) {
        // Set before the grade check so even a skipped duplicate updates the shared ratio.
        ratioPoint = ratioPointLocal;
        ArrayList imageCmds = new ArrayList();

        // A grade (seal) command carries only [0, 300, index], with the index in the id slot;
        // duplicates are checked by that index rather than by view id.
        if (imageViewSign.getType() == Protocol.GRADE) {
            if (isCmdPresent(imageViewSign.getIndex()))
                return;
            hasSeal = true;
            imageCmds.add(CMDS_TIME);// 时间戳
            imageCmds.add(Protocol.GRADE);// 命令类型
            imageCmds.add(imageViewSign.getIndex());// index

            cmdsList.add(imageCmds);
            // The view id, not the index, goes into indexPoint even though the command itself
            // holds the index in slot 2.
            indexPoint.add(imageViewSign.getmyId());
        } else {
            if (isCmdPresent(imageViewSign.getmyId()))
                return;
            imageCmds.add(CMDS_TIME);// 时间戳
            imageCmds.add(imageViewSign.getType());// 命令类型
            imageCmds.add(imageViewSign.getmyId());// id
            imageCmds.add(imageViewSign.getPid());// 图片类型
            imageCmds.add(imageViewSign.getIndex());// index
            // content
            int[] xy = {
                    imageViewSign.getxPosition(), imageViewSign.getyPosition()};
            // Position is built as bracketed text so that the list's toString() later embeds it as
            // a nested array; int divided by float gives a float, e.g. 100 / 2.0 becomes "50.0".
            String content = "[" + xy[0] / ratioPoint + "," + xy[1]
                    / ratioPoint + "]";
            imageCmds.add(content);
            String size = "[" + imageSign[0] + "," + imageSign[1]
                    + "]";
            imageCmds.add(size);// size 设置命令尺寸方便重新进来做计算处理
            cmdsList.add(imageCmds);
            indexPoint.add(imageViewSign.getmyId());
        }
        YXTLog.printLongLog(1, TAG, "id:" + imageViewSign.getmyId() + ", Current cmd: " + imageCmds.toString()
                + ",All cmds: " + cmdsList.toString());
    }


    /**
     * 创建audio命令并保存
     * "[id1005,1,\"undefined.mp3\",\"undefined.mp3\",\"\",\"http://203.0.113.10:8083/get/xxx\
     * ",\"oss\",\"9\"]"]";
     */
    public void saveAudioCmds(String id, int pid, String locationUrl,
                              int startX, int startY, float ratioPointLocal,
                              int duration) {
        // The duplicate check runs before ratioPoint is updated, so a repeated id leaves the
        // shared ratio unchanged.
        if (isCmdPresent(id)) {
            return;
        }
        ratioPoint = ratioPointLocal;
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList imageCmds = new ArrayList();
        imageCmds.add(CMDS_TIME);// 时间戳
        imageCmds.add(Protocol.INSERT_AUDIO);// 命令类型
        imageCmds.add(id);// id
        imageCmds.add(pid);// 图片类型
        // Content slots: the location URL twice, three empty quoted strings, then the duration as
        // quoted text.
        String[] strings = new String[]{
                "\"" + locationUrl + "\"", "\"" + locationUrl + "\"", "\"\"", "\"\"", "\"\"",
                "\"" + duration + "\""};
        // content
        int[] xy = {startX, startY};
        // Each slot of the content is wrapped in double quotes, and the duration always ends up in
        // the last slot. For example: ["a.mp3","a.mp3","","","","9"].
        for (int i = 0; i < strings.length; i++) {
            if (i == strings.length - 1) {
                stringBuilder.append(strings[i]);
            } else {
                stringBuilder.append(strings[i] + ",");
            }
        }
        String content = "[" + stringBuilder + "]";
        imageCmds.add(content);

        // startX and startY are scaled into page coordinates in the same way as image positions.
        String content2 = "[" + xy[0] / ratioPoint + "," + xy[1]
                / ratioPoint + "]";
        imageCmds.add(content2);
        String size = "[" + audioSign[0] + "," + audioSign[1]
                + "]";
        imageCmds.add(size);// size 设置命令尺寸方便重新进来做计算处理
        cmdsList.add(imageCmds);
        indexPoint.add(id);
        YXTLog.i(TAG, imageCmds + "   " + id + "\n总命令  " + cmdsList);
    }

    /**
     * 录音插入协议
     * "[0, 203, \"1490951331\", 2, [\"audio/20180522200156245464336405.aac\", \"audio/20180522200156245464336405.aac\", \"http://storage.example/audio/20180522200156245464336405.aac\", \"undefined.aac\", \"oss\", '2'], [5.99847, 574.705], [50, 50]]"
     *
     * @param id
     * @param locationUrl
     * @param startX
     * @param startY
     * @param ratioPointLocal
     * @param duration        时长（秒）
     */
    public void saveAudioCmdsFromData(String id, int pageNum, String locationUrl,
                                      int startX, int startY, float ratioPointLocal, int duration,
                                      String location, String locationProcess, String audioName) {
        if (isCmdPresent(id)) {
            return;
        }
        ratioPoint = ratioPointLocal;
        // Unlike the other audio path, this command is built as a JSONArray and stored in cmdsList
        // as its JSON string.
        JSONArray paraJsonArray = new JSONArray();
        paraJsonArray.put(CMDS_TIME);
        paraJsonArray.put(Protocol.INSERT_AUDIO);
        paraJsonArray.put(id);
        paraJsonArray.put(pageNum);
        // Attachment slot order: location, locationUrl, locationProcess, audioName, the fixed
        // storage label "oss", then the duration as a string.
        JSONArray audioJsonArray = new JSONArray();
        audioJsonArray.put(location);
        audioJsonArray.put(locationUrl);
        audioJsonArray.put(locationProcess);
        audioJsonArray.put(audioName);
        audioJsonArray.put("oss");
        audioJsonArray.put(String.valueOf(duration));
        paraJsonArray.put(audioJsonArray);
        // content
        int[] xy = {startX, startY};
        JSONArray contentJsonArray = new JSONArray();
        // JSONArray.put(double) throws for a non-finite value, so a ratioPoint of 0 (giving
        // infinity) lands in the catch and leaves the position array incomplete.
        try {
            contentJsonArray.put(xy[0] / ratioPoint);
            contentJsonArray.put(xy[1] / ratioPoint);
        } catch (Exception e) {
            e.toString();
        }
        paraJsonArray.put(contentJsonArray);

        JSONArray sizeJsonArray = new JSONArray();
        sizeJsonArray.put(audioSign[0]);
        sizeJsonArray.put(audioSign[1]);
        paraJsonArray.put(sizeJsonArray);
        // Stored as the serialized string, so later parsing reads back the same structure.
        cmdsList.add(paraJsonArray.toString());
        indexPoint.add(id);
        YXTLog.i(TAG, paraJsonArray + "   " + id + "\n总命令  " + cmdsList);
    }


    /**
     * 创建网络视频命令并保存
     * "[0,208,\"1490951331\",2,[\"undefined.mp4\",\"移动端v3.5.4信息架构内测版本_IPHONE_XS MAX.mp4\",\"9\",\"http://storage.example/media/20181009131308173704510287.mp4\",\"https://vod.example/0683d9d29ea3492fa9186c2afd95c612/sd.mp4\",\"oss\"],[,66.5],[280,80]]"
     *
     * @param width
     * @param height
     * @param ratioPointLocal
     */
    public void saveVideoCmds(int width, int height, float ratioPointLocal, String name, String id,
                              int pageNum, String location, String locationStorage, String locationProcess,
                              int timeLength) {

        if (isCmdPresent(id)) {
            return;
        }
        ratioPoint = ratioPointLocal;
        String timeLengthStr = String.valueOf(timeLength);
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList imageCmds = new ArrayList();
        imageCmds.add(CMDS_TIME);// 时间戳
        imageCmds.add(Protocol.INSERT_UPIME);// 命令类型 208
        imageCmds.add(id);// id
        imageCmds.add(pageNum);// 页数
        // An empty or null name becomes an empty string; otherwise the name goes through
        // StringUtil.transferDoubleQuotation before being wrapped in quotes.
        String videoName = TextUtils.isEmpty(name) ? "" : StringUtil.transferDoubleQuotation(name);
        // content
        String[] strings = new String[]{"\"" + locationStorage + "\"", "\"" + videoName + "\"", timeLengthStr, "\"" + location + "\"", "\"" + locationProcess + "\"", "\"oss\""};
        // The width and height arguments fill the position slot and are divided by ratioPoint like
        // any start coordinate.
        int[] xy = {width, height};
        for (int i = 0; i < strings.length; i++) {
            if (i == strings.length - 1) {
                stringBuilder.append(strings[i]);
            } else {
                stringBuilder.append(strings[i] + ",");
            }
        }
        String contentStr = "[" + stringBuilder + "]";
        imageCmds.add(contentStr);
        String content2 = "[" + xy[0] / ratioPoint + "," + xy[1] / ratioPoint + "]";
        imageCmds.add(content2);
        String size = "[" + audioSign[0] + "," + audioSign[1] + "]";
        imageCmds.add(size);// size 设置命令尺寸方便重新进来做计算处理
        cmdsList.add(imageCmds);
        indexPoint.add(id);
        YXTLog.i(TAG, imageCmds + "   " + id + "\n总命令  " + cmdsList);
    }

    /**
     * 创建本地视频命令并保存
     * "[0,210,\"1490951331\",2,[\"undefined.mp4\",\"20181008150950535525169583\",\"9\"]"
     *
     * @param width
     * @param height
     * @param ratioPointLocal
     * @param name            本地名称
     * @param location        云端名称
     */
    public void saveLocalVideoCmds(int width, int height, float ratioPointLocal, String name, String id,
                                   int pageNum, String location, String locationStorage, int timeLength,
                                   String locationProcess) {

        if (isCmdPresent(id)) {
            return;
        }
        ratioPoint = ratioPointLocal;
        String timeLengthStr = String.valueOf(timeLength);
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList imageCmds = new ArrayList();
        imageCmds.add(CMDS_TIME);// 时间戳
        imageCmds.add(Protocol.INSERT_VIDEO);// 命令类型 210
        imageCmds.add(id);// id
        imageCmds.add(pageNum);// 页数
        // content
        String[] strings = new String[]{"\"" + location + "\"", "\"" + (name == null ? null : StringUtil.transferDoubleQuotation(name)) + "\"", timeLengthStr, "\"" + locationProcess + "\"", "\"" + locationStorage + "\""};
        int[] xy = {width, height};
        for (int i = 0; i < strings.length; i++) {
            if (i == strings.length - 1) {
                stringBuilder.append(strings[i]);
            } else {
                stringBuilder.append(strings[i] + ",");
            }
        }
        String contentStr = "[" + stringBuilder + "]";
        imageCmds.add(contentStr);
        String content2 = "[" + xy[0] / ratioPoint + "," + xy[1] / ratioPoint + "]";
        imageCmds.add(content2);
        String size = "[" + audioSign[0] + "," + audioSign[1] + "]";
        imageCmds.add(size);// size 设置命令尺寸方便重新进来做计算处理
        cmdsList.add(imageCmds);
        indexPoint.add(id);
        YXTLog.i(TAG, imageCmds + "   " + id + "\n总命令  " + cmdsList);
    }

    /**
     * 同步批阅使用
     *
     * @param right
     * @param wrong
     */
    public void addRightAndWrong(int right, int wrong) {
        // Only the first COUNT entry is removed, and COUNT entries are not checked by
        // isCmdPresent, so calling this each time keeps at most one tally in the list.
        deleteCmdyByType(Protocol.COUNT);// 直接再删除更新，避免要两个相同的
        ArrayList imageCmds = new ArrayList();
        imageCmds.add(CMDS_TIME);// 时间戳
        imageCmds.add(Protocol.COUNT);// 命令类型
        // Slot 2 holds the right count, where other commands keep their id; this is why
        // isCmdPresent skips COUNT entries.
        imageCmds.add(right);// 正确个数
        imageCmds.add(wrong);// 错误个数
        cmdsList.add(imageCmds);
    }

    /**
     * 同步批阅使用
     * "[300, \"remark\"]"
     *
     * @param grade
     */
    public void saveEvaluateCmds(String grade) {
        // Removes only the first GRADE entry, which may be a seal command from saveCmds rather
        // than an earlier remark, since both use type 300.
        deleteCmdyByType(Protocol.GRADE);// 记录只需要一条最新的信息
        ArrayList imageCmds = new ArrayList();
        imageCmds.add(CMDS_TIME);// 时间戳
        imageCmds.add(Protocol.GRADE);// 命令类型
        imageCmds.add(grade);// 评语
        cmdsList.add(imageCmds);
    }

    /**
     * 删除命令
     * cmds="[0,220,\"1576553258\",1,\"\",[445,70],[50,50]]"
     *
     * @param id
     */
    public void deleteCmds(String id) {
        // An empty id returns early and changes neither list.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Removes the id from the index first, even if no matching command is then found in
        // cmdsList.
        indexPoint.remove(id);
        if (!ObjectUtils.isEmpty(cmdsList)) {
            try {
                for (Object object : cmdsList) {
                    if (object == null) {
                        continue;
                    }
                    JSONArray jsonArray = new JSONArray(object.toString());
                    String saveId = "";
                    // Slot 2 is read only when the ObjectUtils bounds check passes; otherwise
                    // saveId stays empty and cannot equal the non-empty id.
                    if (!ObjectUtils.isOutOfBounds(jsonArray, 2 + 1)) {
                        saveId = jsonArray.getString(2);
                    }
                    if (TextUtils.equals(id, saveId)) {
                        // The break right after removal ends the for-each loop, so the iterator
                        // never steps past the changed list, and only the first match is removed.
                        cmdsList.remove(object);
                        break;
                    }
                }
            } catch (JSONException e) {
                YXTLog.i(TAG, "Parse cmds exception on deleteCmds. " + e);
            }
        }
        YXTLog.printLongLog(1, TAG, "id:" + id + ",All finish cmds on deleteCmds: " + cmdsList.toString());
    }

    /**
     * 删除当前页的命令
     */
    public void deletePageCmds(int currentPager) {
        // Matches are collected first and removed after the loop, so cmdsList is not changed while
        // it is being iterated.
        List<Object> lists = new ArrayList<Object>();
        List<String> ids = new ArrayList<String>();
        if (cmdsList.size() != 0) {
            for (Object object : cmdsList) {
                try {
                    JSONArray jsonArray = new JSONArray(object.toString());
                    String id = jsonArray.getString(2);
                    // Slot 3 is the page number for audio and video commands; entries with no
                    // readable int there throw and are skipped by the empty catch.
                    int pager = jsonArray.getInt(3);// 获取page
                    if (pager == currentPager) {
                        lists.add(object);
                        ids.add(id);
                    }
                } catch (Exception e) {
                }
            }
            // removeAll drops every equal entry, so all commands on the page go in one call.
            cmdsList.removeAll(lists);// 删除缓存当前页的命令
            indexPoint.removeAll(ids);// 删除索引命令id
        }
        YXTLog.i(TAG, "总命令  " + cmdsList.toString());
    }

    /**
     * 同步批阅命令删除所需命令
     *
     * @param removeCmdType
     */
    public void deleteCmdyByType(int removeCmdType) {
        // Declared outside the loop, so an entry too short to read slot 1 is compared using the
        // type of the previous entry.
        int type = 0;
        if (ObjectUtils.isEmpty(cmdsList)) {
            return;
        }
        try {
            for (Object object : cmdsList) {
                if (object == null) {
                    continue;
                }
                JSONArray jsonArray = new JSONArray(object.toString());
                if (!ObjectUtils.isOutOfBounds(jsonArray, 1 + 1)) {
                    type = jsonArray.getInt(1);
                }
                if (removeCmdType == type) {
                    // Only the first entry of the requested type is removed, and breaking at once
                    // keeps the for-each iterator from running on after the list changed.
                    cmdsList.remove(object);
                    break;
                }
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse Cmds exception on deleteCmdyByType. " + e);
        }
    }

    /**
     * 获取id
     *
     * @return id
     */
    public static String getRandomId() {
        // Dividing by 1 leaves the time unchanged; the modulo keeps the last nine digits, e.g.
        // 12345678901234 becomes "678901234", and leading zeros are dropped.
        long time = System.currentTimeMillis() / 1;
        long id = time % 1000000000;// 取时间戳的后九位作为id
        return "" + id;
    }

    /**
     * 按序号删除元素
     *
     * @param position 删除位数
     * @param jsonArr  Json数组
     * @return 删除后的数组，解析失败时为null
     */
    public static JSONArray removeJson(int position, JSONArray jsonArr) {
        ArrayList<String> arrayList = new ArrayList<String>();
        for (int i = 0; i < jsonArr.length(); i++) {
            try {
                Object value = jsonArr.get(i);
                // Strings are re-quoted with JSONObject.quote so they survive reparsing; other
                // values such as numbers or nested arrays use toString(), which is already valid
                // JSON text.
                arrayList.add(value instanceof String ? JSONObject.quote((String) value) : value.toString());
            } catch (JSONException e) {
                // An element that cannot be read is left out, which shifts the positions of later
                // elements.
                e.printStackTrace();
            }
        }
        // position must lie in range, or ArrayList.remove throws IndexOutOfBoundsException out of
        // this method; e.g. ["a",1,"b"] with position 1 gives ["a","b"].
        arrayList.remove(position);
        try {
            jsonArr = new JSONArray(arrayList.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonArr;
    }

    /**
     * 判断是否已存在该命令
     *
     * @param id
     * @return
     */
    public boolean isCmdPresent(int id) {
        // Lets int ids, such as a seal index, match the string form read from slot 2.
        return isCmdPresent(String.valueOf(id));
    }

    /**
     * 判断是否已存在该命令
     *
     * @param id
     * @return
     */
    public boolean isCmdPresent(String id) {
        // A null id counts as present, so save methods given a null id return without saving
        // anything.
        if (id == null || (cmdsList == null)) {
            return true;
        }
        for (int i = 0; i < cmdsList.size(); i++) {
            try {
                JSONArray jsonArray = new JSONArray(cmdsList.get(i).toString());
                String index = jsonArray.get(2).toString();
                // COUNT entries are excluded because their slot 2 is a right-answer tally; e.g.
                // [0,301,3,1] would otherwise make id "3" look taken.
                if (jsonArray.optInt(1) != Protocol.COUNT && TextUtils.equals(id, index)) {
                    return true;
                }
            } catch (JSONException e) {
                YXTLog.e(TAG, "Parse command exception. " + e);
            }
        }
        return false;
    }

    /**
     * 删除生成的文件
     *
     * @param file
     */
    public static void deleteFile(File file) {
        try {
            // Deletes children depth-first, because a directory has to be empty before delete()
            // can remove it.
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
                file.delete();
            } else if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 统计指定类型的批注个数
     *
     * @param completeCmds
     */
    public int getAnnotationCounts(JSONArray completeCmds, int type) {
        if (ObjectUtils.isEmpty(completeCmds)) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < completeCmds.length(); i++) {
            try {
                JSONArray array = new JSONArray(completeCmds.get(i).toString());
                int annotationType = array.optInt(1);// 命令类型
                int annotationCount = array.optInt(3);// 命令元素累计个数
                if (type == annotationType && annotationCount > 0) {
                    count++;
                }
            } catch (JSONException e) {
                YXTLog.e(TAG, "Parse rcmdsInfoPlist failed. " + e);
            }
        }
        YXTLog.i(TAG, "Get annotation counts: " + count);
        return count;
    }

    /**
     * 批注个数判断 文本
     *
     * @param completeCmds
     */
    public int getAnnotationTextCounts(JSONArray completeCmds) {
        if (ObjectUtils.isEmpty(completeCmds)) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < completeCmds.length(); i++) {
            try {
                JSONArray array = new JSONArray(completeCmds.get(i).toString());
                int type = array.optInt(1);// 命令类型
                String text = array.optString(4);// 文本
                if (Protocol.TEXT_AREA == type && text.length() > 0) {
                    count += text.length();
                }
            } catch (JSONException e) {
                YXTLog.e(TAG, "Parse rcmdsInfoPlist failed. " + e);
            }
        }
        YXTLog.i(TAG, "Get annotation text counts: " + count);
        return count;
    }

    /**
     * 批注划写个数判断
     *
     * @param completeCmds
     */
    public int getMarkingCounts(JSONArray completeCmds, int currentPager) {
        if (ObjectUtils.isEmpty(completeCmds)) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < completeCmds.length(); i++) {
            try {
                JSONArray array = new JSONArray(completeCmds.get(i).toString());
                int type = array.optInt(1);// 命令类型
                int pager = array.optInt(4);
                if (Protocol.MARKING == type && currentPager == pager) {
                    count++;
                }
            } catch (JSONException e) {
                YXTLog.e(TAG, "Parse rcmdsInfoPlist failed. " + e);
            }
        }
        YXTLog.i(TAG, "Get marking counts: " + count);
        return count;
    }

    /**
     * 批注附件命令
     * “[ 203, "1523867176", 1, ["20181016095103345621052484.aac", "20181016095103345621052484.aac", "http://storage.example/audio/20181016095103345621052484.aac", "undefined.aac", "oss", '7'], [4.848991, 139.0612], [280, 80]]”
     * "[ 208, "1523867176", 1, ["undefined.mp4", "后台管理配置化_demo.mp4", "7", "http://storage.example/media/20181016095113409450151151.mp4", "", "oss"], [4.848991, 139.0612], [280, 80]]”
     * "[ 205, "1523867176", 1, ["file.....", "file.....", "xxxxx", "xxxxxx"], [4.848991, 139.0612], [280, 80]]”
     *
     * @throws JSONException
     */
    public String updateCoursewareAnnotationCmds(String completePlist, String cmds, UploadFileWorkResponse response) throws JSONException {
        // Returns null when either input is empty or the plist read yields no text; malformed JSON
        // throws JSONException to the caller.
        if (TextUtils.isEmpty(completePlist) || TextUtils.isEmpty(cmds)) {
            return null;
        }
        String rcmdsInfoPlist = FunctionUtil.readInfoPlist(completePlist);
        if (TextUtils.isEmpty(rcmdsInfoPlist)) {
            return null;
        }
        JSONArray jsonArray = new JSONArray(cmds);
        // The page number is read from slot 2 of the given command array, and falls back to 0 if
        // that slot is not a number.
        int currentPager = jsonArray.optInt(2);
        JSONObject jsonObject = new JSONObject(rcmdsInfoPlist);
        // getJSONArray throws when the key is missing, so the plist must already contain an
        // "rcmds" array.
        JSONArray rcmds = jsonObject.getJSONArray("rcmds");
        if (rcmds == null) {
            rcmds = new JSONArray();
        }
        // 重新组装命令
        JSONArray finalCmds = new JSONArray();
        finalCmds.put(CMDS_TIME);// 时间戳
        finalCmds.put(Protocol.ANNEX_ANNOTATION);// type, 类型
        // getRandomId stays below 1,000,000,000, so it always fits in an int for parseInt.
        finalCmds.put(Integer.parseInt(getRandomId()));
        finalCmds.put(currentPager);// 注解所在页码
        // 新附件数据
        JSONArray attachment = new JSONArray();
        // With no response the attachment is written as an empty array, so the command keeps its
        // five-slot shape.
        if (response != null) {
            attachment.put(response.getLocation()); // 文件位置
            attachment.put(response.getName()); // 文件名称
            attachment.put(response.getDuration());// 文件时长
            attachment.put(response.get_id());// 文件id
            attachment.put(response.getLocationPath());// 文件路径
        }
        finalCmds.put(attachment);
        // Appended to the existing rcmds, so earlier commands are kept and the whole object is
        // returned re-serialized.
        rcmds.put(finalCmds);// 添加附件命令
        jsonObject.put("rcmds", rcmds);
        YXTLog.i(TAG, "Final cmds on updateCoursewareAnnotationCmds. " + jsonObject);
        return jsonObject.toString();
    }

    /**
     * 检测推送批注（文本、标签、音频、视频、划写、修改图片）个数总和
     *
     * @param completeCmds
     */
    public int getTotalAnnotationCounts(JSONArray completeCmds) {
        if (ObjectUtils.isEmpty(completeCmds)) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < completeCmds.length(); i++) {
            try {
                JSONArray array = new JSONArray(completeCmds.get(i).toString());
                int type = array.optInt(1);// 命令类型
                // Same rule as getAnnotationCounts: an entry counts once if its type is one of the
                // seven listed and slot 3 is above zero.
                int annotationCount = array.optInt(3);// 命令元素累计个数
                boolean isCountable = (Protocol.TEXT_AREA == type
                        || Protocol.TAG == type
                        || Protocol.INSERT_AUDIO == type
                        || Protocol.INSERT_VIDEO == type
                        || Protocol.INSERT_UPIME == type
                        || Protocol.MARKING == type
                        || Protocol.MODIFY_IMAGE == type);
                if (annotationCount > 0 && isCountable) {
                    count++;
                }
            } catch (JSONException e) {
                YXTLog.e(TAG, "Parse rcmdsInfoPlist failed. " + e);
            }
        }
        // Adds the TEXT_AREA character total on top of the entry count; a TEXT_AREA entry with
        // slot 3 above zero and text "ok" adds 1 here plus 2 there.
        count += getAnnotationTextCounts(completeCmds);
        YXTLog.i(TAG, "Get total annotation counts: " + count);
        return count;
    }

    /**
     * 从plist中获取指定类型的文件名
     *
     * @param planContent
     * @param type
     * @return 文件名集合
     */
    public List<String> getFileNamesFromPlist(String planContent, int type) {
        YXTLog.i(TAG, "Type of file on getFileNamesFromPlist: " + type);
        YXTLog.printLongLog(1, TAG, "Content of info.plist on getFileNamesFromPlist: " + planContent);
        // Returns null for empty content or an empty rcmds array, and the partial list collected
        // so far if parsing fails midway.
        if (TextUtils.isEmpty(planContent)) {
            return null;
        }
        List<String> lists = new ArrayList<String>();
        try {
            JSONObject jsonObject = new JSONObject(planContent);
            JSONArray rcmds = jsonObject.getJSONArray("rcmds");
            if (ObjectUtils.isEmpty(rcmds)) {
                return null;
            }
            for (int i = 0; i < rcmds.length(); i++) {
                JSONArray array = new JSONArray(rcmds.get(i).toString());
                // Entries are skipped when the ObjectUtils bounds check on index 5 fails, before
                // slot 4 is read.
                if (ObjectUtils.isOutOfBounds(array, 5)) {
                    continue;
                }
                int _planType = array.optInt(1);// Get plan type.
                if (type != _planType) {
                    continue;
                }
                // Slot 4 must itself be parseable as an array; its slot 1 is the value collected.
                JSONArray param5 = new JSONArray(array.get(4).toString());
                if (ObjectUtils.isOutOfBounds(param5, 1)) {
                    continue;
                }
                String storageType = param5.get(1).toString();// Get file name.
                lists.add(storageType);
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse plist exception. " + e);
        }
        return lists;
    }

    /**
     * 根据id 获取对应的命令内容
     *
     * @param id
     * @return
     */
    public ArrayList<Object> getCmdsById(String id) {
        ArrayList<Object> cmds = null;
        if (TextUtils.isEmpty(id) || ObjectUtils.isEmpty(cmdsList)) {
            return cmds;
        }
        try {
            JSONArray array = null;
            // temp keeps the id of the last entry read, so the check after the loop is what tells
            // a real match from simply reaching the end.
            String temp = "";
            for (Object object : cmdsList) {
                if (object == null) {
                    continue;
                }
                array = new JSONArray(object.toString());
                if (!ObjectUtils.isOutOfBounds(array, 2 + 1)) {
                    temp = array.get(2).toString();
                }
                if (TextUtils.equals(id, temp)) {
                    break;
                }
            }
            if (!TextUtils.equals(id, temp)) {
                // Without this reset, array would still hold the last entry parsed and would be
                // returned for an id that is not there.
                array = null;
            }
            if (array != null) {// 拷贝当前命令
                YXTLog.i(TAG, "Get cmds by id, Id: " + id + " ,content: " + array.toString());
                cmds = new ArrayList<Object>();
                // Copies the parsed elements into a new list, so editing the result does not touch
                // the entry stored in cmdsList.
                for (int i = 0; i < array.length(); i++) {
                    cmds.add(array.get(i));
                }
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse Cmds exception on getCmdsById. " + e);
        }
        // null means the id was empty, the list was empty, no match was found, or parsing failed.
        return cmds;
    }

    /**
     * 根据id 更新命令内容
     *
     * @param id
     * @param cmds
     */
    public void setCmdsById(String id, ArrayList<Object> cmds) {
        if (TextUtils.isEmpty(id) || ObjectUtils.isEmpty(cmds) || ObjectUtils.isEmpty(cmdsList)) {
            return;
        }
        try {
            JSONArray array = null;
            String temp = "";
            for (int i = 0; i < cmdsList.size(); i++) {
                Object object = cmdsList.get(i);
                if (object == null) {
                    continue;
                }
                array = new JSONArray(object.toString());
                if (!ObjectUtils.isOutOfBounds(array, 2 + 1)) {
                    temp = array.get(2).toString();// 获取命令id
                }
                if (TextUtils.equals(id, temp)) {// 替换该命令
                    // Replaces the entry in place, so the command keeps its position in cmdsList;
                    // indexPoint is not updated, so the new list should carry the same id in slot
                    // 2.
                    cmdsList.set(i, cmds);
                    break;
                }
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse Cmds exception on setCmdsById. " + e);
        }
    }

    /**
     * 获取评语图片，包括印章及其他图片
     *
     * @param images
     * @return
     */
    public List<Object> getEvaluateImages(List<String> images) {
        if (ObjectUtils.isEmpty(images)) {
            return null;
        }
        List<Object> evaluateImages = new ArrayList<Object>();
        for (String url : images) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            // Takes the text after the last path separator, e.g. ".../grade_4.png" gives
            // "grade_4.png", and an empty result is skipped.
            String name = url.substring(url.lastIndexOf(File.separator) + 1, url.length());
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            // Produces the pair [stem, file name], e.g. ["grade_4", "grade_4.png"]; a name without
            // a dot makes substring(0, -1) throw.
            String type = name.substring(0, name.lastIndexOf("."));
            List<String> sign = new ArrayList<String>();
            sign.add(type);
            sign.add(name);
            evaluateImages.add(sign);
        }
        return evaluateImages;
    }

    /**
     * 评语 从info.plist中获取评语图片
     *
     * @return
     */
    public List<String> getEvaluateImagesFromPlist(String planContent) {
        if (TextUtils.isEmpty(planContent)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(planContent);
            // commentInfo is held as a string that contains its own JSON object, and currentImage
            // as a string containing an array, so each is parsed in a separate step.
            String commentInfo = jsonObject.optString("commentInfo");
            if (TextUtils.isEmpty(commentInfo)) {
                return null;
            }
            JSONObject commentJson = new JSONObject(commentInfo);
            String currentImage = commentJson.optString("currentImage");
            JSONArray signArray = null;
            if (!TextUtils.isEmpty(currentImage)) {
                signArray = new JSONArray(currentImage);
            }
            if (signArray == null) {
                return null;
            }
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < signArray.length(); i++) {
                JSONArray array = new JSONArray(signArray.get(i).toString());
                int length = array.length();
                // Entries with fewer than two elements are skipped; slot 1 is the file name in the
                // same [stem, name] shape that getEvaluateImages builds.
                if (length <= 1) {
                    continue;
                }
                String sign = array.get(1).toString();
                list.add(sign);
            }
            YXTLog.i(TAG, "Get evaluate images from plist. " + list);
            return list;
        } catch (JSONException e) {
            YXTLog.e(TAG, "Get evaluate images from plist exception. " + e);
        }
        // Reached only when parsing fails, so callers get null both for missing data and for
        // malformed data.
        return null;
    }

    /**
     * pb 协议
     */
    public interface Protocol {
        /**
         * These values go in slot 1 of a command and are what the type checks and counters in this
         * class compare against.
         */
        public static final int MODIFY_IMAGE = 207; // 修改图片
        public static final int INSERT_IMAGE = 201; // 插入图片
        public static final int INSERT_TEXT = 202; // 插入文本
        public static final int INSERT_AUDIO = 203; // 插入音频
        public static final int INSERT_ANNEX = 205; // 插入附件
        public static final int MARKING = 206; // 划写标注
        public static final int INSERT_UPIME = 208; // 网络视频
        public static final int SDK_UPIME = 401; // SDK音频
        public static final int GRADE = 300; // 评分
        public static final int INSERT_VIDEO = 210; // 本地视频
        public static final int COUNT = 301; // 对错
        public static final int TEXT_AREA = 302;
        public static final int OCR = 303; // OCR
        public static final int ORAL = 304; // 语文情景测评2.0
        public static final int TAG = 220; // 镂空标签
        public static final int ANNEX_ANNOTATION = 305; // 批注附件
        public static final int NEW_INSERT_AUDIO = 209; // 插入录音 新
    }
}
