package cn.briretix.upime;

/**
 * pdf 未解析完成提示回调
 */
public interface PdfUnparsedConfirmCallback {
    /**
     * @param justPreview true: just preview file; false:force to upload cache file
     */
    void onResult(boolean justPreview);
}
