package cn.briretix.yxt.http.api.request;

/**
 * Registers an uploaded video (or file) in a directory: the same fields as UploadFileRequest.
 */
public class SaveVideoFileRequest extends UploadFileRequest {
}
