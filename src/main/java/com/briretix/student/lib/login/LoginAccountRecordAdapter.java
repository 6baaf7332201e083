/*
 * Shows one row per saved account from the list it is given and passes row taps and delete-icon
 * taps to the Listener with that row's bean. Removal takes two steps. The delete icon only reports
 * the bean, and the row disappears when removeItem is then called.
 */
package com.briretix.student.lib.login;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.databinding.LoginRecordItemLayoutBinding;
import com.briretix.student.lib.model.LocalAccountBean;

import java.util.List;

/**
 * Saved log-in accounts under the user name field: a tap fills the form, the delete icon asks
 * the listener to remove the account.
 */
public class LoginAccountRecordAdapter extends RecyclerView.Adapter<LoginAccountRecordAdapter.ViewHolder> {

    public interface Listener {
        void removeItem(LocalAccountBean bean);

        void clickedItem(LocalAccountBean bean);
    }

    private final List<LocalAccountBean> mData;
    private final Listener mListener;

    public LoginAccountRecordAdapter(List<LocalAccountBean> data, Listener listener) {
        mData = data;
        mListener = listener;
    }

    /**
     * Removes the account from the shared list, so the caller sees the list shrink too.
     */
    public void removeItem(LocalAccountBean bean) {
        // indexOf compares with equals, so when two beans are equal the first one is removed. A
        // bean that is not in the list gives -1, and nothing changes.
        int position = mData.indexOf(bean);
        if (position >= 0) {
            mData.remove(position);
            // Only the removed position is reported, so the rows after it move up without the
            // whole list being rebound.
            notifyItemRemoved(position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LoginRecordItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LocalAccountBean bean = mData.get(position);
        holder.binding.content.setText(bean.getName());
        // Each listener captures the bound bean rather than its position, so a tap still names the
        // right account after rows have shifted.
        holder.binding.getRoot().setOnClickListener(v -> mListener.clickedItem(bean));
        holder.binding.deleteImageView.setOnClickListener(v -> mListener.removeItem(bean));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LoginRecordItemLayoutBinding binding;

        ViewHolder(LoginRecordItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
