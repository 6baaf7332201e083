/*
 * A fragment whose only work is its view: it inflates FragmentNoPowerTBinding and shows the
 * no_power_homework text as the empty state of slError.
 */
package com.briretix.student.lib.app.phone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.databinding.FragmentNoPowerTBinding;

/**
 * Teacher homework tab of an org without the homework function: only says so.
 */
public class TnoPowerFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is not attached to container here, because the fragment manager adds the
        // returned root itself.
        FragmentNoPowerTBinding binding = FragmentNoPowerTBinding.inflate(inflater, container, false);
        binding.slError.showEmpty(getString(R.string.no_power_homework));
        return binding.getRoot();
    }

    @Override
    public String getName() {
        // Reads the nb_zy_teacher string from resources on each call.
        return getString(R.string.nb_zy_teacher);
    }
}
