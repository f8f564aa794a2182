/*
 * Robolectric tests that open a board's subject screen for one subject, tap the Question or
 * Solution button of a year row, and check what follows. The outcome is a progress dialog, the
 * bytes saved under tenyearsquestions and the PDF viewer intent, or else a toast or dialog when
 * nothing can be opened. Before each test a PaperServer is started on a fresh temporary folder and
 * its port is passed to routeHttpsTo. serve places PAPER in that folder under an id, and in these
 * tests only served ids download successfully. Downloads run on a real background thread, so tests
 * call finishDownload to poll the main looper until the dialog closes.
 */
package com.sytelio.tenyearsquestions;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import paperserver.PaperServer;

import static com.sytelio.tenyearsquestions.Screens.finishDownload;
import static com.sytelio.tenyearsquestions.Screens.list;
import static com.sytelio.tenyearsquestions.Screens.row;
import static com.sytelio.tenyearsquestions.Screens.saved;
import static com.sytelio.tenyearsquestions.Screens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The year lists' buttons, through the real subject screens and the paper server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DownloadTest {
    /**
     * These 25 ASCII bytes start with a PDF header and arrive in one read, so the last progress
     * message is 25 * 100 / 25, shown as "100%".
     */
    private static final byte[] PAPER = "%PDF-1.4 a question paper".getBytes(StandardCharsets.US_ASCII);

    /**
     * Holds the files the server returns; JUnit deletes the folder after each test, so no served
     * paper carries over.
     */
    @Rule
    public TemporaryFolder served = new TemporaryFolder();
    private PaperServer server;

    @Before
    public void startServer() throws Exception {
        // FileProvider keeps the roots it first resolves for the whole JVM, and each test has
        // external storage of its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field of FileProvider, hence the reflection; get(null) works
        // because it is static.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = new PaperServer(served.getRoot());
        // The downloads in these tests are expected to reach this port; the dropped-connection
        // test calls this again with its own socket's port.
        PaperServer.routeHttpsTo(server.port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void serve(String id) throws Exception {
        // A row whose id is never served fails to download, as the 2017 English test relies on.
        Files.write(new File(served.getRoot(), id).toPath(), PAPER);
    }

    private static void assertOpened(Activity activity, String name) {
        // getNextStartedActivity removes the intent it returns, so two calls check two separate
        // starts, and a later null means nothing else was started.
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // This must equal the package name plus ".fileprovider", as FileDownloader.view builds it.
        assertEquals("com.sytelio.tenyearsquestions.fileprovider", viewer.getData().getAuthority());
        assertEquals(name, viewer.getData().getLastPathSegment());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void questionOnAnUnsavedRowSavesTheServedPaperWithProgressAndOpensIt() throws Exception {
        serve("1jYIMln3MuWfjh5-N8QJ0iNcwqEJxSW9s");
        Activity activity = Screens.open(SubjectActivity.class, "English Communicative");

        // On this screen row 0 is 2018, hence the 2018 file name below.
        tap(activity, 0, R.id.btnQuestion);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        finishDownload();

        assertFalse(dialog.isShowing());
        assertEquals("Downloading... 100%", shadowOf((ProgressDialog) dialog).getMessage().toString());
        assertArrayEquals(PAPER, Files.readAllBytes(saved("CBSE_10_English_2018_Question_Paper.pdf").toPath()));
        assertOpened(activity, "CBSE_10_English_2018_Question_Paper.pdf");
    }

    @Test
    public void aSavedPaperIsGreyAndOpensWithNoNetwork() throws Exception {
        saved("").mkdirs();
        Files.write(saved("ICSE_10_Physics_2018_Question_Paper.pdf").toPath(), PAPER);
        Activity activity = Screens.open(SubjectActivityIcse.class, "Physics");
        // With no active network the tap must still open the file, which shows a saved paper is
        // not downloaded again.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // Row 0, whose file exists, is light grey (211, 211, 211); row 1, which is not saved,
        // stays white.
        assertEquals(Color.rgb(211, 211, 211), background(activity, 0));
        assertEquals(Color.rgb(255, 255, 255), background(activity, 1));
        tap(activity, 0, R.id.btnQuestion);
        assertNull(ShadowDialog.getLatestDialog());
        assertOpened(activity, "ICSE_10_Physics_2018_Question_Paper.pdf");
    }

    private static int background(Activity activity, int position) {
        // This assumes the card's background is a plain ColorDrawable; any other drawable would
        // throw ClassCastException here.
        return ((ColorDrawable) row(list(activity, R.id.rvQuestion), position).findViewById(R.id.cardView).getBackground()).getColor();
    }

    @Test
    public void solutionOfClass10Hindi2014IsSavedUnderItsOwnNameAndThenFound() throws Exception {
        serve("15zG_7-cXxJTZVDxz4ecuACKwcdUkq3Kk");
        Activity activity = Screens.open(SubjectActivity.class, "Hindi");

        // Row 3 on the Class 10 Hindi screen is 2014; the name ends in _Solution, so it is kept
        // apart from that year's question paper.
        tap(activity, 3, R.id.btnSolution);
        Dialog download = finishDownload();
        assertArrayEquals(PAPER, Files.readAllBytes(saved("CBSE_10_Hindi_2014_Solution.pdf").toPath()));
        assertOpened(activity, "CBSE_10_Hindi_2014_Solution.pdf");

        tap(activity, 3, R.id.btnSolution);
        // The latest dialog is still the first download's, so the second tap found the saved file
        // and opened it without downloading.
        assertSame(download, ShadowDialog.getLatestDialog());
        assertOpened(activity, "CBSE_10_Hindi_2014_Solution.pdf");
        tap(activity, 2, R.id.btnSolution);
        assertEquals("Solution Not Available!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void solutionOfClass12Physics2008IsNotAvailable() {
        Activity activity = Screens.open(SubjectActivityCbseClass12.class, "Physics");

        // Row 10 is the last of the 11 Class 12 Physics rows, the 2008 paper.
        tap(activity, 10, R.id.btnSolution);
        assertEquals("Solution Not Available!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSolutionWhoseOnlyLinkIsTheQuestionPaperIsNotAvailable() {
        // Each entry gives a screen, a subject and a row index, for rows whose solution must be
        // reported unavailable without starting a download.
        Object[][] rows = {
                {SubjectActivityCbseClass12.class, "Biology", 0},
                {SubjectActivityIcse.class, "English Language", 5},
                {SubjectActivityIcse.class, "Mathematics", 4},
                {SubjectActivityIcse.class, "Chemistry", 11},
                {SubjectActivityIcse.class, "Physics", 4},
                {SubjectActivityIcse.class, "Biology", 8},
                {SubjectActivityIcse.class, "Computer Application", 0},
                {SubjectActivityIsc.class, "Accounts", 2},
                {SubjectActivityIsc.class, "Biology", 0},
        };
        for (Object[] row : rows) {
            // The toasts are reset for each entry, so a toast from an earlier entry cannot satisfy
            // this one's check.
            ShadowToast.reset();
            Activity activity = Screens.open((Class<? extends Activity>) row[0], (String) row[1]);

            tap(activity, (Integer) row[2], R.id.btnSolution);
            assertEquals(row[1] + " " + row[2], "Solution Not Available!", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        }
    }

    @Test
    public void class12Hindi2008RowSavesThe2008Paper() throws Exception {
        serve("0B7wgH7yuc6glN1FZZGwyeGVwTGM");
        Activity activity = Screens.open(SubjectActivityCbseClass12.class, "Hindi");

        tap(activity, 9, R.id.btnQuestion);
        finishDownload();
        assertTrue(saved("CBSE_12_Hindi_2008_Question_Paper.pdf").exists());
    }

    @Test
    public void withNoActiveNetworkTheNoInternetDialogShows() {
        Activity activity = Screens.open(SubjectActivityIsc.class, "Accounts");
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        tap(activity, 0, R.id.btnQuestion);
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("No Internet Connection..", message.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPaperTheServerLacksLeavesNoFileAndSaysTheDownloadFailed() throws Exception {
        Activity activity = Screens.open(SubjectActivity.class, "English Communicative");

        // Row 1 is 2017. With nothing served, save returns false, the dialog closes, a toast
        // reports the failure and no viewer starts.
        tap(activity, 1, R.id.btnQuestion);
        finishDownload();
        assertFalse(saved("CBSE_10_English_2017_Question_Paper.pdf").exists());
        assertEquals("Download failed!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aDroppedConnectionLeavesNoPartFileAndSaysTheDownloadFailed() throws Exception {
        // Port 0 picks a free port, with a backlog of 1 on loopback only; the try closes the
        // socket after the download has finished.
        try (final ServerSocket dropping = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try (Socket socket = dropping.accept(); OutputStream out = socket.getOutputStream()) {
                        // The reply promises 100000 bytes but sends 13 and then closes.
                        // FileDownloader.save fails on this short stream whether the read ends
                        // early or throws.
                        out.write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n%PDF-1.4 part".getBytes(StandardCharsets.US_ASCII));
                    } catch (Exception ignored) {
                    }
                }
            }).start();
            PaperServer.routeHttpsTo(dropping.getLocalPort());
            Activity activity = Screens.open(SubjectActivity.class, "English Communicative");

            tap(activity, 0, R.id.btnQuestion);
            finishDownload();
        }
        // The partly written file must have been deleted by the failure path.
        assertFalse(saved("CBSE_10_English_2018_Question_Paper.pdf").exists());
        assertEquals("Download failed!", ShadowToast.getTextOfLatestToast());
    }
}
