/*
 * Builds the Class 12 Computer year list, where each row has one button to open the question paper
 * PDF and one for the solution, fetching the paper when no local copy exists. The list al supplies
 * the year label for each position. The same position indexes the parallel files and fileSolutions
 * arrays and picks the download link in a string switch. On bind, FileDownloader.isExists sets the
 * card colour. On click, a handler creates the storage folder, then either calls view on an
 * existing file or checks connectivity before calling download.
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
 * Row count comes from al, but rows are looked up directly in three-entry arrays, so al must hold
 * at most three items, in the same newest-first order as those arrays.
 */
public class RecyclerViewAdapterForC12Computer extends RecyclerView.Adapter<RecyclerViewAdapterForC12Computer.MyViewHolder> {

    /**
     * Row data; only getYear is read, and index i here must describe the same year as files[i].
     */
    ArrayList<SubjectYear> al;
    Context context;
    /**
     * Reassigned on every bind. The click listeners read this field at click time, so they use
     * whichever instance was created last.
     */
    FileDownloader downloader;

    /**
     * Keeps the caller's list and context. Downloader is not created here, so it stays null until
     * the first bind.
     */
    public RecyclerViewAdapterForC12Computer(Context context, ArrayList<SubjectYear> al) {
        this.al=al;
        this.context=context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so RecyclerView adds the row itself; the holder then
        // caches its four child views.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subjectyear_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        TextView year = holder.year;
        CardView cardView = holder.cardView;

        // Built from the adapter's context, not the parent's, and stored in the shared field used
        // by both listeners.
        downloader = new FileDownloader(context);

        year.setText(al.get(position).getYear());
        // The position as a String, because the switches below match string labels. Row 1 becomes
        // "1" and selects the second link.
        final String p = ""+position;

        // Index i names the local file for row i, newest year first. The same name is passed to
        // isExists, view and download.
        final String[] files={
                "CBSE_12_Computer_2018_Question_Paper.pdf",
                "CBSE_12_Computer_2017_Question_Paper.pdf",
                "CBSE_12_Computer_2015_Question_Paper.pdf"
        };

        // Parallel to files. These names are only checked and opened locally, because the solution
        // handler never downloads.
        final String[] fileSolutions={
                "CBSE_12_Computer_2018_Solution.pdf",
                "CBSE_12_Computer_2017_Solution.pdf",
                "CBSE_12_Computer_2015_Solution.pdf"
        };

        // Light grey (211,211,211) marks a row whose question paper is already stored, and white
        // marks the rest. Only the question file decides the colour; a stored solution does not.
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
                // Ensures a tenyearsquestions folder exists at the external storage root on every
                // click, before any existence check or download. The mkdirs result is ignored.
                File file=new File(filepath,"tenyearsquestions");
                if(!file.exists())
                    file.mkdirs();

                // A stored copy opens straight away with no network check.
                if (downloader.isExists(files[position])){
                    downloader.view(files[position]);
                }else {

                    //internet connection check
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // getActiveNetworkInfo returns null when there is no default network, so both
                    // null and a not-connected state lead to the dialog.
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if(networkInfo == null || !networkInfo.isConnected()){
                        // Not cancelable, so back or an outside touch will not close it; only OK,
                        // which has no listener, dismisses it.
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK",null)
                                .show();
                    }else{
                        // Worked case: row 1 gives p "1", so the 2017 link is fetched and saved as
                        // files[1], CBSE_12_Computer_2017_Question_Paper.pdf.
                        switch (p)
                        {
                            case "0":
                                //2018
                                downloader.download("https://docs.google.com/uc?export=download&id=1RFrKlJCAiRFklWxYBPaOIwlYDmLTATRn",files[position]);
                                break;
                            case "1":
                                //2017
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glS09lajNMX0NLSVk",files[position]);
                                break;
                            case "2":
                                //2015
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glN3Z2YXFodFVQRVk",files[position]);
                                break;
                            // A row index with no case lands here. Any index past the arrays has
                            // already failed at files[position] during bind.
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

                // An existing solution file is opened even though this class never downloads one.
                if (downloader.isExists(fileSolutions[position])){
                    downloader.view(fileSolutions[position]);
                }else {

                    //internet connection check
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if(networkInfo == null || !networkInfo.isConnected()){
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK",null)
                                .show();
                    }else{
                        // Cases 0 through 2 all give the same toast. Because the connectivity
                        // check runs first, an offline user sees the dialog rather than this
                        // message.
                        switch (p)
                        {

                            case "0":

                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;

                            case "1":

                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;

                            case "2":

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
        // Follows al, not the arrays, so the list length alone decides how many rows are bound.
        return al.size();
    }

    /**
     * Caches the row's views once per inflated layout, so rebinding a recycled row skips
     * findViewById.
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
