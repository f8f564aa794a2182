/*
 * Launches MainActivity under Robolectric and prints the toolbar title, the four board button
 * labels in brackets, and one "name - count" line for each subject row of the starting list.
 */
package com.sytelio.tenyearsquestions;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.sytelio.tenyearsquestions.Screens.text;

/**
 * Starts the app in its host, Robolectric, and prints what the launcher shows. Not one of the
 * tests: README names the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
        View screen = activity.getWindow().getDecorView();
        System.out.println(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        System.out.println("[" + text(screen, R.id.btnCbse10) + "] [" + text(screen, R.id.btnCbse12) + "] ["
                + text(screen, R.id.btnIcse) + "] [" + text(screen, R.id.btnIsc) + "]");
        RecyclerView subjects = Screens.list(activity, R.id.rvSubject);
        // Walks the laid-out child views, not the adapter, so it prints only rows that were laid
        // out; the tall display qualifier lets every CBSE Class 10 row fit.
        for (int i = 0; i < subjects.getChildCount(); i++) {
            View row = subjects.getChildAt(i);
            System.out.println("  " + text(row, R.id.subject) + " - " + text(row, R.id.question));
        }
    }
}
