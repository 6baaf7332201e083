package com.briretix.tools;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briretix.student.lib.R;
import com.briretix.student.lib.app.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * What the job tests do as a user: start from the launcher, agree to the privacy terms, log in, follow the
 * activities the app starts, wait for the app's background work, and look for texts on screen.
 */
public final class Ui {

    private Ui() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher, the privacy dialog agreed: the log-in screen. */
    public static Activity toLogin() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivityController<SplashActivity> start = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Activity splash = start.get();
        idle();
        // asked at every start (each test's app has a fresh store); found by its button, not as the latest dialog: a
        // screen of an earlier test in this JVM may show a late answer's dialog over it
        Dialog privacy = dialog(R.id.agree);
        assertNotNull("privacy dialog", privacy);
        privacy.findViewById(R.id.agree).performClick();
        Activity login = next(splash);
        if (splash.isFinishing()) start.pause().stop().destroy(); // as the system does: it lets go of its receivers
        return login;
    }

    /** Types the account on the log-in screen, ticks the terms, logs in: the activity the app opens then. */
    public static Activity logIn(Activity login, String name, String password) {
        type(login, R.id.et_username, name);
        type(login, R.id.et_pwd, password);
        login.findViewById(R.id.iv_privacy_select).performClick();
        login.findViewById(R.id.bt_login).performClick();
        return next(login);
    }

    /** From the launcher to the main screen of the account. */
    public static Activity logIn(String name, String password) {
        return logIn(toLogin(), name, password);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The activity that {@code from} starts, created and resumed (waits for the app's threads). */
    public static Activity next(Activity from) {
        Intent next = waitFor(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            return i != null ? i : shadowOf(app()).getNextStartedActivity();
        });
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), next);
        return open(next);
    }

    /** Creates and resumes the activity an intent names. */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The main screen's tab host (NavigationS / NavigationT / pad navigation). */
    public static Fragment tabHost(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fl_navigation);
    }

    /** Whether a visible fragment of that type sits in the host or beside it. */
    public static boolean shown(Fragment host, Class<? extends Fragment> type) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return true;
        }
        for (Fragment f : host.getParentFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return true;
        }
        return false;
    }

    /** Whether the view or one below it shows the text. */
    public static boolean hasText(View view, String text) {
        return withText(view, text) != null;
    }

    /** The first view below {@code view} that shows the text, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Polls {@code what} on the main looper until it gives non-null, up to 60 s (a loaded machine is slow). */
    public static <T> T waitFor(Supplier<T> what) {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
            idle();
            T t = what.get();
            if (t != null) return t;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                fail();
            }
        }
        return null;
    }

    /**
     * The showing dialog (the newest) that holds a view with that id, once one shows. Not simply the latest dialog:
     * one the server pops up after the log-in (the org's notice) may come over it at any time.
     */
    public static Dialog dialog(int id) {
        return waitFor(() -> newestShown(d -> d.findViewById(id) != null));
    }

    /** As {@link #dialog(int)}: the showing dialog that shows the text. */
    public static Dialog dialog(String text) {
        return waitFor(() -> newestShown(d -> hasText(d.getWindow().getDecorView(), text)));
    }

    private static Dialog newestShown(Predicate<Dialog> which) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && which.test(shown.get(i))) return shown.get(i);
        }
        return null;
    }

    /** The user lets the app notify (the system's answer for the app, which it asks through INotificationManager). */
    public static void notificationsAllowed() throws ReflectiveOperationException {
        Class<?> type = Class.forName("android.app.INotificationManager");
        Object system = NotificationManager.class.getMethod("getService").invoke(null);
        Object allowed = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) ->
                m.getName().equals("areNotificationsEnabledForPackage") ? Boolean.TRUE : m.invoke(system, args));
        Field service = NotificationManager.class.getDeclaredField("sService");
        service.setAccessible(true);
        service.set(null, allowed);
    }

    /** The phone's gallery: the media store holds these pictures. */
    public static void gallery(String... paths) {
        Gallery.paths = paths;
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** The media store: its images are the gallery's pictures (no videos or audio), each by its uri too (a picker's answer). */
    public static class Gallery extends ContentProvider {
        static String[] paths = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int i = 0; uri.getPath().contains("/images/") && i < paths.length; i++) {
                if (one(uri) >= 0 && one(uri) != i) continue; // a picture's own uri (.../images/media/ID): that one only
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    row[c] = switch (columns[c]) {
                        case MediaStore.MediaColumns._ID -> i + 1;
                        case MediaStore.MediaColumns.DATA -> paths[i];
                        case MediaStore.MediaColumns.DISPLAY_NAME -> new File(paths[i]).getName();
                        case MediaStore.MediaColumns.SIZE -> new File(paths[i]).length();
                        default -> null;
                    };
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /** The index of the picture a uri names by its id, or -1. */
        private static int one(Uri uri) {
            return uri.getLastPathSegment().matches("\\d+") ? Integer.parseInt(uri.getLastPathSegment()) - 1 : -1;
        }

        @Override
        public String getType(Uri uri) {
            return one(uri) >= 0 ? "image/jpeg" : null;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(paths[one(uri)]), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * A new default EventBus: screens of earlier tests stay subscribed to the old one. Call in setUp.
     */
    public static void freshEventBus() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The app's EventBus subscribers are often anonymous classes: Android's reflection calls their public methods,
     * the JVM's only once they are made accessible. Every bus of the default builder (EventBus.getDefault, also after
     * freshEventBus) finds its subscriber methods through this index, which makes them so. The test app
     * (TestMainApplication) calls it at its start, for the tests and run.sh alike.
     */
    public static void subscribersCallable() {
        try {
            Field builder = EventBus.class.getDeclaredField("DEFAULT_BUILDER");
            builder.setAccessible(true);
            EventBusBuilder b = (EventBusBuilder) builder.get(null);
            List<?> indexes = (List<?>) field(b, "subscriberInfoIndexes");
            if (indexes == null || !indexes.contains(CALLABLE)) b.addIndex(CALLABLE);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The public @Subscribe methods a class declares (as EventBus's own search finds them), made accessible. */
    private static final SubscriberInfoIndex CALLABLE = type -> {
        List<SubscriberMethod> found = new ArrayList<>();
        try {
            for (Method m : type.getDeclaredMethods()) {
                Subscribe s = m.getAnnotation(Subscribe.class);
                if (s == null || m.getParameterCount() != 1 || m.isBridge() || m.isSynthetic()
                        || (m.getModifiers() & (Modifier.PUBLIC | Modifier.STATIC | Modifier.ABSTRACT)) != Modifier.PUBLIC) {
                    continue;
                }
                m.setAccessible(true);
                found.add(new SubscriberMethod(m, m.getParameterTypes()[0], s.threadMode(), s.priority(), s.sticky()));
            }
        } catch (LinkageError e) {
            return null; // EventBus's own search then takes the class
        }
        SubscriberMethod[] methods = found.toArray(new SubscriberMethod[0]);
        return new SubscriberInfo() {
            @Override
            public Class<?> getSubscriberClass() {
                return type;
            }

            @Override
            public SubscriberMethod[] getSubscriberMethods() {
                return methods;
            }

            @Override
            public SubscriberInfo getSuperSubscriberInfo() {
                return null;
            }

            @Override
            public boolean shouldCheckSuperclass() {
                return true;
            }
        };
    };

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
