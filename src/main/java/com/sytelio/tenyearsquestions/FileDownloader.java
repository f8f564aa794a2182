/*
 * Saves PDF papers from a URL into a tenyearsquestions folder under the external storage root, and
 * opens them in a PDF viewer through a FileProvider content URI. download shows a progress dialog
 * on the calling thread and runs save on a new thread. It then posts the outcome back to the main
 * looper, where the dialog is dismissed and the paper is either opened with view or reported as
 * failed in a toast. While bytes arrive, save hands progress text to progress, which forwards it
 * to doThread on whichever of four subject screen types the context is. isExists, view and
 * download all resolve a name to its path through file.
 */
package com.sytelio.tenyearsquestions;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Finds, downloads and opens papers saved as files in the tenyearsquestions folder of external
 * storage. context is the subject screen that shows the list.
 */
public class FileDownloader {
    /**
     * Used for the dialog, the strings, the provider URI and starting the viewer; its runtime type
     * also decides whether progress text reaches a screen at all.
     */
    Context context;

    public FileDownloader(Context context) {
        this.context = context;
    }

    /**
     * Builds the path from the current external storage root on each call and creates no folder.
     */
    private File file(String name) {
        return new File(new File(Environment.getExternalStorageDirectory(), "tenyearsquestions"), name);
    }

    public boolean isExists(String name) {
        return file(name).exists();
    }

    /**
     * Opens the saved file in the device's PDF viewer.
     */
    public void view(String name) {
        // The authority is the package name plus ".fileprovider" and must match the provider the
        // app declares; getUriForFile throws IllegalArgumentException if no configured root covers
        // the file.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file(name));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Saves url under name while a progress dialog shows, then opens the file. A failed download
     * leaves no file behind and says so.
     */
    public void download(final String url, final String name) {
        // The dialog is not cancellable, so it stays up until the posted result dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(context.getResources().getString(R.string.app_name));
        progressDialog.setMessage("Downloading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread because save blocks on network and disk I/O.
                final boolean saved = save(url, file(name), progressDialog);
                // Dismissing the dialog, starting the viewer and showing a toast touch the UI, so
                // they are posted to the main looper instead of running on this worker thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        if (saved) {
                            view(name);
                        } else {
                            Toast.makeText(context, "Download failed!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    private boolean save(String url, File file, ProgressDialog progressDialog) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(true);
            try {
                // A reply other than 200 returns false before the file is opened, so this call
                // writes nothing; the outer finally still disconnects.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                // This is -1 when the server sends no length, which switches the progress text
                // below from percent to kilobytes.
                int length = connection.getContentLength();
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    long total = 0;
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        total += count;
                        // total is a long, so total * 100 cannot overflow. With a known length of
                        // 25 bytes arriving in one read, 25 * 100 / 25 gives "Downloading...
                        // 100%"; with no length, 3000 bytes give 3000 / 1024 = 2, shown as "2 KB".
                        progress(length > 0 ? "Downloading... " + total * 100 / length + "%"
                                : "Downloading... " + total / 1024 + " KB", progressDialog);
                    }
                    // A stream that ends short of the announced length counts as a failure, for
                    // example 13 bytes of a declared 100000; throwing sends it to the catch, which
                    // removes the partial file.
                    if (length > 0 && total < length) {
                        throw new IOException("The connection dropped after " + total + " bytes");
                    }
                } finally {
                    out.close();
                    in.close();
                }
                return true;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // Any IOException lands here, whether from connecting, opening the file, reading,
            // writing or the length check, so no incomplete file is left behind for isExists to
            // find.
            file.delete();
            return false;
        }
    }

    /**
     * Shows msg through the hosting subject screen's doThread.
     */
    private void progress(String msg, ProgressDialog progressDialog) {
        // A context of any other type gets no progress text, and the dialog keeps the message set
        // in download.
        if (context instanceof SubjectActivity) {
            ((SubjectActivity) context).doThread(msg, progressDialog);
        } else if (context instanceof SubjectActivityCbseClass12) {
            ((SubjectActivityCbseClass12) context).doThread(msg, progressDialog);
        } else if (context instanceof SubjectActivityIcse) {
            ((SubjectActivityIcse) context).doThread(msg, progressDialog);
        } else if (context instanceof SubjectActivityIsc) {
            ((SubjectActivityIsc) context).doThread(msg, progressDialog);
        }
    }
}
