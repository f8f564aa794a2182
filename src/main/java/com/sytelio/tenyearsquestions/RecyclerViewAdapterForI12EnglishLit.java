/*
 * Lists the years of one subject's question papers in a RecyclerView, with one card per
 * SubjectYear entry in al, and lets each card open or fetch a question paper and its solution.
 * onCreateViewHolder inflates subjectyear_list, and MyViewHolder finds the card, the year label
 * and the two buttons. onBindViewHolder then sets the year text, tints the card by whether the
 * question file is already present, and attaches both click listeners. Both listeners use position
 * i to pick a name from fixed arrays ordered from 2018 down to 2015, so entry i in al must be the
 * same year as name i.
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

public class RecyclerViewAdapterForI12EnglishLit extends RecyclerView.Adapter<RecyclerViewAdapterForI12EnglishLit.MyViewHolder> {
    /**
     * Replaced by a new FileDownloader on every bind. The click listeners read this field when a
     * click happens, so they use whichever instance the latest bind created, and all of these are
     * built from the same context.
     */
    FileDownloader downloader;
    /**
     * Rows to show: getItemCount returns its size, and onBindViewHolder reads the year label from
     * entry i.
     */
    ArrayList<SubjectYear> al;
    /**
     * Used for the downloader, the connectivity service, the dialogs and the toasts. The
     * AlertDialog built from it needs a context that can show windows, such as an activity.
     */
    Context context;

    /**
     * Only stores the list and context as given; the downloader is created later, in
     * onBindViewHolder.
     */
    public RecyclerViewAdapterForI12EnglishLit(Context context, ArrayList<SubjectYear> al) {
        this.al = al;
        this.context = context;


    }


    @NonNull
    @Override
    public RecyclerViewAdapterForI12EnglishLit.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the layout's own size parameters are applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subjectyear_list,viewGroup,false);



        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewAdapterForI12EnglishLit.MyViewHolder myViewHolder, final int i)
    {
        TextView subjectyear = myViewHolder.year;
        CardView cardView = myViewHolder.cardView;



        downloader = new FileDownloader(context);



        subjectyear.setText(al.get(i).getYear());

        String number = i+"";

        // Position maps to year: 0 is 2018, 1 is 2017, 2 is 2016 and 3 is 2015. There is no name
        // past index 3, so al must hold at most four entries.
        final String[]
                fileNames ={"ISC_12_English_Literature_2018_Question_Paper.pdf","ISC_12_English_Literature_2017_Question_Paper.pdf","ISC_12_English_Literature_2016_Question_Paper.pdf","ISC_12_English_Literature_2015_Question_Paper.pdf"};
        // Kept in the same order as fileNames, so position 1 pairs the 2017 paper with the 2017
        // solution.
        final String[]
                fileNamesSolution ={"ISC_12_English_Literature_2018_Solution.pdf","ISC_12_English_Literature_2017_Solution.pdf","ISC_12_English_Literature_2016_Solution.pdf","ISC_12_English_Literature_2015_Solution.pdf"};

        // Greys the card when the question paper is present and sets it back to white otherwise.
        // The else branch matters because a recycled holder keeps the colour from its previous
        // row.
        if( downloader.isExists(fileNames[i]))
        {
            cardView.setBackgroundColor(Color.rgb(211,211,211));
        }
        else
            cardView.setBackgroundColor(Color.rgb(255,255,255));



        myViewHolder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Makes sure the tenyearsquestions folder under the external storage root exists
                // before the file check. mkdirs also creates missing parents, and its result is
                // not checked.
                String root = Environment.getExternalStorageDirectory().toString();

                File directory = new File(root, "tenyearsquestions");

                if (!directory.exists())
                    directory.mkdirs();

                // A present file is opened with no network check; only a missing file goes on to
                // the connection test and the download.
                if (downloader.isExists(fileNames[i])) {
                    downloader.view(fileNames[i]);
                }

                else{

                    // getActiveNetworkInfo returns null when no network is active, and the next
                    // test treats that the same as a network that is not connected.
                    ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

                    if (netInfo == null || !netInfo.isConnected()) {
                        // The dialog is not cancelable, so the user must press OK, which has no
                        // listener and only closes it.
                        AlertDialog alertDialog = new AlertDialog.Builder(context)
                                .setCancelable(false).setTitle(context.getResources()
                                        .getString(R.string.app_name)).setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null)
                                .show();
                    }
                    else {

                        // Switches on i converted to a string. Each case passes its own fixed
                        // address with the matching fileNames entry; for example, position 2
                        // downloads to the 2016 name.
                        switch ("" + i) {
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=1ksuFdXoN07Me_QiDSvbquZiuCCAm6R-P",
                                        fileNames[0]);
                                break;


                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glNWlERjBaMDlIR3M",
                                        fileNames[1]);
                                break;

                            case "2":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6gldGhaZDM0ZlliYWs",
                                        fileNames[2]);
                                break;


                            case "3":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glTkNKczdDUUwyZEU",
                                        fileNames[3]);
                                break;







                            // Reached for any position that has no case of its own.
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

                        // Every listed position only shows a toast, so a missing solution is never
                        // fetched here. A solution file that is already present is still opened by
                        // the branch above.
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


                            case "3":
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
        // One row per entry in al.
        return al.size();
    }

    /**
     * Holds the four views, looked up once per inflated row, so that later binds do not search the
     * layout again.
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
