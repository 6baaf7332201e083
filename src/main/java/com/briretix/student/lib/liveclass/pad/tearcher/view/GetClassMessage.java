package com.briretix.student.lib.liveclass.pad.tearcher.view;

import android.util.Log;

import com.briretix.student.lib.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.GroupInfoReq;
import cn.briretix.yxt.http.api.request.TeacherGroupReq;
import com.briretix.student.lib.api.response.TeacherGroupInfo;
import com.briretix.student.lib.model.TeacherGroupEntity;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GetClassMessage {

    public static List<TeacherGroupEntity> myClasslist = new ArrayList<>();

    /**
     * Loads the groups where the user is a student, then their details, into myClasslist.
     */
    public static List<TeacherGroupEntity> getClassMessage() {
        List<Integer> idList = new ArrayList<>();
        // The request runs on the io scheduler and the caller waits for it: myClasslist is replaced
        // with the loaded groups before it is returned, and kept as it was when the request fails.
        RetrofitHelper.getService()
                .mySimpleGroupInfo(new TeacherGroupReq())
                .subscribeOn(Schedulers.io())
                .flatMap(teacherGroupInfos -> {
                    for (TeacherGroupInfo info : teacherGroupInfos) {
                        // Only student groups are passed to groupInfo.
                        if (info.isStudent()) {
                            idList.add((int) info.id);
                        }
                    }
                    // An empty idList still sends the request.
                    GroupInfoReq req = new GroupInfoReq(idList);
                    return RetrofitHelper.getService().groupInfo(req);
                })
                .blockingSubscribe(teacherGroupEntities -> {
                    //获取班级信息回来了
                    myClasslist = teacherGroupEntities;
                }, throwable -> {
                    Log.e("获取班级信息出错", throwable.toString());
                });
        return myClasslist;
    }
}
