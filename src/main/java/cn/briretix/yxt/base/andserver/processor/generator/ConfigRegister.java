/*
 * When the AndServer framework calls onRegister for a group, this looks up a WebConfig for that
 * group and falls back to the one stored under "default". That config fills a fresh Delegate, and
 * the delegate's websites and multipart setting are then copied into the Register. The constructor
 * fills only the "default" entry, so any group name resolves to the same AndServerConfig instance.
 */
package cn.briretix.yxt.base.andserver.processor.generator;

import android.content.Context;

import cn.briretix.yxt.base.localserver.AndServerConfig;

import com.yanzhenjie.andserver.framework.config.Delegate;
import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.Website;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConfigRegister implements OnRegister {

    private Map<String, WebConfig> mMap = new HashMap<>();

    public ConfigRegister() {
        mMap.put("default", new AndServerConfig());
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        WebConfig config = mMap.get(group);
        if (config == null) {
            config = mMap.get("default");
        }
        if (config != null) {
            // A new Delegate on each call keeps websites collected for one group out of the next
            // group's registration.
            Delegate delegate = Delegate.newInstance();
            config.onConfig(context, delegate);

            List<Website> websites = delegate.getWebsites();
            if (websites != null && !websites.isEmpty()) {
                for (Website website : websites) {
                    register.addAdapter(website);
                }
            }
            // Multipart is set even when no websites were added, using whatever value the delegate
            // holds.
            register.setMultipart(delegate.getMultipart());
        }
    }

}
