/*
 * Sends the chosen default head-icon path to the server on an IO thread and reports success or
 * failure through UpdateResult on the main thread.
 */
package com.briretix.student.lib.mine.main;

import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.UpdateHeadIconNormalReq;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class UpdateNormalHeadIconUtil {
    /**
     * 默认头像
     */
    public static void updateHead(String path,UpdateResult updateResult){
        UpdateHeadIconNormalReq updateHeadIconReq = new UpdateHeadIconNormalReq();
        updateHeadIconReq.path = path;
        // Not tied to any lifecycle, so the callback still runs if the caller has gone away by the
        // time the response arrives.
        RetrofitHelper.getService().updateHeadIconDefault(updateHeadIconReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( basicResponse -> {
                    updateResult.succeed();
                },throwable -> {
                    updateResult.failed();
                });
    }
    /**
     * Both methods are called on the main thread, so implementations can update views directly.
     */
    public interface UpdateResult{
        public void succeed();
        public void failed();
    }
}
