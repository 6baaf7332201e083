/*
 * Starts the player, recorder and mini lesson activities from an Activity, Fragment or plain
 * Context. Each launcher first posts CLOSE_PICTURE_IN_PICTURE_MODE on the default EventBus, then
 * reuses the caller's Intent with only its target class changed, so extras set by the caller are
 * kept.
 */
package com.briretix.student.lib.p403;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.briretix.plasoliveclassandroidsdk.MiniLessonActivity;
import com.briretix.student.lib.model.event.SyncEvent;

import org.greenrobot.eventbus.EventBus;

public class WebWrapper {

	
    public static void startP403Player (Context context, Intent intent) {
    	EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
    	intent.setClass(context, p403player_n.class);
		context.startActivity(intent);
    }
    
    public static void startP403Record(Context context, Intent intent) {
		EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
    	intent.setClass(context, p403recorder_n.class);
    	context.startActivity(intent);
    }

	/**
	 * The context must be an Activity, because it is cast to one in order to get a result back.
	 */
	public static void startP403RecordForResult(Context context, Intent intent, int requestCode) {
		EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
		intent.setClass(context, p403recorder_n.class);
		((Activity)context).startActivityForResult(intent, requestCode);
	}

	public static void startP403RecordForResult(Fragment fragment, Intent intent, int requestCode) {
		EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
		// The fragment must be attached, since its activity supplies the Context for the target
		// class.
		intent.setClass(fragment.getActivity(), p403recorder_n.class);
		fragment.startActivityForResult(intent, requestCode);
	}

	public static void startMiniCourseMakerForResult(Fragment fragment, Intent intent, int requestCode) {
		EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
		intent.setClass(fragment.getActivity(), MiniLessonActivity.class);
		fragment.startActivityForResult(intent, requestCode);
	}
}
