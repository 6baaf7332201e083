/*
 * Copies the scan_type intent extra into QrCodeActivity.mScanType, and looks up the serialization
 * service again on every inject call.
 */
package cn.briretix.yxt.base.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QrCodeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        QrCodeActivity substitute = (QrCodeActivity)target;
        // With no extras, or no scan_type key, mScanType keeps its existing value.
        substitute.mScanType = substitute.getIntent().getExtras() == null ? substitute.mScanType : substitute.getIntent().getExtras().getString("scan_type", substitute.mScanType);
    }
}
