/*
 * Binds a list of year entries to cards that fetch or open Maths question papers and solutions as
 * PDFs. onCreateViewHolder inflates a row, MyViewHolder holds its card, year text and two buttons,
 * and onBindViewHolder fills them for one position. Binding greys the card when the question paper
 * for that position is already on disk and sets click listeners that either open the existing file
 * or, when a network is connected, download it by a position-keyed switch. The position ties
 * together the list entry, the files and fileSolutions arrays, and the switch cases, so all three
 * must stay in the same order.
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

public class RecyclerViewAdapterForI10Maths extends RecyclerView.Adapter<RecyclerViewAdapterForI10Maths.MyViewHolder> {

    /**
     * Rows to show; getItemCount returns its size, and each index is also used directly on files
     * and fileSolutions, which hold twelve names each, so the list must not hold more entries than
     * that.
     */
    ArrayList<SubjectYear> al;
    Context context;
    /**
     * Created anew in every onBindViewHolder call and shared by all rows; listeners read the field
     * at click time, so a click uses the FileDownloader from the most recent bind.
     */
    FileDownloader downloader;

    public RecyclerViewAdapterForI10Maths(Context c, ArrayList<SubjectYear> al) {
        this.al = al;
        this.context = c;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params while attachToRoot false leaves attaching the row to
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subjectyear_list,parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final TextView year = holder.year;
        final CardView cv=holder.cardView;
        final Button btnQ=holder.btnQuestion;
        final Button btnSol=holder.btnSolution;
        // Built from the adapter's context, not the parent's, so downloads and viewing use the
        // Context passed to the constructor.
        downloader = new FileDownloader(context);
        // Only the year text comes from the list entry; which files the row uses depends solely on
        // its position.
        year.setText(al.get(position).getYear());
        // Switch key for both listeners: position 10 becomes "10", matching case "10", the 2008
        // paper.
        final String pos=position+"";
        // Ordered by position from 2018 down to 2007, so row 0 is 2018 and row 11 is 2007.
        final String[] files = new String[] {
                "ICSE_10_Maths_2018_Question_Paper.pdf",
                "ICSE_10_Maths_2017_Question_Paper.pdf",
                "ICSE_10_Maths_2016_Question_Paper.pdf",
                "ICSE_10_Maths_2015_Question_Paper.pdf",
                "ICSE_10_Maths_2014_Question_Paper.pdf",
                "ICSE_10_Maths_2013_Question_Paper.pdf",
                "ICSE_10_Maths_2012_Question_Paper.pdf",
                "ICSE_10_Maths_2011_Question_Paper.pdf",
                "ICSE_10_Maths_2010_Question_Paper.pdf",
                "ICSE_10_Maths_2009_Question_Paper.pdf",
                "ICSE_10_Maths_2008_Question_Paper.pdf",
                "ICSE_10_Maths_2007_Question_Paper.pdf",
        };
        // Same order as files, one solution name per position.
        final String[] fileSolutions = new String[] {
                "ICSE_10_Maths_2018_Solution.pdf",
                "ICSE_10_Maths_2017_Solution.pdf",
                "ICSE_10_Maths_2016_Solution.pdf",
                "ICSE_10_Maths_2015_Solution.pdf",
                "ICSE_10_Maths_2014_Solution.pdf",
                "ICSE_10_Maths_2013_Solution.pdf",
                "ICSE_10_Maths_2012_Solution.pdf",
                "ICSE_10_Maths_2011_Solution.pdf",
                "ICSE_10_Maths_2010_Solution.pdf",
                "ICSE_10_Maths_2009_Solution.pdf",
                "ICSE_10_Maths_2008_Solution.pdf",
                "ICSE_10_Maths_2007_Solution.pdf"
        };

        // Colour is set in both branches because recycled holders keep their last background; grey
        // marks a row whose question paper is on disk, white one that is not. The solution file
        // does not affect the colour.
        if(downloader.isExists(files[position])){
            cv.setBackgroundColor(Color.rgb(211, 211, 211));
        }else{
            cv.setBackgroundColor(Color.rgb(255, 255, 255));
        }


        // setOnClickListener replaces any listener left from the holder's previous position, so a
        // reused button acts for the position bound now.
        btnQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ensures the app folder under external storage exists, creating missing parents,
                // before the file check, view or download below.
                String root = Environment.getExternalStorageDirectory().toString();
                String ROOT_DIR = "tenyearsquestions";
                File myDir= new File(root, ROOT_DIR);
                if(!myDir.exists()) {
                    myDir.mkdirs();
                }

                // An existing paper opens directly; the network check only runs when the file must
                // be fetched.
                if(downloader.isExists(files[position])){
                    downloader.view(files[position]);
                }else{
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // A null result means no active network, which is why it is tested before
                    // calling isConnected().
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        // The dialog cannot be dismissed by tapping outside; its OK button has a
                        // null listener, which just closes it.
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK",null)
                                .show();
                    } else {
                        // Cases "0" to "11" each fetch one paper under the same name as files at
                        // that index, so after a finished download isExists(files[position]) finds
                        // it and the next bind greys the card.
                        switch (pos) {
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=1UIIvrvNve7xRSTqGhVYsYZbX1M4QFFaX", "ICSE_10_Maths_2018_Question_Paper.pdf");
                                break;
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glME5ic0tqMVpSZDg", "ICSE_10_Maths_2017_Question_Paper.pdf");
                                break;
                            case "2":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glX1dWVm5xWFRiXzQ", "ICSE_10_Maths_2016_Question_Paper.pdf");
                                break;
                            case "3":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6gldlUyOUtFdG5mck0", "ICSE_10_Maths_2015_Question_Paper.pdf");
                                break;
                            case "4":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6gldUJiSngtX2g3cDA", "ICSE_10_Maths_2014_Question_Paper.pdf");
                                break;
                            case "5":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glUmQteXhZNC1ETnc", "ICSE_10_Maths_2013_Question_Paper.pdf");
                                break;
                            case "6":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glV25Fc0tzTjk2QUU", "ICSE_10_Maths_2012_Question_Paper.pdf");
                                break;
                            case "7":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glMXF3Y0JyeDFuLWs", "ICSE_10_Maths_2011_Question_Paper.pdf");
                                break;
                            case "8":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glMUoxN3pqQzNWN1E", "ICSE_10_Maths_2010_Question_Paper.pdf");
                                break;
                            case "9":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glRFQwQmxjVzFyWGc", "ICSE_10_Maths_2009_Question_Paper.pdf");
                                break;
                            case "10":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glVFBlTFBFZWF0XzQ", "ICSE_10_Maths_2008_Question_Paper.pdf");
                                break;
                            case "11":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6gld2Jua1c2UWUxbk0", "ICSE_10_Maths_2007_Question_Paper.pdf");
                                break;
                            default:
                                Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }
            }
        });

        // Mirrors the question listener but checks and opens names from fileSolutions at the same
        // position.
        btnSol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String root = Environment.getExternalStorageDirectory().toString();
                String ROOT_DIR = "tenyearsquestions";
                File myDir= new File(root, ROOT_DIR);
                if(!myDir.exists()) {
                    myDir.mkdirs();
                }

                // Tests the solution file, not the question paper, so a row can show a solution on
                // disk even while its card is white.
                if(downloader.isExists(fileSolutions[position])){
                    downloader.view(fileSolutions[position]);
                }else{
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK",null)
                                .show();
                    } else {
                        // Positions 2 to 11 have no solution to download and show a toast once a
                        // network is found. Positions 0 and 1 save under the name at the same
                        // index in fileSolutions.
                        switch (pos) {
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=1WvdO1TnJQ318kuMGDjCMouCxqqqPKJ0J", "ICSE_10_Maths_2018_Solution.pdf");
                                break;
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=1UbBh9YXbvl005EQwX__nUdKv99zFej9w", "ICSE_10_Maths_2017_Solution.pdf");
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

    @Override
    public int getItemCount() {
        // Row count depends only on the list; the file arrays and switch cases do not limit it.
        return al.size();
    }

    /**
     * Holds the views found once per inflated row so each bind only updates text, colour and
     * listeners.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        CardView cardView;
        TextView year;
        Button btnQuestion;
        Button btnSolution;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Every id is looked up in the row inflated from subjectyear_list; the layout must
            // contain all four ids for these fields to be non-null.
            cardView=itemView.findViewById(R.id.cardView);
            year=itemView.findViewById(R.id.subjectYear);
            btnQuestion=itemView.findViewById(R.id.btnQuestion);
            btnSolution=itemView.findViewById(R.id.btnSolution);
        }
    }
}
