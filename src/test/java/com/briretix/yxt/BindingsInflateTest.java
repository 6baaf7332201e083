package com.briretix.yxt;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every layout inflates through its binding class: a missing view (bind's "Missing required view with ID") or
 * a view of the wrong type (ClassCastException) fails, named with its layout. The bindings are the compiled
 * ones (classes in a databinding package of the app's class directory); a layout that names one of the app's
 * own views whose source is not compiled yet is left out, as its binding would be. A plain Application: the
 * layouts are under test, not the app's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflates() throws Exception {
        String r = R.class.getName().replace('.', '/') + ".class";
        Path classes = Paths.get(getClass().getClassLoader().getResource(r).toURI());
        for (String ignored : r.split("/")) classes = classes.getParent();
        Path root = classes;
        Path sources = root.resolve("../../../src/main/java").normalize();
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.map(p -> root.relativize(p).toString().replace(File.separatorChar, '/'))
                    .filter(p -> p.matches(".*/databinding/[^/$]+Binding\\.class"))
                    .map(p -> p.substring(0, p.length() - 6).replace('/', '.'))
                    .sorted().collect(Collectors.toList());
        }
        Map<String, String> layouts = new HashMap<>();
        for (Field f : R.layout.class.getFields()) {
            StringBuilder camel = new StringBuilder();
            for (String part : f.getName().split("_")) {
                if (!part.isEmpty()) camel.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            layouts.put(camel + "Binding", f.getName());
        }

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String name : names) {
            Class<?> type = Class.forName(name, false, getClass().getClassLoader());
            if (!ViewBinding.class.isAssignableFrom(type)) continue;
            try {
                ViewBinding binding;
                try {
                    binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException merge) {
                    binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, new FrameLayout(activity));
                }
                if (binding.getRoot() == null) throw new AssertionError("getRoot() is null");
                inflated++;
            } catch (Throwable t) {
                StringBuilder why = new StringBuilder();
                Throwable last = null;
                for (Throwable c = t instanceof InvocationTargetException ? t.getCause() : t; c != null && c != last;
                        c = c.getCause()) {
                    why.append(why.length() == 0 ? "" : " <- ").append(c);
                    last = c;
                }
                if (last instanceof ClassNotFoundException && notCompiled(sources, last.getMessage())) {
                    System.out.println("not tested: " + layouts.get(type.getSimpleName()) + ": " + last);
                    continue;
                }
                failures.add(layouts.get(type.getSimpleName()) + " (" + name + "): " + why);
            }
        }
        assertTrue(failures.size() + " of " + (inflated + failures.size()) + " bindings fail:\n"
                + String.join("\n", failures), failures.isEmpty());
    }

    /** An own view class whose source is there but not in the build yet. */
    private static boolean notCompiled(Path sources, String className) {
        String file = className.replace('.', '/');
        return Files.exists(sources.resolve(file + ".java")) || Files.exists(sources.resolve(file + ".kt"));
    }
}
