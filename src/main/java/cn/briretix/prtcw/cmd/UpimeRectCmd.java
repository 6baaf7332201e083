/*
 * Decodes the upime usable area from a raw list into an UpimeRect, converting every dp value to
 * pixels with the Context given to the constructor.
 */
package cn.briretix.prtcw.cmd;

import android.content.Context;

import cn.briretix.prtcw.model.UpimeRect;
import cn.briretix.prtcw.util.ResUtil;

import java.util.List;

public class UpimeRectCmd extends BaseCmd {
    public UpimeRect upimeRect;
    private Context context;

    public UpimeRectCmd(Context context, List rawCmd) {
        super(rawCmd);
        this.context = context;
    }

    @Override
    public void decode() {
        super.decode();
        int size = rawCmd.size();
        upimeRect = new UpimeRect();
        // The cases fall through: size 4 also sets topSize from index 3, size 3 and up sets width
        // and height from the pair at index 2, and size 2 and up sets left and top from the pair
        // at index 1; any other size leaves the rectangle unset.
        switch (size) {
            case 4:
                float top = ((Number) rawCmd.get(3)).floatValue();
                upimeRect.topSize = ResUtil.convertDpToPixel(top, context);
            case 3:
                List size1 = (List) rawCmd.get(2);//区域尺寸
                float widthF = ((Number) size1.get(0)).floatValue();
                upimeRect.width = ResUtil.convertDpToPixel(widthF, context);
                float heightF = ((Number) size1.get(1)).floatValue();
                upimeRect.height = ResUtil.convertDpToPixel(heightF, context);
            case 2:
                List first = (List) rawCmd.get(1);//区域坐标
                float leftF = ((Number) first.get(0)).floatValue();
                upimeRect.left = ResUtil.convertDpToPixel(leftF, context);
                float topF = ((Number) first.get(1)).floatValue();
                upimeRect.top = ResUtil.convertDpToPixel(topF, context);
        }
    }
}
