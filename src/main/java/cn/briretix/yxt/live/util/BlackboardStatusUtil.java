/*
 * Asks the server for a multimedia blackboard's status through three chained requests. It resolves
 * the item's location path id to a directory, asks for a signature for that directory and the
 * current time, then sends the directory, signature and time to genBs. The chain runs on the IO
 * scheduler, and its result or error is delivered to the BsStatusInter callback on the Android
 * main thread. Every call that reaches the signing step overwrites the static remoteDir and
 * validBegin, so they hold the values of whichever call did so most recently.
 */
package cn.briretix.yxt.live.util;

import cn.briretix.yxt.http.api.RetrofitHelper;
import com.briretix.student.lib.api.request.GenBsReq;
import cn.briretix.yxt.http.api.request.GetSignReq;
import cn.briretix.yxt.http.api.request.LocationPathReq;
import cn.briretix.yxt.http.api.response.GenBsResp;
import cn.briretix.yxt.http.api.response.GetSignResp;
import cn.briretix.yxt.http.model.HistoryClassEntity;
import cn.briretix.yxt.http.model.LocationPath;
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * 获取多媒体画板状态
 */
public class BlackboardStatusUtil {

    private static final String TAG = BlackboardStatusUtil.class.getName();

    /**
     * Directory from the most recent signing step: the first location path's pre, a slash, then
     * the item's location. It is shared by all callers.
     */
    public static String remoteDir;

    /**
     * Seconds since the epoch that the most recent signature was requested for. Each call that
     * reaches signing overwrites it.
     */
    public static int validBegin;

    public static void getStatus(HistoryClassEntity.RsBean.FileCommonBean item,BsStatusInter inter) {
        LocationPathReq locationPathReq = new LocationPathReq();
        locationPathReq.lpId=item.getLocationPath();
        // Lambdas can only capture effectively final locals, so these one-element arrays carry dir
        // and begin from the first step to the second. Reading them here avoids the shared
        // statics, which another call may already have overwritten.
        final String[] dir = new String[1];
        final int[] begin = new int[1];
        RetrofitHelper.getService().getLocationPath(locationPathReq).subscribeOn(Schedulers.io())
                .flatMap((Function<List<LocationPath>, ObservableSource<GetSignResp>>) locationPaths -> {
                    if(locationPaths.isEmpty()) return null;
                    // Only the first returned path is used. For example, pre "a/b" and location
                    // "c" give "a/b/c".
                    dir[0] = locationPaths.get(0).pre + "/" + item.getLocation();
                    remoteDir = dir[0];
                    GetSignReq getSignReq = new GetSignReq();
                    // This is seconds since the epoch. The next step reads this value and
                    // the dir from this call's own holders, so genBs carries the same dir and time
                    // that the signature was made for.
                    begin[0] = (int) (System.currentTimeMillis() / 1000);
                    validBegin = begin[0];
                    // The org short name and the record-with-no-write flag are read again from the
                    // same OrgSettingUtil instance when genBs is built below.
                    getSignReq.blackboardBuild(dir[0], begin[0], OrgSettingUtil.Companion.getInstance().getOrgShorName(), OrgSettingUtil.Companion.getInstance().enableRecordWithNoWrite());
                    return RetrofitHelper.getService().getSign(getSignReq);
                }).
                flatMap((Function<GetSignResp, ObservableSource<GenBsResp>>) getSignResp -> {
                    GenBsReq genBsReq = new GenBsReq();
                    genBsReq.remoteDir = dir[0];
                    genBsReq.signature = getSignResp.sign;
                    genBsReq.validBegin = begin[0];
                    genBsReq.shortName = OrgSettingUtil.Companion.getInstance().getOrgShorName();
                    genBsReq.genBsType = OrgSettingUtil.Companion.getInstance().enableRecordWithNoWrite();
                    return RetrofitHelper.getService().genBs(genBsReq);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(genBsResp -> inter.status(genBsResp.status,genBsResp.url,genBsResp.pathprefix), throwable -> {
                    YXTLog.e(TAG, "get black board Status failed: "+throwable);
                    inter.fail();
                });
    }

}
