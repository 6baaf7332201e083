/*
 * Reminds the teacher near the scheduled end of a live class to extend it, then shows countdown
 * tips during the extension. As a lifecycle observer, onCreate registers the ALARM_ACTION receiver
 * and fetches the AlarmManager. That must happen before startClassOverAlarm, because startAlarm
 * uses mAlarmManager through safe calls and schedules nothing without it. Each alarm runs
 * alarmListener, which picks a tip from mClassDelay and the time relative to mEndtime, and each
 * tip arms the next alarm: one minute before end, then end+15 and end+19 minutes. onDestroy
 * unregisters the receiver, cancels the alarm and dismisses the tip.
 */
package com.briretix.plasoliveclassandroidsdk.view

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.Html
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.briretix.Globals
import cn.briretix.bridge.DataManager
import com.hjq.permissions.XXPermissions
import com.briretix.plasoliveclassandroidsdk.R

/*
* 用于直播结束时提醒老师选择延时下课
* */
class TearchTimeOutTip(context: Context,activity: Activity): LifecycleObserver {
    companion object{
        /**
         * All durations are in milliseconds.
         */
        private  const val ONE_MINUTE = 60*1000
        private const val TWENTY_MINUTE_DELAY = 20 * 60 * 1000
        private const val NINETEEN_MINUTE_LEFT = 19 * 60 * 1000
        private const val FIFTEEN_MINUTE_LEFT = 15*60*1000
        private const val TAG = "TearchTimeOutTip"
    }

    /**
     * mEndtime holds the class end in epoch milliseconds, as compared with
     * System.currentTimeMillis. All extension thresholds are offsets from it.
     */
    var mEndtime: Long = 0
    /**
     * This flag is set once the extension choice has been shown. It switches startOneMinues and
     * alarmListener into the countdown branch.
     */
    var mClassDelay = false
    var mFloatingDialog:TeacherTimeOutFloatingView? = null
    var mContext: Context = context
    var mActivity: Activity = activity
    var mAlarmBroadCast: TipAlarmBroadCast? = null
    val ALARM_ACTION = "com.briretix.teacher.tip.timeout"
    var mPendingIntent: PendingIntent? = null
    var mAlarmManager: AlarmManager? = null

    fun startClassOverAlarm(endTime: Long) {
        mContext ?: return
        val curTime = System.currentTimeMillis()
        // An end time already in the past schedules nothing and leaves mEndtime unchanged.
        if(curTime > endTime){
            return
        }
        mEndtime = endTime
        val oneLeftTime = endTime - ONE_MINUTE
        // With less than a minute left, the reminder is shown at once instead of through an alarm.
        // For example, an end 30 s away gives a target 30 s in the past.
        if(oneLeftTime < curTime){
            startOneMinues()
            return
        }
        startAlarm(oneLeftTime)
    }

    fun startOneMinues() {
        val addDialog = TeacherTimeOutFloatingView(mContext,mActivity,R.style.toastTip)
        // After the extension state is set, this is the final one-minute tip and nothing further
        // is scheduled. Otherwise it shows the extension choice and arms the end+15 min alarm.
        if(mClassDelay){
            var tip = mContext.getString(R.string.upime_class_end_formated,"<font color=\"#FF956F\">1</font>")
            addDialog.showShort(Html.fromHtml(tip))
        }else{
            // end+15 min is 5 minutes before the end of a 20-minute extension.
            var fiveLeft = mEndtime + FIFTEEN_MINUTE_LEFT
            startAlarm(fiveLeft)
            addDialog.showSchule()
            mClassDelay = true
        }
        mFloatingDialog = addDialog
    }

    fun startFiveMinues() {
        val addDialog = TeacherTimeOutFloatingView(mContext,mActivity,R.style.toastTip)
        var tip = mContext.getString(R.string.upime_class_end_formated,"<font color=\"#FF956F\">5</font>")
        addDialog.showShort(Html.fromHtml(tip))
        // end+19 min is one minute before the extended end at end+20 min.
        var mOnLeftTime = mEndtime + NINETEEN_MINUTE_LEFT
        startAlarm(mOnLeftTime)
        mFloatingDialog = addDialog
    }

    private fun startAlarm(alarmTime: Long) {
        // Request code 0 with FLAG_UPDATE_CURRENT means every call yields the same PendingIntent.
        // So setExact replaces any earlier alarm, and onDestroy cancels through the last
        // reference.
        val intent = Intent(ALARM_ACTION)
        mPendingIntent = PendingIntent.getBroadcast(
            mContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE)
        )
        // On Android 12 and later, a toast warns whenever the exact-alarm check does not return
        // true. The alarm is set only if the SCHEDULE_EXACT_ALARM request succeeds.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            if (mAlarmManager?.canScheduleExactAlarms() != true) {
                Toast.makeText(mContext,mContext.getString(R.string.tip_alarm_rejected),Toast.LENGTH_LONG).show()
            }
            XXPermissions.with(mActivity).permission(Manifest.permission.SCHEDULE_EXACT_ALARM)
                .request{ _,success->
                    if(success){
                        mAlarmManager?.setExact(AlarmManager.RTC,alarmTime,mPendingIntent!!)
                    }

                }

        }else {
            // RTC uses wall-clock time, matching currentTimeMillis, and does not wake a sleeping
            // device.
            mAlarmManager?.setExact(AlarmManager.RTC,alarmTime,mPendingIntent!!)
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(){
        mAlarmBroadCast = TipAlarmBroadCast()
        val intentFilter = IntentFilter()
        intentFilter.addAction(ALARM_ACTION)
        mContext.registerReceiver(mAlarmBroadCast,intentFilter)
        // The alarm manager is obtained only here, so alarms can be scheduled only after
        // ON_CREATE.
        mAlarmManager = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        Log.i(TAG, "TearchTimeOutTip onCreate: ")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        mAlarmBroadCast?.let {
            mContext.unregisterReceiver(it)
        }
        mPendingIntent?.let {
            mAlarmManager?.cancel(mPendingIntent!!)
        }
        Log.i(TAG, "TearchTimeOutTip onDestroy: ")
        mFloatingDialog?.let {
            it.dismiss()
        }
    }

    fun alarmListener() {
        // Before the extension state, the incoming alarm is always the one-minute-before-end
        // alarm.
        if(!mClassDelay){
            startOneMinues()
            return
        }
        val curTime = System.currentTimeMillis()
        val fiveLeftTime = mEndtime + FIFTEEN_MINUTE_LEFT
        val oneLeftTime = mEndtime + NINETEEN_MINUTE_LEFT
        val dealyEndtime = mEndtime + TWENTY_MINUTE_DELAY
        // Thresholds are checked from latest to earliest, so the furthest stage wins. For example,
        // an alarm delivered late at end+19.5 min shows the 1-minute tip, not the 5-minute one.
        // After end+20 min nothing is shown.
        if(curTime > dealyEndtime) {
            //已经延时20分钟了
            Log.i(TAG, "alarmListener: curTime > dealyEndtime")
            return
        }
        if(curTime > oneLeftTime){
            Log.i(TAG, "alarmListener: curTime > oneLeftTime ")
            startOneMinues()
            return
        }
        if(curTime > fiveLeftTime){
            Log.i(TAG, "curTime > fiveLeftTime ")
            startFiveMinues()
        }
    }

    fun delaySuccess(){
        var me = DataManager.getInstance().me
        // Only a user who is not a listener closes the tip and requests the 20-minute extension,
        // which matches TWENTY_MINUTE_DELAY.
        if(me != null && !me.isListener){
            mFloatingDialog?.let {
                it.dismiss()
            }
            Globals.delayMeetting(20)
        }
    }

    /**
     * The receiver is an inner class so it can call alarmListener on the enclosing instance. It
     * ignores the intent's contents.
     */
    inner class TipAlarmBroadCast:BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            alarmListener()
        }

    }
}
