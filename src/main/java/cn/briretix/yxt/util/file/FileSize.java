/*
 * Size limits as long constants, mostly in bytes: overall file, image and document upload caps, a
 * minimum free disk space, and two megabyte counts for sizes before and after compression.
 */
package cn.briretix.yxt.util.file;

/**
 * Some file size constants
 *
 */
public class FileSize {

    // --------------------大小（字节为单位）--------------------
    public static final long SIZE_1KB = 1024;
    public static final long SIZE_1MB = 1024 * 1024;
    /**
     * 1024 * 1024 * 1024 is 1,073,741,824, which still fits in int, so no cast is needed here.
     */
    public static final long SIZE_1GB = 1024 * 1024 * 1024;
    /**
     * The cast is needed because 1024 to the fourth power is 1,099,511,627,776, which overflows
     * int arithmetic unless the first operand is already long.
     */
    public static final long SIZE_1TB = (long)1024 * 1024 * 1024 * 1024;

    public static final long FILE_SIZE_500M = SIZE_1MB * 500;

    /** 图片的最大尺寸 */
    public static final long IMAGE_MAX_SIZE = SIZE_1MB * 20;
    public static final long FILE_SIZE_200M = SIZE_1MB * 200;
    public static final long FILE_SIZE_20M = SIZE_1MB * 20;

    // 文档上传的文件大小 = 文档+子文档  的总大小需要小于200M
    public static final long DOC_MAX_FILE_SIZE = SIZE_1MB * 200;

    /** 最小可用磁盘空间 1000000000 字节 */
    public static final long MIN_USABLE_DISK_SPACE = 1000000000L;

    // --------------------大小（M为单位）--------------------
    /** 压缩前的单个文件大小。M为单位 */
    public static final long FILE_SIZE_UNIT_M_500 = 500;

    /** 要压缩的文件目标大小限制。M为单位 */
    public static final long FILE_SIZE_UNIT_M_200 = 200;
}
