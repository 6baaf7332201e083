/*
 * Renders text as a QR code Bitmap with ZXing. The short overload fills in defaults and calls the
 * full one. The full one checks its input, builds an encode hint table, encodes the text into a
 * BitMatrix, and copies each module into an ARGB pixel array. It returns null for empty content,
 * for non-positive sizes, or when encoding fails.
 */
package cn.briretix.yxt.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码工具类
 */
public class QRCodeUtil {

    public static Bitmap createQRCodeBitmap(String content, int widthPix,
                                            int heightPix) {
        // The defaults are UTF-8 text, the highest error-correction level "H", margin "0" (no
        // quiet zone), and black modules on white.
        return createQRCodeBitmap(content, widthPix, heightPix, "UTF-8", "H",
                "0", Color.BLACK, Color.WHITE);
    }

    public static Bitmap createQRCodeBitmap(String content, int widthPix,
                                            int heightPix, String character_set, String error_correction,
                                            String margin, int color_black, int color_white) {
        /** 1.校验内容与尺寸 **/
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Zero and negative sizes are rejected here.
        if (widthPix <= 0 || heightPix <= 0) {
            return null;
        }
        try {
            /** 2.将配置参数放入集合中 **/
            Hashtable<EncodeHintType, String> qrParam = new Hashtable<EncodeHintType, String>();
            // A hint that is empty or null is left out of the table, so ZXing uses its own default
            // for that setting.
            if (!TextUtils.isEmpty(character_set))
                qrParam.put(EncodeHintType.CHARACTER_SET, character_set);
            if (!TextUtils.isEmpty(error_correction))
                qrParam.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            if (!TextUtils.isEmpty(margin))
                qrParam.put(EncodeHintType.MARGIN, margin);
            /** 3.生成二维码矩阵信息 **/
            BitMatrix matrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, widthPix, heightPix, qrParam);
            /** 4.定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息 **/
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    /** 5.有色点填充color_black，空白点填充color_white **/
                    if (matrix.get(x, y)) {
                        pixels[y * widthPix + x] = color_black;
                    } else {
                        pixels[y * widthPix + x] = color_white;
                    }
                }
            }
            // ARGB_8888 keeps the alpha of color_black and color_white, so either colour can be
            // transparent.
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix,
                    Bitmap.Config.ARGB_8888);
            /** 6.将生成的像素信息放到位图中 **/
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only after a WriterException, which is printed and otherwise swallowed.
        return null;
    }
}
