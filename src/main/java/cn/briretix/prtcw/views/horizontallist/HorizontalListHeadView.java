/*
 * Hosts user header tiles in two places: as items of a horizontal RecyclerView inside a positioned
 * header area, or as free children of this FrameLayout placed by a HeaderLocation. Commands reach
 * processCmd and are routed to add, remove, restate, theme, mirror, relocate or resize handlers,
 * which look a header up among free children, then caches, then the adapter. A touch gesture
 * either starts a long-press timer that can move the pressed list item out as a free header, or,
 * once movement passes twice the touch slop, hands events to the list so it scrolls.
 * headerLocations, markedHeaderViewCache and removingHeaderViewCache hold state across these
 * paths, and a Handler coalesces scroll-block visibility checks.
 */
package cn.briretix.prtcw.views.horizontallist;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.prtcw.FlutterApi;
import cn.briretix.prtcw.R;
import cn.briretix.prtcw.UpimeHelper;
import cn.briretix.prtcw.UserManager;
import cn.briretix.prtcw.cmd.BaseCmd;
import cn.briretix.prtcw.cmd.ClassInfoCmd;
import cn.briretix.prtcw.cmd.HeadHeightCmd;
import cn.briretix.prtcw.cmd.HeaderLocCmd;
import cn.briretix.prtcw.cmd.MediaCountCmd;
import cn.briretix.prtcw.cmd.MirrorChangeCmd;
import cn.briretix.prtcw.cmd.NewHeadCmd;
import cn.briretix.prtcw.cmd.RemoveHeadCmd;
import cn.briretix.prtcw.cmd.ReportSelfCmd;
import cn.briretix.prtcw.cmd.ThemeChangeCmd;
import cn.briretix.prtcw.cmd.ToastCmd;
import cn.briretix.prtcw.cmd.UpdateHeadStateCmd;
import cn.briretix.prtcw.cmd.UpimeRectCmd;
import cn.briretix.prtcw.model.HeaderLocation;
import cn.briretix.prtcw.model.UpimeRect;
import cn.briretix.prtcw.model.User;
import cn.briretix.prtcw.util.ResUtil;
import cn.briretix.prtcw.views.PluginView;

import com.briretix.plogger.upime.UpimeLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HorizontalListHeadView extends FrameLayout implements PluginView {
    private static final String TAG = "HorizontalListHeadView";

    /**
     * The only message InnerHandler handles; it is removed before each send, so at most one is
     * pending.
     */
    private static final int MSG_UPDATE_SCROLL_BLOCK_VISIBILITY = 100;

    /**
     * Container whose size and margins come from setHeaderAreaPosition; while it is not VISIBLE,
     * list items are not hit-tested.
     */
    private ViewGroup mHeaderAreaView;
    /**
     * List item under the current press, set on ACTION_DOWN in onInterceptTouchEvent and cleared
     * on up, on cancel or when list scrolling starts; while set, onTouchEvent forwards events to
     * it and consumes them.
     */
    private NormalHeaderView mHeaderView;
    private long mLongPressTime;
    private Handler mHandler;
    /**
     * Press coordinates recorded in onInterceptTouchEvent and measured against by canDrag.
     */
    private float mDownX = 0;
    private float mDownY = 0;
    /**
     * Twice the platform's scaled touch slop, e.g. a slop of 8 px gives 16 px.
     */
    private float touchSlop;
    /**
     * Set once movement passes the slop inside the header area; from then on onTouchEvent feeds
     * events to the list.
     */
    private boolean mCanDrag = false;
    /**
     * Set when the long-press runnable has moved a header out, which stops dispatchTouchEvent from
     * switching the gesture to list scrolling.
     */
    private boolean mIsDragging = false;
    private RecyclerView mHeaderListView;
    private AppCompatImageView mScrollBlock;
    HorizontalListHeadViewAdapter headViewAdapter;
    ActivatedStateObservable activatedStateObservable;
    private UpimeRect upimeRect;
    private Runnable mLongRunnable;
    /**
     * Locations of free headers keyed by the user's idOfMedia1; filled by getHeaderLocation and
     * updateHeaderLocation and cleared on detach.
     */
    private SparseArray<HeaderLocation> headerLocations;
    /**
     * Last rect given to setHeaderAreaPosition; onUpimeRectChange copies it and only changes its
     * height.
     */
    private Rect mHeaderAreaPosition;
    private Map<String, NormalHeaderView> markedHeaderViewCache;
    /**
     * Holds headers between their removal from the list and the posted addView in
     * moveHeaderViewOut, so state updates that arrive in that gap still reach them.
     */
    private final Map<String, NormalHeaderView> removingHeaderViewCache = new HashMap<>();

    /**
     * Inserts, removals and full changes in the adapter each queue a scroll-block check, because
     * they can change whether content extends past the right edge.
     */
    private final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            sendMessageOfUpdateScrollBlockVisibility();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            sendMessageOfUpdateScrollBlockVisibility();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            sendMessageOfUpdateScrollBlockVisibility();
        }
    };

    public HorizontalListHeadView(Context context) {
        super(context);
        init(context);
    }

    public HorizontalListHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalListHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors end here, so every instance has the handler, list, layout manager and
     * adapter before any command arrives.
     */
    private void init(Context aContext) {
        activatedStateObservable = new ActivatedStateObservable();
        headerLocations = new SparseArray<>();
        mLongPressTime = ViewConfiguration.getLongPressTimeout();
        touchSlop = ViewConfiguration.get(aContext).getScaledTouchSlop() * 2;
        // Created with the no-argument Handler constructor, so its messages run on the looper of
        // the thread that builds this view.
        mHandler = new InnerHandler(this);

        View view = inflate(getContext(), R.layout.layout_header_root, this);
        mHeaderAreaView = view.findViewById(R.id.headArea);
        mHeaderListView = view.findViewById(R.id.headerListView);
        mScrollBlock = view.findViewById(R.id.scrollBlock);
        // When a scroll settles the right end may have been reached, so the block's visibility is
        // checked again.
        mHeaderListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    sendMessageOfUpdateScrollBlockVisibility();
                }
            }
        });
        mScrollBlock.setOnClickListener(v -> scrollListByOneChildWidth());
        LinearLayoutManager layout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mHeaderListView.setLayoutManager(layout);

        // The adapter exists at once so commands can fill it, but it is attached to the list only
        // in a posted runnable after init returns.
        headViewAdapter = new HorizontalListHeadViewAdapter();
        this.post(new Runnable() {
            @Override
            public void run() {
                mHeaderListView.setAdapter(headViewAdapter);
            }
        });
        // Without an item animator, inserts and removals show immediately.
        mHeaderListView.setItemAnimator(null);
        mHeaderListView.setAccessibilityDelegateCompat(null);
        mHeaderListView.setAccessibilityDelegate(null);
        sendMessageOfUpdateScrollBlockVisibility();
    }

    /**
     * Removing before sending collapses a burst of adapter events into one visibility check.
     */
    private void sendMessageOfUpdateScrollBlockVisibility() {
        mHandler.removeMessages(MSG_UPDATE_SCROLL_BLOCK_VISIBILITY);
        mHandler.sendEmptyMessage(MSG_UPDATE_SCROLL_BLOCK_VISIBILITY);
    }

    /**
     * canScrollHorizontally(1) is true while content remains to the right, so the block shows only
     * when there is more to scroll to.
     */
    private void updateScrollBlockVisibility() {
        if (mHeaderListView.canScrollHorizontally(1)) {
            mScrollBlock.setVisibility(VISIBLE);
        } else {
            mScrollBlock.setVisibility(GONE);
        }
    }

    /**
     * Scrolls right by the width of the first visible item, e.g. a 120 px item gives
     * smoothScrollBy(120, 0); an empty list does nothing.
     */
    private void scrollListByOneChildWidth() {
        View firstChild = mHeaderListView.getChildAt(0);
        if (firstChild != null) {
            mHeaderListView.smoothScrollBy(firstChild.getWidth(),0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered here and unregistered on detach, so the adapter holds no observer while the
        // view is off screen.
        headViewAdapter.registerAdapterDataObserver(adapterDataObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Besides unregistering, detaching drops pending long presses and messages, stored
        // locations, observers and headers waiting in the removing cache.
        headViewAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        reset();
        headerLocations.clear();

        activatedStateObservable.deleteObservers();
        removingHeaderViewCache.clear();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        UpimeLog.d(TAG, "dispatchTouchEvent: " + ev.getAction());
        float touchX = ev.getX();
        float touchY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press drops any leftover drag flags, long-press runnable and queued
                // messages.
                reset();
                if (!findView(touchX, touchY)) {
                    return super.dispatchTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only decides once per gesture: not after a header has been moved out, not twice,
                // and only while the finger is over the header area.
                if (!mIsDragging
                        && !mCanDrag
                        && locationInWindow(mHeaderAreaView, touchX, touchY)) {
                    if (canDrag(touchX, touchY)) {
                        // Movement past the slop cancels the pending long press and hands the
                        // gesture to the list, so the held item no longer gets events.
                        mHandler.removeCallbacks(mLongRunnable);
                        mLongRunnable = null;
                        mCanDrag = true;
                        mHeaderView = null;
                    }
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        UpimeLog.d(TAG, "onInterceptTouchEvent: " + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                reset();
                mDownX = event.getX();
                mDownY = event.getY();
                if (isInScrollBlock(mDownX, mDownY)) {
                    return super.onInterceptTouchEvent(event);
                }
                View topView = findTopViewInHeadArea(mDownX, mDownY);
                if (topView instanceof NormalHeaderView) {
                    // Runs after the long-press timeout unless cancelled by movement or by up or
                    // cancel; each guard below returns silently except the media-count one, which
                    // shows a toast.
                    mLongRunnable = () -> {
                        mLongRunnable = null;
                        UpimeLog.d(TAG, "run: " + event.getAction());
                        // In a discussion group only a pressed user who is a manager can be moved
                        // out; the following checks then apply to everyone.
                        if (isDiscussGroup() && !mHeaderView.getUser().isManager()) {
                            return;
                        }
                        if (UserManager.getInstance().restrictAvatarZoom()) {
                            return;
                        }
                        if (!isSelfManager()) {
                            return;
                        }
                        if (UserManager.getInstance().checkConflictDragWithHead()) {
                            return;
                        }
                        if (isExceedMediaCount()) {
                            FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_MEDIACOUNT));
                            return;
                        }
                        User user = mHeaderView.getUser();
                        // A header without a user yields media id 0 and an empty login name.
                        HeaderLocation headerLocation = new HeaderLocation(user != null ? user.idOfMedia1 : 0, user != null ? user.loginName : "");
                        int[] outLocation = new int[2];
                        // The new location starts exactly where the item sits in the window and at
                        // its current size, so the free header appears in place.
                        mHeaderView.getLocationInWindow(outLocation);
                        headerLocation.left = outLocation[0];
                        headerLocation.top = outLocation[1];
                        headerLocation.width = mHeaderView.getWidth();
                        headerLocation.height = mHeaderView.getHeight();
                        // Passes shouldLimitScale true and does not send the location, since
                        // setMinScale is false.
                        moveHeaderViewOut(mHeaderView, headerLocation, false, true);
                        mIsDragging = true;
                    };
                    mHeaderView = (NormalHeaderView) topView;
                    mHandler.postDelayed(mLongRunnable, mLongPressTime);
                    // Returning true routes the rest of the gesture to onTouchEvent.
                    return true;
                }
            }
            break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        UpimeLog.d(TAG, "onTouchEvent: " + event.getAction());
        if (mCanDrag) {
            mHeaderListView.onTouchEvent(event);
        } else if (mHeaderView != null) {
            mHeaderView.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The list always sees the down event, so it has a starting point if the gesture
                // later turns into a scroll.
                mHeaderListView.onTouchEvent(event);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            // Ending the gesture lets the held header adjust its layout, forgets it and cancels
            // any long press that has not fired yet.
            case MotionEvent.ACTION_UP: {
                if (mHeaderView != null) {
                    mHeaderView.resizeLayoutIfNeeded();
                    mHeaderView = null;
                }
                mHandler.removeCallbacks(mLongRunnable);
                mLongRunnable = null;
                break;
            }
        }

        // After up or cancel mHeaderView is null here, so the final event returns super's result.
        if (mHeaderView != null) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isSelfManager() {
        return UserManager.getInstance().isSelfManager();
    }

    private boolean isExceedMediaCount() {
        return UserManager.getInstance().isExceedMediaCount();
    }

    private boolean isDiscussGroup() {
        return UserManager.getInstance().isDiscussGroup();
    }

    /**
     * Straight-line distance from the press, e.g. a press at (100, 100) and a move to (110, 112)
     * give sqrt(100 + 144) ≈ 15.6, which stays below a 16 px limit.
     */
    private boolean canDrag(float currentX, float currentY) {
        return Math.sqrt((currentX - mDownX) * (currentX - mDownX) + (currentY - mDownY) * (currentY - mDownY)) > touchSlop;
    }

    /**
     * True when the touch hits a list item in the header area or any direct child of this layout;
     * the scroll block always counts as a miss.
     */
    private boolean findView(float touchX, float touchY) {
        if (isInScrollBlock(touchX, touchY)) {
            return false;
        }
        View topViewInHeadArea = findTopViewInHeadArea(touchX, touchY);
        View topChild = findTopChild(touchX, touchY);
        return topViewInHeadArea != null || topChild != null;
    }

    /**
     * Walks children from last to first so the topmost drawn child wins; getX and getY include
     * translation, so moved free headers are found where they show.
     */
    private View findTopChild(float touchX, float touchY) {
        for (int i = getChildCount()-1; i >=0 ; i--) {
            View child = getChildAt(i);
            if (locationInSelf(child, touchX, touchY)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Returns the topmost list item under the touch, or null when views are missing, the area is
     * not visible or no item is hit.
     */
    private View findTopViewInHeadArea(float touchX, float touchY) {
        if (mHeaderAreaView == null || mHeaderListView == null) {
            return null;
        }
        // headArea 不可见时不查找
        if (mHeaderAreaView.getVisibility() != VISIBLE ) {
            return null;
        }
        for (int i = mHeaderListView.getChildCount() - 1; i >= 0; i--) {
            View child = mHeaderListView.getChildAt(i);
            if (locationInWindow(child, touchX, touchY)) {
                return child;
            }
        }

        return null;
    }

    /**
     * Hit only when the header area is not GONE and the block itself is VISIBLE.
     */
    private boolean isInScrollBlock(float touchX, float touchY) {
        if (mHeaderAreaView == null || mHeaderAreaView.getVisibility() == GONE) {
            return false;
        }
        if (mScrollBlock == null) {
            return false;
        }
        if (mScrollBlock.getVisibility() != VISIBLE) {
            return false;
        }
        return locationInWindow(mScrollBlock, touchX, touchY);
    }

    /**
     * Both edges count as inside, e.g. a view at x 50 with width 100 accepts x 50 through x 150.
     */
    private boolean locationInSelf(View view, float touchX, float touchY) {
        if (view == null) {
            return false;
        }
        float left = view.getX();
        float top = view.getY();
        return touchX >= left && touchX <= left + view.getWidth() && touchY >= top && touchY <= top + view.getHeight();
    }

    /**
     * Compares the touch values as given against the view's window position, with edges inclusive
     * as in locationInSelf.
     */
    private boolean locationInWindow(View view, float touchX, float touchY) {
        if (view == null) {
            return false;
        }
        int[] outLocation = new int[2];
        view.getLocationInWindow(outLocation);
        return touchX >= outLocation[0] && touchX <= outLocation[0] + view.getWidth() && touchY >= outLocation[1] && touchY <= outLocation[1] + view.getHeight();
    }

    /**
     * removeCallbacksAndMessages(null) also drops a pending scroll-block message, not just the
     * long press.
     */
    private void reset() {
        mCanDrag = false;
        mHandler.removeCallbacksAndMessages(null);
        mLongRunnable = null;
        mIsDragging = false;
    }

    @Override
    public void processCmd(BaseCmd baseCmd) {
        if (baseCmd instanceof NewHeadCmd) {
            List<User> users = ((NewHeadCmd) baseCmd).getUsers();
            addUsers(users);
        } else if (baseCmd instanceof RemoveHeadCmd) {
            List<String> users = ((RemoveHeadCmd) baseCmd).getUserIds();
            removeUsers(users);
        } else if (baseCmd instanceof UpdateHeadStateCmd) {
            updateUsersState(((UpdateHeadStateCmd) baseCmd).getStateList());
        } else if (baseCmd instanceof ThemeChangeCmd) {
            ThemeChangeCmd themeChangeCmd = (ThemeChangeCmd) baseCmd;
            UpimeLog.d(TAG, "is dark = " + themeChangeCmd.isDark());
            onThemeChange(themeChangeCmd.isDark());
        } else if (baseCmd instanceof MirrorChangeCmd) {
            // Only 1 means mirrored; any other value turns mirroring off.
            int mirror = ((MirrorChangeCmd) baseCmd).getMirror();
            updateMirror(mirror == 1);
        } else if (baseCmd instanceof ReportSelfCmd) {
            UserManager.getInstance().updateReportSelfInfo(((ReportSelfCmd) baseCmd).getUser());
        } else if (baseCmd instanceof HeaderLocCmd) {
            onHeaderLocationChanged(((HeaderLocCmd) baseCmd).location);
        } else if (baseCmd instanceof HeadHeightCmd) {
            onHeaderHeightChanged(((HeadHeightCmd) baseCmd).getHeaderHeight());
        } else if (baseCmd instanceof MediaCountCmd) {
            UserManager.getInstance().updateMediaCount(((MediaCountCmd) baseCmd).getMediaCount());
        } else if (baseCmd instanceof UpimeRectCmd) {
            onUpimeRectChange(((UpimeRectCmd) baseCmd).upimeRect);
        } else if (baseCmd instanceof ClassInfoCmd) {
            UserManager.getInstance().setGroupType(((ClassInfoCmd) baseCmd).groupType);
        }
    }

    /**
     * Moves free headers by how far the rect moved; with no earlier rect the full left and top
     * count as the shift, e.g. left 100 then 130 shifts each free header 30 px right.
     */
    void onUpimeRectChange(UpimeRect upimeRect) {
        double dx = upimeRect.left - (this.upimeRect != null ? this.upimeRect.left : 0);
        double dy = upimeRect.top - (this.upimeRect != null ? this.upimeRect.top : 0);
        this.upimeRect = upimeRect;

        UpimeHelper.getInstance().setUpimeRect(upimeRect);

        // Keeps the header area's top and width and sets its height to topSize, only once a
        // position has been set.
        if (mHeaderAreaPosition != null) {
            Rect rect = new Rect(mHeaderAreaPosition);
            rect.bottom = (int) (rect.top + upimeRect.topSize);
            UpimeLog.i(TAG, "position: " + rect);
            setHeaderAreaPosition(rect);
        }

        if (upimeRect != null) {
            UpimeLog.i(TAG, "onUpimeRectChange top: " + upimeRect.top + " , left: " + upimeRect.left + " , width: " + upimeRect.width + " , height: " + upimeRect.height);
        }

        // The shift is posted so it applies after layout; the double offsets are truncated to int,
        // e.g. 30.7 moves 30 px.
        if (dx != 0 || dy != 0) {
            // 位置改变，按偏移量平移小黑板外的头像
            post(new Runnable() {
                @Override
                public void run() {
                    int childCount = getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = getChildAt(i);
                        if (child instanceof NormalHeaderView) {
                            if (dx != 0) {
                                child.setX(child.getX() + (int) dx);
                                UpimeLog.i(TAG, "onUpimeRect x: " + (child.getX() + (int) dx));
                            }
                            if (dy != 0) {
                                child.setY(child.getY() + (int) dy);
                                UpimeLog.i(TAG, "onUpimeRect y: " + (child.getY() + (int) dy));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Looks up the self header among free children, then in the marked cache; if neither holds it,
     * the adapter updates the list item in a posted runnable.
     */
    private void updateMirror(final boolean mirror) {
        final User self = UserManager.getInstance().getSelf();
        if (self != null) {
            NormalHeaderView headerView = findHeaderViewByUserId(self.loginName);
            if (headerView == null) {
                headerView = getFromMarkedHeaderViewCache(self.loginName);
            }
            if (headerView != null) {
                headerView.updateMirror(mirror);
            } else {
                this.post(new Runnable() {
                    @Override
                    public void run() {
                        headViewAdapter.updateMirror(self.loginName, mirror);
                    }
                });
            }

        }
    }

    /**
     * Stores the theme flag in UserManager before restyling free headers and list items.
     */
    private void onThemeChange(boolean isDark) {
        UserManager.getInstance().isDarkTheme = isDark;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof NormalHeaderView) {
                ((NormalHeaderView) child).onThemeChange(isDark);
            }
        }

        headViewAdapter.onThemeChange(isDark);
    }

    /**
     * Each state goes to the free header, then the marked cache, then the removing cache;
     * afterwards the adapter receives the full list, mark entries included.
     */
    private void updateUsersState(List<UpdateHeadStateCmd.State> stateList) {
        if (stateList != null && !stateList.isEmpty()) {
            for (final UpdateHeadStateCmd.State state : stateList) {
                // 5: 视频标注状态
                if (state.type == UpdateHeadStateCmd.CMD_IS_MARK) {
                    onVideoMarkStateChange(state);
                    continue;
                }
                NormalHeaderView headerView = findHeaderViewByUserId(state.userId);
                if (headerView == null) {
                    headerView = getFromMarkedHeaderViewCache(state.userId);
                }
                if (headerView != null) {
                    headerView.updateHeadState(state);
                } else {
                    NormalHeaderView normalHeaderView = removingHeaderViewCache.get(state.userId);
                    UpimeLog.i(TAG, "headerView " + state.userId + " is null, normalHeaderView: " + normalHeaderView);
                    if (normalHeaderView != null) {
                        normalHeaderView.updateHeadState(state);
                    }
                }
            }
            headViewAdapter.updateUsersState(stateList);
        }
    }

    /**
     * Acts only when the mark value is true and the user is a free child; the value is unboxed to
     * boolean, so it must be a Boolean.
     */
    private void onVideoMarkStateChange(final UpdateHeadStateCmd.State state) {
        boolean mark = (boolean) state.value;
        if (mark) {
            NormalHeaderView headerView = findHeaderViewByUserId(state.userId);
            if (headerView != null) {
                headerView.updateHeadState(state);
                // The marked header leaves this layout and its user is added to the adapter's
                // marked list.
                removeHeaderView(headerView);
                User user = headerView.getUser();
                if (user != null) {
                    HorizontalListHeadViewAdapter adapter = this.headViewAdapter;
                    if (adapter != null) {
                        adapter.addUserToMarkedList(user);
                    }
                }
            }
        }
    }

    /**
     * Searches free children from last to first for a login-name match; TextUtils.equals treats
     * two nulls as equal.
     */
    private NormalHeaderView findHeaderViewByUserId(final String userId) {
        final int count = getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof NormalHeaderView) {
                NormalHeaderView header = (NormalHeaderView) child;
                User user = header.getUser();
                if (user != null && TextUtils.equals(user.loginName, userId)) {
                    return header;
                }
            }
        }
        return null;
    }

    /**
     * Static with a weak reference, so a pending message does not keep the view alive; a message
     * for a collected view is dropped.
     */
    private static class InnerHandler extends Handler {
        WeakReference<HorizontalListHeadView> ref;

        InnerHandler(HorizontalListHeadView view) {
            this.ref = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_SCROLL_BLOCK_VISIBILITY:
                    if (ref.get() != null) {
                        ref.get().updateScrollBlockVisibility();
                    }
                    break;
            }
        }
    }

    /**
     * After removal, FrameLayout params are replaced by a copy holding only width and height, so
     * margins and gravity do not follow the view to its next parent.
     */
    private void removeHeaderView(NormalHeaderView headerView) {
        removeView(headerView);
        ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
        if (layoutParams instanceof LayoutParams) {
            headerView.setLayoutParams(new ViewGroup.LayoutParams(layoutParams));
        }
    }

    /**
     * The map is created on first use.
     */
    private void addToMarkedHeaderViewCache(String loginName, NormalHeaderView headerView) {
        if (markedHeaderViewCache == null) {
            markedHeaderViewCache = new HashMap<>();
        }
        markedHeaderViewCache.put(loginName, headerView);
    }

    private NormalHeaderView getFromMarkedHeaderViewCache(String loginName) {
        return markedHeaderViewCache != null ? markedHeaderViewCache.get(loginName) : null;
    }

    private NormalHeaderView removeFromMarkedHeaderViewCache(String loginName) {
        return markedHeaderViewCache != null ? markedHeaderViewCache.remove(loginName) : null;
    }

    /**
     * Each name is removed from free children, else from the marked cache, else queued for the
     * adapter, e.g. a as a child, b cached and c in neither sends only [c]; the posted adapter
     * call runs even when its list is empty.
     */
    private void removeUsers(final List<String> loginNameList) {
        if (loginNameList != null && !loginNameList.isEmpty()) {
            final List<String> userIdInListView = new ArrayList<>();
            for (String loginName : loginNameList) {
                final NormalHeaderView headerView = findHeaderViewByUserId(loginName);
                if (headerView != null) {
                    removeHeaderView(headerView);
                    UpimeLog.i(TAG, "removeUsers: removed from children: " + loginName);
                } else {
                    final NormalHeaderView normalHeaderView = removeFromMarkedHeaderViewCache(loginName);
                    if (normalHeaderView != null) {
                        UpimeLog.i(TAG, "removeUsers: removed from marked header cache: " + loginName);
                    } else {
                        userIdInListView.add(loginName);
                    }
                }
            }
            UpimeLog.i(TAG, "removeUsers: will remove from header list: " + userIdInListView);
            this.post(new Runnable() {
                @Override
                public void run() {
                    headViewAdapter.removeUser(userIdInListView);
                }
            });
        }
    }

    /**
     * Self entries refresh UserManager before the whole list goes to the adapter; a null or empty
     * list only logs.
     */
    private void addUsers(List<User> userList) {
        if (userList == null || userList.isEmpty()) {
            UpimeLog.i(TAG, "add user is empty.");
            return;
        }

        for (User user : userList) {
            if (user.isSelf) {
                UserManager.getInstance().updateSelf(user);
            }
        }
        headViewAdapter.addUsers(userList);
    }

    /**
     * Finds the header by media id among free children first (placement 1), then among list items
     * (placement 0), then moves it in or out and applies the new location.
     */
    private void onHeaderLocationChanged(HeaderLocation headerLocation) {
        if (headerLocation == null) {
            return;
        }
        // 0: listview 1: headerarea
        int headPlacement = 0;
        //判断头像在小黑板内还是小黑板外
        //在小黑板内头像的父view为HeadArea,小黑板外的头像父view为HorizontalListView
        //判断小黑板内的头像是通过findHeaderViewByMediaId(mHeaderListView，headerLocation.uid)来处理的；
        //因为头像目前只有两个可能的位置listview和headerview,所以通过上述在listview中查找的方法，
        //如果为null就可以判断在小黑板内的头像，故这里的normalHeaderView肯定的最后在headerArea里找到
        //判断小黑见内还是小黑板外就是通过遍历headerview和listview寻找uid相同的头像对应的爹。
        NormalHeaderView normalHeaderView = findHeaderViewByMediaId(this, headerLocation.uid);
        if (normalHeaderView != null) {
            headPlacement = 1;
        } else {
            normalHeaderView = findHeaderViewByMediaId(mHeaderListView, headerLocation.uid);
        }
        // Found in neither place: if the adapter knows the user, a fresh view is built for it and
        // moved out, unless the location has zero width or height.
        if (normalHeaderView == null) {
            // 此时的头像在小黑板中，所以无论是全屏还是还是小黑下都不展示
            final User userChange = findInvisibleUserFromListViewByMediaId(headerLocation.uid);
            if (userChange != null) {
                // Built through onCreateViewHolder with view type 0 and never attached as a list
                // item, so it is used only as a free header.
                NormalHeaderView headerView = (NormalHeaderView) headViewAdapter.onCreateViewHolder(mHeaderListView, 0).itemView;
                headerView.bindUser(userChange);

                // 如果是拖了，并且做了灵活的放大缩小
                if (headerLocation.width == 0 || headerLocation.height == 0) {
                    return;
                }
                // 添加view
                moveHeaderViewOut(headerView, headerLocation,false);
            }
            return;
        }

        // Rebinds the header only when its status1 differs from the adapter's copy of the user.
        final User newUser = headViewAdapter.findUserByMediaId(headerLocation.uid);
        if (normalHeaderView.getUser() != null && newUser != null) {
            if (normalHeaderView.getUser().getStatus1() != newUser.getStatus1()) {
                normalHeaderView.bindUser(newUser);
            }
        }

        // Moving out applies only to list items and moving in only to free headers; a header
        // already in the right place just gets the new location.
        if (headerLocation.shouldMoveOut()) {
            if (headPlacement == 0) {
                if (normalHeaderView != null) {
                    normalHeaderView.updateInListViewBeforeFullScreen();
                }
                moveHeaderViewOut(normalHeaderView, headerLocation, false);
            }
        } else {
            if (headPlacement != 0) {// 说明不在headListView中
                moveHeaderViewIn(normalHeaderView, false);
            }
        }
        // 设置固定位置和尺寸
        boolean bSizeChange = false;
        // The size-change flag is true only when the header has just left the list.
        if (headPlacement == 0 && headerLocation.shouldMoveOut()) {
            bSizeChange = true;
        }
        normalHeaderView.onLocationChanged(headerLocation, bSizeChange);
    }

    private User findInvisibleUserFromListViewByMediaId(int mediaId) {
        return headViewAdapter.findUserByMediaId(mediaId);
    }

    /**
     * Only logs the height.
     */
    private void onHeaderHeightChanged(double height) {
        UpimeLog.d(TAG, "onHeaderHeightChanged: " + height);
    }


    /**
     * Needs a user with a nonzero idOfMedia1; reuses or generates the stored location for that id
     * and limits scale.
     */
    void moveHeaderViewOut(NormalHeaderView headerView, boolean setMinScale) {
        if (headerView == null) {
            return;
        }
        if (headerView.getUser() == null) {
            return;
        }
        int locationKey = headerView.getUser().idOfMedia1;
        if (locationKey == 0) {
            UpimeLog.w(TAG, "moveHeaderViewOut: locationKey is null");
            return;
        }
        HeaderLocation headerLocation = getHeaderLocation(locationKey, headerView);
        moveHeaderViewOut(headerView, headerLocation, setMinScale, true);
    }

    /**
     * Generates a location on a miss and stores it, so later calls for the same media id return
     * the same object.
     */
    private HeaderLocation getHeaderLocation(int locationKey, NormalHeaderView headerView) {
        HeaderLocation headerLocation = headerLocations.get(locationKey);
        if (headerLocation == null) {
            headerLocation = generateHeaderLocation(headerView);
            headerLocations.put(locationKey, headerLocation);
        }
        return headerLocation;
    }

    /**
     * Same as the four-argument form without scale limiting.
     */
    void moveHeaderViewOut(NormalHeaderView headerView, HeaderLocation headerLocation, boolean setMinScale) {
        moveHeaderViewOut(headerView, headerLocation, setMinScale, false);
    }

    /**
     * The user leaves the adapter and the view leaves its RecyclerView before the posted addView,
     * since a view cannot be added while it has a parent; the removing cache covers that gap and
     * is cleared once the add runs.
     */
    void moveHeaderViewOut(final NormalHeaderView headerView, final HeaderLocation headerLocation, boolean setMinScale, boolean shouldLimitScale) {
        if (headerView != null) {
            User user = headerView.getUser();
            headViewAdapter.removeUser(user);
            ViewParent parent = headerView.getParent();
            UpimeLog.i(TAG, "removingHeaderViewCache add loginName: " + user.loginName);
            removingHeaderViewCache.put(user.loginName, headerView);
            if (parent instanceof RecyclerView) {
                ((RecyclerView) parent).removeView(headerView);
            }
            headerView.updateLocalView();
            this.post(new Runnable() {
                @Override
                public void run() {
                    addView(headerView);
                    headerView.updateLocalView();
                    headerView.onLocationChanged(headerLocation, true, shouldLimitScale);
                    headerView.updateVideoStreamType();
                    // 处理头像从列表拖到小黑板的快速拖动逻辑，有可能移动打头像还没add完成就收到了移入的消息
                    if (headerView.getUser() != null) {
                        UpimeLog.i(TAG, "removingHeaderViewCache remove loginName: " + headerView.getUser().loginName);
                        removingHeaderViewCache.remove(headerView.getUser().loginName);
                    }
                }
            });

            // When set, the location is sent at once, before the posted add has run.
            if (setMinScale) {
                // 发送到bs层
                headerView.sendLocation(headerLocation);
            }
        }
    }

    /**
     * Returns a free header to the list: the view leaves this layout and its user goes back to the
     * adapter; when setMaxScale is true, a location built only from the user's ids is sent.
     */
    void moveHeaderViewIn(NormalHeaderView headerView, boolean setMaxScale) {
        if (headerView != null) {
            removeHeaderView(headerView);

            final User user = headerView.getUser();
            headViewAdapter.addUser(user);
            if (setMaxScale) {
                // 发送到bs层
                HeaderLocation headerLocation = new HeaderLocation(user.idOfMedia1, user.loginName);
                headerView.sendLocation(headerLocation);
            }
            headerView.updateVideoStreamType();
            headerView.updateLocalView();
        }
    }

    /**
     * Returns the first match in child order from the given group, or null for a null group.
     */
    private NormalHeaderView findHeaderViewByMediaId(final ViewGroup group, final int mediaId) {
        if (group != null) {
            final int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = group.getChildAt(i);
                if (child instanceof NormalHeaderView) {
                    NormalHeaderView header = (NormalHeaderView) child;
                    if (header.getUser() != null && header.getUser().idOfMedia1 == mediaId) {
                        return header;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Places a new free header 24 dp right and down of the last free header, clamped to this
     * view's size, or centres a minimum-size header when there is none; e.g. at density 3 a last
     * header at (200, 80) gives (272, 152).
     */
    HeaderLocation generateHeaderLocation(NormalHeaderView headerView) {


        // 获取小黑板外最新加入的headview的位置，默认往后移动
        NormalHeaderView latestAddHeaderView = null;
        final int childCount = getChildCount();
        for (int i = childCount-1 ; i >=0; i--) {
            View child = getChildAt(i);
            if (child instanceof NormalHeaderView
            ) {
                latestAddHeaderView = (NormalHeaderView) child;
                break;
            }
        }

        User user = headerView.getUser();
        HeaderLocation headerLocation = new HeaderLocation(user != null ? user.idOfMedia1 : 0, user != null ? user.loginName : "");
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        if (latestAddHeaderView != null) {
            // 获取视频流圆环边缘距离view边框距离 目前固定24dp
            // 根据最后一个位置放置
            headerLocation.left = (int) Math.min(latestAddHeaderView.getX() + ResUtil.convertDpToPixel(24, getContext()), viewWidth);
            headerLocation.top = (int) Math.min(latestAddHeaderView.getY() + ResUtil.convertDpToPixel(24, getContext()), viewHeight);
        } else {
            // 默认放在视图的中间
            headerLocation.left = (viewWidth - NormalHeaderView.getMinWidth(getContext())) / 2.0;
            headerLocation.top = (viewHeight - NormalHeaderView.getMinHeight(getContext())) / 2.0;
        }

        // Width is at least the minimum width and height follows the header's ratio, e.g. width
        // 300 and ratio 1.5 give height 200.
        headerLocation.width = Math.max(NormalHeaderView.getMinWidth(getContext()), headerView.getWidth());
        headerLocation.height = (int) (headerLocation.width / headerView.ratio);
        return headerLocation;
    }

    /**
     * Places the header area with new FrameLayout params: e.g. Rect(10, 20, 410, 220) gives a 400
     * by 200 area at margins 10 and 20; the adapter gets the height.
     */
    public void setHeaderAreaPosition(Rect position) {
        mHeaderAreaPosition = position;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(position.width(), position.height());
        layoutParams.setMargins(position.left,position.top,0,0);
        mHeaderAreaView.setLayoutParams(layoutParams);
        if (headViewAdapter != null) {
            headViewAdapter.setHeaderHeight(position.height());
        }
    }

    /**
     * Moves the dropped view into the list when its window top is above the header area's bottom,
     * sending a location only if the user is a self manager.
     */
    public void dragViewUpWindow(NormalHeaderView view) {
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        if (loc[1] < mHeaderAreaView.getBottom()) {
            moveHeaderViewIn(view, isSelfManager());
        }
    }

    /**
     * Stores the location under its uid, replacing any generated one, so the next
     * moveHeaderViewOut for that id reuses it.
     */
    public void updateHeaderLocation(HeaderLocation location) {
        headerLocations.put(location.uid, location);
    }

    @Override
    public View getView() {
        return this;
    }

}
