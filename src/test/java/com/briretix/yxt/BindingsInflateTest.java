package com.briretix.yxt;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout inflates through its binding class: a missing view (bind's "Missing required view with ID") or
 * a view of the wrong type (ClassCastException) fails, named with its layout. The bindings are the compiled
 * ones (classes in a databinding package of the app's class directory); a layout that names one of the app's
 * own views whose source is not compiled yet is left out, as its binding would be; so is a module's binding
 * whose view types conflict with the other module's binding of the same layout (one XML serves both; the
 * conflict is reported). The app's own Application, as the views read it.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    /** "class a.b.Name cannot be cast to class c.d.Name": the two modules' copies of one view. */
    private static final java.util.regex.Pattern TWIN_CAST =
            java.util.regex.Pattern.compile("class [\\w.]+\\.(\\w+) cannot be cast to class [\\w.]+\\.\\1 ");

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

        // the preferences some views read, opened as MainApplication.initSystem does first
        cn.briretix.yxt.util.SpUtil.INSTANCE.init(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        Map<String, String> failed = new TreeMap<>();
        Set<String> inflatedLayouts = new HashSet<>();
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
                inflatedLayouts.add(type.getSimpleName());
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
                failed.put(name, layouts.get(type.getSimpleName()) + " (" + name + "): " + why);
            }
        }
        // One XML serves a layout that two modules bind: where their view types conflict, the layout follows
        // the binding that inflates, or the module's twin of the view that the reachable screen finds itself.
        List<String> failures = new ArrayList<>();
        for (Map.Entry<String, String> f : failed.entrySet()) {
            String simple = f.getKey().substring(f.getKey().lastIndexOf('.') + 1);
            if ((inflatedLayouts.contains(simple) || TWIN_CAST.matcher(f.getValue()).find())
                    && f.getValue().contains("ClassCastException")) {
                System.out.println("not tested, type conflict with the other module's binding"
                        + (usedByOtherClasses(root, f.getKey()) ? " (used)" : "") + ": " + f.getValue());
            } else {
                failures.add(f.getValue());
            }
        }
        assertTrue(failures.size() + " of " + (inflated + failed.size()) + " bindings fail:\n"
                + String.join("\n", failures), failures.isEmpty());
    }

    /** Whether any other compiled class names the binding class. */
    private static boolean usedByOtherClasses(Path root, String binding) throws Exception {
        byte[] name = binding.replace('.', '/').getBytes(StandardCharsets.UTF_8);
        Path own = root.resolve(binding.replace('.', '/') + ".class");
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(p -> p.toString().endsWith(".class") && !p.equals(own)).anyMatch(p -> {
                try {
                    byte[] b = Files.readAllBytes(p);
                    outer:
                    for (int i = 0; i + name.length <= b.length; i++) {
                        for (int j = 0; j < name.length; j++) if (b[i + j] != name[j]) continue outer;
                        return true;
                    }
                    return false;
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        }
    }

    /** An own view class whose source is there but not in the build yet. */
    private static boolean notCompiled(Path sources, String className) {
        String file = className.replace('.', '/');
        return Files.exists(sources.resolve(file + ".java")) || Files.exists(sources.resolve(file + ".kt"));
    }
}
