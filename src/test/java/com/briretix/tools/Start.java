package com.briretix.tools;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app for a person (run.sh): launches the launcher activity (or a named one) under Robolectric, then
 * walks the given steps; after the start and after each step it prints the visible view tree with its texts
 * and saves a PNG (out/step-N.png), with the toasts and notifications shown and what the app sent to its pages meanwhile. The class
 * may be followed by extra:KEY=VALUE (extras of its intent). Steps: tap:ID | tap:=TEXT | type:ID=TEXT | back |
 * wait:MS | js:NAME.method(arg,...) (a page's call of a WebView bridge).
 * Activities that a step starts are launched in turn; a finished one gives way to the one below it.
 * The stub backend (Backend) runs on 127.0.0.1 for the whole walk.
 * Not a test (its name matches no surefire pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.briretix.student.lib.liveclass.fastlive.FastLiveActivity") // its System.loadLibrary (the player's RTS natives) is a no-op
public class Start {

    public static void main(String[] args) {
        System.setProperty("start.args", String.join("\u0001", args));
        Result result = new JUnitCore().run(Request.method(Start.class, "start"));
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int toasts;
    private final Map<WebView, String> toPage = new WeakHashMap<>();
    private final Set<Notification> notified = Collections.newSetFromMap(new IdentityHashMap<>());

    @Test
    public void start() throws Exception {
        String qualifiers = System.getProperty("start.qualifiers");
        if (qualifiers != null) RuntimeEnvironment.setQualifiers(qualifiers);
        String all = System.getProperty("start.args", "");
        String[] args = all.isEmpty() ? new String[0] : all.split("\u0001");
        int first = 0;
        Intent launch;
        if (args.length > 0 && !args[0].contains(":") && !args[0].equals("back")) {
            launch = new Intent().setClassName(RuntimeEnvironment.getApplication(), args[0]);
            // extras as the starter (a push service, another app) hands them: extra:KEY=VALUE
            for (first = 1; first < args.length && args[first].startsWith("extra:"); first++) {
                String[] kv = args[first].substring(6).split("=", 2);
                launch.putExtra(kv[0], kv[1]);
            }
        } else {
            launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        }
        File out = new File(System.getProperty("start.out", "out"));
        out.mkdirs();
        StubServer server = Backend.start(RuntimeEnvironment.getApplication());
        // the user answers yes to the permissions the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Backend.permissions(RuntimeEnvironment.getApplication()));
        Ui.notificationsAllowed();
        try {
            walk(launch, args, first, out);
        } finally {
            server.stop();
        }
    }

    private void walk(Intent launch, String[] args, int first, File out) throws Exception {
        open(launch);
        show(out, 0, "start");
        for (int i = first; i < args.length; i++) {
            step(args[i]);
            show(out, i - first + 1, args[i]);
        }
        while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup());
        settle();
    }

    /** Runs the main looper, launches what was started, drops what finished. */
    private void settle() throws Exception {
        for (int n = 0; n < 20; n++) {
            ShadowLooper.idleMainLooper();
            Activity top = stack.peek().get();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                return;
            }
            if (top.isFinishing() && stack.size() > 1) {
                stack.pop().pause().stop().destroy();
                stack.peek().resume();
                continue;
            }
            return;
        }
    }

    private void step(String step) throws Exception {
        Activity activity = stack.peek().get();
        View root = root(activity);
        if (step.equals("back")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
            else activity.onBackPressed();
        } else if (step.startsWith("wait:")) {
            // the app's network and background threads run in real time: wait that long, or until a screen starts
            long end = System.currentTimeMillis() + Long.parseLong(step.substring(5));
            while (System.currentTimeMillis() < end && shadowOf(activity).peekNextStartedActivity() == null
                    && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
                ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
        } else if (step.startsWith("tap:")) {
            find(root, step.substring(4)).performClick();
        } else if (step.startsWith("js:")) {
            js(activity.getWindow().getDecorView(), step.substring(3));
        } else if (step.startsWith("type:")) {
            String[] kv = step.substring(5).split("=", 2);
            ((TextView) find(root, kv[0])).setText(kv[1]);
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
        settle();
    }

    /** NAME.method(arg,...): the page calls the bridge registered under NAME on a shown WebView, as its script would. */
    private static void js(View root, String call) throws Exception {
        String name = call.substring(0, call.indexOf('.'));
        String method = call.substring(name.length() + 1, call.indexOf('('));
        String inner = call.substring(call.indexOf('(') + 1, call.lastIndexOf(')')).trim();
        List<String> args = new ArrayList<>();
        int depth = 0, from = 0;
        boolean quoted = false;
        for (int i = 0; i < inner.length(); i++) { // split at the commas outside quotes and brackets
            char c = inner.charAt(i);
            if (c == '"' && (i == 0 || inner.charAt(i - 1) != '\\')) quoted = !quoted;
            else if (!quoted && "[{(".indexOf(c) >= 0) depth++;
            else if (!quoted && "]})".indexOf(c) >= 0) depth--;
            else if (!quoted && depth == 0 && c == ',') {
                args.add(inner.substring(from, i).trim());
                from = i + 1;
            }
        }
        if (!inner.isEmpty()) args.add(inner.substring(from).trim());
        Object bridge = null;
        for (WebView web : webViews(root, new ArrayList<>())) {
            if (bridge == null) bridge = shadowOf(web).getJavascriptInterface(name);
        }
        if (bridge == null) throw new IllegalArgumentException("no bridge " + name + " on a shown WebView");
        for (Method m : bridge.getClass().getMethods()) {
            if (!m.getName().equals(method) || m.getParameterCount() != args.size()
                    || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
            Object[] values = new Object[args.size()];
            for (int i = 0; i < values.length; i++) {
                String a = args.get(i);
                Class<?> type = m.getParameterTypes()[i];
                values[i] = type == String.class ? (a.equals("null") || a.equals("undefined") ? null
                        : a.startsWith("\"") ? new Gson().fromJson(a, String.class) : a)
                        : type == int.class ? Integer.valueOf(a) : type == long.class ? Long.valueOf(a)
                        : type == double.class ? Double.valueOf(a) : type == float.class ? Float.valueOf(a)
                        : type == boolean.class ? Boolean.valueOf(a) : new Gson().fromJson(a, type);
            }
            m.setAccessible(true);
            Object returned = m.invoke(bridge, values);
            System.out.println("== js " + call + (m.getReturnType() == void.class ? "" : " returned " + returned));
            return;
        }
        throw new IllegalArgumentException("no @JavascriptInterface " + method + " with " + args.size() + " arguments on " + name);
    }

    private static List<WebView> webViews(View view, List<WebView> found) {
        if (!view.isShown()) return found;
        if (view instanceof WebView) found.add((WebView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) webViews(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private static View root(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return activity.getWindow().getDecorView();
    }

    /** A view by id name, or by its text when the name starts with '='. */
    private static View find(View root, String name) {
        View found = name.startsWith("=") ? byText(root, name.substring(1))
                : root.findViewById(root.getResources().getIdentifier(name, "id", root.getContext().getPackageName()));
        if (found == null) throw new IllegalArgumentException("no view " + name);
        return found;
    }

    private static View byText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void show(File out, int n, String step) throws Exception {
        Activity activity = stack.peek().get();
        View root = root(activity);
        System.out.println("== step " + n + " (" + step + "): " + activity.getClass().getName()
                + (root == activity.getWindow().getDecorView() ? "" : " + dialog"));
        dump(root, "");
        // what the user saw meanwhile: toasts, and what the app sent to its pages' scripts
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            Toast toast = shown.get(toasts);
            Field text = ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            Object said = text.get(Shadow.extract(toast));
            if (said == null && toast.getView() != null) said = texts(toast.getView(), new StringBuilder());
            System.out.println("== toast \"" + said + "\"");
        }
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            if (notified.add(posted)) {
                System.out.println("== notification \"" + posted.extras.getCharSequence(Notification.EXTRA_TITLE) + "\": \""
                        + posted.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
            }
        }
        for (WebView web : webViews(activity.getWindow().getDecorView(), new ArrayList<>())) {
            String sent = shadowOf(web).getLastEvaluatedJavascript();
            String url = shadowOf(web).getLastLoadedUrl();
            if (url != null && url.startsWith("javascript:")) sent = url;
            if (sent != null && !sent.equals(toPage.put(web, sent))) System.out.println("== to the page: " + sent);
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(out, "step-" + n + ".png");
            try (OutputStream o = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("== saved " + png);
        }
    }

    private static StringBuilder texts(View view, StringBuilder all) {
        if (view instanceof TextView) all.append(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), all);
        }
        return all;
    }

    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #0x").append(Integer.toHexString(view.getId()));
            }
        }
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) line.append(" \"").append(text).append('"');
        }
        if (view instanceof WebView) line.append(" url=").append(shadowOf((WebView) view).getLastLoadedUrl());
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ");
        }
    }
}
