/*
 * Binds SubjectYear rows to cards with a question and a solution button, mapping each position to
 * one of ten fixed PDF names per kind. onCreateViewHolder inflates the row and MyViewHolder finds
 * its views. onBindViewHolder then sets the year, shades the card by whether the question paper is
 * present, and attaches listeners. A click views a file that FileDownloader reports as present;
 * otherwise, with a connected network, it downloads from a source chosen by position, or it shows
 * a toast or a no-connection dialog. Unlike question papers, only one solution, position 1, has a
 * download source. The downloader field is shared: each bind replaces it and listeners read it
 * when clicked.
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

public class RecyclerViewAdapterForC12Biology extends RecyclerView.Adapter<RecyclerViewAdapterForC12Biology.MyViewHolder>{

    /**
     * Row data in display order; its indexes must line up with the file-name arrays, because a row
     * at position p uses entry p of both.
     */
    ArrayList<SubjectYear> subjectYears;
    /**
     * Source of system services, resources, toasts and dialogs for every click.
     */
    Context context;
    /**
     * Reassigned on each bind; listeners read the current field value at click time, not a copy
     * taken when they were attached.
     */
    FileDownloader downloader;

    /**
     * Stores both arguments; downloader is created later, in onBindViewHolder.
     */
    public RecyclerViewAdapterForC12Biology(Context context ,ArrayList<SubjectYear> subjectYears) {
        this.subjectYears = subjectYears;
        this.context = context;
    }

    /**
     * Inflates subjectyear_list without attaching it, since RecyclerView attaches row views
     * itself; parent is passed so the layout's params resolve.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.subjectyear_list,parent,false);
        return new MyViewHolder(view);
    }

    /**
     * Called for every row shown and for recycled holders, so the card color is set in both
     * branches and listeners are replaced each time.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        TextView year = holder.year;
        CardView cardView = holder.cardView;

        // New instance per bind, written into the field shared by all rows.
        downloader = new FileDownloader(context);

        year.setText(subjectYears.get(position).getYear());

        // Switch key for both handlers; position 4 becomes "4", which picks the fifth source and
        // files[4].
        final String count = "" + position;

        // Question names from 2018 down to 2009; index equals position, so position 0 is the 2018
        // paper.
        final String files[] = {"CBSE_12_Biology_2018_Question_Paper.pdf",
                "CBSE_12_Biology_2017_Question_Paper.pdf",
                "CBSE_12_Biology_2016_Question_Paper.pdf",
                "CBSE_12_Biology_2015_Question_Paper.pdf",
                "CBSE_12_Biology_2014_Question_Paper.pdf",
                "CBSE_12_Biology_2013_Question_Paper.pdf",
                "CBSE_12_Biology_2012_Question_Paper.pdf",
                "CBSE_12_Biology_2011_Question_Paper.pdf",
                "CBSE_12_Biology_2010_Question_Paper.pdf",
                "CBSE_12_Biology_2009_Question_Paper.pdf"};

        // Solution names in the same year order, so fileSolutions[1] is the 2017 solution.
        final String fileSolutions[] = {"CBSE_12_Biology_2018_Solution.pdf",
                "CBSE_12_Biology_2017_Solution.pdf",
                "CBSE_12_Biology_2016_Solution.pdf",
                "CBSE_12_Biology_2015_Solution.pdf",
                "CBSE_12_Biology_2014_Solution.pdf",
                "CBSE_12_Biology_2013_Solution.pdf",
                "CBSE_12_Biology_2012_Solution.pdf",
                "CBSE_12_Biology_2011_Solution.pdf",
                "CBSE_12_Biology_2010_Solution.pdf",
                "CBSE_12_Biology_2009_Solution.pdf"};

        // Grey (211,211,211) for a question paper already present, white otherwise; setting both
        // keeps a recycled card from showing the previous row's shade. Solution files do not
        // affect the color.
        if(downloader.isExists(files[position])){
            cardView.setBackgroundColor(Color.rgb(211,211,211));
        }else
        {
            cardView.setBackgroundColor(Color.rgb(255,255,255));
        }

        holder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ensures the tenyearsquestions folder exists under external storage before
                // viewing or downloading; mkdirs creates parents too, and its return value is not
                // checked.
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root, "tenyearsquestions");

                if(!myDir.exists()){
                    myDir.mkdirs();
                }

                // Re-checked on each click, so a paper downloaded after this row was bound opens
                // without another download.
                if(downloader.isExists(files[position])){
                    downloader.view(files[position]);
                }else
                {
                    // getActiveNetworkInfo may return null with no default network; the null test
                    // before isConnected prevents a NullPointerException.
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    // An active network is treated as online only once it is connected.
                    boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
                    if (isConnected) {
                        // Each case downloads from its own source into the files entry at the same
                        // index, the name that isExists later checks.
                        switch (count){
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=1IFhJzjsWj1p2lYyBbj-UvHRAfAXHgzgW",files[0]);
                                break;
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glRm1vYmI4cHVrQTg",files[1]);
                                break;
                            case "2":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glUzFlOC1Gbl91OGs",files[2]);
                                break;
                            case "3":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6gldDlMZHJsZUdTVVE",files[3]);
                                break;
                            case "4":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glNElfLUdXRVVJSVU",files[4]);
                                break;
                            case "5":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glT0JNcUIxZmhkN3M",files[5]);
                                break;
                            case "6":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glVnZhWDBtR19vdW8",files[6]);
                                break;
                            case "7":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glVG1UOWFxQlZfM1k",files[7]);
                                break;
                            case "8":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glNHFndlB0a2gyRHc",files[8]);
                                break;
                            case "9":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glTTNyOE5fd2E0cVE",files[9]);
                                break;
                            default:
                                Toast.makeText(context,"Don't Click me..",Toast.LENGTH_SHORT).show();

                        }
                    }else
                    {
                        // No active network: tell the user instead of downloading
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null)
                                .show();


                    }

                }
            }
        });

        // Mirrors the question handler with fileSolutions: a present file opens, otherwise the
        // network check decides between the switch and the dialog.
        holder.btnSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root, "tenyearsquestions");

                if(!myDir.exists()){
                    myDir.mkdirs();
                }

                // Looks for the solution name, not the question name, so a present question paper
                // does not open here.
                if(downloader.isExists(fileSolutions[position])){
                    downloader.view(fileSolutions[position]);
                }else
                {
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
                    if (isConnected) {
                        // Only position 1, the 2017 solution, has a download source. The other
                        // years show a toast when online; offline, every year shows the
                        // no-connection dialog instead.
                        switch (count){
                            case "0":
                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;
                            // Saves under fileSolutions[1], the same name checked above, so later
                            // clicks on this row take the view branch once a file by that name
                            // exists.
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=1qeIMxd52eVB92QoElUtFtJUPKlQ9aSkf",fileSolutions[1]);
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
                            case "5":
                                Toast.makeText(context,"Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            case "6":
                                Toast.makeText(context,"Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            case "7":
                                Toast.makeText(context,"Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            case "8":
                                Toast.makeText(context,"Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            case "9":
                                Toast.makeText(context,"Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(context,"Don't Click me..",Toast.LENGTH_SHORT).show();

                        }
                    }else
                    {
                        // No active network: tell the user instead of downloading
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null)
                                .show();


                    }

                }
            }
        });
    }

    /**
     * Row count follows subjectYears only; the arrays in onBindViewHolder each hold ten names.
     */
    @Override
    public int getItemCount() {
        return subjectYears.size();
    }
    /**
     * Keeps one row's card, year label and two buttons so each bind can reuse them without another
     * lookup.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView year;
        Button btnQuestion,btnSolution;
        CardView cardView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // IDs must be present in subjectyear_list; a missing one makes findViewById return
            // null, and onBindViewHolder would fail on first use.
            cardView = itemView.findViewById(R.id.cardView);
            year = itemView.findViewById(R.id.subjectYear);

            btnQuestion = itemView.findViewById(R.id.btnQuestion);
            btnSolution = itemView.findViewById(R.id.btnSolution);
        }
    }
}
