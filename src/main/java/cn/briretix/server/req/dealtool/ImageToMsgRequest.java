/*
 * Builds a parameter map that asks for one or more images to be delivered as a message, with a
 * destination type that defaults to chat. Images are added one at a time with addImage before
 * sending.
 */
package cn.briretix.server.req.dealtool;

import cn.briretix.server.req.DealToolRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageToMsgRequest extends DealToolRequest {

    /**
     * Destination codes put in imageDstType: IMAGE_TO_BOARD 0, IMAGE_TO_CHAT 1, IMAGE_TO_QUE 2.
     */
    public static int IMAGE_TO_BOARD = 0;
    public static int IMAGE_TO_CHAT = 1;
    public static int IMAGE_TO_QUE = 2;

    public int width;
    public int height;

    public int mImageDstType;//图片目标应该的地点

    public ImageToMsgRequest() {
        mImageDstType = IMAGE_TO_CHAT;
    }

    public String path = "";

    @Override
    public Object getParameter() {
        Map<String, Object> map = new HashMap<>();
        // pictureList stays null when addImage was never called.
        map.put("pictureList", mImages);
        map.put("name", "imageToMsg");
        map.put("imageDstType", mImageDstType);

        return map;
    }


    /**
     * Created on the first addImage call; each entry is a map with image, width and height keys,
     * in the order they were added.
     */
    private ArrayList mImages;

    public void addImage(String imagePath, int imgWidth, int imgHeight) {
        Map<String, Object> imageInfo = new HashMap<>();
        imageInfo.put("image", imagePath);
        imageInfo.put("width", imgWidth);
        imageInfo.put("height", imgHeight);
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        mImages.add(imageInfo);
    }
}
