package com.briretix.student.lib.mine.settings.privacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.databinding.FragmentPrivacyListBinding;
import com.briretix.student.lib.login.privacy.PrivacyContentActivity;

/**
 * The two documents the user agreed to: the privacy policy and the user agreement, each opened in
 * PrivacyContentActivity (2 = privacy, 1 = user agreement, as in the settings page).
 */
public class PrivacyListFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentPrivacyListBinding binding = FragmentPrivacyListBinding.inflate(inflater, container, false);
        binding.llPrivacy.setOnClickListener(v -> PrivacyContentActivity.Companion.showPrivacy(requireContext(), 2));
        binding.llUserPrivacy.setOnClickListener(v -> PrivacyContentActivity.Companion.showPrivacy(requireContext(), 1));
        return binding.getRoot();
    }

    @Override
    public String getName() {
        return "隐私";
    }
}
