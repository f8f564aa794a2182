package com.sytelio.tenyearsquestions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the app's screens as Android does and reads what they show. Tests that use it run on a
 * display tall enough for every row of a list to be laid out.
 */
final class Screens {
    private Screens() {
    }

    static <T extends Activity> T open(Class<T> screen, String subject) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("subject", subject);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void tap(Activity activity, int position, int button) {
        row(list(activity, R.id.rvQuestion), position).findViewById(button).performClick();
        idle();
    }

    /** A saved paper, as the year lists name it. */
    static File saved(String name) {
        return new File(new File(Environment.getExternalStorageDirectory(), "tenyearsquestions"), name);
    }

    /** Lets a started download run until its dialog closes. */
    static Dialog finishDownload() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        long deadline = System.currentTimeMillis() + 20000;
        while (dialog.isShowing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            idle();
        }
        return dialog;
    }
}
