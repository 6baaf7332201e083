package cn.briretix.upime;

public interface IUploadListener {

    /**
     * @param sourcePath lesson being uploaded
     * @param progress   0～100
     */
    void onUploadProgress(String sourcePath, int progress);

    /**
     * @param result     0 on success
     * @param lessonInfo uploaded lesson, null on failure
     */
    void onUploadFinished(String sourcePath, int result, LessonInfo lessonInfo);
}
