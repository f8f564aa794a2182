/*
 * Shows one card per SubjectYear, each with a question-paper button and a solution button. On
 * bind, the row's file names come from two parallel arrays indexed by adapter position, and the
 * card turns grey when FileDownloader already holds that question paper. A tap opens the stored
 * file if it exists. Otherwise it makes a folder on external storage, checks for a connected
 * network, and either downloads from the URL that matches the position's string form or shows a
 * toast. The arrays and the switch cases are both ordered by position, so the order of
 * subjectYears must follow them.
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

public class RecyclerViewAdapterForI10Physics extends RecyclerView.Adapter<RecyclerViewAdapterForI10Physics.MyViewHolder> {

    /**
     * Backing list whose size sets the row count; each position in it also indexes files and
     * fileSolutions.
     */
    ArrayList<SubjectYear> subjectYears;
    /**
     * Used to build FileDownloader, fetch the connectivity service, and show dialogs and toasts.
     */
    Context context;
    /**
     * Replaced on every bind, while the click listeners read this field when tapped, so a click
     * uses the FileDownloader made by the latest bind of any row.
     */
    FileDownloader downloader;

    public RecyclerViewAdapterForI10Physics(Context context, ArrayList<SubjectYear> subjectYears) {
        this.subjectYears=subjectYears;
        this.context=context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.subjectyear_list,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final TextView year=holder.year;
        final CardView cardView=holder.cardView;

        //file downloader object
        downloader=new FileDownloader(context);
        // Label text is SubjectYear.getYear() for the same position that picks the file names
        // below.
        year.setText(subjectYears.get(position).getYear());

        // Position as a decimal string, e.g. position 3 gives "3", which selects case "3" in both
        // switches.
        final String str=position+"";
        // Entry i is the saved question-paper name for row i; with 12 entries, position must be 0
        // to 11. The years run from 2018 down to 2006 and skip 2008, so row 10 is 2007 and row 11
        // is 2006.
        final String files[]={"ICSE_10_Physics_2018_Question_Paper.pdf","ICSE_10_Physics_2017_Question_Paper.pdf",
                "ICSE_10_Physics_2016_Question_Paper.pdf","ICSE_10_Physics_2015_Question_Paper.pdf",
                "ICSE_10_Physics_2014_Question_Paper.pdf","ICSE_10_Physics_2013_Question_Paper.pdf",
                "ICSE_10_Physics_2012_Question_Paper.pdf","ICSE_10_Physics_2011_Question_Paper.pdf",
                "ICSE_10_Physics_2010_Question_Paper.pdf","ICSE_10_Physics_2009_Question_Paper.pdf",
                "ICSE_10_Physics_2007_Question_Paper.pdf","ICSE_10_Physics_2006_Question_Paper.pdf"};

        // Parallel to files: the same index gives the same year's solution name.
        final String fileSolutions[]={"ICSE_10_Physics_2018_Solution.pdf","ICSE_10_Physics_2017_Solution.pdf",
                "ICSE_10_Physics_2016_Solution.pdf","ICSE_10_Physics_2015_Solution.pdf",
                "ICSE_10_Physics_2014_Solution.pdf","ICSE_10_Physics_2013_Solution.pdf",
                "ICSE_10_Physics_2012_Solution.pdf","ICSE_10_Physics_2011_Solution.pdf",
                "ICSE_10_Physics_2010_Solution.pdf","ICSE_10_Physics_2009_Solution.pdf",
                "ICSE_10_Physics_2007_Solution.pdf","ICSE_10_Physics_2006_Solution.pdf"};

        // Only the question paper decides the colour. Both branches set it because a recycled
        // holder would otherwise keep the previous row's grey or white.
        if(downloader.isExists(files[position])){
            cardView.setBackgroundColor(Color.rgb(211,211,211));
        }else{
            cardView.setBackgroundColor(Color.rgb(255,255,255));
        }
        // The listener captures this bind's position; a holder rebound to another row gets a new
        // listener.
        holder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //file structure
                String root = Environment.getExternalStorageDirectory().toString();
                // The tenyearsquestions folder under the external storage root is created before
                // any lookup or download; mkdirs also creates missing parents.
                File myDir = new File(root, "tenyearsquestions");
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                // An existing file opens without any network check, so saved papers work offline.
                if (downloader.isExists(files[position])) {
                    downloader.view(files[position]);
                }
                else{
                    // getActiveNetworkInfo returns null when there is no default network, and the
                    // null test runs before isConnected is called.
                    ConnectivityManager cm=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo=cm.getActiveNetworkInfo();
                    if(networkInfo==null || !networkInfo.isConnected()){
                        // The dialog cannot be cancelled, so only OK closes it; the null listener
                        // makes OK just dismiss it.
                        AlertDialog.Builder b=new AlertDialog.Builder(context).setCancelable(false).setTitle(context.getResources().getString(R.string.app_name)).setMessage("No Internet Connection..").setPositiveButton("OK", null);
                        AlertDialog a=b.show();
                    }
                    else{
                        // Each case must save under files[position] for the same index. For
                        // example, case "1" saves the 2017 name, which is files[1], so a later
                        // isExists(files[1]) finds it and the card turns grey on the next bind.
                        switch (str) {
                            case "0":
                                String url0 = "https://docs.google.com/uc?export=download&id=1yp7PCDLn_5Z_UrZPnaRm7j0nU1ywdgnd";
                                downloader.download(url0,"ICSE_10_Physics_2018_Question_Paper.pdf");
                                break;
                            case "1":
                                String url1 = "https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glTTQwaHE3bU1ncmc";
                                downloader.download(url1,"ICSE_10_Physics_2017_Question_Paper.pdf");
                                break;
                            case "2":
                                String url2 = "https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glenFZNWE1Z3hibjA";
                                downloader.download(url2,"ICSE_10_Physics_2016_Question_Paper.pdf");
                                break;
                            case "3":
                                String url3 = "https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glRzRKa1hQUHVET3c";
                                downloader.download(url3,"ICSE_10_Physics_2015_Question_Paper.pdf");
                                break;
                            case "4":
                                String url4 = "https://docs.google.com/uc?export=download&id=0B7wgH7yuc6gldHc4N3YzWm4xbkU";
                                downloader.download(url4,"ICSE_10_Physics_2014_Question_Paper.pdf");
                                break;
                            case "5":
                                String url5 = "https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glVloyY3NueTYzWTg";
                                downloader.download(url5,"ICSE_10_Physics_2013_Question_Paper.pdf");
                                break;
                            case "6":
                                String url6 = "https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glQ0w1Z01tVVl1NTg";
                                downloader.download(url6,"ICSE_10_Physics_2012_Question_Paper.pdf");
                                break;
                            case "7":
                                String url7 = "https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glTEZhWUhsbC1wSkU";
                                downloader.download(url7,"ICSE_10_Physics_2011_Question_Paper.pdf");
                                break;
                            case "8":
                                String url8 = "https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glTnFvS3Q2MnJlc1k";
                                downloader.download(url8,"ICSE_10_Physics_2010_Question_Paper.pdf");
                                break;
                            case "9":
                                String url9 = "https://docs.google.com/uc?export=download&id=0B7wgH7yuc6gldU82X0JLWXdzZDQ";
                                downloader.download(url9,"ICSE_10_Physics_2009_Question_Paper.pdf");
                                break;
                            case "10":
                                String url10 = "https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glNnBrR1Vyczc0Ujg";
                                // Index 10 is 2007 in files as well, which keeps the saved name
                                // and the lookup in step.
                                downloader.download(url10,"ICSE_10_Physics_2007_Question_Paper.pdf");
                                break;
                            case "11":
                                String url11 = "https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glWFF3dGdRSHN6VFU";
                                downloader.download(url11,"ICSE_10_Physics_2006_Question_Paper.pdf");
                                break;
                            default:
                                // Reached for any str other than "0" to "11".
                                Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }
            }
        });

        // Follows the question flow but looks up fileSolutions and never changes the card colour.
        holder.btnSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //file structure
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root, "tenyearsquestions");
                if(!myDir.exists()){
                    myDir.mkdirs();
                }
                // A saved solution opens directly, with no connectivity check.
                if (downloader.isExists(fileSolutions[position])) {
                    downloader.view(fileSolutions[position]);
                }
                else{
                    ConnectivityManager cm=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo=cm.getActiveNetworkInfo();
                    if(networkInfo==null || !networkInfo.isConnected()){
                        AlertDialog.Builder b=new AlertDialog.Builder(context).setCancelable(false).setTitle(context.getResources().getString(R.string.app_name)).setMessage("No Internet Connection..").setPositiveButton("OK", null);
                        AlertDialog a=b.show();

                    }
                    else{
                        // Positions 1 to 11 have no solution and only show a toast. The name saved
                        // in case 0 must equal fileSolutions[position] so that a later tap finds
                        // the file.
                        switch (str) {
                            case "0":
                                String url0 = "https://docs.google.com/uc?export=download&id=1S9mjEbMkVpkRHOSVSOtTTbu30cp9-_vX";
                                downloader.download(url0,"ICSE_10_Physics_2018_Solution.pdf");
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
        // Row count comes from the list size, not from the arrays, so it must not exceed 12.
        return subjectYears.size();
    }

    /**
     * Holds the four child views, looked up once per inflated row so each bind reuses them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView year;
        Button btnQuestion,btnSolution;
        CardView cardView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids must exist in subjectyear_list, since bind dereferences every one of these
            // views.
            cardView=itemView.findViewById(R.id.cardView);
            year=itemView.findViewById(R.id.subjectYear);
            btnQuestion=itemView.findViewById(R.id.btnQuestion);
            btnSolution=itemView.findViewById(R.id.btnSolution);
        }
    }
}
