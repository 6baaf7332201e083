/*
 * Builds one UpgradeReq from the briretixParams extension and sends it through a PluginService
 * chosen by env. With useOemList off, a single request goes out with the configured shortName.
 * With it on, the OEM list is fetched and the same request is resent under each OEM's shortName,
 * skipping one listed name. All network calls run synchronously on the task thread, and any failed
 * call ends the task with a GradleException.
 */
package cn.briretix.plugin.task;

import cn.briretix.plugin.BriretixParams;
import cn.briretix.plugin.net.HttpHelper;
import cn.briretix.plugin.net.PluginService;
import cn.briretix.plugin.net.req.UpgradeReq;
import cn.briretix.plugin.net.rsp.BaseRsp;
import cn.briretix.plugin.net.rsp.Oem;

import java.io.IOException;
import java.util.List;

import org.gradle.api.DefaultTask;
import org.gradle.api.GradleException;
import org.gradle.api.plugins.ExtensionContainer;
import org.gradle.api.tasks.TaskAction;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends app upgrade requests built from the "briretixParams" extension.
 */
public class UpdateAppTask extends DefaultTask {

    @TaskAction
    public void doTask() {
        final ExtensionContainer extension = getProject().getExtensions();
        // Registered by BriretixPlugin before this task is created.
        final BriretixParams params = (BriretixParams) extension.getByName("briretixParams");
        // BriretixParams defines no toString, so this prints the object's default identity string
        // rather than its fields.
        System.out.println("androidUpgrade BriretixParams: " + params);

        final UpgradeReq req = new UpgradeReq();
        req.setShortName(params.getShortName());
        req.setForceUpdate(params.getForceUpdate());
        req.setAppversion(params.getAppversion());
        req.setMinversion(params.getMinversion());
        req.setTip(params.getTip());
        req.setToken(params.getToken());
        // The token is left out of the log output
        System.out.println("androidUpgrade UpgradeReq: shortName=" + req.getShortName()
                + ", forceUpdate=" + req.getForceUpdate()
                + ", appversion=" + req.getAppversion()
                + ", minversion=" + req.getMinversion()
                + ", tip=" + req.getTip());

        // env selects the host; the same service is reused for the OEM list and for every upgrade
        // call.
        final PluginService service = HttpHelper.getService(params.getEnv());

        if (params.useOemList) {
            final List<Oem> list = getOemList(service);
            // A null list, which comes from an empty response body, sends nothing and ends the
            // task without error.
            if (list != null) {
                GradleException failure = null;
                for (Oem oem : list) {
                    // The entry with this exact shortName is skipped; every other entry is sent
                    // with its own shortName and the same remaining fields.
                    if (!oem.shortName.equals("yangguan")) {
                        req.setShortName(oem.shortName);
                        try {
                            update(service, req);
                        } catch (GradleException e) {
                            // Failures do not stop the loop and only the last one is kept; with
                            // OEMs A, B and C where B and C fail, all three are attempted and C's
                            // exception fails the task.
                            failure = e;
                        }
                    }
                }
                if (failure != null) {
                    throw failure;
                }
            }
        } else {
            update(service, req);
        }

    }

    /**
     * Runs synchronously. Non-2xx responses, error codes and an IOException fail the task with a
     * GradleException.
     */
    private void update(PluginService service, UpgradeReq req) {
        try {
            Call<BaseRsp> call = service.androidUpgrade(req);
            System.out.println("update url: " + call.request().url() + ", " + req.getShortName());
            // execute blocks until the response arrives or an IOException is thrown.
            Response<BaseRsp> response = call.execute();
            // isSuccessful means a status code from 200 to 299.
            if (response.isSuccessful()) {
                BaseRsp rsp = response.body();
                if (rsp == null) {
                    System.out.println("update Error: rsp is null");
                    throw new GradleException("update Error: rsp is null");
                } else if (rsp.code != 0) {
                    System.out.println("update Error: " + rsp.code);
                    throw new GradleException("update Error: " + rsp.code);
                } else {
                    System.out.println("update success");
                }
            } else {
                throw new GradleException("update Error: HTTP " + response.code());
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The exception message names the OEM or configured shortName whose request failed.
            throw new GradleException("update failed: " + req.getShortName(), e);
        }
    }

    /**
     * Throws a GradleException when the call fails or the status is not 2xx, and may return null
     * when the body is empty.
     */
    private List<Oem> getOemList( PluginService service) {
        try {
            Call<List<Oem>> call = service.oemList();
            Response<List<Oem>> response = call.execute();
            // The body may be null for a 2xx reply; doTask then sends no requests.
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached on a non-2xx status or an IOException, so the task fails before any upgrade
        // request is sent.
        throw new GradleException("oemList Error: could not fetch the OEM list");
    }



}
