/*
 * Looks up the storage prefix for a file's location path, requests a signature for the combined
 * directory and the current time in seconds, then asks the server to generate blackboard status
 * with that same directory, signature and time. All three calls run in order on the IO scheduler,
 * and the result (status, url, path prefix) reaches the listener on the Android main thread. The
 * directory and start time pass from the first step to the second through one-element arrays, and
 * each call also overwrites the static fields. Any error in the chain is logged and reported
 * through listener.fail().
 */
package com.briretix.student.lib.liveclass.util;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.GenBsReq;
import com.briretix.student.lib.api.request.GetSignReq;
import cn.briretix.yxt.http.api.request.LocationPathReq;
import cn.briretix.yxt.http.model.HistoryClassEntity;
import cn.briretix.yxt.http.model.LocationPath;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class BlackboardStatusUtil {
    private static final String TAG = BlackboardStatusUtil.class.getName();
    /**
     * Both statics hold the values from the most recent getStatus call that got past the location
     * lookup; a later call overwrites them, and a failure does not reset them.
     */
    public static String remoteDir;
    public static int validBegin;

    public static void getStatus(HistoryClassEntity.RsBean.FileCommonBean fileCommon, BsStatusInter listener) {
        LocationPathReq locationPathReq = new LocationPathReq();
        locationPathReq.lpId = fileCommon.getLocationPath();
        // Lambdas can only capture effectively final locals, so one-element arrays carry values
        // that the first flatMap writes and the second reads.
        final String[] dir = new String[1];
        final int[] begin = new int[1];
        RetrofitHelper.getService().getLocationPath(locationPathReq)
                .subscribeOn(Schedulers.io())
                .flatMap(locationPaths -> {
                    if (locationPaths.isEmpty()) {
                        return null;
                    } else {
                        LocationPath locationPath = locationPaths.get(0);

                        // For example, prefix "a/b" and location "c.png" give "a/b/c.png".
                        dir[0] = locationPath.pre + "/" + fileCommon.getLocation();
                        remoteDir = dir[0];

                        GetSignReq getSignReq = new GetSignReq();
                        // Epoch milliseconds divided by 1000 and cast to int, e.g. 1700000000123
                        // ms becomes 1700000000.
                        begin[0] = (int) (System.currentTimeMillis() / 1000);
                        validBegin = begin[0];
                        // The same directory, start time, org short name and record flag are sent
                        // again in the genBs request below.
                        getSignReq.blackboardBuild(dir[0], begin[0], OrgSettingUtil.Companion.getInstance().getOrgShorName(),
                                OrgSettingUtil.Companion.getInstance().enableRecordWithNoWrite());
                        return RetrofitHelper.getService().getSign(getSignReq);
                    }
                })
                .flatMap(getSignResp -> {
                    GenBsReq genBsReq = new GenBsReq();
                    genBsReq.remoteDir = dir[0];
                    genBsReq.signature = getSignResp.sign;
                    genBsReq.validBegin = begin[0];
                    genBsReq.shortName = OrgSettingUtil.Companion.getInstance().getOrgShorName();
                    genBsReq.genBsType = OrgSettingUtil.Companion.getInstance().enableRecordWithNoWrite();
                    return RetrofitHelper.getService().genBs(genBsReq);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(genBsResp -> listener.status(genBsResp.status, genBsResp.url, genBsResp.pathprefix),
                        throwable -> {
                            YXTLog.e(TAG, "get black board Status failed: " + throwable);
                            listener.fail();
                        });
    }
}
