/*
 * Share record holding identifiers, a title and a list of FileCommon entries. Each FileCommon
 * sorts itself by type, counting only UPIME and RICH_UPIME files, and then by genFrom, subType or
 * aiStatus.
 */
package cn.briretix.yxt.http.api.response;

import cn.briretix.yxt.http.bean.filecommon.FileGenFrom;
import cn.briretix.yxt.http.bean.filecommon.FileType;

import java.io.Serializable;
import java.util.List;

public class TeacherShareResp{
    public String _id;
    public int orgId;
    public int __v;
    public int shareType;
    public long shareTime;
    public String title;
    public int shareUser;
    public long targetId;
    public String teacherName;
    public String newFileId;
    public String fileId;
    public String homeworkId;
    public String zuoyesId;
    public List<FileCommon> fileCommon;



    /**
     * Serializable so single file entries can be passed on alone; groupIds and tag are untyped
     * lists left as Gson decodes them.
     */
    public static class FileCommon implements Serializable{
        public String _id;
        public int orgId;
        public int userId;
        public int type;
        public int userType;
        public String name;
        public int ref;
        public int readPv;
        public int readUv;
        public String locationPath;
        public String location;
        public long size;
        public String originId;
        public String createdAt;
        public String createdBy;
        public int __v;
        public int ntype;
        public int  aiStatus;
        public long duration;
        public long updateTime;
        public long createTime;
        public int subType;
        public boolean hasShare;
        public int genFrom;
        public List<?> groupIds;
        public List<?> tag;

        public boolean isHistory(){
            // For a UPIME or RICH_UPIME file exactly one of isHistory and isMini is true, decided
            // by genFromHistoryClass; for any other type both are false.
            return (FileType.UPIME==type||  FileType.RICH_UPIME==type)&& FileGenFrom.INSTANCE.genFromHistoryClass(genFrom);
        }
        public boolean isMiniBook(){
            // Looks only at subType 2 within the two UPIME types and ignores genFrom, so a file
            // can be both a mini book and a history file.
            return (type==FileType.UPIME||type==FileType.RICH_UPIME)&&subType==2;
        }
        public boolean isAiBook(){
            // Matches only aiStatus 2; any other status, or a non-UPIME type, returns false.
            return (FileType.UPIME==type||FileType.RICH_UPIME==type)&&2==aiStatus;
        }

        public boolean isMini() {
            return (FileType.UPIME == type || FileType.RICH_UPIME == type)&&!FileGenFrom.INSTANCE.genFromHistoryClass(genFrom);
        }
    }
}
