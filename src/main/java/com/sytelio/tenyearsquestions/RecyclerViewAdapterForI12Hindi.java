/*
 * Shows one card per SubjectYear in al for this subject, with buttons to open or fetch that year's
 * question paper and solution. Rows are inflated from subjectyear_list in onCreateViewHolder, and
 * MyViewHolder finds their views. onBindViewHolder fills in the year, shades the card by whether
 * the question file is present, and installs both click handlers. Position i indexes three fixed
 * names, for 2018, 2017 and 2014, so al must list those years in that order and hold no more than
 * three.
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

public class RecyclerViewAdapterForI12Hindi extends RecyclerView.Adapter<RecyclerViewAdapterForI12Hindi.MyViewHolder> {
    /**
     * Each bind overwrites this field, and the handlers look it up only when clicked, so they use
     * the latest instance rather than the one from their own bind.
     */
    FileDownloader downloader;
    /**
     * Source of the rows: its size sets the item count, and entry i supplies the year shown at
     * position i.
     */
    ArrayList<SubjectYear> al;
    /**
     * Needed for inflating nothing here, but used for the downloader, the system connectivity
     * service, dialogs and toasts.
     */
    Context context;

    /**
     * Stores both arguments as they are; no downloader exists until the first bind.
     */
    public RecyclerViewAdapterForI12Hindi(Context context, ArrayList<SubjectYear> al) {
        this.al = al;
        this.context = context;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row take its layout parameters
        // without being added twice, since RecyclerView attaches it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subjectyear_list,viewGroup,false);



        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewAdapterForI12Hindi.MyViewHolder myViewHolder, final int i)
    {
        TextView subjectyear = myViewHolder.year;
        CardView cardView = myViewHolder.cardView;



        downloader = new FileDownloader(context);

        subjectyear.setText(al.get(i).getYear());

        String number = i+"";

        // Note the gap in years: index 0 is 2018, 1 is 2017 and 2 is 2014. A position of 3 or more
        // has no name, and reading it here would fail before any click.
        final String[]
                fileNames ={"ISC_12_Hindi_2018_Question_Paper.pdf","ISC_12_Hindi_2017_Question_Paper.pdf","ISC_12_Hindi_2014_Question_Paper.pdf"};
        final String[]
                fileNamesSolution ={"ISC_12_Hindi_2018_Solution.pdf","ISC_12_Hindi_2017_Solution.pdf","ISC_12_Hindi_2014_Solution.pdf"};

        // Light grey (211,211,211) marks a question paper that is already present, and white marks
        // one that is missing. Both branches set a colour, so a reused holder never shows a stale
        // shade.
        if( downloader.isExists(fileNames[i]))
        {
            cardView.setBackgroundColor(Color.rgb(211,211,211));
        }
        else
            cardView.setBackgroundColor(Color.rgb(255,255,255));


        myViewHolder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Creates the tenyearsquestions folder under external storage before checking for
                // the file.
                String root = Environment.getExternalStorageDirectory().toString();

                File directory = new File(root, "tenyearsquestions");

                if (!directory.exists())
                    directory.mkdirs();

                // If the file is already present, it is opened at once without checking the
                // network.
                if (downloader.isExists(fileNames[i])) {
                    downloader.view(fileNames[i]);
                }

                else{

                    // A missing file needs the network: a null active network, or one that is not
                    // connected, leads to the alert instead of a download.
                    ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

                    if (netInfo == null || !netInfo.isConnected()) {
                        // Because the dialog cannot be cancelled, it stays until OK is pressed; OK
                        // has no listener and only closes it.
                        AlertDialog alertDialog = new AlertDialog.Builder(context)
                                .setCancelable(false).setTitle(context.getResources()
                                        .getString(R.string.app_name)).setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null)
                                .show();
                    }
                    else {

                        // The case label is the position as text. Each case downloads from its own
                        // fixed address to the name at that index; for example, "2" saves to the
                        // 2014 file name.
                        switch ("" + i) {
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=10YV0kZIVn3oiQ9bY5Ea76fxbhxHBKn76",
                                        fileNames[0]);
                                break;


                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glYnNMVi1QZkxLNzQ",
                                        fileNames[1]);
                                break;

                            case "2":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glbkV0TXVlZW1lTWc",
                                        fileNames[2]);
                                break;







                            default:
                                Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }


            }
        });

        myViewHolder.btnSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String root = Environment.getExternalStorageDirectory().toString();

                File directory = new File(root, "tenyearsquestions");

                if (!directory.exists())
                    directory.mkdirs();

                if (downloader.isExists(fileNamesSolution[i])) {
                    downloader.view(fileNamesSolution[i]);
                }

                else{

                    ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

                    if (netInfo == null || !netInfo.isConnected()) {
                        AlertDialog alertDialog = new AlertDialog.Builder(context)
                                .setCancelable(false).setTitle(context.getResources()
                                        .getString(R.string.app_name)).setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null)
                                .show();
                    }
                    else {

                        // All three positions only report that no solution is available, so a
                        // missing solution is never downloaded from this screen.
                        switch ("" + i) {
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
        // The row count comes from al alone, not from the name arrays.
        return al.size();
    }

    /**
     * Caches the card, the year label and both buttons for one inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {
        CardView cardView;
        TextView year;
        Button btnQuestion, btnSolution;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cardView);
            year = itemView.findViewById(R.id.subjectYear);
            btnQuestion = itemView.findViewById(R.id.btnQuestion);
            btnSolution = itemView.findViewById(R.id.btnSolution);


        }
    }
}
