/*
 * Shows the class 10 Hindi papers as cards with a year label and buttons for the question paper
 * and its solution. onCreateViewHolder inflates the card layout, MyViewHolder caches its views,
 * and onBindViewHolder fills the label, shades the card and wires both buttons by row position.
 * That position indexes al, the two name arrays and the download switches at once, so the rows
 * must follow the array order: Hindi A and Hindi B for 2018, then 2017, 2014, 2013, 2012, 2011,
 * 2008, 2007 and 2006. A button opens a present file or, when a network is connected, downloads it
 * or reports it unavailable.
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
 * Adapter for the Hindi rows; context is kept for toasts, dialogs and the connectivity service,
 * and al for the count and labels.
 */
public class RecyclerViewAdapterForC10Hindi extends RecyclerView.Adapter<RecyclerViewAdapterForC10Hindi.MyViewHolder> {
    /**
     * Display-order rows; entry i must match file[i] and sol[i], including the two 2018 entries at
     * 0 and 1.
     */
    ArrayList<SubjectYear> al;
    Context context;
    /**
     * Reassigned to a fresh FileDownloader on each bind; the listeners reach it through this field
     * when clicked.
     */
    FileDownloader downloader;

    /**
     * Keeps the given list reference itself; downloader is first set in onBindViewHolder.
     */
    public RecyclerViewAdapterForC10Hindi(Context context, ArrayList<SubjectYear> al) {
        this.al = al;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerViewAdapterForC10Hindi.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView attaches the row itself; the parent
        // argument keeps the XML layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subjectyear_list, parent, false);
        RecyclerViewAdapterForC10Hindi.MyViewHolder vHolder = new RecyclerViewAdapterForC10Hindi.MyViewHolder(view);
        return vHolder;
    }

    /**
     * Called per visible position, often with a recycled holder; position is final for the
     * listeners, and p is its text form for the switches, e.g. 4 gives "4".
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewAdapterForC10Hindi.MyViewHolder holder, final int position) {
        TextView year = holder.year;
        Button btnQuestion = holder.btnQuestion;
        final Button btnSolution = holder.btnSolution;
        final CardView cardView = holder.cardView;
        downloader = new FileDownloader(context);
        // The label is the only value read from the SubjectYear; files are chosen by position.
        year.setText(al.get(position).getYear());
        final String p = "" + position;

        // Question-paper names; the years skip from 2017 to 2014 and from 2011 to 2008, and
        // because each bind reads file[position], al may hold at most ten rows.
        final String[] file = {"CBSE_10_Hindi_A_2018_Question_Paper.pdf", "CBSE_10_Hindi_B_2018_Question_Paper.pdf",
                "CBSE_10_Hindi_2017_Question_Paper.pdf", "CBSE_10_Hindi_2014_Question_Paper.pdf",
                "CBSE_10_Hindi_2013_Question_Paper.pdf", "CBSE_10_Hindi_2012_Question_Paper.pdf",
                "CBSE_10_Hindi_2011_Question_Paper.pdf", "CBSE_10_Hindi_2008_Question_Paper.pdf",
                "CBSE_10_Hindi_2007_Question_Paper.pdf", "CBSE_10_Hindi_2006_Question_Paper.pdf"};

        // Solution names aligned with file, so row i always pairs file[i] with sol[i].
        final String[] sol = {"CBSE_10_Hindi_A_2018_Solution.pdf", "CBSE_10_Hindi_B_2018_Solution.pdf",
                "CBSE_10_Hindi_2017_Solution.pdf", "CBSE_10_Hindi_2014_Solution.pdf",
                "CBSE_10_Hindi_2013_Solution.pdf", "CBSE_10_Hindi_2012_Solution.pdf",
                "CBSE_10_Hindi_2011_Solution.pdf", "CBSE_10_Hindi_2008_Solution.pdf",
                "CBSE_10_Hindi_2007_Solution.pdf", "CBSE_10_Hindi_2006_Solution.pdf"};
        // Grey card marks a question paper that is already downloaded
        if (downloader.isExists(file[position])) {
            // Grey for a present paper; the white branch is needed because recycled cards keep
            // their last colour.
            cardView.setBackgroundColor(Color.rgb(211, 211, 211));
        }
        else{
            cardView.setBackgroundColor(Color.rgb(255, 255, 255));
        }
        // Views the stored question paper for this row, or downloads it if absent.
        btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Creates the tenyearsquestions folder in external storage on each click, before
                // the existence check; the mkdirs result is not checked.
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root, "tenyearsquestions");
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                // An existing paper opens without any connectivity check.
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
                        // Cases map row text to a fixed address and the same-index name; for
                        // example, case "1" downloads into file[1], the Hindi B 2018 paper.
                        switch (p) {
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=1Ofo8EjTTGtxurOT4A0eQNB6IPXe-im-_", file[0]);
                                break;
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=19Acvj56n_TxZY93NKTvrHio0UPRp_q9M", file[1]);
                                break;
                            case "2":
                                downloader.download("https://docs.google.com/uc?export=download&id=1u6k8Sk_0twE8GapyCokoqCWzki3Yp2V1", file[2]);
                                break;
                            case "3":
                                downloader.download("https://docs.google.com/uc?export=download&id=1fDP6J15is2hX19HXS2fUznaD32NwgTzw", file[3]);
                                break;
                            case "4":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glc0k5clZzSi1NT0U", file[4]);
                                break;
                            case "5":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glT1ZCcG9NZVRIV1E", file[5]);
                                break;
                            case "6":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glT1ZCcG9NZVRIV1E", file[6]);
                                break;
                            case "7":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glT19sNVM5d2VTcjg", file[7]);
                                break;
                            case "8":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glQ3YwcklBVjRwLXM", file[8]);
                                break;
                            case "9":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glejZoZGhBaTJGdW8", file[9]);
                                break;
                            default:
                                Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    } else {
                        // Shown instead of a download; setCancelable(false) leaves OK as the only
                        // way to close it.
                        new AlertDialog.Builder(context).setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null).show();
                    }

                }
            }
        });
        // Mirrors the question listener, using sol in place of file.
        btnSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root, "tenyearsquestions");
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }

                    // A solution on disk opens even for rows that offer no download below.
                    if (downloader.isExists(sol[position])){
                        downloader.view(sol[position]);
                    }
                    else {
                        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
                        if (isConnected) {

                            // Only rows 3 and 4, the 2014 and 2013 solutions, have download
                            // addresses; every other row shows a not-available toast, which
                            // appears only when connected, since offline clicks reach the
                            // no-internet dialog first.
                            switch (p) {
                                case "0":
                                    Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                    break;
                                case "1":
                                    Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                    break;
                                case "2":
                                    Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                    break;
                                case "3":
                                    downloader.download("https://docs.google.com/uc?export=download&id=15zG_7-cXxJTZVDxz4ecuACKwcdUkq3Kk", sol[3]);
                                    break;
                                case "4":
                                    downloader.download("https://docs.google.com/uc?export=download&id=1AOlsG5yia8WULpPR8GmzMvQkq-zqEd3N", sol[4]);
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

                             // Same non-cancelable notice as the question listener, closed only
                             // with OK.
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
     * Counts al only, though every bind also reads the ten-entry arrays.
     */
    @Override
    public int getItemCount() {
        return al.size();
    }

    /**
     * Finds the card, year label and both buttons once so each rebind skips findViewById.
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
