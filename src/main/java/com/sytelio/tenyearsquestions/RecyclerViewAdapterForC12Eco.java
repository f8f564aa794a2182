/*
 * Builds the Class 12 Economics year list, where each row opens or fetches that year's question
 * paper and offers a solution button. Row position is the shared key: it reads the year label from
 * al, indexes the eight-entry files and fileSolutions arrays, and, as a string, selects one of
 * eight download links. Binding tints the card by whether the question PDF is stored. Each click
 * first makes the storage folder and opens an existing file, and only then checks the network.
 * Question clicks download by position; solution clicks only toast when no copy exists.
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
 * Row count comes from al, while the arrays cover 2017 back to 2010, so al needs at most eight
 * entries, newest first, aligned with those arrays.
 */
public class RecyclerViewAdapterForC12Eco extends RecyclerView.Adapter<RecyclerViewAdapterForC12Eco.MyViewHolder> {

    /**
     * Only getYear is used, and entry i must be the same year as files[i] and the link for case i.
     */
    ArrayList<SubjectYear> al;
    Context context;
    /**
     * Shared by both listeners and replaced on each bind, so a click uses the most recently
     * created FileDownloader.
     */
    FileDownloader downloader;

    /**
     * Stores references only. Downloader is set later in onBindViewHolder.
     */
    public RecyclerViewAdapterForC12Eco(Context context, ArrayList<SubjectYear> al) {
        this.al=al;
        this.context=context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as the other subject adapters. Passing false leaves attaching
        // to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subjectyear_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        TextView year = holder.year;
        CardView cardView = holder.cardView;

        // A fresh FileDownloader per bind, built from the stored context.
        downloader = new FileDownloader(context);
        year.setText(al.get(position).getYear());
        // Position turned into a label for the string switch; row 7 becomes "7" and picks the 2010
        // link.
        final String p = ""+position;

        // Eight names, 2017 at index 0 down to 2010 at index 7. Each name is both the save target
        // and the lookup key.
        final String[] files={
                "CBSE_12_Economics_2017_Question_Paper.pdf",
                "CBSE_12_Economics_2016_Question_Paper.pdf",
                "CBSE_12_Economics_2015_Question_Paper.pdf",
                "CBSE_12_Economics_2014_Question_Paper.pdf",
                "CBSE_12_Economics_2013_Question_Paper.pdf",
                "CBSE_12_Economics_2012_Question_Paper.pdf",
                "CBSE_12_Economics_2011_Question_Paper.pdf",
                "CBSE_12_Economics_2010_Question_Paper.pdf"
        };

        // Same order as files. The solution handler uses these names only for isExists and view.
        final String[] fileSolutions={
                "CBSE_12_Economics_2017_Solution.pdf",
                "CBSE_12_Economics_2016_Solution.pdf",
                "CBSE_12_Economics_2015_Solution.pdf",
                "CBSE_12_Economics_2014_Solution.pdf",
                "CBSE_12_Economics_2013_Solution.pdf",
                "CBSE_12_Economics_2012_Solution.pdf",
                "CBSE_12_Economics_2011_Solution.pdf",
                "CBSE_12_Economics_2010_Solution.pdf"
        };

        // Grey (211,211,211) means the question paper is already on disk, and white means it is
        // not. The solution file plays no part in the colour.
        if (downloader.isExists(files[position])){
            cardView.setBackgroundColor(Color.rgb(211,211,211));
        }else{
            cardView.setBackgroundColor(Color.rgb(255,255,255));
        }

        //question btn click
        holder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //folder creation
                String filepath = Environment.getExternalStorageDirectory().toString();
                // Creates tenyearsquestions under the external storage root if absent. This runs
                // on each click, and a failed mkdirs is not reported.
                File file=new File(filepath,"tenyearsquestions");
                if(!file.exists())
                    file.mkdirs();

                // Stored files open offline; the network is checked only when a download is
                // needed.
                if (downloader.isExists(files[position])){
                    downloader.view(files[position]);
                }else {

                    //internet connection check
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // A null result means no active network and is treated the same as a network
                    // that is present but not connected.
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if(networkInfo == null || !networkInfo.isConnected()){
                        // Not cancelable, so the user must press OK, which only closes the dialog.
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK",null)
                                .show();
                    }else{
                        // Maps row to link: "0" is 2017 and each following label is one year
                        // older, down to "7" for 2010. Each download saves under files[position].
                        switch (p)
                        {

                            // Row 0 saves as CBSE_12_Economics_2017_Question_Paper.pdf, which the
                            // next bind will find and shade grey.
                            case "0":
                                //2017
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glUndHSDd1dmJsSHc",files[position]);
                                break;

                            case "1":
                                //2016
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glLVJTcHUwWHdCNzQ",files[position]);
                                break;

                            case "2":
                                //2015
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glMkYtdnhIcWpoSDg",files[position]);
                                break;

                            // Row 3, the fourth year shown, is 2014, matching files[3].
                            case "3":
                                //2014
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glSVhBT1RkRGFxN00",files[position]);
                                break;

                            case "4":
                                //2013
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glN0xOdEVlQkFhVDg",files[position]);
                                break;

                            case "5":
                                //2012
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glSjY1c05pemNOZFE",files[position]);
                                break;

                            case "6":
                                //2011
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glOTFhbzhfZTc3Mlk",files[position]);
                                break;

                            // Last valid index; files has exactly eight names, so no row beyond 7
                            // gets past the bind.
                            case "7":
                                //2010
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glTnhQUmxQOXJvOGM",files[position]);
                                break;

                            // Reached only by a label with no case. An index past 7 has already
                            // failed at files[position] during bind.
                            default:
                                Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                                break;
                        }

                    }
                }
            }
        });


        //solution btn click
        holder.btnSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //folder creation
                String filepath = Environment.getExternalStorageDirectory().toString();
                File file=new File(filepath,"tenyearsquestions");
                if(!file.exists())
                    file.mkdirs();

                // Opens a solution only if one already sits on disk under the fileSolutions name;
                // nothing in this class creates it.
                if (downloader.isExists(fileSolutions[position])){
                    downloader.view(fileSolutions[position]);
                }else {

                    //internet connection check
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // The connectivity check also guards the solution path, even though every
                    // branch below only shows a toast.
                    if(networkInfo == null || !networkInfo.isConnected()){
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK",null)
                                .show();
                    }else{
                        // All eight cases, "0" to "7", give the same toast.
                        switch (p)
                        {

                            case "0":
                                // Row 0 (2017) with no stored solution and a live connection ends
                                // here.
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

                                // Row 7, the oldest year, behaves like the rest.
                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;

                            // Unmatched label only; valid rows always hit one of the eight cases.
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
        // The number of rows is taken from al alone.
        return al.size();
    }

    /**
     * Holds the row's card, year label and both buttons, found once when the row is inflated and
     * reused on rebinding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView year;
        Button btnQuestion,btnSolution;
        CardView cardView;

        public MyViewHolder(@NonNull View v) {
            super(v);
            cardView=v.findViewById(R.id.cardView);
            year = v.findViewById(R.id.subjectYear);
            btnQuestion=v.findViewById(R.id.btnQuestion);
            btnSolution=v.findViewById(R.id.btnSolution);
        }
    }
}
