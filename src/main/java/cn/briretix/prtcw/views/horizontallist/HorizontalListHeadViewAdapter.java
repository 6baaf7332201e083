/*
 * Backs a horizontal RecyclerView of NormalHeaderView heads with a SortedList of users and keeps
 * "marked" users off screen in a separate list. The SortedListAdapterCallback turns list inserts,
 * removals and updates into adapter notifications, and change payloads reach the three-argument
 * bind. Updates clone a user, change the clone and pass it to updateItemAt, so the list can
 * compare old and new copies. Each item's width is the head-area width divided by a count that
 * depends on device type and list size. Because of that, adds and removes near those size limits
 * rebind every row, and each bind resets the item's layout params. updateUsersState moves users
 * between the shown list and the marked list.
 */
package cn.briretix.prtcw.views.horizontallist;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import cn.briretix.prtcw.UpimeHelper;
import cn.briretix.prtcw.UserManager;
import cn.briretix.prtcw.cmd.UpdateHeadStateCmd;
import cn.briretix.prtcw.model.User;
import cn.briretix.prtcw.util.ResUtil;

import com.briretix.plogger.upime.UpimeLog;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListHeadViewAdapter extends RecyclerView.Adapter<HorizontalListHeadViewAdapter.VH> {
    private static final String TAG = "HorizontalListHeadViewAdapter";

    private SortedList<User> mUserList;


    /**
     * With at most this many items, or on a non-tablet, each head takes one seventh of the head
     * area.
     */
    private static final int SIZE_TO_RESIZE = 7;
    /**
     * On a tablet with more than SIZE_TO_RESIZE items, the area is divided by min(count,
     * SIZE_TO_SCROLL - 1). For example, 10 items get 1/10 each, while 20 items get 1/13 each and
     * extend past the area.
     */
    private static final int SIZE_TO_SCROLL = 14;

    /**
     * Orders by user type first. Within the same type, a mocked user is placed right after the
     * user whose loginName matches its mSourceId, and all others are ordered by ascending sortKey.
     */
    private final SortedList.Callback<User> mCallback = new SortedListAdapterCallback<User>(this) {
        @Override
        public int compare(User o1, User o2) {
            int i = o1.compareUserType(o2);
            if (i != 0) {
                return i;
            } else {
                if (o1.mIsMocked && TextUtils.equals(o1.mSourceId, o2.loginName)) {
                    return 1;
                } else if (o2.mIsMocked && TextUtils.equals(o2.mSourceId, o1.loginName)) {
                    return -1;
                } else {
                    long ret = o1.sortKey - o2.sortKey;
                    return Long.compare(ret, 0);
                }
            }
        }

        @Override
        public boolean areContentsTheSame(User oldItem, User newItem) {
            return oldItem.areContentsTheSame(newItem);
        }

        // SortedList uses this, after compare, to decide whether an item already in the list is
        // the same entry.
        @Override
        public boolean areItemsTheSame(User item1, User item2) {
            return item1.equals(item2);
        }

        @Override
        public Object getChangePayload(User item1, User item2) {
            // Sends the newer item's payload, which arrives in the payload-aware onBindViewHolder.
            return item2.getPayload();
        }
    };

    /**
     * Users flagged isMarked live here instead of in mUserList, so they take no slot on screen;
     * lookups match on loginName.
     */
    private List<User> mMarkedList;// 加入的成员
    private static final String THEME_CHANGE_MESSAGE = "theme_change_message";

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        NormalHeaderView headerView = new NormalHeaderView(parent.getContext());
        int headHeight = mHeaderHeight;
        // The width set here can become stale as the count changes, so each bind checks it again.
        int headWidth = calcItemWidth(headerView);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(headWidth, headHeight);
        headerView.setLayoutParams(lp);
        return new VH(headerView);
    }

    private int calcItemWidth(View headerView) {
        double area = UpimeHelper.getInstance().getHeadAreaWidth();
        int itemCount;
        int minItemCount = SIZE_TO_SCROLL - 1;
        if (shouldReduceWidth(headerView.getContext())) {
            itemCount = Math.min(this.getItemCount(), minItemCount);
        } else {
            itemCount = SIZE_TO_RESIZE;
        }
        // Example: a head area of 1400 on a phone gives 200 per item. The count can't be zero
        // here, because the reduced branch runs only with more than SIZE_TO_RESIZE items.
        return (int) (area / itemCount);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        //恢复layoutSize
        final User user = getItem(position);
        // Width and height depend on the current item count and mHeaderHeight, so a recycled view
        // is resized before binding.
        resetLayoutParamsIfNeeded(holder.itemView);
        if (user != null) {
            holder.bind(user);
        }
    }

    private boolean shouldReduceWidth(Context context) {
        boolean isTablet = ResUtil.isTablet(context);
        if(!isTablet){
            return false;
        }
        if (this.getItemCount() > SIZE_TO_RESIZE) {
            return true;
        }
        return false;
    }

    private void resetLayoutParamsIfNeeded(View itemView) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();

        int headWidth = calcItemWidth(itemView);

        boolean changed = false;

        if (layoutParams.width != headWidth) {
            layoutParams.width = headWidth;
            changed = true;
        }

        if (layoutParams.height != mHeaderHeight) {
            layoutParams.height = mHeaderHeight;
            changed = true;
        }
        // setLayoutParams requests a new layout, so it is only called when a size really changed.
        if (changed) {
            itemView.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind. Otherwise each payload is handled by its type,
        // and payloads of any other type are ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            UpimeLog.d(TAG, "onBindViewHolder: " + payloads.size());
            for (Object payload : payloads) {
                UpimeLog.d(TAG, "onBindViewHolder: " + payload);
                if (payload instanceof UpdateHeadStateCmd.State) {
                    holder.bindUserState(this.getItem(position), (UpdateHeadStateCmd.State) payload);
                } else if (payload instanceof Boolean) {
                    holder.updateMirror((Boolean) payload);
                } else if (THEME_CHANGE_MESSAGE.equals(payload)) {
                    holder.updateTheme();
                }

            }
        }
    }

    @Nullable
    private User getItem(int position) {
        // Returns null only for an empty list; any other position out of range makes
        // SortedList.get throw.
        if (mUserList.size() == 0) {
            return null;
        }
        return mUserList.get(position);
    }

    @Override
    public int getItemCount() {
        return mUserList.size();
    }

    public HorizontalListHeadViewAdapter() {
        // mCallback is a field initializer, so it is already built when the constructor body runs.
        mUserList = new SortedList<>(User.class, mCallback);
        mMarkedList = new ArrayList<>();
    }

    public void removeUser(User user) {
        if (user == null) {
            return;
        }
        List<String> userIds = new ArrayList<>();
        userIds.add(user.loginName);
        removeUser(userIds);
    }


    public void updateMirror(String userId, boolean mirror) {
        int position = findUserPosition(userId);

        if (position != -1) {
            try {
                // A copy is changed rather than the stored object, so updateItemAt sees different
                // contents and reports the change with a payload.
                User user = getItem(position).clone();
                user.updateMirror(mirror);
                mUserList.updateItemAt(position, user);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    public void onThemeChange(boolean darkMode) {
        // Sends a theme payload to every row so the heads restyle without a full rebind.
        notifyItemRangeChanged(0, this.getItemCount(), THEME_CHANGE_MESSAGE);
    }


    static class VH extends RecyclerView.ViewHolder {
        private NormalHeaderView normalHeaderView;

        /**
         * Creates a new ViewHolder with the given itemView.
         *
         * @param itemView The view that will be used by this ViewHolder.
         */
        public VH(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder only creates NormalHeaderView items.
            normalHeaderView = (NormalHeaderView) itemView;
        }

        public void bind(User user) {
            normalHeaderView.bindUser(user);
        }

        public void bindUserState(User user, UpdateHeadStateCmd.State payload) {
            normalHeaderView.updateHeadState(payload);

        }

        public void updateMirror(Boolean mirror) {
            normalHeaderView.updateMirror(mirror);
        }

        public void updateTheme() {
            normalHeaderView.onThemeChange(UserManager.getInstance().isDarkTheme);
        }
    }

    private int mHeaderHeight;

    public void setHeaderHeight(int headerHeight) {
        mHeaderHeight = headerHeight;
        // A full rebind makes resetLayoutParamsIfNeeded apply the new height to existing rows.
        this.notifyDataSetChanged();
    }

    /**
     * Scans only the shown users and returns the first one whose idOfMedia1 matches; marked users
     * are not searched.
     */
    public User findUserByMediaId(int mediaId) {
        if (mUserList != null) {
            int size = mUserList.size();
            for (int i = 0; i < size; i++) {
                User user = mUserList.get(i);
                if (user.idOfMedia1 == mediaId) {
                    return user;
                }
            }
        }
        return null;
    }

    public void addUserToMarkedList(User user){
        if(!mMarkedList.contains(user)){
            mMarkedList.add(user);
        }
    }


    /**
     * 向头像列表中添加用户
     *
     * @param untieUser 具体用户
     */

    public void addUser(User untieUser) {
        if (untieUser == null) {
            return;
        }
        List<User> users = new ArrayList<>();
        users.add(untieUser);
        this.addUsers(users);
    }

    /**
     * Marked users are moved into mMarkedList, replacing an entry with the same loginName, and are
     * also removed from the caller's list. The remaining users are added to the sorted list only
     * if they are not already there, checked by both indexOf and loginName.
     */
    public void addUsers(List<User> users) {
        if (users == null || users.isEmpty()) {
            UpimeLog.i(TAG, "addUsers is empty.");
            return;
        }

        List<User> repeatedItems = new ArrayList<>();
        for (int j = 0; j < users.size(); j++) {
            if (users.get(j) != null) {
                UpimeLog.i(TAG, "addUsers loginName: " + users.get(j).loginName);
            }
            if (users.get(j).isMarked) {
                repeatedItems.add(users.get(j));
            }
        }
        for (int k = 0; k < repeatedItems.size(); k++) {
            int markedPosition = -1;
            for (int i = 0; i < mMarkedList.size(); i++) {
                if (repeatedItems.get(k).loginName.equals(mMarkedList.get(i).loginName)) {
                    markedPosition = i;
                    break;
                }
            }
            if (markedPosition == -1) {
                mMarkedList.add(repeatedItems.get(k));
            } else {
                mMarkedList.set(markedPosition, repeatedItems.get(k));
            }
            users.remove(repeatedItems.get(k));
        }

        //防止重复加
        List<User> temp = new ArrayList<>();

        for (User user : users) {
            // SortedList.indexOf finds items through compare, so a user with a new loginName can
            // still match an existing entry.
            int position = mUserList.indexOf(user);
            UpimeLog.i(TAG, "addUsers position: " + position);
            if (user != null) {
                UpimeLog.i(TAG, "addUsers user name: " + user.loginName);
            }

            if (position == -1) {
                //加入一个新用户时，判断用户是否在列表中，Callback的compare方法有可能返回0
                temp.add(user);
            }
        }
        int oldCount = this.getItemCount();
        int newCount = oldCount + temp.size();
        UpimeLog.i(TAG, "addUsers oldCount: " + oldCount + " , newCount: " + newCount);
        if (oldCount < newCount) {
            for (int i = 0; i < temp.size(); i++) {
                // A second check by loginName guards against entries that indexOf cannot tell
                // apart.
                if (!isInUserList(temp.get(i).loginName)) {
                    mUserList.add(temp.get(i));
                }
            }
            // Item widths depend on the count while the old count is below the scroll limit, so
            // every row is rebound. SortedList already reports the inserts themselves.
            if (newCount > SIZE_TO_RESIZE && oldCount < SIZE_TO_SCROLL) {
                //等比例调整，更新位置
                this.notifyDataSetChanged();
            }
        }
    }

    private boolean isInUserList(String userId) {
        for (int i = 0; i < mUserList.size(); i++) {
            if (TextUtils.equals(userId, mUserList.get(i).loginName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从头像列表移除用户
     *
     * @param removeUsers 需要移除的用户id列表
     */
    public void removeUser(List<String> removeUsers) {
        if (removeUsers == null || removeUsers.isEmpty()) {
            Log.w(TAG, "removeUser ids isEmpty.");
            return;
        }
        int oldCount = this.getItemCount();
        for (String removeUser : removeUsers) {
            int position = findUserPosition(removeUser);
            UpimeLog.d(TAG, "removeUser position: " + position);
            if (position != -1) {
                mUserList.removeItemAt(position);
                oldCount = oldCount - 1;
                // The count checked is the count after removal. For example, 8 → 7 rebinds all
                // rows because tablet widths go from 1/8 to 1/7, while 7 → 6 keeps 1/7 and skips
                // the rebind.
                if (oldCount >= SIZE_TO_RESIZE && oldCount < SIZE_TO_SCROLL) {
                    this.notifyDataSetChanged();
                }
            } else {
                //从加入列表中移除用户
                User user = removeUserFromMarkList(removeUser);
                //此时oldCount无变化，因为加入列表不在屏幕中，不需要刷新
                UpimeLog.d(TAG, "removeUser: " + removeUser + " , user: " + user);
                if (user != null) {
                    Log.i(TAG, "removeUser: user removed from mMarkedList,ignore notifying data changes, loginName is " + user.loginName);
                }
            }
        }
    }

    public void updateUsersState(List<UpdateHeadStateCmd.State> userStates) {
        if (userStates == null || userStates.isEmpty()) {
            return;
        }
        for (UpdateHeadStateCmd.State state : userStates) {
            // type 5 moves a user into or out of the marked list
            if (state.type == UpdateHeadStateCmd.CMD_IS_MARK) {
                // For this type the state value is read as a Boolean: true hides the user in the
                // marked list, and false returns the user to the sorted list.
                if ((Boolean) state.value) {
                    int position = findUserPosition(state.userId);
                    if (position != -1) {
                        User user = mUserList.removeItemAt(position);
                        user.isMarked = true;
                        mMarkedList.add(user);
                        int currentCount = this.getItemCount();
                        if (currentCount >= SIZE_TO_RESIZE && currentCount < SIZE_TO_SCROLL) {
                            this.notifyDataSetChanged();
                        }
                    }
                } else {

                    User user = removeUserFromMarkList(state.userId);
                    if (user != null) {
                        user.isMarked = false;
                        // add places the returned user in its sorted position and notifies the
                        // insert through the callback.
                        mUserList.add(user);
                        int currentCount = this.getItemCount();
                        if (currentCount >= SIZE_TO_RESIZE && currentCount < SIZE_TO_SCROLL) {
                            this.notifyDataSetChanged();
                        }
                    }

                }
            } else {
                // Other state types update a clone of the shown user. If the user is not shown,
                // the marked copy is updated instead, so the state is kept for when the user is
                // shown again.
                int position = findUserPosition(state.userId);
                UpimeLog.d(TAG, "updateUsersState: position: " + position);
                if (position != -1) {
                    User oldItem = mUserList.get(position);
                    try {
                        User item = oldItem.clone();
                        item.updateHeadState(state);
                        mUserList.updateItemAt(position, item);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                } else {
                    int markedPosition = findMarkedUserPosition(state.userId);
                    UpimeLog.d(TAG, "updateUsersState: marked position: " + markedPosition);
                    if (markedPosition != -1) {
                        User user = mMarkedList.get(markedPosition);
                        try {
                            User item = user.clone();
                            item.updateHeadState(state);
                            mMarkedList.set(markedPosition, item);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }

    }

    /**
     * Removes only the first entry with a matching loginName and returns it, or null if none
     * matches.
     */
    private User removeUserFromMarkList(String userId) {
        User user = null;
        for (int i = 0; i < mMarkedList.size(); i++) {
            if (TextUtils.equals(mMarkedList.get(i).loginName, userId)) {
                user = mMarkedList.remove(i);
                break;
            }
        }
        return user;
    }

    /**
     * A linear scan by loginName that returns -1 when no user matches; the same holds for
     * findMarkedUserPosition below.
     */
    private int findUserPosition(String id) {
        for (int i = 0; i < mUserList.size(); i++) {
            User user = mUserList.get(i);
            if (TextUtils.equals(user.loginName, id)) {
                return i;
            }
        }
        return -1;
    }

    private int findMarkedUserPosition(String id) {
        for (int i = 0; i < mMarkedList.size(); i++) {
            User user = mMarkedList.get(i);
            if (TextUtils.equals(user.loginName, id)) {
                return i;
            }
        }
        return -1;
    }

}
