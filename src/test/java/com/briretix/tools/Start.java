package com.briretix.tools;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioRecord;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AbsSeekBar;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RatingBar;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.umeng.message.PushAgent;
import com.umeng.message.UHandler;
import com.umeng.message.entity.UMessage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app for a person (run.sh): launches the launcher activity (or a named one, with extra:KEY=VALUE as
 * its intent's extras) under Robolectric, then walks the given steps; after the start and after each step it
 * prints the top window's view tree with its texts (the activity's, or its top dialog's or popup's) and saves a
 * PNG (out/step-N.png), with the toasts and notifications shown and what the app sent to its pages meanwhile.
 * Steps: tap:ID | tap:=TEXT (NAME#N: the N-th shown; an id-less view by its class's simple name) |
 * type:ID=TEXT | ime:ID (the keyboard's action key) | set:ID=VALUE (RatingBar, SeekBar, picker wheel) | back | wait:MS | js:NAME.method(arg,...) |
 * notification:N (the N-th printed, tapped in the shade) | push:JSON (to the app's push handler); {server} in a step is
 * the stub backend's address; tap:=WORDS also taps a link (ClickableSpan) on those words inside a text | swipe:ID
 * (leftwards across it) | room:LIVE=FRAME (the fast live room of that live id sends the frame to its members, as
 * another member's comes); when the last screen finishes, the run says that the app closed and ends;
 * - reads steps typed on stdin, a line each, until its end.
 * It stands in for the device: a tap is a finger's touch on the view's centre; started activities are launched
 * in turn, the one below paused and stopped, and resumed (with the result set for it) when the top one finishes;
 * the gallery holds a few pictures (the document picker answers with the first), the microphone hears silence in real time, the storage has room (TestMainApplication). The stub backend (Backend) runs on 127.0.0.1 for the whole walk.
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

    /** An activity on the stack, with the intent that started it and the request code of a start for a result. */
    private record Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
        Activity activity() {
            return controller.get();
        }
    }

    /** A step the user can't do (the view is hidden, disabled, ...): said, and the walk goes on. */
    private static final class Refused extends RuntimeException {
        Refused(String why) {
            super(why);
        }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();
    private int toasts;
    private final List<Notification> notified = new ArrayList<>();
    private StubServer server;

    @Test
    public void start() throws Exception {
        String qualifiers = System.getProperty("start.qualifiers");
        if (qualifiers != null) RuntimeEnvironment.setQualifiers(qualifiers);
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE); // the device speaks the app's language: menus the org names per language are Chinese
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
        server = Backend.start(RuntimeEnvironment.getApplication());
        // the user answers yes to the permissions the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Backend.permissions(RuntimeEnvironment.getApplication()));
        Ui.notificationsAllowed();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED); // and may change settings
        gallery(server.baseUrl());
        // the device has an app that views what the app hands it (a document, a picture), as a phone has
        ComponentName viewer = new ComponentName("com.android.viewer", "com.android.viewer.ViewActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW, "*/*");
        view.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, view);
        // the device's player plays any stream or file it is given (an hour long)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // its microphone hears silence as time passes (Robolectric's hands it over at once), and after each read it
        // tells the recorder's listener its new position, as the device's audio system does
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                Arrays.fill(data, offset, offset + size, (short) 0);
                try {
                    Thread.sleep(size * 1000L / record.getSampleRate() / record.getChannelCount());
                } catch (InterruptedException e) {
                    return 0;
                }
                ReflectionHelpers.callStaticMethod(AudioRecord.class, "postEventFromNative",
                        ClassParameter.from(Object.class, new WeakReference<>(record)), ClassParameter.from(int.class, 3), // NATIVE_EVENT_NEW_POS
                        ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0), ClassParameter.from(Object.class, null));
                return size;
            }
        });
        try {
            walk(launch, args, first, out, server.baseUrl().replaceAll("/$", ""));
        } finally {
            server.stop();
        }
    }

    /**
     * A phone's gallery: a few photos in DCIM, known to the media store; the last two are of QR codes the app acts on:
     * a scan-to-log-in page (its login code in the seed) and a shop's pickup point (that of the student's seed order).
     */
    private static void gallery(String server) throws Exception {
        File dcim = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dcim.mkdirs();
        int[] colors = {Color.rgb(70, 130, 180), Color.rgb(240, 170, 60), Color.rgb(90, 170, 90)};
        String[] codes = {server + "static/scanlogin/index.html?loginCode=QL-7788", server + "shop/pickup?qrType=pickupPoint&id=301"};
        String[] paths = new String[colors.length + codes.length];
        for (int i = 0; i < paths.length; i++) {
            Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            photo.eraseColor(i < colors.length ? colors[i] : Color.WHITE);
            if (i >= colors.length) {
                BitMatrix code = new QRCodeWriter().encode(codes[i - colors.length], BarcodeFormat.QR_CODE, 400, 400);
                for (int x = 0; x < 400; x++) {
                    for (int y = 0; y < 400; y++) if (code.get(x, y)) photo.setPixel(120 + x, 40 + y, Color.BLACK);
                }
            }
            File file = new File(dcim, "IMG_2025010" + (i + 1) + ".jpg");
            try (OutputStream o = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, o);
            }
            paths[i] = file.getAbsolutePath();
        }
        Ui.gallery(paths);
    }

    private void walk(Intent launch, String[] args, int first, File out, String server) throws Exception {
        open(launch, -1);
        settle();
        show(out, 0, "start");
        BufferedReader typed = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (int i = first, n = 1; i < args.length; i++) {
            String step = args[i];
            if (step.equals("-")) { // the person types the next steps, a line each, having read what is shown
                System.out.println("== type a step (end of input: go on)");
                step = typed.readLine();
                if (step == null) continue;
                i--;
                if (step.isBlank()) continue;
            }
            // {server} in a step stands for the stub's address (its port is random), as the app's pages have it
            step = step.trim().replace("{server}", server);
            try {
                step(step);
            } catch (Refused r) {
                System.out.println("== refused: " + r.getMessage());
            }
            settle();
            show(out, n++, step);
            if (stack.peek().activity().isFinishing()) break; // the app closed: no step is left to take
        }
        for (Screen s : stack) {
            if (s == stack.peek()) s.controller().pause().stop();
            s.controller().destroy();
        }
    }

    /**
     * Creates and resumes the activity; the one below is paused before and stopped after, as the system does. A
     * single-task activity already running gets the intent instead (onNewIntent) and comes back; those above it finish.
     */
    private void open(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Screen below = stack.peek();
        Screen running = stack.stream().filter(s -> s.activity().getClass() == type && !s.activity().isFinishing()).findFirst().orElse(null);
        if (running != null && RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            if (running == below) running.controller().newIntent(intent); // paused for it, and resumed
            else {
                below.controller().pause();
                running.controller().restart().newIntent(intent).resume();
            }
            for (Screen gone = stack.peek(); gone != running; gone = stack.peek()) {
                stack.pop();
                (gone == below ? gone.controller().stop() : gone.controller()).destroy();
            }
            return;
        }
        if (below != null) below.controller().pause();
        stack.push(new Screen(Robolectric.buildActivity(type, intent).setup(), intent, requestCode));
        if (below != null) below.controller().stop();
    }

    /** Runs the main looper, launches what was started, drops what finished. */
    private void settle() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (int n = 0; n < 20; n++) {
            ShadowLooper.idleMainLooper();
            Activity top = stack.peek().activity();
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                shadowOf(top).getNextStartedActivity(); // the same start, also kept in that list
                Intent intent = next.intent;
                ResolveInfo found = intent.getComponent() == null ? app.getPackageManager().resolveActivity(intent, 0) : null;
                if (found != null && found.activityInfo.packageName.equals(app.getPackageName())) {
                    intent = new Intent(intent).setClassName(app, found.activityInfo.name);
                }
                if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                    open(intent, next.requestCode);
                } else if (Intent.ACTION_OPEN_DOCUMENT.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction())) {
                    // the system's document picker, over the app for a moment: the user picks the gallery's first photo
                    Intent picked = new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1));
                    System.out.println("== picked in the system's picker: " + picked.getData());
                    stack.peek().controller().pause().stop().restart();
                    shadowOf(top).receiveResult(next.intent, Activity.RESULT_OK, picked);
                    stack.peek().controller().resume();
                } else {
                    System.out.println("== started outside the app: " + intent.toInsecureString()); // its data in full (a tel: number too)
                }
                continue;
            }
            Screen gone = stack.peek();
            if (gone.activity().isFinishing() && stack.size() > 1) {
                stack.pop();
                gone.controller().pause();
                Screen back = stack.peek();
                back.controller().restart(); // started again, it gets the result before it resumes
                if (gone.requestCode() >= 0) {
                    shadowOf(back.activity()).receiveResult(gone.intent(), shadowOf(gone.activity()).getResultCode(),
                            shadowOf(gone.activity()).getResultIntent());
                }
                back.controller().resume();
                gone.controller().stop().destroy();
                continue;
            }
            // one below the top that finished meanwhile (a splash that opened the next screen) is let go
            for (Screen s : new ArrayList<>(stack)) {
                if (s != stack.peek() && s.activity().isFinishing()) {
                    stack.remove(s);
                    s.controller().destroy();
                }
            }
            return;
        }
    }

    private void step(String step) throws Exception {
        Activity activity = stack.peek().activity();
        View root = root(activity);
        if (step.equals("back")) {
            // the back key goes to the top window: a popup closes, a dialog is cancelled, else the activity goes back
            Dialog dialog = null;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.getWindow().getDecorView() == root) dialog = d;
            }
            if (dialog != null) dialog.onBackPressed();
            else if (root != activity.getWindow().getDecorView()) {
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else activity.onBackPressed();
        } else if (step.startsWith("wait:")) {
            // the app's network and background threads run in real time: wait that long, or until a screen starts or
            // closes (the one below then gets its result, as a crop screen's picture)
            long end = System.currentTimeMillis() + Long.parseLong(step.substring(5));
            while (System.currentTimeMillis() < end && shadowOf(activity).peekNextStartedActivity() == null && !activity.isFinishing()) {
                ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
        } else if (step.startsWith("tap:")) {
            View view = find(root, step.substring(4));
            ClickableSpan link = step.startsWith("tap:=") ? link(view, step.substring(5).replaceAll("#\\d+$", "")) : null;
            if (link != null) { // a finger on the link's words inside the text
                reach(root, view);
                link.onClick(view);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            } else tap(root, view);
        } else if (step.startsWith("set:")) {
            String[] kv = step.substring(4).split("=", 2);
            View view = find(root, kv[0]);
            if (kv[1].matches("\\d{4}-\\d{1,2}-\\d{1,2}") && !(view instanceof DatePicker)) {
                // a date field: tapped, the day set in the date dialog it opens, and the dialog's OK tapped
                tap(root, view);
                root = root(activity);
                set(root, find(root, "DatePicker"), kv[1]);
                tap(root, root.findViewById(android.R.id.button1));
                return;
            }
            reach(root, view);
            set(root, view, kv[1]);
        } else if (step.startsWith("swipe:")) { // a finger drawn leftwards across the view: a row's hidden actions show
            View view = find(root, step.substring(6));
            float[] at = reach(root, view);
            drag(root, at[0] + view.getWidth() * 0.4f, at[1], at[0] - view.getWidth() * 0.4f, at[1]);
        } else if (step.startsWith("room:")) {
            // the fast live room (by its live's id) sends a frame to its members, as another member's (the teacher's) comes
            String[] kv = step.substring(5).split("=", 2);
            System.out.println("== the room sent it to " + server.fastLive().push(Integer.parseInt(kv[0]), kv[1]) + " member(s)");
            step("wait:1000");
        } else if (step.startsWith("notification:")) {
            // tapped in the shade: its intent is sent, and it goes if it cancels itself on a tap
            int n = Integer.parseInt(step.substring(13));
            if (n < 1 || n > notified.size()) throw new Refused("no notification " + n);
            Notification tapped = notified.get(n - 1);
            NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            if (!shadowOf(manager).getAllNotifications().contains(tapped)) throw new Refused("notification " + n + " is gone");
            if (tapped.contentIntent == null) throw new Refused("notification " + n + " opens nothing");
            tapped.contentIntent.send();
            if ((tapped.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                for (StatusBarNotification shown : manager.getActiveNotifications()) {
                    if (shown.getNotification() == tapped) manager.cancel(shown.getTag(), shown.getId());
                }
            }
        } else if (step.startsWith("push:")) {
            // the push service hands the message to the handler the app registered, on its own thread
            UHandler handler = PushAgent.getInstance(activity).getMessageHandler();
            if (handler == null) throw new Refused("no push handler registered (the app sets it on its main screen)");
            UMessage message = new UMessage(new JSONObject(step.substring(5)));
            Thread service = new Thread(() -> handler.handleMessage(activity.getApplicationContext(), message));
            service.start();
            service.join();
        } else if (step.startsWith("js:")) {
            js(activity.getWindow().getDecorView(), step.substring(3));
        } else if (step.startsWith("type:")) {
            String[] kv = step.substring(5).split("=", 2);
            View view = find(root, kv[0]);
            reach(root, view);
            ((TextView) view).setText(kv[1]);
        } else if (step.startsWith("ime:")) { // the keyboard's action key (search, send, done) in the field
            TextView view = (TextView) find(root, step.substring(4));
            reach(root, view);
            view.onEditorAction(view.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        } else {
            throw new Refused("unknown step " + step);
        }
    }

    /** A finger's tap on the middle of the view's part in sight. */
    private static void tap(View root, View view) {
        float[] at = reach(root, view);
        touch(root, MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(root, MotionEvent.ACTION_UP, at[0], at[1]);
    }

    /** A finger on the window at (x, y); the looper then runs for a moment (what a lifted finger sets off: a click). */
    private static void touch(View root, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(action == MotionEvent.ACTION_UP ? 300 : 20));
    }

    /** A finger put down, moved, held still and lifted. */
    private static void drag(View root, float x0, float y0, float x1, float y1) {
        touch(root, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 10; i++) touch(root, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        touch(root, MotionEvent.ACTION_MOVE, x1, y1);
        touch(root, MotionEvent.ACTION_UP, x1, y1);
    }

    /**
     * Where a finger touches the view (the middle of its part in sight, scrolled to as a user would), if it can:
     * a view not shown (it or one around it), with no size, out of sight or disabled (the view taking its touches) is refused.
     */
    private static float[] reach(View root, View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                throw new Refused(name(view) + " is not shown: " + (v == view ? "it" : "around it " + name(v)) + " is "
                        + (v.getVisibility() == View.GONE ? "gone" : "invisible"));
            }
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new Refused(name(view) + " has no size (" + view.getWidth() + "x" + view.getHeight() + ")");
        }
        Rect seen = new Rect();
        if (!view.getGlobalVisibleRect(seen) || !seen.intersect(0, 0, root.getWidth(), root.getHeight())) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            ShadowLooper.idleMainLooper();
            if (!view.getGlobalVisibleRect(seen) || !seen.intersect(0, 0, root.getWidth(), root.getHeight())) {
                throw new Refused(name(view) + " lies out of sight");
            }
            System.out.println("== scrolled to " + name(view));
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                if (!v.isEnabled()) throw new Refused(name(view) + (v == view ? "" : " (in " + name(v) + ")") + " is disabled");
                break;
            }
        }
        return new float[]{seen.exactCenterX(), seen.exactCenterY()};
    }

    private static float[] centre(View root, View view) {
        int[] r = new int[2], v = new int[2];
        root.getLocationInWindow(r);
        view.getLocationInWindow(v);
        return new float[]{v[0] - r[0] + view.getWidth() / 2f, v[1] - r[1] + view.getHeight() / 2f};
    }

    /**
     * A value set as a finger sets it: a rating or seek bar dragged from where it stands to it (a rating bar to the middle
     * of the star, as a touch there fills it), a picker's wheel too; a date picker's day (YYYY-MM-DD) picked.
     */
    private static void set(View root, View view, String value) throws Exception {
        float[] at = centre(root, view);
        if (view instanceof DatePicker) { // the day picked on its calendar
            String[] day = value.split("-");
            ((DatePicker) view).updateDate(Integer.parseInt(day[0]), Integer.parseInt(day[1]) - 1, Integer.parseInt(day[2]));
            return;
        }
        if (view instanceof AbsSeekBar) {
            AbsSeekBar bar = (AbsSeekBar) view;
            float to = view instanceof RatingBar
                    ? Float.parseFloat(value) * bar.getMax() / ((RatingBar) view).getNumStars() - 0.5f : Float.parseFloat(value);
            float left = at[0] - bar.getWidth() / 2f + bar.getPaddingLeft();
            float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight(), range = bar.getMax() - bar.getMin();
            drag(root, left + width * (bar.getProgress() - bar.getMin()) / range, at[1], left + width * (to - bar.getMin()) / range, at[1]);
            return;
        }
        // a picker's wheel (the app's WheelView, its stand-in in stubs/libs): dragged by as many rows as lie between
        // the shown item and the value, then held still and let go
        Class<?> wheel = view.getClass();
        while (wheel != View.class && Arrays.stream(wheel.getDeclaredMethods()).noneMatch(m -> m.getName().equals("itemHeight"))) {
            wheel = wheel.getSuperclass();
        }
        if (wheel == View.class) throw new Refused(name(view) + " takes no value");
        List<?> items = null;
        for (Field f : wheel.getDeclaredFields()) {
            f.setAccessible(true);
            if (List.class.isAssignableFrom(f.getType())) items = (List<?>) f.get(view);
        }
        Method height = wheel.getDeclaredMethod("itemHeight"), current = wheel.getDeclaredMethod("getCurrentItem");
        height.setAccessible(true);
        current.setAccessible(true);
        int to = items.indexOf(value);
        if (to < 0) throw new Refused(name(view) + " has no item " + value + " among " + items);
        float dy = -(to - (int) current.invoke(view)) * (float) height.invoke(view);
        drag(root, at[0], at[1], at[0], at[1] + dy);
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
        if (bridge == null) throw new Refused("no bridge " + name + " on a shown WebView");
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
        throw new Refused("no @JavascriptInterface " + method + " with " + args.size() + " arguments on " + name);
    }

    private static List<WebView> webViews(View view, List<WebView> found) {
        if (!view.isShown()) return found;
        if (view instanceof WebView) found.add((WebView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) webViews(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** The top window of the activity: its last dialog or popup still shown, else its own. */
    private static View root(Activity activity) throws ReflectiveOperationException {
        Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
        views.setAccessible(true);
        View top = activity.getWindow().getDecorView();
        for (Object o : new ArrayList<>((List<?>) views.get(WindowManagerGlobal.getInstance()))) {
            View v = (View) o;
            Context c = v.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (c == activity && v.getVisibility() == View.VISIBLE && v.isAttachedToWindow()) top = v;
        }
        return top;
    }

    /**
     * The view a name picks: an id name, =TEXT (a view showing that text) or an id-less view's class's simple name;
     * the shown ones first, NAME#N the N-th of them.
     */
    private static View find(View root, String name) {
        int n = 1;
        Matcher m = Pattern.compile("(.+)#(\\d+)").matcher(name);
        if (m.matches()) {
            name = m.group(1);
            n = Integer.parseInt(m.group(2));
        }
        int id = name.startsWith("=") ? 0 : root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        List<View> all = new ArrayList<>(), shown = new ArrayList<>();
        collect(root, name, id, all);
        for (View v : all) if (v.isShown()) shown.add(v);
        List<View> pool = shown.isEmpty() ? all : shown;
        if (pool.size() < n) throw new Refused(pool.isEmpty() ? "no view " + name : "only " + pool.size() + " views " + name + " shown");
        return pool.get(n - 1);
    }

    private static void collect(View view, String name, int id, List<View> found) {
        if (name.startsWith("=") ? view instanceof TextView && (name.substring(1).contentEquals(((TextView) view).getText())
                || link(view, name.substring(1)) != null)
                : id != 0 ? view.getId() == id : view.getClass().getSimpleName().equals(name)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), name, id, found);
        }
    }

    /** The link (a ClickableSpan) inside a text that covers those words, or null. */
    private static ClickableSpan link(View view, String words) {
        if (!(view instanceof TextView) || !(((TextView) view).getText() instanceof Spanned text)) return null;
        int at = text.toString().indexOf(words);
        for (ClickableSpan s : at < 0 ? new ClickableSpan[0] : text.getSpans(at, at + words.length(), ClickableSpan.class)) {
            if (text.getSpanStart(s) <= at && text.getSpanEnd(s) >= at + words.length()) return s;
        }
        return null;
    }

    /** The view's class, id (a resource's name) and text. */
    private static String name(View view) {
        String id = "";
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #0x" + Integer.toHexString(view.getId());
            }
        }
        return view.getClass().getSimpleName() + id + text(view);
    }

    private static String text(View view) {
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        return text != null && text.length() > 0 ? " \"" + text + "\"" : "";
    }

    private void show(File out, int n, String step) throws Exception {
        Activity activity = stack.peek().activity();
        View root = root(activity);
        String kind = root.getClass().getSimpleName();
        System.out.println("== step " + n + " (" + step + "): " + (activity.isFinishing() ? "the app closed (its last screen, "
                + activity.getClass().getName() + ", finished)" : activity.getClass().getName()
                + (root == activity.getWindow().getDecorView() ? "" : kind.equals("DecorView") ? " + dialog"
                : kind.contains("Popup") ? " + popup" : " + window " + kind)));
        if (!activity.isFinishing()) dump(root, "");
        // what the user saw meanwhile: toasts, and what the app sent to its pages' scripts
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            Toast toast = shown.get(toasts);
            Field text = ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            Object said = text.get(Shadow.extract(toast));
            if (said == null && toast.getView() != null) said = texts(toast.getView(), new StringBuilder());
            System.out.println("== toast \"" + said + "\"");
            View view = toast.getView(); // a toast of the app's own layout: its views too, laid out as shown
            if (view != null) {
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                dump(view, "  ");
            }
        }
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            if (!notified.contains(posted)) {
                notified.add(posted);
                System.out.println("== notification " + notified.size() + " \"" + posted.extras.getCharSequence(Notification.EXTRA_TITLE) + "\": \""
                        + posted.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
            }
        }
        for (String sent : ShadowLaidOutWebView.SENT) System.out.println("== to the page: " + sent);
        ShadowLaidOutWebView.SENT.clear();
        if (!activity.isFinishing() && root.getWidth() > 0 && root.getHeight() > 0) {
            root.jumpDrawablesToCurrentState(); // as printed: a check box's state animation (its frames wait on the paused clock) ends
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
        String name = name(view);
        StringBuilder line = new StringBuilder(indent).append(name, 0, name.length() - text(view).length());
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']').append(text(view));
        if (view instanceof AbsSeekBar) {
            line.append(" value=").append(view instanceof RatingBar ? String.valueOf(((RatingBar) view).getRating())
                    : String.valueOf(((AbsSeekBar) view).getProgress()));
        }
        if (view instanceof CompoundButton) line.append(" checked=").append(((CompoundButton) view).isChecked());
        if (view instanceof WebView) line.append(" url=").append(shadowOf((WebView) view).getLastLoadedUrl());
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ");
        }
    }
}
