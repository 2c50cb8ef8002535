/*
 * Walks the main source tree for every file ending in Binding.java and inflates its layout through
 * that class. ButterKnife `_ViewBinding` classes bind a new instance of their target to the
 * target's layout. Any other binding is run through its static inflate method. Each failure is
 * kept with its root cause, so one run reports every broken layout.
 */
package com.dravara.android.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravara.android.tv.ui.BaseActivity;
import com.dravara.android.tv.ui.activity.AboutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Every layout the code names inflates with the views its binding class records. */
public class LayoutsTest extends AppTestBase {

    /**
     * Relative, so it resolves against the working directory and the test has to run from the
     * module root.
     */
    private static final Path SRC = Paths.get("src/main/java");

    @Test
    public void everyBindingFindsItsViews() throws Exception {
        // An activity of the app's theme; FragmentContainerViews need a FragmentActivity.
        Context context = Robolectric.buildActivity(AboutActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(context);
        List<Path> bindings;
        try (Stream<Path> files = Files.walk(SRC.resolve("com/dravara/android/tv"))) {
            // Sorted so the failure list comes out in a stable order.
            bindings = files.filter(f -> f.toString().endsWith("Binding.java")).sorted().collect(Collectors.toList());
        }
        List<String> failures = new ArrayList<>();
        for (Path file : bindings) {
            // A file com/dravara/android/tv/a/XBinding.java becomes the class name
            // com.dravara.android.tv.a.XBinding.
            String name = SRC.relativize(file).toString().replace(".java", "").replace('/', '.');
            try {
                Class<?> binding = Class.forName(name);
                if (name.endsWith("_ViewBinding")) {
                    // ButterKnife: the target's layout, bound to a new target
                    Class<?> target = Class.forName(name.replace("_ViewBinding", ""));
                    // A target without an accessible no-argument constructor fails here and is
                    // recorded like any other failure.
                    Object instance = target.getDeclaredConstructor().newInstance();
                    View root = inflater.inflate(layoutOf(instance, target), new FrameLayout(context), false);
                    // The binding constructor looks each bound id up in root, so a view missing
                    // from the layout throws.
                    binding.getConstructor(target, View.class).newInstance(instance, root);
                } else {
                    binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, new FrameLayout(context), false);
                }
            } catch (Throwable e) {
                // Reflective calls wrap the real error in an InvocationTargetException, so its
                // cause is what gets reported.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(name + ": " + cause);
            }
        }
        // Keeps a walk that found nothing, such as one run from the wrong directory, from passing.
        assertFalse(bindings.isEmpty());
        // Comparing with an empty list puts every failure in the assertion message.
        assertEquals(new ArrayList<String>(), failures);
    }

    /** An activity's setContentView(), or the first layout its source names (a fragment's onCreateView). */
    private static int layoutOf(Object instance, Class<?> target) throws Exception {
        if (instance instanceof BaseActivity) return ((BaseActivity) instance).setContentView();
        String source = new String(Files.readAllBytes(SRC.resolve(target.getName().replace('.', '/') + ".java")),
                StandardCharsets.UTF_8);
        // Only the first R.layout reference counts, so a fragment that names several layouts is
        // checked against the first.
        Matcher m = Pattern.compile("R\\.layout\\.(\\w+)").matcher(source);
        if (!m.find()) throw new AssertionError("no layout in " + target);
        return R.layout.class.getField(m.group(1)).getInt(null);
    }
}
