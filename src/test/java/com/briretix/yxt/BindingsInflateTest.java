package com.briretix.yxt;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout inflates through its binding class: a missing view (bind's "Missing required view with ID")
 * or a view of the wrong type (ClassCastException) fails, named with its layout. The bindings are the
 * compiled ones (classes in a databinding package of the app's class directory).
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflates() throws Exception {
        String r = R.class.getName().replace('.', '/') + ".class";
        Path classes = Paths.get(getClass().getClassLoader().getResource(r).toURI());
        for (String ignored : r.split("/")) classes = classes.getParent();
        Path root = classes;
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.map(p -> root.relativize(p).toString().replace(File.separatorChar, '/'))
                    .filter(p -> p.matches(".*/databinding/[^/$]+Binding\\.class"))
                    .map(p -> p.substring(0, p.length() - 6).replace('/', '.'))
                    .sorted().collect(Collectors.toList());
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
                    Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(activity));
                }
                if (binding.getRoot() == null) throw new AssertionError("getRoot() is null");
                inflated++;
            } catch (Throwable t) {
                StringBuilder why = new StringBuilder();
                for (Throwable c = t instanceof InvocationTargetException ? t.getCause() : t; c != null;
                        c = c.getCause() == c ? null : c.getCause()) {
                    why.append(why.length() == 0 ? "" : " <- ").append(c);
                }
                failures.add(layoutOf(type) + " (" + name + "): " + why);
            }
        }
        assertTrue(failures.size() + " of " + (inflated + failures.size()) + " bindings fail:\n"
                + String.join("\n", failures), failures.isEmpty());
    }

    /** The layout name: the binding's simple name less "Binding", in snake case. */
    private static String layoutOf(Class<?> type) {
        String camel = type.getSimpleName().replaceFirst("Binding$", "");
        return camel.replaceAll("(?<=.)([A-Z])", "_$1").toLowerCase();
    }
}
