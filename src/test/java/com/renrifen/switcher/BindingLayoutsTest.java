/*
 * Finds each layout file under src/main/res/layout whose text carries a data-binding tag of the
 * form layout/name_0, inflates it through DataBindingUtil and uses reflection to check that every
 * public final instance field of a View or binding type is non-null. Failures are collected rather
 * than thrown, so one run reports every broken layout, and a floor on the count checked guards
 * against matching nothing.
 */
package com.renrifen.switcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every data-binding layout of the app inflates through the registered mappers into its binding class, with every
 * view the code reads through the binding present and of the binding's type.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBoundLayoutInflatesWithAllItsViews() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.landerex.lib.R.style.AppTheme);
        // The tag names the layout resource; files without it are plain layouts and are skipped.
        Pattern tag = Pattern.compile("android:tag=\"layout/([a-z0-9_]+)_0\"");
        List<String> failures = new ArrayList<>();
        int checked = 0;
        // The path is relative, so the test needs the module directory as its working directory;
        // listFiles gives null when the folder is not found there.
        File[] layouts = new File("src/main/res/layout").listFiles();
        assertNotNull(layouts);
        for (File file : layouts) {
            Matcher m = tag.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            if (!m.find()) {
                continue;
            }
            String name = m.group(1);
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            ViewDataBinding binding;
            try {
                // Passing a parent with attachToParent false lets layout params resolve without
                // attaching the view.
                binding = DataBindingUtil.inflate(LayoutInflater.from(context), id, new FrameLayout(context), false);
            } catch (RuntimeException e) {
                failures.add(name + ": " + e);
                continue;
            }
            if (binding == null) {
                failures.add(name + ": no binding");
                continue;
            }
            // Walks up from the generated class to ViewDataBinding, so fields declared in any
            // intermediate binding class are checked as well.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isPublic(f.getModifiers()) && Modifier.isFinal(f.getModifiers())
                            && !Modifier.isStatic(f.getModifiers())
                            && (View.class.isAssignableFrom(f.getType()) || ViewDataBinding.class.isAssignableFrom(f.getType()))
                            && f.get(binding) == null) {
                        failures.add(name + ": " + f.getName() + " is null");
                    }
                }
            }
            assertTrue(binding.getRoot() instanceof View);
            checked++;
        }
        assertEquals("layouts that failed: " + failures, 0, failures.size());
        // Requiring at least 60 checked layouts stops a pattern that no longer matches from
        // passing by checking none.
        assertTrue(checked >= 60);
    }
}
