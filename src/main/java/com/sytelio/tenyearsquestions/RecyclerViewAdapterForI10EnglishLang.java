/*
 * Shows one card per SubjectYear entry, each with a question button and a solution button for an
 * English Language paper. A row's adapter position selects both a fixed file name and a fixed
 * download URL, so row i always means files[i] and fileSolutions[i]. While binding, the card is
 * shaded according to whether the question file is already on the device, as reported by
 * FileDownloader. A button click opens the local file through the downloader if it exists;
 * otherwise it checks the active network and either shows a dialog or starts a download for that
 * position. The downloader field is shared by every row's click listeners.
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
 * RecyclerView adapter whose rows are indexed by position into the two file-name arrays built in
 * onBindViewHolder, so the order of subjectYears has to match the newest-first order of those
 * arrays.
 */
public class RecyclerViewAdapterForI10EnglishLang extends RecyclerView.Adapter<RecyclerViewAdapterForI10EnglishLang.MyViewHolder> {
    /**
     * Held by reference, not copied, and read by both getItemCount and onBindViewHolder. The
     * arrays hold twelve names, so a list longer than twelve makes files[position] throw at
     * binding.
     */
    ArrayList<SubjectYear> subjectYears;
    Context context;
    /**
     * Replaced on every bind. Listeners read this field when clicked, so any row uses whichever
     * instance was built last, always with the same context.
     */
    FileDownloader downloader;

    public RecyclerViewAdapterForI10EnglishLang(Context context, ArrayList<SubjectYear> subjectYears) {
        this.subjectYears = subjectYears;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. Passing parent
        // still lets the layout's own layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.subjectyear_list, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        TextView year = holder.year;
        final CardView cardView = holder.cardView;


        // A fresh FileDownloader is built on each bind, before the existence check below needs
        // one.
        downloader = new FileDownloader(context);

        year.setText(subjectYears.get(position).getYear());

        // Index matches adapter position, from 2018 at 0 down to 2007 at 11. For example, position
        // 3 maps to the 2015 question paper.
        final String[] files = {"ICSE_10_English_Language_2018_Question_Paper.pdf",
                "ICSE_10_English_Language_2017_Question_Paper.pdf",
                "ICSE_10_English_Language_2016_Question_Paper.pdf",
                "ICSE_10_English_Language_2015_Question_Paper.pdf",
                "ICSE_10_English_Language_2014_Question_Paper.pdf",
                "ICSE_10_English_Language_2013_Question_Paper.pdf",
                "ICSE_10_English_Language_2012_Question_Paper.pdf",
                "ICSE_10_English_Language_2011_Question_Paper.pdf",
                "ICSE_10_English_Language_2010_Question_Paper.pdf",
                "ICSE_10_English_Language_2009_Question_Paper.pdf",
                "ICSE_10_English_Language_2008_Question_Paper.pdf",
                "ICSE_10_English_Language_2007_Question_Paper.pdf",


        };

        // Indexed the same way as files, so a position points to the same year in both arrays.
        final String[] fileSolutions = {"ICSE_10_English_Language_2018_Solution.pdf",
                "ICSE_10_English_Language_2017_Solution.pdf",
                "ICSE_10_English_Language_2016_Solution.pdf",
                "ICSE_10_English_Language_2015_Solution.pdf",
                "ICSE_10_English_Language_2014_Solution.pdf",
                "ICSE_10_English_Language_2013_Solution.pdf",
                "ICSE_10_English_Language_2012_Solution.pdf",
                "ICSE_10_English_Language_2011_Solution.pdf",
                "ICSE_10_English_Language_2010_Solution.pdf",
                "ICSE_10_English_Language_2009_Solution.pdf",
                "ICSE_10_English_Language_2008_Solution.pdf",
                "ICSE_10_English_Language_2007_Solution.pdf",

        };

        // Only the question file decides the shade. A row whose solution is saved but whose
        // question is not stays white. The shade is set only while binding, so the click handlers
        // below never recolor the card after a download.
        if (downloader.isExists(files[position])) {
            //do any stuffs to show cardview color to indicate its previous file has been downloaded
            cardView.setBackgroundColor(Color.rgb(211, 211, 211)); //gray - LightGray
        } else {
            //do any stuffs to show cardview color to indicate its previous file has not been downloaded
            cardView.setBackgroundColor(Color.rgb(255, 255, 255)); //white
        }

        // Replaced on every bind, so a recycled holder's button always captures the position it is
        // currently showing.
        holder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Makes sure the tenyearsquestions folder exists on external storage before any
                // check or download. The boolean that mkdirs returns is not looked at.
                String path = Environment.getExternalStorageDirectory().toString();
                File file = new File(path, "tenyearsquestions");
                if (!file.exists()) {
                    file.mkdirs();
                }
                // An existing file opens without any network check, so saved papers work offline.
                if (downloader.isExists(files[position])) {
                    downloader.view(files[position]);
                } else {
                    // Connectivity is checked only when a download is needed.
                    ConnectivityManager connectivityManager = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // A null result means there is no default network. A network that exists but
                    // is not connected shows the same dialog.
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null)
                                .show();

                    } else {
                        // The int position is turned into a String so it can match the string case
                        // labels. For example, position 10 becomes "10" and picks the 2008
                        // question URL.
                        switch (position + "") {

                            case "0":
                                // Each download call pairs one fixed URL with files[position].
                                // That file name is also what isExists looks for on later binds
                                // and clicks, so the URL and the array entry for a position must
                                // stay in step.
                                downloader.download("https://docs.google.com/uc?export=download&id=1I48jQyZY98m8ABYGn6X4qVFAx0PXigmp", files[position]);
                                break;
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glc0s5dzF0dEhHUWM", files[position]);
                                break;
                            case "2":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glZkNTRFhiLVBxQlU", files[position]);
                                break;
                            case "3":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glemZEMFBQQlM1djA", files[position]);
                                break;
                            case "4":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glcEpreVRLc2tqQTA", files[position]);
                                break;
                            case "5":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glREkzR2E1ckVyMUU", files[position]);
                                break;
                            case "6":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glRzNyWFBHeTFGc0E", files[position]);
                                break;
                            case "7":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glaGV5ejJkQ0tKeU0", files[position]);
                                break;
                            case "8":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glSlk3VkZvcXJkZmc", files[position]);
                                break;
                            case "9":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6gla0JwUTB5ZjNESEE", files[position]);
                                break;
                            case "10":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glUHd4bXR0VkxLX2M", files[position]);
                                break;
                            case "11":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glbTFnQTVzS0dZOW8", files[position]);
                                break;


                            default:
                                Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }


                }
            }


        });

        // Follows the same order as the question button (ensure folder, open if present, else
        // check network, then download), but it works on fileSolutions.
        holder.btnSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = Environment.getExternalStorageDirectory().toString();
                File file = new File(path, "tenyearsquestions");
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Looks up the solution name for this row, not the question name, so a saved
                // question paper does not make this button open anything.
                if (downloader.isExists(fileSolutions[position])) {
                    downloader.view(fileSolutions[position]);
                } else {

                    ConnectivityManager connectivityManager = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null)
                                .show();

                    } else {

                        // Only positions 0 (2018) and 4 (2014) have a solution URL. Every other
                        // position in range ends in a toast and no file is requested.
                        switch (position + "") {

                            case "0":
                                // Saves under fileSolutions[0], which is the name the existence
                                // check above looks for on the next click.
                                downloader.download("https://docs.google.com/uc?export=download&id=1hFlIAp6Tw3vhdBZx5tLR42xcjCIzKM52", fileSolutions[position]);
                                break;
                            // Positions 1 to 3 (2017 to 2015) and 5 to 11 (2013 to 2007) have no
                            // solution link. They show a message and download nothing.
                            case "1":
                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;
                            case "2":
                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;
                            case "3":
                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;
                            case "4":
                                // The 2014 solution is saved under fileSolutions[4], so it opens
                                // locally from then on.
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6gldXNVZ0MwMTUycjQ", fileSolutions[position]);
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
                            case "10":
                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;
                            case "11":
                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;

                            default:
                                Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }


                }
            }
        });

    }


    /**
     * The row count comes from the list, not from the twelve-entry arrays.
     */
    @Override
    public int getItemCount() {
        return subjectYears.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding only sets text, colour and
     * listeners.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView year;
        Button btnQuestion;
        Button btnSolution;
        CardView cardView;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // These ids have to exist in R.layout.subjectyear_list, the layout inflated in
            // onCreateViewHolder.
            cardView = itemView.findViewById(R.id.cardView);
            year = itemView.findViewById(R.id.subjectYear);
            btnQuestion = itemView.findViewById(R.id.btnQuestion);
            btnSolution = itemView.findViewById(R.id.btnSolution);
        }
    }

}
