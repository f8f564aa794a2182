/*
 * Binds a list of year entries to cards for five Biology papers, each card with a question button
 * and a solution button. onBindViewHolder sets the year label, shades the card by whether the
 * question file is already stored, and attaches two click listeners. A question click opens the
 * stored file or, when a network is connected, starts a download chosen by the card's position. A
 * solution click opens a stored solution or else shows a toast. Position i links the year list,
 * both file-name arrays and the switch cases, so all four must stay in the same order.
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

public class RecyclerViewAdapterForI12Biology extends RecyclerView.Adapter<RecyclerViewAdapterForI12Biology.MyViewHolder> {

    /**
     * Year entries shown one per card. Entry i must describe the paper at files[i] and
     * fileSolutions[i], because both arrays are indexed by the same position.
     */
    ArrayList<SubjectYear> al;
    /**
     * Used to build the FileDownloader, to query connectivity and to show dialogs and toasts from
     * the click listeners.
     */
    Context context;

    public RecyclerViewAdapterForI12Biology(Context context, ArrayList<SubjectYear> al){
        this.al = al;
        this.context = context;
    }
    /**
     * A new FileDownloader replaces this field on every bind. The listeners read the field when
     * clicked, so they use the instance created by the most recent bind.
     */
    FileDownloader downloader;
    /**
     * Holds the four views of one card so that binding does not search the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView year;
        CardView cardView;
        Button btnQuestion, btnSolution;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            year = itemView.findViewById(R.id.subjectYear);
            btnQuestion = itemView.findViewById(R.id.btnQuestion);
            btnSolution = itemView.findViewById(R.id.btnSolution);

        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still lets its layout params apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subjectyear_list, viewGroup,false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {

        final TextView year = myViewHolder.year;
        final CardView cardView = myViewHolder.cardView;

        downloader = new FileDownloader(context);
        year.setText(al.get(i).getYear());
        // Position as a string key for the switch below. For example, position 3 becomes "3",
        // which downloads the Theory 2016 paper, the same name as files[3].
        final String subjectYear = i+"";
        // Question file names by position. Each must equal the name passed to download in the
        // matching case, because isExists and view are given only these names.
        final String files[] = {"ISC_12_Biology_Theory_2018_Question_Paper.pdf","ISC_12_Biology_Practical_2018_Question_Paper.pdf","ISC_12_Biology_Theory_2017_Question_Paper.pdf","ISC_12_Biology_Theory_2016_Question_Paper.pdf","ISC_12_Biology_Practical_2014_Question_Paper.pdf"};
        // No call in this adapter downloads a solution, so a solution opens only if a file with
        // this name is already present.
        final String fileSolutions[] = {"ISC_12_Biology_Theory_2018_Solution.pdf","ISC_12_Biology_Practical_2018_Solution.pdf","ISC_12_Biology_Theory_2017_Solution.pdf","ISC_12_Biology_Theory_2016_Solution.pdf","ISC_12_Biology_Practical_2014_Solution.pdf"};
        // The card colour is decided here at bind time and depends only on the question file, not
        // on the solution.
        if(downloader.isExists(files[i])){
            // Light grey (211, 211, 211) marks a stored question paper. The white branch below is
            // needed because a recycled card may still be grey from its previous position.
            cardView.setBackgroundColor(Color.rgb(211,211,211));
        }else {
            cardView.setBackgroundColor(Color.rgb(255,255,255));
        }
        // The listener captures i as a final value, so it keeps this position until the holder is
        // bound again.
        myViewHolder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Makes sure the tenyearsquestions folder exists on external storage before the
                // file is checked or downloaded.
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root + "/tenyearsquestions");
                if(!myDir.exists()){
                    myDir.mkdirs();
                }

                // Checked again on click because the file may have arrived after the card was
                // bound. A stored file opens without using the network.
                if(downloader.isExists(files[i])){
                    downloader.view(files[i]);
                } else {

                    // A null NetworkInfo means there is no active network. isConnected covers a
                    // network that exists but is not up.
                    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                    if (networkInfo == null || !networkInfo.isConnected()) {

                        AlertDialog.Builder builder=new AlertDialog.Builder(context);
                        // Because the dialog is not cancellable, only the OK button closes it, and
                        // that button has no listener, so nothing else happens.
                        builder.setCancelable(false).setTitle(context.getResources().getString(R.string.app_name)).setMessage("No Internet Connection..").setPositiveButton("OK",null).show();

                    } else {
                        // Each case passes the same name as files[i] for its position, so this
                        // switch and the array must be edited together.
                        switch (subjectYear) {

                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=18noMpIFSUk3ivsVk1Y_inTRz5TFgeJFl", "ISC_12_Biology_Theory_2018_Question_Paper.pdf");
                                break;
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=11tsYm8u--Gf3GGyNV-zCujMjWdDYNcS4", "ISC_12_Biology_Practical_2018_Question_Paper.pdf");
                                break;
                            case "2":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6gldUlWU1U4dkdaOVU", "ISC_12_Biology_Theory_2017_Question_Paper.pdf");
                                break;
                            case "3":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glbTZkS1VYMmhQZVE", "ISC_12_Biology_Theory_2016_Question_Paper.pdf");
                                break;
                            case "4":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glQjA5MnpiVWpra0E", "ISC_12_Biology_Practical_2014_Question_Paper.pdf");
                                break;

                            default:
                                Toast.makeText(context,"Don't Click me..",Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                }

            }
        });

        // Follows the same flow as the question button but uses fileSolutions.
        myViewHolder.btnSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root + "/tenyearsquestions");
                if(!myDir.exists()){
                    myDir.mkdirs();
                }

                if(downloader.isExists(fileSolutions[i])){
                    downloader.view(fileSolutions[i]);
                } else {

                    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                    // This check still runs, so with no network the user sees the dialog rather
                    // than the solution toast.
                    if (networkInfo == null || !networkInfo.isConnected()) {

                        AlertDialog.Builder builder=new AlertDialog.Builder(context);
                        builder.setCancelable(false).setTitle(context.getResources().getString(R.string.app_name)).setMessage("No Internet Connection..").setPositiveButton("OK",null).show();

                    } else {
                        // No position starts a download; every position reports that no solution
                        // exists.
                        switch (subjectYear) {

                            case "0":
                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;
                            case "1":
                                Toast.makeText(context,"Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            case "2":
                                Toast.makeText(context,"Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            case "3":
                                Toast.makeText(context,"Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            case "4":
                                Toast.makeText(context,"Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;

                            default:
                                Toast.makeText(context,"Don't Click me..",Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes only from the list, so the list must not hold more entries than
        // files or fileSolutions, which have five each.
        return al.size();
    }
}
