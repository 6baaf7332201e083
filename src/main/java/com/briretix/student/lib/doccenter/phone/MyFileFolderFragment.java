/*
 * Fills in the folder arguments for the user's own file folder before the collection folder page
 * builds its view.
 */
package com.briretix.student.lib.doccenter.phone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briretix.student.lib.R;

/**
 * Phone "my file" folder: the collection folder page opened on the user's own file folder unless
 * the caller names another folder.
 */
public class MyFileFolderFragment extends CollectionFolerFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An existing bundle is edited in place, and a new one is created when the fragment has
        // none.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        // Applies only when no folderId was given and a user is present; otherwise the arguments
        // pass through unchanged.
        if (arguments.getString("folderId") == null && mainApplication.getUser_2() != null) {
            arguments.putString("folderId", mainApplication.getUser_2().getMyFile());
            arguments.putString("folderName", getString(R.string.my_file));
            arguments.putBoolean("isMyFile", true);
        }
        // Stored on the fragment before super.onCreateView runs.
        setArguments(arguments);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
