/*
 * Lists the years of one subject's past papers in a RecyclerView, and each card can open or fetch
 * that year's question paper and solution. onCreateViewHolder inflates subjectyear_list, and
 * MyViewHolder looks up its views once; onBindViewHolder then sets the year label, greys the card
 * when the question file is present, and attaches two click handlers. Both handlers use position i
 * to index fixed arrays of five names, ordered from 2018 down to 2014, so al must follow that
 * order and hold at most five entries. Each handler opens a present file or, when the device is
 * online, acts by position; only position 0 has a solution address.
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

public class RecyclerViewAdapterForI12Maths extends RecyclerView.Adapter<RecyclerViewAdapterForI12Maths.MyViewHolder> {
    /**
     * Rebuilt from the context on each bind. The handlers read the field when clicked, so every
     * handler uses the instance made by the most recent bind.
     */
    FileDownloader downloader;
    /**
     * Rows of the list: its size is the item count, and entry i gives the year text for position
     * i.
     */
    ArrayList<SubjectYear> al;
    /**
     * Context for the downloader, the connectivity lookup, dialogs and toasts. The AlertDialog
     * needs one that can display windows, such as an activity.
     */
    Context context;

    /**
     * Keeps the given list and context; the downloader is created later, during binding.
     */
    public RecyclerViewAdapterForI12Maths(Context context, ArrayList<SubjectYear> al) {
        this.al = al;
        this.context = context;


    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated against the parent for its layout parameters but not attached,
        // because RecyclerView adds it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subjectyear_list,viewGroup,false);



        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i)
    {
        TextView subjectyear = myViewHolder.year;
          CardView cardView = myViewHolder.cardView;



        downloader = new FileDownloader(context);



        // The label is filled from entry i of al, while the file names come from the arrays below,
        // so both must refer to the same year at each position.
        subjectyear.setText(al.get(i).getYear());

        String number = i+"";

         // Five names, where position 0 is 2018 and position 4 is 2014. A sixth entry in al would
         // have no name to index here.
         final String[]
                fileNames ={"ISC_12_Maths_2018_Question_Paper.pdf","ISC_12_Maths_2017_Question_Paper.pdf","ISC_12_Maths_2016_Question_Paper.pdf","ISC_12_Maths_2015_Question_Paper.pdf","ISC_12_Maths_2014_Question_Paper.pdf"};
         // The same year order as fileNames, so position 0 pairs the 2018 paper with the 2018
         // solution.
         final String[]
                 fileNamesSolution ={"ISC_12_Maths_2018_Solution.pdf","ISC_12_Maths_2017_Solution.pdf","ISC_12_Maths_2016_Solution.pdf","ISC_12_Maths_2015_Solution.pdf","ISC_12_Maths_2014_Solution.pdf"};

        // Grey shows the question paper is already present, and white shows it is not. Setting a
        // colour in both branches clears the colour a recycled holder brought from another row.
        if( downloader.isExists(fileNames[i]))
        {
            cardView.setBackgroundColor(Color.rgb(211,211,211));
        }
        else
            cardView.setBackgroundColor(Color.rgb(255,255,255));



        myViewHolder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Creates the tenyearsquestions folder under the external storage root if it is
                // missing, before any file check or download.
                String root = Environment.getExternalStorageDirectory().toString();

                File directory = new File(root, "tenyearsquestions");

                if (!directory.exists())
                    directory.mkdirs();

                // A present file is opened straight away; only a missing one leads on to the
                // network check.
                if (downloader.isExists(fileNames[i])) {
                    downloader.view(fileNames[i]);
                }

                else{

                    // A null result from getActiveNetworkInfo means no active network, and it
                    // takes the same alert path as a network that is not connected.
                    ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

                    if (netInfo == null || !netInfo.isConnected()) {
                        // The alert cannot be dismissed by tapping outside it or pressing back, so
                        // only OK closes it.
                        AlertDialog alertDialog = new AlertDialog.Builder(context)
                                .setCancelable(false).setTitle(context.getResources()
                                        .getString(R.string.app_name)).setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null)
                                .show();
                    }
                    else {

                        // Matches i as a string. Each of positions 0 to 4 downloads from its own
                        // address to the file name at that same index; for example, "3" saves the
                        // 2015 paper.
                        switch ("" + i) {
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=15RTG_Qg2lDEpu8cSvbo4rPlMXOGKUBiE",
                                        fileNames[0]);
                                break;


                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glX2ZMcFpJOUNWcTA",
                                        fileNames[1]);
                                break;

                            case "2":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glQ3FJaWNUMVFMNjQ",
                                        fileNames[2]);
                                break;

                             case "3":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glcVBiTExERmE3UUU",
                                        fileNames[3]);
                                break;


                             case "4":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glUXU2azlobE5sLUU",
                                        fileNames[4]);
                                break;





                            // Covers any position that has no listed case.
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

                // A solution already present is opened for any position, even one whose case below
                // only shows a toast.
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

                        // Only case "0" downloads a solution, to the 2018 solution name. Cases "1"
                        // to "4" only show a toast, so those solutions are never fetched here.
                        switch ("" + i) {
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=1JBV0MYC22PWJnE7RUZRvePu8hYcv5FWj",
                                        fileNamesSolution[0]);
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
        // The count follows al, so it must not exceed the five names in each array.
        return al.size();
    }

    /**
     * Holds the card, the year label and both buttons, found once when the row is inflated and
     * reused on every bind.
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
