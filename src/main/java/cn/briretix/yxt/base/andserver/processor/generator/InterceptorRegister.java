/*
 * Adds HandlerInterceptors to a Register for a group. The group's own list is copied, then the
 * "default" list is appended unless the group is "default" itself, and each entry is registered in
 * that order. The constructor stores a PartialContentInterceptor under "default". For example,
 * group "api" with no entry gets just that one interceptor, and group "default" gets it once, not
 * twice.
 */
package cn.briretix.yxt.base.andserver.processor.generator;

import android.content.Context;

import cn.briretix.yxt.base.localserver.PartialContentInterceptor;

import com.yanzhenjie.andserver.framework.HandlerInterceptor;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InterceptorRegister implements OnRegister {
    private Map<String, List<HandlerInterceptor>> mMap = new HashMap<>();

    public InterceptorRegister() {
        List<HandlerInterceptor> list = new ArrayList<>();
        list.add(new PartialContentInterceptor());
        mMap.put("default", list);
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        List<HandlerInterceptor> result = mMap.get(group);
        if (result == null) {
            result = new ArrayList<>();
        } else {
            // Copying keeps the addAll below from growing the list stored in the map on every
            // call.
            result = new ArrayList<>(result);
        }
        List<HandlerInterceptor> defaultList = mMap.get("default");
        // The group check stops the "default" list from being added twice when it was already
        // taken as the group's own list.
        if (defaultList != null && !defaultList.isEmpty() && !"default".equals(group)) {
            result.addAll(defaultList);
        }
        if (result != null && !result.isEmpty()) {
            for (HandlerInterceptor interceptor : result) {
                register.addInterceptor(interceptor);
            }
        }
    }
}
