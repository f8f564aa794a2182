/*
 * Binds a list of year rows to cards for one subject, each with a question button and a solution
 * button. The row index picks a PDF name from two parallel arrays. On bind, the card turns grey
 * when the downloader reports the question file as present. On click, the handler makes the
 * storage folder, then opens the file if present; if not, it checks the network and either
 * downloads by row index or shows a message. The downloader field is shared by every row and
 * replaced on each bind.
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
 * Holds no per-row state of its own; everything a click needs is captured from onBindViewHolder or
 * read from the fields below.
 */
public class RecyclerViewAdapterForI12Computer extends RecyclerView.Adapter<RecyclerViewAdapterForI12Computer.MyViewHolder> {

    /**
     * Supplies the item count and each row's year text; a row's index in this list also indexes
     * the file-name arrays, so its order must match theirs.
     */
    ArrayList<SubjectYear> al;
    Context context;
    /**
     * Reassigned on every bind, and the click listeners read this field at click time, so a click
     * uses the instance made by the latest bind, not the one made for that row.
     */
    FileDownloader downloader;

    /**
     * The downloader is not created here, so it stays null until the first row is bound.
     */
    public RecyclerViewAdapterForI12Computer(Context context, ArrayList<SubjectYear> al) {
        this.al = al;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself; attaching here
        // as well would add the view twice.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subjectyear_list, viewGroup, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        TextView textView = holder.year;
        final CardView cardView = holder.cardView;
        // Created before the isExists check below, which needs a non-null downloader even on the
        // very first bind.
        downloader = new FileDownloader(context);


        textView.setText(al.get(position).getYear());

        // The switch statements below match on this text rather than the int, e.g. position 3
        // becomes "3" and selects the 2017 practical paper.
        final String pos = ""+position;

        // Index i names the question paper for row i, so the year list may hold at most these ten
        // rows; a larger position fails on the first files[position] read.
        final String[] files = {
                "ISC_12_Computer_Science_Theory_2018_Question_Paper.pdf",
                "ISC_12_Computer_Science_Practical_2018_Question_Paper.pdf",
                "ISC_12_Computer_Science_Theory_2017_Question_Paper.pdf",
                "ISC_12_Computer_Science_Practical_2017_Question_Paper.pdf",
                "ISC_12_Computer_Science_Theory_2016_Question_Paper.pdf",
                "ISC_12_Computer_Science_Practical_2016_Question_Paper.pdf",
                "ISC_12_Computer_Science_Theory_2015_Question_Paper.pdf",
                "ISC_12_Computer_Science_Practical_2015_Question_Paper.pdf",
                "ISC_12_Computer_Science_Theory_2014_Question_Paper.pdf",
                "ISC_12_Computer_Science_Practical_2010_Question_Paper.pdf"
        };

        // Parallel to files: the same index gives the matching solution name, which the solution
        // button looks up.
        final String[] fileSolutions = {
                "ISC_12_Computer_Science_Theory_2018_Solution.pdf",
                "ISC_12_Computer_Science_Practical_2018_Solution.pdf",
                "ISC_12_Computer_Science_Theory_2017_Solution.pdf",
                "ISC_12_Computer_Science_Practical_2017_Solution.pdf",
                "ISC_12_Computer_Science_Theory_2016_Solution.pdf",
                "ISC_12_Computer_Science_Practical_2016_Solution.pdf",
                "ISC_12_Computer_Science_Theory_2015_Solution.pdf",
                "ISC_12_Computer_Science_Practical_2015_Solution.pdf",
                "ISC_12_Computer_Science_Theory_2014_Solution.pdf",
                "ISC_12_Computer_Science_Practical_2010_Solution.pdf"
        };

        // Light grey marks a row whose question paper is reported present; white otherwise. Only
        // the question file sets the shade, not the solution.
        if(downloader.isExists(files[position])) {
            cardView.setBackgroundColor(Color.rgb(211, 211, 211));
        } else {
            cardView.setBackgroundColor(Color.rgb(255,255,255));
        }

        // Listener captures position and pos at bind time, so it keeps acting for the row index it
        // was bound with.
        holder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create the folder
                String root = Environment.getExternalStorageDirectory().toString();
                // Builds the folder path under the root of shared external storage; mkdirs also
                // creates any missing parents, and the call is skipped when the folder already
                // exists.
                File myDir = new File(root , "tenyearsquestions");
                if(!myDir.exists()) {
                    myDir.mkdirs();
                }

                // An existing file is opened without a network check, so a paper already fetched
                // can be viewed while offline.
                if (downloader.isExists(files[position]))
                    downloader.view(files[position]);
                else {
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    // getActiveNetworkInfo returns null when there is no default network, so both
                    // null and not-connected lead to the dialog and no download.
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        // Not cancelable, so only the OK button closes it; passing a null listener
                        // makes OK simply dismiss.
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null)
                                .show();
                    } else {
                        // Each case passes the same name that files holds at that index, e.g. "0"
                        // downloads under files[0], so a later isExists and view for this row find
                        // the file.
                        switch (pos) {
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=1rImx9OricPgp9KMOtUkx3C-WJvYahzOl", "ISC_12_Computer_Science_Theory_2018_Question_Paper.pdf");
                                break;
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=1Qrm79jWRpD0YDYHztzEORajF03zU7g_B", "ISC_12_Computer_Science_Practical_2018_Question_Paper.pdf");
                                break;
                            case "2":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glUlBJNGVqa3ZnaEU", "ISC_12_Computer_Science_Theory_2017_Question_Paper.pdf");
                                break;
                            case "3":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glTU1POHFueVBwWjA", "ISC_12_Computer_Science_Practical_2017_Question_Paper.pdf");
                                break;
                            case "4":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glSklpMTlmRjBXMUk", "ISC_12_Computer_Science_Theory_2016_Question_Paper.pdf");
                                break;
                            case "5":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glRVc4a3hQcE5GcXM", "ISC_12_Computer_Science_Practical_2016_Question_Paper.pdf");
                                break;
                            case "6":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glc1B4XzY4X1FoLVk", "ISC_12_Computer_Science_Theory_2015_Question_Paper.pdf");
                                break;
                            case "7":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glWlZ4Vy1CMlV2Mm8", "ISC_12_Computer_Science_Practical_2015_Question_Paper.pdf");
                                break;
                            case "8":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glQmJIcW1YdC1qemc", "ISC_12_Computer_Science_Theory_2014_Question_Paper.pdf");
                                break;
                            case "9":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6gld2hoQ3AxWUJVdHc", "ISC_12_Computer_Science_Practical_2010_Question_Paper.pdf");
                                break;
                            // Only reached when pos is outside "0" to "9", which happens just if
                            // the year list holds more rows than the cases cover.
                            default:
                                Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        // Same folder, existence and network steps as the question button, but keyed on
        // fileSolutions.
        holder.btnSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create the folder
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root , "tenyearsquestions");
                if(!myDir.exists()) {
                    myDir.mkdirs();
                }

                if (downloader.isExists(fileSolutions[position]))
                    downloader.view(fileSolutions[position]);
                else {
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null)
                                .show();
                    } else {
                        // Every row from "0" to "9" only shows a toast and downloads nothing, so a
                        // solution opens only if a file of that name was already present.
                        switch (pos) {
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
                            case "9":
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

    @Override
    public int getItemCount() {
        // The count comes from the year list alone, not from the file arrays, so the two must be
        // kept the same length by hand.
        return al.size();
    }

    /**
     * Inner, non-static class; it looks up the card, year text and both buttons once per inflated
     * view so binds can reuse them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView year;
        Button btnQuestion, btnSolution;
        CardView cardView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Ids come from the subjectyear_list layout inflated in onCreateViewHolder; an id
            // missing from it leaves the field null.
            cardView = itemView.findViewById(R.id.cardView);
            year = itemView.findViewById(R.id.subjectYear);
            btnQuestion = itemView.findViewById(R.id.btnQuestion);
            btnSolution = itemView.findViewById(R.id.btnSolution);
        }
    }
}
