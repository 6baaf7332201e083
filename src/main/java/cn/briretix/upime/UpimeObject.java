package cn.briretix.upime;

import java.util.ArrayList;
import java.util.List;

/**
 * An object to insert into the board. type: 1 PPT, 2 image, 3 PDF, 4 word, 5 excel, 6 audio,
 * 7 video, 8 word and 9 excel in mobile teaching, 10 new PPT, 11 iSpring PPT, 12 prepare-lesson
 * file; -1 unsupported.
 */
public class UpimeObject {
    public int type = -1;
    /**
     * A local path or URL, or for media a list describing the source.
     */
    public Object info;
    public String title;
    public int totalsPages;
    public boolean shouldConvertToPdf = false;
    public List<AiTeachingInfo> mAiTeachingList;

    private static final String[] PPT = {"application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation"};
    private static final String[] IMAGE = {"image/jpeg", "image/png", "image/gif", "image/bmp", "image/webp"};
    private static final String[] PDF = {"application/pdf"};
    private static final String[] WORD = {"application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"};
    private static final String[] EXCEL = {"application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"};
    private static final String[] AUDIO = {"audio/mpeg", "audio/mp3", "audio/x-wav", "audio/wav", "audio/aac", "audio/mp4", "audio/x-m4a"};
    private static final String[] VIDEO = {"video/mp4", "video/quicktime", "video/x-msvideo", "video/x-matroska", "video/3gpp"};

    /**
     * Board type of a MIME type, -1 when the board can't take it.
     */
    public static int getSupportedType(String mimeType) {
        if (mimeType == null) {
            return -1;
        }
        if (contains(PPT, mimeType)) return 1;
        if (contains(IMAGE, mimeType)) return 2;
        if (contains(PDF, mimeType)) return 3;
        if (contains(WORD, mimeType)) return 4;
        if (contains(EXCEL, mimeType)) return 5;
        if (contains(AUDIO, mimeType)) return 6;
        if (contains(VIDEO, mimeType)) return 7;
        return -1;
    }

    /**
     * All MIME types the board takes, for a document picker.
     */
    public static String[] getSupportedTypeArray() {
        List<String> list = new ArrayList<>();
        for (String[] group : new String[][]{PPT, IMAGE, PDF, WORD, EXCEL, AUDIO, VIDEO}) {
            for (String s : group) {
                list.add(s);
            }
        }
        return list.toArray(new String[0]);
    }

    private static boolean contains(String[] group, String mimeType) {
        for (String s : group) {
            if (s.equalsIgnoreCase(mimeType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "UpimeObject{type=" + type + ", info=" + info + ", title='" + title + "', totalsPages=" + totalsPages + "}";
    }

    /**
     * A test or vote shown at a given second of an inserted video.
     */
    public static class AiTeachingInfo {
        public static final int TYPE_TEST = 1;
        public static final int TYPE_VOTE = 2;

        public int time;
        public int type;
        public int optionCount;
        public List<?> answers;
        public int testType;
        public String title;
        public List<String> options;

        public AiTeachingInfo(int time, int type, int optionCount, List<?> answers, int testType) {
            this.time = time;
            this.type = type;
            this.optionCount = optionCount;
            this.answers = answers;
            this.testType = testType;
        }

        public AiTeachingInfo(int time, int type, int optionCount, List<?> answers) {
            this(time, type, optionCount, answers, 0);
        }

        public AiTeachingInfo(int time, int type, String title, List<String> options) {
            this.time = time;
            this.type = type;
            this.title = title;
            this.options = options;
        }

        /**
         * [time, type, optionCount, answers, testType] for a test, [time, type, title, options]
         * for a vote.
         */
        public List<Object> toCmdList() {
            List<Object> list = new ArrayList<>();
            list.add(time);
            list.add(type);
            if (type == TYPE_VOTE) {
                list.add(title);
                list.add(options);
            } else {
                list.add(optionCount);
                list.add(answers);
                list.add(testType);
            }
            return list;
        }

        @Override
        public String toString() {
            return "AiTeachingInfo" + toCmdList();
        }
    }
}
