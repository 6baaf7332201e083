/*
 * Assigns the fragment's eight annotated view fields from a source view with Butter Knife's
 * Utils.findRequiredViewAsType, and clears them again in unbind.
 */
package com.briretix.student.lib.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briretix.student.lib.R;

public class VerificationCodeFragment_ViewBinding implements Unbinder {
    private VerificationCodeFragment target;

    /**
     * findRequiredViewAsType throws if an id is missing from the source or its view is not the
     * stated type, so all eight views must exist in the layout.
     */
    public VerificationCodeFragment_ViewBinding(VerificationCodeFragment target, View source) {
        this.target = target;

        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.image_clear_phone = Utils.findRequiredViewAsType(source, R.id.clear_name_tv, "field 'image_clear_phone'", ImageView.class);
        target.image_security = Utils.findRequiredViewAsType(source, R.id.security_image_iv, "field 'image_security'", ImageView.class);
        target.et_security_image_code = Utils.findRequiredViewAsType(source, R.id.security_image_code_et, "field 'et_security_image_code'", EditText.class);
        target.tv_security_code = Utils.findRequiredViewAsType(source, R.id.security_code_tv, "field 'tv_security_code'", TextView.class);
        target.et_security_code = Utils.findRequiredViewAsType(source, R.id.security_code_et, "field 'et_security_code'", EditText.class);
        target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
        target.tvUserNameLogin = Utils.findRequiredViewAsType(source, R.id.tvUserNameLogin, "field 'tvUserNameLogin'", TextView.class);
    }

    @Override
    public void unbind() {
        VerificationCodeFragment target = this.target;
        // A second unbind throws; clearing target first drops this binding's reference to the
        // fragment before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_phone = null;
        target.image_clear_phone = null;
        target.image_security = null;
        target.et_security_image_code = null;
        target.tv_security_code = null;
        target.et_security_code = null;
        target.bt_login = null;
        target.tvUserNameLogin = null;
    }
}
