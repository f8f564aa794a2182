/*
 * Shows the class 10 English papers as cards, each with a year label and two buttons.
 * onCreateViewHolder inflates a card, MyViewHolder finds its views once, and onBindViewHolder sets
 * the year, colours the card and attaches both click listeners. The row position is the only link
 * between data and files: it indexes al, the file and sol arrays and the download switch, so al
 * must list years in the same order as the arrays, 2018 first and 2009 last. Each listener makes
 * sure the storage folder exists and opens a present file; otherwise it checks connectivity before
 * downloading or showing a message.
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

/**
 * Adapter for the English rows: al gives the row count and year text, and context serves the
 * toasts, dialogs and connectivity lookups.
 */
public class RecyclerViewAdapterForC10English extends RecyclerView.Adapter<RecyclerViewAdapterForC10English.MyViewHolder> {
    /**
     * Rows in display order; index i must describe the same year as file[i] and sol[i].
     */
    ArrayList<SubjectYear> al;
    Context context;
    /**
     * A new FileDownloader replaces this on every bind, and the anonymous listeners read the field
     * at click time rather than keeping their own copy.
     */
    FileDownloader downloader;

    /**
     * Stores the caller's list reference, not a copy; downloader stays null until the first bind.
     */
    public RecyclerViewAdapterForC10English(Context context, ArrayList<SubjectYear> al) {
        this.al = al;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerViewAdapterForC10English.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself, while passing
        // parent still lets the layout's own size params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subjectyear_list, parent, false);
        RecyclerViewAdapterForC10English.MyViewHolder vHolder = new RecyclerViewAdapterForC10English.MyViewHolder(view);
        return vHolder;
    }

    /**
     * Runs for each position scrolled into view, often on a recycled holder; position is final so
     * the listeners can read it, and p is the same number as text for the string switches, e.g. 3
     * becomes "3".
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewAdapterForC10English.MyViewHolder holder, final int position) {
        TextView year = holder.year;
        Button btnQuestion = holder.btnQuestion;
        final Button btnSolution = holder.btnSolution;
        final CardView cardView = holder.cardView;
        downloader = new FileDownloader(context);
        // Only the label comes from the SubjectYear; which files the row uses is decided by
        // position alone.
        year.setText(al.get(position).getYear());
        final String p = "" + position;

        // Question-paper names, newest year first; al must hold at most ten rows because
        // file[position] is read on every bind.
        final String[] file = {"CBSE_10_English_2018_Question_Paper.pdf", "CBSE_10_English_2017_Question_Paper.pdf",
                "CBSE_10_English_2016_Question_Paper.pdf", "CBSE_10_English_2015_Question_Paper.pdf",
                "CBSE_10_English_2014_Question_Paper.pdf", "CBSE_10_English_2013_Question_Paper.pdf",
                "CBSE_10_English_2012_Question_Paper.pdf", "CBSE_10_English_2011_Question_Paper.pdf",
                "CBSE_10_English_2010_Question_Paper.pdf", "CBSE_10_English_2009_Question_Paper.pdf"};

        // Solution names on the same index as file, so row i pairs file[i] with sol[i].
        final String[] sol = {"CBSE_10_English_2018_Solution.pdf", "CBSE_10_English_2017_Solution.pdf",
                "CBSE_10_English_2016_Solution.pdf", "CBSE_10_English_2015_Solution.pdf",
                "CBSE_10_English_2014_Solution.pdf", "CBSE_10_English_2013_Solution.pdf",
                "CBSE_10_English_2012_Solution.pdf", "CBSE_10_English_2011_Solution.pdf",
                "CBSE_10_English_2010_Solution.pdf", "CBSE_10_English_2009_Solution.pdf"};
        // Grey card marks a question paper that is already downloaded
        if (downloader.isExists(file[position])) {
            // Light grey; the else branch must set white again because a recycled card may still
            // be grey from an earlier row.
            cardView.setBackgroundColor(Color.rgb(211, 211, 211));
        }
        else{
            cardView.setBackgroundColor(Color.rgb(255, 255, 255));
        }
        // Opens the stored paper for this row when present, otherwise downloads it.
        btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tenyearsquestions folder under external storage is made on every click,
                // before the check, whether the file then gets viewed or downloaded; mkdirs also
                // creates missing parents and its result is ignored.
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root, "tenyearsquestions");
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                // A present file opens straight away, and this branch does no network check at
                // all.
                if (downloader.isExists(file[position])){
                    downloader.view(file[position]);
                }
                else {
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    // This tests that the active network is connected, not that it reaches the
                    // internet, so a download can still fail while this is true.
                    boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
                    if (isConnected) {
                        // Each case pairs a fixed download address with the name at the same
                        // index; for example, case "3" saves into file[3], the 2015 paper.
                        switch (p) {
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=1jYIMln3MuWfjh5-N8QJ0iNcwqEJxSW9s", file[0]);
                                break;
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glQTJJOTRSaFVZZlE", file[1]);
                                break;
                            case "2":
                                downloader.download("https://docs.google.com/uc?export=download&id=1ybTSzQGvEAXirK_avrnUacvzM2_EraXJ", file[2]);
                                break;
                            case "3":
                                downloader.download("https://docs.google.com/uc?export=download&id=1gb6WkDcTPU0XMb6SUM1wfOPFRIoQs2cR", file[3]);
                                break;
                            case "4":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glYVl1Qm5nQjFJWTQ", file[4]);
                                break;
                            case "5":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6gla0pJelQ2OFVWTTg", file[5]);
                                break;
                            case "6":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glNFlFNDhwTGtONFU", file[6]);
                                break;
                            case "7":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glSzd4TDZ6TjA4ZFE", file[7]);
                                break;
                            case "8":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6gldE1pZk1ycE1SZ3c", file[8]);
                                break;
                            case "9":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glLUxVMldXS2R2Tk0", file[9]);
                                break;
                            default:
                                Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    } else {
                        // Not cancelable, so it closes only through OK, whose null listener just
                        // dismisses the dialog.
                        new AlertDialog.Builder(context).setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null).show();
                    }

                }
            }
        });
        // Same steps as the question listener, but with sol instead of file.
        btnSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root, "tenyearsquestions");
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }

                    // Checks sol[position] first, so a solution already on disk opens even on rows
                    // whose switch case below offers no download.
                    if (downloader.isExists(sol[position])){
                        downloader.view(sol[position]);
                    }
                    else {
                        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
                        if (isConnected) {

                            // Only rows 0, 2 and 3, the 2018, 2016 and 2015 papers, have a
                            // solution address; the rest show a not-available toast, and only
                            // after the connectivity test passes, so an offline user sees the
                            // no-internet dialog instead.
                            switch (p) {
                                case "0":
                                    downloader.download("https://docs.google.com/uc?export=download&id=1y2eb7jv5yJo7Plt5K9BVf9ExjGkzAsS8", sol[0]);
                                    break;
                                case "1":
                                    Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                    break;
                                case "2":
                                    downloader.download("https://docs.google.com/uc?export=download&id=13lsqw4x5ZDucMrBBfw5rW15bELd1ZAZb", sol[2]);
                                    break;
                                case "3":
                                    downloader.download("https://docs.google.com/uc?export=download&id=1hep79-5Y2UdtK8XdZlHBqpZFArBDsaWg", sol[3]);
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
                                case "9":
                                    Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                                    break;
                            }

                        } else {

                             new AlertDialog.Builder(context).setCancelable(false)
                                    .setTitle(context.getResources().getString(R.string.app_name))
                                    .setMessage("No Internet Connection..")
                                    .setPositiveButton("OK", null).show();
                        }
                    }
                }
        });

    }

    /**
     * The count comes from al alone, while every bind also indexes the ten-entry arrays.
     */
    @Override
    public int getItemCount() {
        return al.size();
    }

    /**
     * Caches the card's four views at creation so each bind reuses them without repeated
     * findViewById lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        Button btnQuestion, btnSolution;
        CardView cardView;
        TextView year;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            year = itemView.findViewById(R.id.subjectYear);
            btnQuestion = itemView.findViewById(R.id.btnQuestion);
            btnSolution = itemView.findViewById(R.id.btnSolution);

        }
    }
}
