/*
 * Fills the page from the ConsultantBean argument and loads its QR image with Glide into a
 * CustomTarget, which stores the bitmap in mQRBitmap. The save button does nothing until that load
 * has delivered a bitmap. Both back controls call back(), which uses the BackInter if one was set
 * and otherwise finishes the activity.
 */
package com.briretix.student.lib.mine;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.briretix.yxt.commonui.toast.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.databinding.FragmentCourseConsultantBinding;
import cn.briretix.yxt.http.model.ConsultantBean;

import net.evtatec.image.picturelib.utils.Utils;

/**
 * The order's course consultant: name, WeChat number and QR code (argument "fragment_param_info"),
 * with a button that saves the QR code to the gallery. Back asks the host through BackInter.
 */
public class CourseConsultantFragment extends BaseFragment {

    private BackInter mBackInter;
    /**
     * Stays null until Glide delivers the image, so it also serves as the save button's ready
     * check.
     */
    private Bitmap mQRBitmap;

    /**
     * With no BackInter set, back finishes the hosting activity instead.
     */
    public void setBackInter(BackInter backInter) {
        mBackInter = backInter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentCourseConsultantBinding binding = FragmentCourseConsultantBinding.inflate(inflater, container, false);
        binding.backRl.setOnClickListener(v -> back());
        binding.btBack.setOnClickListener(v -> back());
        // A missing bundle or key leaves consultant null. The title, subtitle and image then stay
        // as laid out, and saving does nothing.
        ConsultantBean consultant = getArguments() == null ? null : getArguments().getParcelable("fragment_param_info");
        if (consultant != null) {
            binding.title.setText(String.format(getString(R.string.consultant_qr_dlg_title), consultant.getNickName()));
            // TextUtils.isEmpty also catches null, so a missing WeChat number shows the scan
            // prompt rather than a text with a blank number.
            binding.subtitle.setText(TextUtils.isEmpty(consultant.getWechatNumber())
                    ? getString(R.string.prompt_wechat_scan_code)
                    : String.format(getString(R.string.consultant_qr_dlg_desc), consultant.getWechatNumber()));
            // The image is loaded as a Bitmap, so the same object can be shown now and written to
            // the gallery later.
            Glide.with(this).asBitmap().load(consultant.getWechatQrCode()).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    binding.qrCode.setImageBitmap(resource);
                    mQRBitmap = resource;
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
        binding.saveQrCode.setOnClickListener(v -> {
            if (mQRBitmap == null) {
                return;
            }
            // The file is named after the current time in milliseconds, so each save writes a new
            // .jpg.
            Utils.saveToGallery(getContext(), mQRBitmap, System.currentTimeMillis() + ".jpg");
            ToastUtil.showToastDialog(getContext(), R.string.group_invite_save_succ, Toast.LENGTH_LONG);
        });
        return binding.getRoot();
    }

    private void back() {
        if (mBackInter != null) {
            mBackInter.back();
        } else {
            requireActivity().finish();
        }
    }

    @Override
    public String getName() {
        return "课程顾问";
    }
}
