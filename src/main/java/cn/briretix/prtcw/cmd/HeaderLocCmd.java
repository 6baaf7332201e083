/*
 * Converts a head's position and size to and from the raw command list: the HeaderLocation
 * constructor feeds encode, and the raw-list constructor feeds decode. Positions go out relative
 * to the upime left and top through HeaderLocation.getStandardValue. They come back through
 * getActualValue with that origin added again, so both directions need UpimeHelper to hold the
 * same origin.
 */
package cn.briretix.prtcw.cmd;

import cn.briretix.prtcw.UpimeHelper;
import cn.briretix.prtcw.UserManager;
import cn.briretix.prtcw.model.HeaderLocation;

import java.util.ArrayList;
import java.util.List;

public class HeaderLocCmd extends BaseCmd {
    /**
     * Layer counter shared by all instances; encode hands it out and advances it, while decode
     * only raises it to a larger incoming value.
     */
    private static int sIndex = 2;
    public HeaderLocation location;

    public HeaderLocCmd(HeaderLocation location) {
        code = CmdCode.HEAD_LOC;
        this.location = location;
    }

    public HeaderLocCmd(List rawCmd) {
        super(rawCmd);
    }

    @Override
    public List encode() {
        List res = super.encode();
        if (location == null) {
            return res;
        }
        res.add(location.uid);//用户ID
        // An all-zero rectangle sends the short form of uid, login name and mocked flag, with no
        // geometry and no layer number.
        if (location.left == 0 && location.top == 0 && location.width == 0 && location.height == 0) {
            res.add(location.loginName);
            res.add(UserManager.getInstance().getMockMap().get(location.loginName));
            return res;
        }

        // widthX carries the left offset and height carries the top offset from the upime origin;
        // width and tall carry the size.
        double widthX = HeaderLocation.getStandardValue(location.left -
                UpimeHelper.getInstance().getUpimeLeft());
        double height = HeaderLocation.getStandardValue(location.top -
                UpimeHelper.getInstance().getUpimeTop());
        double width = HeaderLocation.getStandardValue(location.width);
        double tall = HeaderLocation.getStandardValue(location.height);
        List location1 = new ArrayList();//用户坐标
        location1.add(widthX);
        location1.add(height);
        res.add(location1);
        List location2 = new ArrayList();//用户尺寸
        location2.add(width);
        location2.add(tall);
        res.add(location2);

        // Each full encode takes the next number, so the most recently sent head gets the highest
        // layer, for example 2 and then 3.
        res.add(sIndex++);//层级序号
        res.add(location.loginName);
        res.add(UserManager.getInstance().getMockMap().get(location.loginName));
        return res;
    }

    @Override
    public void decode() {
        super.decode();
        location = new HeaderLocation();
        // Positions are 1 uid, 2 [x, y], 3 [width, height], 4 layer, 5 show-watermark flag, 6
        // watermark list or login name, and 7 login name; uid and layer must arrive as Integer for
        // the int casts.
        int len = rawCmd.size();
        if (len > 1) {
            location.uid = (int) rawCmd.get(1);
        }
        if (len > 2) {
            List wl = (List) rawCmd.get(2);
            if (wl.size() > 0) {
                Number num = (Number) wl.get(0);
                //加上upime的left和top
                location.left =
                        HeaderLocation.getActualValue(num.doubleValue()) + UpimeHelper.getInstance()
                                .getUpimeLeft();
            }
            if (wl.size() > 1) {
                Number num = (Number) wl.get(1);
                location.top =
                        HeaderLocation.getActualValue(num.doubleValue()) + UpimeHelper.getInstance()
                                .getUpimeTop();
            }
        }
        if (len > 3) {
            List wh = (List) rawCmd.get(3);
            if (wh.size() > 0) {
                Number num = (Number) wh.get(0);
                location.width = HeaderLocation.getActualValue(num.doubleValue());
            }
            if (wh.size() > 1) {
                Number num = (Number) wh.get(1);
                location.height = HeaderLocation.getActualValue(num.doubleValue());
            }
        }

        if (len > 4) {
            int zindex = (int) rawCmd.get(4);
            // The stored layer is the larger of the counter and the incoming value: with sIndex at
            // 5, an incoming 3 yields 5, and an incoming 8 raises both to 8.
            if (sIndex < zindex) {
                sIndex = zindex;
            }
            location.zindex = sIndex;
        }

        //显示水印
        if (len > 5 && rawCmd.get(5) != null) {
            location.waterMarkOption.mShowWaterMark = (boolean) rawCmd.get(5);
        }

        //水印内容
        if (len > 6 && rawCmd.get(6) != null) {
            // A list at index 6 supplies watermark text, font size, opacity and dynamic flag,
            // while a string there supplies the login name; font size and opacity must arrive as
            // Double for their casts.
            if (rawCmd.get(6) instanceof List) {
                List wh = (List) rawCmd.get(6);
                if (wh.size() > 0) {
                    location.waterMarkOption.mText = (String) wh.get(0);
                }
                if (wh.size() > 1) {
                    location.waterMarkOption.mFontSize = (double) wh.get(1);
                }
                if (wh.size() > 2) {
                    location.waterMarkOption.mOpacity = (double) wh.get(2);
                }
                if (wh.size() > 3) {
                    location.waterMarkOption.mDynamic = (boolean) wh.get(3);
                }
            } else if (rawCmd.get(6) instanceof String) {
                location.loginName = (String) rawCmd.get(6);
            }
        }

        // A string at index 7 is applied last and replaces any login name taken from index 6.
        if (len > 7 && rawCmd.get(7) != null && rawCmd.get(7) instanceof String) {
            location.loginName = (String) rawCmd.get(7);
        }
    }
}
