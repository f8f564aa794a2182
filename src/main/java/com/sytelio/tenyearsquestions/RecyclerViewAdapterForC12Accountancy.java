/*
 * Shows one card per SubjectYear row, each with a question button and a solution button, and maps
 * the row's position to one of ten fixed PDF file names. onCreateViewHolder inflates the row
 * layout, and MyViewHolder finds its views. onBindViewHolder then sets the year text, shades the
 * card by whether the question file is present, and attaches both click listeners. A click opens
 * the local file through FileDownloader when it exists; otherwise it checks for a connected
 * network and either starts a download chosen by position or tells the user why nothing was
 * fetched. The downloader field is shared by all rows: each bind replaces it, and listeners read
 * it at click time.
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

public class RecyclerViewAdapterForC12Accountancy extends RecyclerView.Adapter<RecyclerViewAdapterForC12Accountancy.MyViewHolder>{

    /**
     * Row data in display order. getItemCount uses its size, and each bind reads the year at its
     * position, so this order must match the file-name arrays built in onBindViewHolder.
     */
    ArrayList<SubjectYear> subjectYears;
    /**
     * Used for the downloader, system services, toasts and dialogs; the inflater instead takes the
     * parent view's context.
     */
    Context context;
    /**
     * Replaced on every bind instead of being kept per holder; the listeners read this field when
     * clicked, not the instance that existed when they were attached.
     */
    FileDownloader downloader;

    /**
     * Keeps references to both arguments; downloader stays null until the first bind.
     */
    public RecyclerViewAdapterForC12Accountancy(Context context ,ArrayList<SubjectYear> subjectYears) {
        this.subjectYears = subjectYears;
        this.context = context;
    }

    /**
     * Inflates subjectyear_list with attachToRoot false because RecyclerView adds the view itself;
     * passing parent still lets the layout's XML params apply.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.subjectyear_list,parent,false);
        return new MyViewHolder(view);
    }

    /**
     * Runs each time a row scrolls into view, possibly on a recycled holder, so every view state
     * set here must be set in all branches.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        TextView year = holder.year;
        CardView cardView = holder.cardView;

        // A fresh FileDownloader per bind, stored in the shared field that both listeners below
        // read.
        downloader = new FileDownloader(context);

        year.setText(subjectYears.get(position).getYear());

        // Position as a string is the switch key below; row 0 becomes "0" and selects the first
        // source and files[0].
        final String count = "" + position;

        // Ten question file names, newest year first; the index equals the adapter position, so
        // row 3 uses files[3], the 2015 paper.
        final String files[] = {"CBSE_12_Accounts_2018_Question_Paper.pdf",
                "CBSE_12_Accounts_2017_Question_Paper.pdf",
                "CBSE_12_Accounts_2016_Question_Paper.pdf",
                "CBSE_12_Accounts_2015_Question_Paper.pdf",
                "CBSE_12_Accounts_2014_Question_Paper.pdf",
                "CBSE_12_Accounts_2013_Question_Paper.pdf",
                "CBSE_12_Accounts_2012_Question_Paper.pdf",
                "CBSE_12_Accounts_2011_Question_Paper.pdf",
                "CBSE_12_Accounts_2010_Question_Paper.pdf",
                "CBSE_12_Accounts_2009_Question_Paper.pdf"};

        // Solution names in the same year order as files, indexed the same way.
        final String fileSolutions[] = {"CBSE_12_Accounts_2018_Solution.pdf",
                "CBSE_12_Accounts_2017_Solution.pdf",
                "CBSE_12_Accounts_2016_Solution.pdf",
                "CBSE_12_Accounts_2015_Solution.pdf",
                "CBSE_12_Accounts_2014_Solution.pdf",
                "CBSE_12_Accounts_2013_Solution.pdf",
                "CBSE_12_Accounts_2012_Solution.pdf",
                "CBSE_12_Accounts_2011_Solution.pdf",
                "CBSE_12_Accounts_2010_Solution.pdf",
                "CBSE_12_Accounts_2009_Solution.pdf"};

        // Grey (211,211,211) marks a question paper already present and white one not yet fetched;
        // both branches set a color because a recycled card would otherwise keep the previous
        // row's shade. Only the question file decides this, not the solution.
        if(downloader.isExists(files[position])){
            cardView.setBackgroundColor(Color.rgb(211,211,211));
        }else
        {
            cardView.setBackgroundColor(Color.rgb(255,255,255));
        }

        holder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Creates the tenyearsquestions folder under external storage before any view or
                // download; mkdirs also makes missing parents, and its result is ignored.
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root, "tenyearsquestions");

                if(!myDir.exists()){
                    myDir.mkdirs();
                }

                // Checked again at click time rather than reusing the bind result, so a file
                // fetched since the bind opens directly.
                if(downloader.isExists(files[position])){
                    downloader.view(files[position]);
                }else
                {
                    // getActiveNetworkInfo returns null when there is no default network, which
                    // the check below covers before isConnected is called.
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    // An active network counts as online only once it is connected.
                    boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
                    if (isConnected) {
                        // Each case pairs one remote source with the matching files entry, so
                        // position 2 downloads into files[2] under the same name isExists checks.
                        switch (count){
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=1ygsRHyXmw05niLOZETDo643sVEbJUdhx",files[0]);
                                break;
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glbGpZbnloeENoZGc",files[1]);
                                break;
                            case "2":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glMlNZbFdYeU5aSkk",files[2]);
                                break;
                            case "3":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glRjUzUFdZeTY2Ync",files[3]);
                                break;
                            case "4":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glUy1vdFFMcXpnc2s",files[4]);
                                break;
                            case "5":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6gldE8za2ozdV91cXc",files[5]);
                                break;
                            case "6":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glUWlHYzlhbzFWZG8",files[6]);
                                break;
                            case "7":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6gleE45MmtWZUpUYzA",files[7]);
                                break;
                            case "8":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glQk1yRGRLUGZ3VWc",files[8]);
                                break;
                            case "9":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glaWZDM1BUUEd3RjA",files[9]);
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

        // Same folder set-up and existence check as the question button, but keyed on
        // fileSolutions; nothing in this handler downloads, so only a solution file already
        // present can open.
        holder.btnSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root, "tenyearsquestions");

                if(!myDir.exists()){
                    myDir.mkdirs();
                }

                if(downloader.isExists(fileSolutions[position])){
                    downloader.view(fileSolutions[position]);
                }else
                {
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
                    if (isConnected) {
                        // Every case from 0 to 9 shows the same not-available toast; offline, the
                        // dialog below is shown instead.
                        switch (count){
                            case "0":
                                Toast.makeText(context,"Solution Not Available!",Toast.LENGTH_SHORT).show();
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
     * The row count comes from subjectYears alone, while the file-name arrays fix ten names.
     */
    @Override
    public int getItemCount() {
        return subjectYears.size();
    }
    /**
     * Holds the four views of one row so binding does not search the layout again;
     * onBindViewHolder reads these fields directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView year;
        Button btnQuestion,btnSolution;
        CardView cardView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // These IDs must exist in subjectyear_list; findViewById returns null for a missing
            // one, and the first use in onBindViewHolder would then fail.
            cardView = itemView.findViewById(R.id.cardView);
            year = itemView.findViewById(R.id.subjectYear);

            btnQuestion = itemView.findViewById(R.id.btnQuestion);
            btnSolution = itemView.findViewById(R.id.btnSolution);
        }
    }
}
