/*
 * Inflates every compiled view binding, and every layout that has none, inside an activity themed
 * with AppTheme. Each failure is collected, so one run reports all of them. Bindings are found by
 * listing compiled classes under target/classes, and layouts by walking R.layout's fields, keeping
 * only those whose XML is in src/main/res/layout. A layout that has a binding is skipped in the
 * second pass, because the first pass already inflated it.
 */
package com.alrolio.mo.databinding;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alrolio.mo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/** Every layout the app names inflates in a themed activity: through its binding's inflate, or plainly. */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    /**
     * A bare activity that sets the app theme before super.onCreate, so that theme attributes the
     * layouts refer to resolve.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void everyLayoutInflatesWithItsBinding() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        List<String> failures = new ArrayList<>();
        // The path is relative, so the test needs the module directory as its working directory.
        // If that directory is missing, list returns null, and the assertion below reports it.
        String[] bindings = new File("target/classes/com/alrolio/mo/databinding").list();
        assertTrue("no compiled bindings", bindings != null && bindings.length > 0);
        for (String file : bindings) {
            // Skips nested classes (names containing $) and any file that is not a top-level
            // binding class.
            if (!file.endsWith("Binding.class") || file.contains("$")) continue;
            Class<?> binding = Class.forName("com.alrolio.mo.databinding." + file.replace(".class", ""));
            try {
                try {
                    // The one-argument inflate is tried first. Bindings of merge-rooted layouts
                    // only offer a two-argument inflate that needs a parent, so a
                    // NoSuchMethodException falls back to that with a fresh FrameLayout.
                    binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException merge) {
                    binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, new FrameLayout(activity));
                }
            } catch (InvocationTargetException e) {
                // Reflection wraps the exception thrown during inflation, and its cause is the
                // real failure.
                failures.add(binding.getSimpleName() + ": " + cause(e.getCause()));
            }
        }
        for (Field f : R.layout.class.getFields()) {
            if (!new File("src/main/res/layout/" + f.getName() + ".xml").exists()) continue;
            StringBuilder name = new StringBuilder("com.alrolio.mo.databinding.");
            // Rebuilds the binding name as view binding forms it, by capitalising each
            // underscore-separated part: item_comment becomes ItemCommentBinding. Empty parts from
            // doubled underscores add nothing.
            for (String part : f.getName().split("_")) {
                if (!part.isEmpty()) name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            try {
                Class.forName(name + "Binding");
                continue;
            } catch (ClassNotFoundException noBinding) {
                // inflated below
            }
            try {
                // attachToRoot is true, so layouts whose root is a merge tag can inflate as well.
                inflater.inflate(f.getInt(null), new FrameLayout(activity), true);
            } catch (RuntimeException e) {
                failures.add("layout/" + f.getName() + ": " + cause(e));
            }
        }
        assertTrue(failures.size() + " layouts fail:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Follows getCause to the deepest throwable and returns just e when it has no cause, otherwise
     * e and that root joined by " <- ".
     */
    private static String cause(Throwable e) {
        Throwable root = e;
        while (root.getCause() != null) root = root.getCause();
        return root == e ? e.toString() : e + " <- " + root;
    }
}
