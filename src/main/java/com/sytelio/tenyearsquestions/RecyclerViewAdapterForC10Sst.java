/*
 * Lists one card per subject year and lets each card open or fetch a social science question paper
 * and its solution as PDF files. The row position links everything: it picks the year text from
 * the list, the file names from two fixed eight-entry arrays, and the download address from a
 * switch on the position as text. Each bind creates a new FileDownloader, tints the card by
 * whether the paper is already on disk, and wires two click handlers. A click ensures a storage
 * folder exists, views the file if present, else downloads it only when the active network is
 * connected.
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

public class RecyclerViewAdapterForC10Sst extends RecyclerView.Adapter<RecyclerViewAdapterForC10Sst.MyViewHolder>{
    /**
     * Drives the downloader, the connectivity lookup, dialogs and toasts; the dialogs need an
     * activity-themed context to show.
     */
    Context context;
    /**
     * Overwritten by every bind; handlers read the field at click time, so a click uses the
     * instance stored by the most recent bind, whichever row that was.
     */
    FileDownloader downloader;

    /**
     * Gives only the year labels and the row count; the arrays in onBindViewHolder give file
     * names, so both must list years in the same order.
     */
    ArrayList<SubjectYear> subjectYears;

    /**
     * The list is stored by reference rather than copied, so the caller's later changes show up in
     * getItemCount.
     */
    public RecyclerViewAdapterForC10Sst(Context context, ArrayList<SubjectYear> subjectYears){
        this.subjectYears= subjectYears;
        this.context=context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView attaches the row itself; parent is still passed
        // so the root gets its layout parameters.
        View  view= LayoutInflater.from(parent.getContext()).inflate(
                R.layout.subjectyear_list,
                parent,
                false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        final TextView year= holder.year;
        final CardView cardView= holder.cardView;
        downloader= new FileDownloader(context);
        year.setText(subjectYears.get(position).getYear());
        // Converts the index for the string switches: position 6 gives "6", which matches case
        // "6".
        final String stringPosition= ""+position;

        // Indexed by row position in the grey test and the question handler; positions 0 to 7 each
        // have a name.
        final String[] files={
                "CBSE_10_Social_Science_2018_Question_Paper.pdf",
                "CBSE_10_Social_Science_2017_Question_Paper.pdf",
                "CBSE_10_Social_Science_2016_Question_Paper.pdf",
                "CBSE_10_Social_Science_2015_Question_Paper.pdf",
                "CBSE_10_Social_Science_2014_Question_Paper.pdf",
                "CBSE_10_Social_Science_2013_Question_Paper.pdf",
                "CBSE_10_Social_Science_2012_Question_Paper.pdf",
                "CBSE_10_Social_Science_2011_Question_Paper.pdf"
        };
        // Same order as the paper names; only rows 0 to 2 get a download address in the solution
        // switch.
        final String[] fileSolutions={
                "CBSE_10_Social_Science_2018_Solution.pdf",
                "CBSE_10_Social_Science_2017_Solution.pdf",
                "CBSE_10_Social_Science_2016_Solution.pdf",
                "CBSE_10_Social_Science_2015_Solution.pdf",
                "CBSE_10_Social_Science_2014_Solution.pdf",
                "CBSE_10_Social_Science_2013_Solution.pdf",
                "CBSE_10_Social_Science_2012_Solution.pdf",
                "CBSE_10_Social_Science_2011_Solution.pdf"
        };
        // Grey out cards whose question paper is already downloaded
        if(downloader.isExists(
                files[position]
        )){
            // Setting white in the else branch matters because recycled cards would otherwise keep
            // the grey of the row they last showed. The solution file plays no part in the colour.
            cardView.setBackgroundColor(Color.rgb(211,211,211));
        }
        else{
            cardView.setBackgroundColor(Color.rgb(255,255,255));
        }
        holder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Makes the tenyearsquestions folder under the external storage root, with any
                // missing parents, before the file lookup or download.
                String rootPath= Environment.getExternalStorageDirectory().toString();
                File file= new File(rootPath,"tenyearsquestions");
                if(!file.exists()){
                    file.mkdirs();
                }

                // A file already on disk opens straight away, skipping the network check, so it
                // can be read offline.
                if(downloader.isExists(files[position])){
                    downloader.view(files[position]);
                }
                else {
                    ConnectivityManager manager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // This is null only when there is no default network. A non-null network goes
                    // to download only once it is connected.
                    NetworkInfo networkInfo= manager.getActiveNetworkInfo();
                    if(networkInfo==null || !networkInfo.isConnected()){
                        // Not cancelable by back or outside touch; OK has a null listener, which
                        // just dismisses the dialog, and no download starts.
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK",null)
                                .show();
                    }
                    else {
                        // Each case maps a row to a fixed download address and saves under
                        // files[position], the name that isExists tests on later clicks and binds.
                        switch (stringPosition) {
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=1QVtLfutmW5asa6gu3XhofuHeNXRfOX_j", files[position]);
                                break;
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=1e227eN2dXF8s7j9YVJ8jdATMP48kRfQd", files[position]);
                                break;
                            case "2":
                                downloader.download("https://docs.google.com/uc?export=download&id=1rIO6GexmYhj-V4VwlIYBhYXPwCq7KVKs", files[position]);
                                break;
                            case "3":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6gla2lVaVprcDNFN1E", files[position]);
                                break;
                            case "4":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glRTNFRnQ5andxb1E", files[position]);
                                break;
                            case "5":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glVWtrTC1OeHp5Q2c", files[position]);
                                break;
                            case "6":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6gld3FVbDl2ZHJEX2M", files[position]);
                                break;
                            case "7":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glZEZlNjQwQmRWMUk", files[position]);
                                break;
                            // A position string outside "0" to "7" only shows a toast.
                            default:
                                Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        // Mirrors the question handler, using fileSolutions for the lookup, view and download; it
        // never recolours the card.
        holder.btnSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String rootPath= Environment.getExternalStorageDirectory().toString();
                File file= new File(rootPath,"tenyearsquestions");
                if(!file.exists()){
                    file.mkdirs();
                }
                if(downloader.isExists(fileSolutions[position])){
                    downloader.view(fileSolutions[position]);
                }
                else {
                    ConnectivityManager manager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo= manager.getActiveNetworkInfo();
                    if(networkInfo==null || !networkInfo.isConnected()){
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK",null)
                                .show();
                    }
                    else{
                        // Only rows 0 to 2 download a solution; rows 3 to 7 show a toast, so for
                        // example position 4 stays without a solution file however often it is
                        // clicked.
                        switch (stringPosition){
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=1faZVzFxllmKPDGjE12KlKP-NZbJvypNl",fileSolutions[position]);
                                break;
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=1gYw8QA5cZITmSovmBq4xbvaVH85H9w-P",fileSolutions[position]);
                                break;
                            case "2":
                                downloader.download("https://docs.google.com/uc?export=download&id=1_rLLQBtq7b4HELC0_rmDundwklxAuxha",fileSolutions[position]);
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
        // The count is the list size, while bind indexes the eight-entry arrays with that same
        // position.
        return subjectYears.size();
    }

    /**
     * Finds the card, year label and both buttons once per inflated row, so later binds reuse them
     * without searching the view tree.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView year;
        Button btnQuestion;
        Button btnSolution;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // Each ID must be present in subjectyear_list; a missing one leaves the field null and
            // the bind fails when it is used.
            cardView= itemView.findViewById(R.id.cardView);
            year= itemView.findViewById(R.id.subjectYear);
            btnQuestion= itemView.findViewById(R.id.btnQuestion);
            btnSolution=itemView.findViewById(R.id.btnSolution);
        }
    }
}
