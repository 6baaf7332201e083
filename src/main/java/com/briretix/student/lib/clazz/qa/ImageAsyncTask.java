/*
 * Resolves a Q&A entry's cover image to a full address and shows it in an ImageView. The caller
 * builds the object with either a detail entity or a list bean, then calls execute, which picks
 * the location-path id and cover name and sends a location-path request on an IO thread. The
 * response is handled on the main thread. The first returned path's prefix joined with the cover
 * name forms the address, and Glide loads it as a bitmap straight into the view. When the response
 * is empty or context is null, nothing is loaded and the view keeps whatever it showed.
 */
package com.briretix.student.lib.clazz.qa;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.briretix.yxt.util.logger.YXTLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.briretix.student.lib.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.LocationPathReq;
import cn.briretix.yxt.http.model.LocationPath;
import cn.briretix.yxt.http.model.QADetailEntity;
import cn.briretix.yxt.http.model.QAListEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.List;

public class ImageAsyncTask {

    private final static String TAG =  ImageAsyncTask.class.getSimpleName();

    /**
     * Preferred source of the location path and cover; bean is read only when this is null, so at
     * least one of the two must be set before execute.
     */
    private QADetailEntity detail;
    private QAListEntity.DetailBean bean;
    private Context context;
    private ImageView image;

    public ImageAsyncTask(QADetailEntity detail, QAListEntity.DetailBean bean, ImageView image, Context context) {
        this.detail = detail;
        this.bean = bean;
        this.image = image;
        this.context = context;
    }

    public void execute() {
        if(detail != null) {
            queryImageUrl(detail.getLocationPath(), detail.getCover());
        } else {
            queryImageUrl(bean.getLocationPath(), bean.getCover());
        }
    }

    private void queryImageUrl(String idStr, String cover) {
        LocationPathReq req = new LocationPathReq();
        req.lpId = idStr;
        RetrofitHelper.getService().getLocationPath(req).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<LocationPath>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<LocationPath> locationPaths) {
                // Only the first path in the list is used; a null context, null list or empty list
                // ends here without touching the image.
                if(context != null && locationPaths != null
                        && locationPaths.size() > 0) {
                    LocationPath locationPath = locationPaths.get(0);
                    if(locationPath == null) {
                        return;
                    }
                    String prePath = locationPath.getPrePath();
                    // A missing trailing slash is added so the cover becomes its own path segment:
                    // a prefix ending in "a" and cover "c.jpg" join as "a/c.jpg" rather than
                    // "ac.jpg".
                    if(!prePath.endsWith("/")) {
                        prePath = prePath + "/";
                    }
                    // Only the scheme text "http:" is prepended, so the address is exactly that
                    // text followed by the prefix and the cover, with nothing else inserted.
                    final String img = "http:" + prePath + cover;
                    YXTLog.i(TAG, "Query image url: " + img);
                    Glide.with(context).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            DecimalFormat df = new DecimalFormat("0.0");
                            // Glide delivers the bitmap on the main thread, so the view is set
                            // directly.
                            image.setImageBitmap(resource);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
