/*
 * Acts as the layout inflater's Factory2 for an AppCompat activity. Each view is built by the
 * AppCompat delegate, then by the activity, then from the platform widget packages. Views tagged
 * "skin" are remembered through weak references. applySkin finds the activity's factory in a
 * static weak map, stores the colour and paints every remembered view that still exists; views
 * inflated later get the stored colour when they are created.
 */
package com.briretix.plasoliveclassandroidsdk.skin;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Collects the views of a screen that are tagged "skin" in their layout, so SkinHelper can give
 * them the skin's colour. Views are created as the activity would create them.
 */
public class SkinInflaterFactory implements LayoutInflater.Factory2 {
    private static final String SKIN_TAG = "skin";
    /**
     * Weak keys let an activity be collected. The factory stays reachable through the inflater it
     * was set on.
     */
    private static final Map<Activity, WeakReference<SkinInflaterFactory>> FACTORIES = new WeakHashMap<>();

    private final AppCompatActivity activity;
    /**
     * Weak references, so the list does not keep views alive. Cleared entries stay in the list and
     * are skipped when painting.
     */
    private final List<WeakReference<View>> skinViews = new ArrayList<>();
    private int color;
    /**
     * False until the first applySkin, so views created before any skin keep their layout
     * background.
     */
    private boolean hasColor;

    private SkinInflaterFactory(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Must run before the activity's super.onCreate, while the inflater has no factory yet.
     */
    public static void setFactory(AppCompatActivity activity) {
        SkinInflaterFactory factory = new SkinInflaterFactory(activity);
        FACTORIES.put(activity, new WeakReference<>(factory));
        // The inflater accepts only one factory, so AppCompat must not have installed its own yet.
        LayoutInflaterCompat.setFactory2(LayoutInflater.from(activity), factory);
    }

    static void applySkin(Activity activity, int color) {
        WeakReference<SkinInflaterFactory> factoryRef = FACTORIES.get(activity);
        SkinInflaterFactory factory = factoryRef != null ? factoryRef.get() : null;
        // When no factory is registered for the activity, or it has been collected, nothing is
        // painted.
        if (factory == null) {
            return;
        }
        factory.color = color;
        factory.hasColor = true;
        for (WeakReference<View> ref : factory.skinViews) {
            View view = ref.get();
            if (view != null) {
                view.setBackgroundColor(color);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        // The delegate is asked first so that AppCompat widget substitution still happens; the
        // activity and the platform packages are fallbacks.
        View view = activity.getDelegate().createView(parent, name, context, attrs);
        if (view == null) {
            view = activity.onCreateView(parent, name, context, attrs);
        }
        if (view == null) {
            view = createPlatformView(context, name, attrs);
        }
        // Only a tag equal to the string "skin" counts; tags of any other type are ignored.
        if (view != null && SKIN_TAG.equals(view.getTag())) {
            skinViews.add(new WeakReference<>(view));
            if (hasColor) {
                view.setBackgroundColor(color);
            }
        }
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        // The variant without a parent delegates with a null parent.
        return onCreateView(null, name, context, attrs);
    }

    @Nullable
    private static View createPlatformView(Context context, String name, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A name containing a dot is a full class name and is tried once with no prefix. A bare
        // name such as TextView is tried as android.widget.TextView, then with android.view., then
        // with android.webkit.
        String[] prefixes = name.indexOf('.') >= 0
                ? new String[]{null}
                : new String[]{"android.widget.", "android.view.", "android.webkit."};
        for (String prefix : prefixes) {
            try {
                return inflater.createView(name, prefix, attrs);
            } catch (ClassNotFoundException ignored) {
                // try the next package
            }
        }
        // Null when no prefix finds the class, which lets the inflater fall back to creating the
        // view itself.
        return null;
    }
}
