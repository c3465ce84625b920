/*
 * Inflates every layout id found on R.layout's public fields into a fresh FrameLayout of a set-up
 * AppCompatActivity, records the innermost cause of each failure, then asserts that over 150
 * layouts exist and that none failed, listing every failure in the message.
 */
package com.welvario.com.screens;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.welvario.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Issue 3: every layout in R.layout inflates in an AppCompat-themed activity. */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        // getFields returns only public fields, and each R.layout field is a static int id, so
        // getInt(null) reads it without an instance.
        Field[] fields = R.layout.class.getFields();
        for (Field f : fields) {
            // A new parent for each layout, attached with attachToRoot true, so each root gets
            // LayoutParams from a real parent and no layout sits beside an earlier one.
            FrameLayout parent = new FrameLayout(activity);
            try {
                inflater.inflate(f.getInt(null), parent, true);
            } catch (Throwable t) {
                // The report names the deepest cause, so a wrapped error shows the underlying
                // exception rather than its wrapper.
                Throwable c = t;
                while (c.getCause() != null) {
                    c = c.getCause();
                }
                failed.add(f.getName() + ": " + c);
            }
        }
        // Stops the test passing on a near-empty R.layout.
        assertTrue(fields.length > 150);
        assertTrue(failed.size() + " layouts fail:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
