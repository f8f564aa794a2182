/*
 * Robolectric tests for the launcher. The first test checks the four board button labels, the
 * first subject row of the starting CBSE Class 10 list, and that write access to external storage
 * was requested. The second clicks each board in turn and compares its subject rows with SUBJECTS.
 * It then taps each row to confirm it starts that board's screen with the subject name as the
 * "subject" extra, builds that screen, and expects at least one year row.
 */
package com.sytelio.tenyearsquestions;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.sytelio.tenyearsquestions.Screens.list;
import static com.sytelio.tenyearsquestions.Screens.row;
import static com.sytelio.tenyearsquestions.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainActivityTest {
    /**
     * BOARDS, SCREENS and SUBJECTS are parallel arrays indexed by board, so an entry added to one
     * must go at the same index in the other two.
     */
    private static final int[] BOARDS = {R.id.btnCbse10, R.id.btnCbse12, R.id.btnIcse, R.id.btnIsc};
    private static final Class<?>[] SCREENS = {SubjectActivity.class, SubjectActivityCbseClass12.class,
            SubjectActivityIcse.class, SubjectActivityIsc.class};
    private static final String[][] SUBJECTS = {
            {"English Communicative", "Hindi", "Mathematics", "Science", "Social Science", "Information Technology"},
            {"English Core", "Hindi", "Mathematics", "Physics", "Chemistry", "Biology", "Accountancy",
                    "Business Studies", "Economics", "Computer Science"},
            {"English Language", "English Literature", "Mathematics", "Chemistry", "Physics", "Biology", "Hindi",
                    "Computer Application", "Geography", "History & Civics"},
            {"English Language", "English Literature", "Mathematics", "Chemistry", "Physics", "Biology", "Hindi",
                    "Computer Science", "Accounts"}};

    @Test
    public void launcherShowsTheFourBoardsOpensOnCbseClass10AndAsksForStorage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets queued main-looper work run so the RecyclerView has laid out its rows before row()
        // reads them.
        Screens.idle();

        View screen = activity.getWindow().getDecorView();
        assertEquals(Arrays.asList("CBSE Class 10", "CBSE Class 12", "ICSE", "ISC"), Arrays.asList(text(screen, R.id.btnCbse10),
                text(screen, R.id.btnCbse12), text(screen, R.id.btnIcse), text(screen, R.id.btnIsc)));
        View first = row(list(activity, R.id.rvSubject), 0);
        assertEquals("English Communicative", text(first, R.id.subject));
        assertEquals("10 Papers", text(first, R.id.question));
        assertNotNull(((ImageView) first.findViewById(R.id.logo)).getDrawable());
        // Only the last permission request is kept, and it must include write access.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @Test
    public void eachBoardListsItsSubjectsAndEachSubjectOpensItsYearsOnThatBoardsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int board = 0; board < BOARDS.length; board++) {
            activity.findViewById(BOARDS[board]).performClick();
            // Needed after each click so the new adapter's rows exist before they are read.
            Screens.idle();
            RecyclerView subjects = list(activity, R.id.rvSubject);
            assertEquals(SUBJECTS[board].length, subjects.getAdapter().getItemCount());
            for (int i = 0; i < SUBJECTS[board].length; i++) {
                View row = row(subjects, i);
                assertEquals(SUBJECTS[board][i], text(row, R.id.subject));
                row.performClick();

                // Taking the intent removes it, so the next row's click is checked against its own
                // start.
                Intent started = shadowOf(activity).getNextStartedActivity();
                assertEquals(SCREENS[board].getName(), started.getComponent().getClassName());
                assertEquals(SUBJECTS[board][i], started.getStringExtra("subject"));
                // A non-empty year list means the screen recognised the name passed in the extra.
                Activity screen = Robolectric.buildActivity((Class<? extends Activity>) SCREENS[board], started).setup().get();
                assertTrue(SUBJECTS[board][i], list(screen, R.id.rvQuestion).getAdapter().getItemCount() > 0);
            }
        }
    }
}
