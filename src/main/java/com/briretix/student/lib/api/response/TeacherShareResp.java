/*
 * Shared file record as sent by the server, with a nested list of file entries. Each FileCommon
 * classifies itself from its type plus one other field. isHistory and isMini split files of the
 * two UPIME types by whether FileGenFrom reports a history class origin. isMiniBook and isAiBook
 * test subType and aiStatus instead. FileCommon is Serializable, so entries can be written with
 * Java serialization.
 */
package com.briretix.student.lib.api.response;

import cn.briretix.yxt.http.bean.filecommon.FileGenFrom;
import cn.briretix.yxt.http.bean.filecommon.FileType;

import java.io.Serializable;
import java.util.List;

public class TeacherShareResp {

    public String fileId;
    /**
     * 共享作业ID
     */
    public String zuoyesId;
    /**
     * 精编作业的Id
     */
    public String  homeworkId;
    public int    orgId;
    public String title;
    public int    shareUser;
    public long   shareTime;
    public String _id;
    public int    __v;
    /**
     * 家长共享作业转存到课件后的ID
     */
    public String newFileId;
    public String          teacherName;

    public long targetId;

    /**
     * 1教师
     * 2小助手
     */
    public int shareType;

    public List<FileCommon> fileCommon;

    public static class FileCommon implements Serializable{

        public int           ntype;
        public String        _id;
        public int           type;
        public String        name;
        public String        createdBy;
        public int           orgId;
        public int           readPv;
        public int           readUv;
        public long          createTime;
        public int           ref;
        public String        location;
        public String        originId;
        public long          duration;
        public String        locationPath;
        public int           userType;
        public boolean       hasShare;
        public String        createdAt;
        public long          updateTime;
        public int           __v;
        public long          size;
        public int           userId;
        public List<?>       tag;
        public List<?>       groupIds;
        public int           genFrom;
        public int subType;

        /**
         * AI书
         * 0：未设置；2：是；1：否
         */
        public int aiStatus;

        public boolean isHistory(){
            // True only for UPIME or RICH_UPIME files; any other type gives false whatever genFrom
            // holds.
            return ((FileType.UPIME == this.type) || (FileType.RICH_UPIME == this.type)) && FileGenFrom.INSTANCE.genFromHistoryClass(this.genFrom);
        }

        public boolean isMiniBook() {
            // Needs subType to be exactly 2 as well as one of the two UPIME types; the 2 is
            // compared directly, with no named constant.
            return (this.type == FileType.UPIME || this.type == FileType.RICH_UPIME) && this.subType == 2;
        }

        public boolean isAiBook() {
            // Following the aiStatus comment, only 2 counts as yes; both 0 (not set) and 1 give
            // false.
            return (this.type == FileType.UPIME || this.type == FileType.RICH_UPIME) && 2 == this.aiStatus;
        }

        public boolean isMini() {
            // Exact complement of isHistory within the two UPIME types: such a file is either
            // history or mini, never both. For any other type both checks are false.
            return ((FileType.UPIME == this.type) || (FileType.RICH_UPIME == this.type)) && !FileGenFrom.INSTANCE.genFromHistoryClass(this.genFrom);
        }
    }
}
