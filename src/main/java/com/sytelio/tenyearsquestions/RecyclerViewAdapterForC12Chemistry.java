/*
 * Shows Chemistry years as cards with question and solution buttons, using the row position as the
 * index into nine question file names and nine solution file names. Each bind checks the question
 * file with FileDownloader.isExists and colours the card grey or white. A click opens a file that
 * is already present with view, and a missing one is fetched with download when a connected
 * network is found. Questions have a download address for each of the nine positions. Solutions
 * have one only for position 1, and the other positions show a toast.
 */
package com.sytelio.tenyearsquestions;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class RecyclerViewAdapterForC12Chemistry extends RecyclerView.Adapter<RecyclerViewAdapterForC12Chemistry.MyViewHolder> {

    /**
     * Caller's rows; their count sets the item count and their getYear text labels each card.
     */
    ArrayList<SubjectYear> subjectYears;
    /**
     * Reassigned on every bind and read by the listeners at click time, so each click uses
     * whichever FileDownloader was created last.
     */
    FileDownloader downloader;
    /**
     * Serves the downloader, the connectivity service, toasts and the offline AlertDialog, so it
     * has to be a context able to display a dialog.
     */
    Context context;

    public RecyclerViewAdapterForC12Chemistry(Context context, ArrayList<SubjectYear> subjectYears) {
        this.subjectYears = subjectYears;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot set to false, RecyclerView handles adding the inflated row to its
        // parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subjectyear_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TextView year = holder.year;
        CardView cardView=holder.cardView;
        downloader=new FileDownloader(context);
        year.setText(subjectYears.get(position).getYear());
        // Switch key built from the position; position 1 gives "1", which downloads the question
        // into files[1] and is also the only solution case that downloads.
        String s = position + "";

        // Nine question names in the same order as the rows, so subjectYears can hold at most nine
        // entries before files[position] runs past the end during bind.
        final String[] files = {"CBSE_12_Chemistry_2018_Question_Paper.pdf",
                "CBSE_12_Chemistry_2017_Question_Paper.pdf",
                "CBSE_12_Chemistry_2016_Question_Paper.pdf",
                "CBSE_12_Chemistry_2015_Question_Paper.pdf",
                "CBSE_12_Chemistry_2014_Question_Paper.pdf",
                "CBSE_12_Chemistry_2013_Question_Paper.pdf",
                "CBSE_12_Chemistry_2012_Question_Paper.pdf",
                "CBSE_12_Chemistry_2011_Question_Paper.pdf",
                "CBSE_12_Chemistry_2010_Question_Paper.pdf"};
        // Same indexes as files, so fileSolutions[1] is the solution for the row that shows
        // files[1].
        String[] fileSolutions = {"CBSE_12_Chemistry_2018_Solution.pdf",
                "CBSE_12_Chemistry_2017_Solution.pdf",
                "CBSE_12_Chemistry_2016_Solution.pdf",
                "CBSE_12_Chemistry_2015_Solution.pdf",
                "CBSE_12_Chemistry_2014_Solution.pdf",
                "CBSE_12_Chemistry_2013_Solution.pdf",
                "CBSE_12_Chemistry_2012_Solution.pdf",
                "CBSE_12_Chemistry_2011_Solution.pdf",
                "CBSE_12_Chemistry_2010_Solution.pdf"};
        // Shade follows only the question paper: grey 211,211,211 when present, white when absent.
        if (downloader.isExists(files[position])) {
            cardView.setBackgroundColor(Color.rgb(211, 211, 211));
        } else {

            // White is set explicitly because a reused card could otherwise keep the grey from an
            // earlier row.
            cardView.setBackgroundColor(Color.rgb(255, 255, 255));
        }

        // Holds the position and files of this bind; a rebind of the same holder installs a new
        // listener for its new position.
        holder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folder is made before anything is checked or fetched, and mkdirs runs only
                // when it does not yet exist.
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root, "tenyearsquestions");
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                // Existence is checked again on click, so a paper saved since the bind opens
                // instead of downloading again.
                if (downloader.isExists(files[position])) {
                    downloader.view(files[position]);
                } else {
                    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                    // The network counts as absent when getActiveNetworkInfo returns null or a
                    // network that is not connected. A connected one proceeds to download.
                    if (networkInfo == null || !networkInfo.isConnected()) {

                        // A non-cancelable notice with a plain OK that only dismisses it; nothing
                        // is fetched while offline.
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null)
                                .show();
                    } else {
                        // Each case downloads the address at an index into the file name at that
                        // same index; a new year needs a new array entry and a case with the
                        // matching number.
                        switch (s) {
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=1LNNK2Xhk_RFwJ1-J1fy1uShe3437bUUd", files[0]);
                                break;
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glNlBwcHU2NnByYXM", files[1]);
                                break;
                            case "2":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glYVRpbnBHdmtsMm8", files[2]);
                                break;
                            case "3":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glQjRJYkRsV0pFODQ", files[3]);
                                break;
                            case "4":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glaWdnbHcxUm1kdTQ", files[4]);
                                break;
                            case "5":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glUm1xOGJDZ2dfTTg", files[5]);
                                break;
                            case "6":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glaXhrQ0EtZWpNX3c", files[6]);
                                break;
                            case "7":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glTGFXbkdqVzNpV1E", files[7]);
                                break;
                            case "8":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glR2ZFckJpVFc0SXM", files[8]);
                                break;
                            // Used for position text other than "0" to "8".
                            default:
                                Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

        });
        // Same steps as the question listener but on fileSolutions, and the network check still
        // runs for positions whose case only shows a toast.
        holder.btnSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root, "tenyearsquestions");
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                // A solution file already present opens here for any position, including ones
                // whose case below only shows a toast.
                if (downloader.isExists(fileSolutions[position])) {
                    downloader.view(fileSolutions[position]);
                } else {
                    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                    if (networkInfo == null || !networkInfo.isConnected()) {

                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null)
                                .show();
                    } else {
                        // Only case "1" downloads, into fileSolutions[1]; cases "0" and "2" to "8"
                        // show "Solution Not Available!".
                        switch (s) {
                            case "0":
                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=1q3lXpjjL8M_xTHfoHkwgCc3B19S_bl", fileSolutions[1]);
                                break;
                            case "2":
                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;
                            case "3":
                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;
                            case "4":
                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;
                            case "5":
                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;
                            case "6":
                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;
                            case "7":
                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;
                            case "8":
                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

        });


    }

    /**
     * Returns the size of subjectYears only; the arrays do not limit it.
     */
    @Override
    public int getItemCount() {
        return subjectYears.size();
    }

    /**
     * Stores the card, year label and both buttons once per inflated row, so binding only sets
     * text, colour and listeners.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView year;
        Button btnQuestion, btnSolution;
        CardView cardView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each id must be present in subjectyear_list, or the matching field stays null and
            // the bind fails when it is used.
            cardView=itemView.findViewById(R.id.cardView);
            year = itemView.findViewById(R.id.subjectYear);
            btnQuestion = itemView.findViewById(R.id.btnQuestion);
            btnSolution = itemView.findViewById(R.id.btnSolution);


        }
    }
}
