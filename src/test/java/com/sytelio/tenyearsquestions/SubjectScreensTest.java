/*
 * Robolectric checks of the four boards' subject screens and of the web view screen. check opens a
 * screen for one subject and compares the toolbar title, the status bar colour, the number of year
 * rows, the first and last row labels and the button texts. It then clicks the toolbar's image
 * buttons and expects the screen to be finishing. The web view test checks only that the content's
 * first child is a WebView.
 */
package com.sytelio.tenyearsquestions;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.sytelio.tenyearsquestions.Screens.list;
import static com.sytelio.tenyearsquestions.Screens.row;
import static com.sytelio.tenyearsquestions.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SubjectScreensTest {

    @Test
    public void eachBoardsScreenShowsItsSubjectsYearsAndClosesOnBack() {
        // Class 10 Hindi's first row reads "HindiA" while its last reads "Hindi"; the test pins
        // these labels exactly as the screen shows them.
        check(SubjectActivity.class, "Hindi", R.color.darkpurple,
                "HindiA 2018 Previous Year Paper", "Hindi 2006 Previous Year Paper", 10);
        check(SubjectActivityCbseClass12.class, "Computer Science", R.color.colorPrimaryDark,
                "Computer Science 2018 Previous Year Paper", "Computer Science 2015 Previous Year Paper", 3);
        check(SubjectActivityIcse.class, "History & Civics", R.color.greenDark,
                "History & Civics 2018 Previous Year Paper", "History & Civics 2015 Previous Year Paper", 4);
        check(SubjectActivityIsc.class, "Chemistry", R.color.yelloDark,
                "Chemistry (Theory) 2018 Previous Year Paper", "Chemistry (Practical) 2014 Previous Year Paper", 9);
    }

    private void check(Class<? extends Activity> screen, String subject, int statusBar, String first, String last, int rows) {
        Activity activity = Screens.open(screen, subject);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals(subject, toolbar.getTitle());
        assertEquals(ContextCompat.getColor(activity, statusBar), activity.getWindow().getStatusBarColor());

        RecyclerView years = list(activity, R.id.rvQuestion);
        assertEquals(rows, years.getAdapter().getItemCount());
        // Child count equals item count here only because the tall display lays out every row.
        assertEquals(rows, years.getChildCount());
        assertEquals(first, text(row(years, 0), R.id.subjectYear));
        assertEquals(last, text(row(years, rows - 1), R.id.subjectYear));
        assertEquals("Question", text(row(years, 0), R.id.btnQuestion));
        assertEquals("Solution", text(row(years, 0), R.id.btnSolution));

        // Clicks every ImageButton in the toolbar, where the back arrow sits; afterwards the
        // screen must be finishing.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webViewScreenShowsItsLayout() {
        // Started with no intent extras.
        Activity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof WebView);
    }
}
