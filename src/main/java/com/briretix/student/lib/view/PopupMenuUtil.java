/*
 * Runs a single full-screen popup menu that fans four navigation buttons out of an add button and
 * back. show records the context, the navigation target and the tapped add button, rebuilds the
 * popup view and plays the open animations. Each menu button clears its own news badge and
 * persisted flag, switches navigation through the stored navigation instance, and then plays the
 * close sequence. rlClickAction refreshes the add button's badge and animates the items down
 * before close dismisses the popup 300 ms later. All of this state sits in one shared instance, so
 * show must run before the click handlers use nb_add or navigationInstace.
 */
package com.briretix.student.lib.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.briretix.yxt.util.SpUtil;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.app.navigation;

public class PopupMenuUtil {

    private NavigButton nb_add;
    private final static String TAG = "PopupMenuUtil";
    private View rootVew ;
    private PopupWindow popupWindow;
    private ImageView imageAdd;
    private NavigButton nb_Less;
    private NavigButton nb_Homework;
    private NavigButton nb_Tutor;
    private NavigButton nb_NowClass;
    private int LESSID ;
    private int HOMEWORKID ;
    private int NOW_CLASSROOMID ;
    private int TUTORID;
    /**
     * translationY keyframes shared by the four menu items. It is filled once on the first
     * createView and reused after that.
     */
    float[] animatorProperty = null;
    public navigation navigationInstace;


    public Context mContext;
    private static final int IMAGE_ADD = 0;
    private static final int LESS = 1;
    private static final int HOMEWORK = 2;
    private static final int NOW_CLASSROOM = 3;
    private static final int TUTOR = 4;
    private static final int DISMISS_POP = 5;


    /**
     * Holder idiom: the JVM creates INSTANCE when getInstance first touches this class, so every
     * caller shares one menu.
     */
    private static class MenuUtilHolder {
        public static PopupMenuUtil INSTANCE = new PopupMenuUtil();
    }

    public static PopupMenuUtil getInstance() {
        return MenuUtilHolder.INSTANCE;
    }

    /**
     * Called on every show. Each call inflates a new view and a new full-screen PopupWindow and
     * replaces the previous references.
     */
    private void createView(Context context) {
        rootVew = LayoutInflater.from(context).inflate(R.layout.popup_window_layout,null);
        popupWindow = new PopupWindow(rootVew, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        if (animatorProperty == null) {
            // Each item starts 630 px below its place, rises to 60, overshoots to -30, holds there
            // and settles at 0. This gives a bounce that startAnimation spreads over the item's
            // duration.
            animatorProperty = new float[]{630, 60, -30, -30, 0};
        }
        initLayout(context);
    }

    private void initLayout(Context context){
        imageAdd = (ImageView) rootVew.findViewById(R.id.pop_add_image);
        nb_Less = (NavigButton) rootVew.findViewById(R.id.nb_less_menu);
        nb_Homework = (NavigButton) rootVew.findViewById(R.id.nb_homework_menu);
        nb_NowClass = (NavigButton) rootVew.findViewById(R.id.nb_nowclass_mune);
        nb_Tutor = (NavigButton) rootVew.findViewById(R.id.nb_tutor_menu);

        View rlDismiss = rootVew.findViewById(R.id.dismiss_pop);
        rlDismiss.setOnClickListener(new MViewClick(DISMISS_POP,context));
        // Badges start from the saved flags. Each key string must match the one MViewClick clears
        // through MainApplication.setShowNews, or the badge would not go away.
        nb_Less.showNews(SpUtil.INSTANCE.getShowNews("action show news less"));
        nb_Tutor.showNews(SpUtil.INSTANCE.getShowNews("action show news tutor"));
        nb_Homework.showNews(SpUtil.INSTANCE.getShowNews("action show news ZY"));
        nb_NowClass.showNews(SpUtil.INSTANCE.getShowNews("action show news liveclass"));
        // These id fields are assigned here but never read in this class; clicks are routed by
        // MViewClick's index instead.
        LESSID = R.id.nb_less_menu;
        HOMEWORKID = R.id.nb_homework_menu;
        NOW_CLASSROOMID = R.id.nb_nowclass_mune;
        TUTORID = R.id.nb_tutor_menu;

        imageAdd.setOnClickListener(new MViewClick(IMAGE_ADD,context));
        nb_Less.setOnClickListener(new MViewClick(LESS,context));
        nb_Homework.setOnClickListener(new MViewClick(HOMEWORK,context));
        nb_NowClass.setOnClickListener(new MViewClick(NOW_CLASSROOM,context));
        nb_Tutor.setOnClickListener(new MViewClick(TUTOR,context));
    }
    private void openPopupWindowAction(){
        ObjectAnimator rotaiton = ObjectAnimator.ofFloat(imageAdd, "rotation", 0,  90);
        rotaiton.setDuration(200);
        rotaiton.start();
        // The outer items, Less and Tutor, take 500 ms against 430 ms for the inner two, so the
        // inner pair settles first.
        startAnimation(nb_Less, 500,animatorProperty);
        startAnimation(nb_Homework, 430,animatorProperty);
        startAnimation(nb_NowClass, 430,animatorProperty);
        startAnimation(nb_Tutor, 500,animatorProperty);
    }
    public void rlClickAction(){
        // Skips everything until a first show has inflated the layout; after that, nb_add must
        // also be set by show.
        if (imageAdd != null){
            // The add button's badge is shown when any of the less, tutor or ZY flags is set; the
            // liveclass flag is not included.
            boolean showNews = SpUtil.INSTANCE.getShowNews("action show news less") || SpUtil.INSTANCE.getShowNews("action show news tutor")
                    || SpUtil.INSTANCE.getShowNews("action show news ZY");
            nb_add.showNews(showNews);
            ObjectAnimator rotaiton = ObjectAnimator.ofFloat(imageAdd, "rotation", 135,   0);
            rotaiton.setDuration(300);
            rotaiton.start();
            // Each item slides from 0 down to 380 px. The longest slide is 300 ms, which matches
            // the delay before close below, so the slides end as the popup goes away.
            closeAnimation(nb_Less, 300,380);
            closeAnimation(nb_Homework, 200,380);
            closeAnimation(nb_NowClass, 200,380);
            closeAnimation(nb_Tutor, 300,380);
            imageAdd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    close();
                }
            }, 300);
        }
    }
    public void show(Context context, View parent,navigation navigation) {
        mContext = context;
        navigationInstace = navigation;
        // parent has to be a NavigButton, since it is stored as the add button whose badge
        // rlClickAction updates.
        nb_add = (NavigButton) parent;
        createView(context);
        // The popup is anchored to parent's window at 0, 0 with no gravity, and at full size it
        // covers the screen.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
            openPopupWindowAction();
        }
    }

    public void close() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // Dropping the reference makes isShowing report false until the next show creates a
            // new window.
            popupWindow = null;
        }
    }

    /**
     * Returns false when no popup exists, so callers can ask before the first show or after close
     * without a null check.
     */
    public boolean isShowing() {
        if (popupWindow == null){
            return false;
        }
        return popupWindow.isShowing();
    }

    /**
     * The item moves from translationY 0 down to botton pixels over the given duration.
     */
    private void closeAnimation(View view, int duration, int botton) {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY",0, botton);
        translationY.setDuration(duration);
        translationY.start();
    }
    private void startAnimation(View view, int duration, float[] values) {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", values);
        translationY.setDuration(duration);
        translationY.start();
    }

    /**
     * One listener per view. index picks the action, and the menu-item branches all share the
     * order: clear the badge, clear the stored flag, navigate, then animate closed.
     */
    private class MViewClick implements View.OnClickListener{

        public int index;
        public Context context;

        public MViewClick(int index, Context context) {
            this.index = index;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            if (index == IMAGE_ADD){
                rlClickAction();
            }else if(index == LESS){
                nb_Less.showNews(false);
                MainApplication.getApplication().setShowNews("action show news less",false);
                // navigationInstace comes from the last show call; a click that reaches here
                // before any show would hit a null.
                navigationInstace.checkLess();
                rlClickAction();
            }else if(index == HOMEWORK){
                nb_Homework.showNews(false);
                MainApplication.getApplication().setShowNews("action show news ZY",false);
                navigationInstace.checkHomework();
                rlClickAction();
            }else if(index == NOW_CLASSROOM){
                nb_NowClass.showNews(false);
                MainApplication.getApplication().setShowNews("action show news liveclass",false);
                navigationInstace.checkNowClassroom();
                rlClickAction();
            }else if(index == TUTOR){
                nb_Tutor.showNews(false);
                MainApplication.getApplication().setShowNews("action show news tutor",false);
                navigationInstace.checkTutor();
                rlClickAction();
            }else if (index == DISMISS_POP){
                // This path dismisses at once, with no close animation and no add-button badge
                // refresh, and leaves the popupWindow reference in place.
                if (isShowing()){
                    popupWindow.dismiss();
                }
            }
        }
    }
}
