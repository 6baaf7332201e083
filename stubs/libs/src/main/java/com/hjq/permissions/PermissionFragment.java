// Stand-in for XXPermissions (com.hjq:xxpermissions): the headless fragment that runs the system request.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Every permission goes through requestPermissions here, whereas the library sends special
 * permissions to a settings page instead.
 */
@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    private static int sNextRequestCode = 1;

    private List<String> mPermissions;
    private IPermissionInterceptor mInterceptor;
    private OnPermissionCallback mCallback;
    private int mRequestCode;

    static void launch(Activity activity, List<String> permissions, IPermissionInterceptor interceptor,
                       OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = new ArrayList<>(permissions);
        fragment.mInterceptor = interceptor;
        fragment.mCallback = callback;
        fragment.mRequestCode = sNextRequestCode++ & 0xFF;
        activity.getFragmentManager().beginTransaction().add(fragment, "XXPermissions" + fragment.mRequestCode)
                .commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPermissions != null && mRequestCode != 0) {
            int code = mRequestCode;
            mRequestCode = 0;
            requestPermissions(mPermissions.toArray(new String[0]), code);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Activity activity = getActivity();
        if (activity == null || mPermissions == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        boolean never = false;
        for (String permission : denied) {
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                never = true;
            }
        }
        List<String> all = mPermissions;
        mPermissions = null;
        activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (!granted.isEmpty()) {
            mInterceptor.grantedPermissionRequest(activity, all, granted, denied.isEmpty(), mCallback);
        }
        if (!denied.isEmpty()) {
            mInterceptor.deniedPermissionRequest(activity, all, denied, never, mCallback);
        }
        mInterceptor.finishPermissionRequest(activity, all, false, mCallback);
    }
}
