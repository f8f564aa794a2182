/*
 * A scrollable list of yearly IT exam papers, one row per SubjectYear entry, where each row shows
 * its year and has a Question and a Solution button. Binding a row greys its card when the
 * downloader reports that row's question-paper file as present. A click creates the app's folder
 * on external storage, then either opens the local file through FileDownloader.view or, if the
 * device is online, downloads it through FileDownloader.download. The row's list position is the
 * only key: it indexes the fixed name arrays and chooses the switch case, so the list order must
 * match the arrays (newest year first).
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

public class RecyclerViewAdapterForC10It extends RecyclerView.Adapter<RecyclerViewAdapterForC10It.MyViewHolder> {
    Context context;
    ArrayList<SubjectYear> al;
    /**
     * Replaced on every bind. The click listeners read this field, not a captured copy, so any
     * click uses the instance made by the most recent bind of any row.
     */
    FileDownloader downloader;

    /**
     * Looks up a row's views once per inflated layout, so rebinding does not repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView year;
        Button btnQuestion,btnSolution;
        CardView cardView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            year = itemView.findViewById(R.id.subjectYear);
            btnQuestion=itemView.findViewById(R.id.btnQuestion);
            btnSolution=itemView.findViewById(R.id.btnSolution);
        }
    }

    /**
     * Keeps the given list without copying it, so later changes to it show up in getItemCount.
     */
    public RecyclerViewAdapterForC10It(Context c, ArrayList<SubjectYear> p) {
        al = p;
        context = c;
    }

    @NonNull
    @Override
    public RecyclerViewAdapterForC10It.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView, as an
        // adapter's created views must not already have a parent.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.subjectyear_list, parent, false);
        RecyclerViewAdapterForC10It.MyViewHolder vh = new RecyclerViewAdapterForC10It.MyViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewAdapterForC10It.MyViewHolder holder, final int position) {
        TextView year = holder.year;
        final CardView cardView = holder.cardView;
        // A new downloader is built from the stored context on each bind.
        downloader = new FileDownloader(context);
        year.setText(al.get(position).getYear());
        // The switch statements below compare strings, so the position is turned into text; for
        // example, position 3 becomes "3" and picks the 2015 case.
        String pos = "" + position;

        // Indexed by position: row 0 is the 2018 paper and row 5 the 2013 paper. This must stay in
        // step with the switch cases and the order of al.
        final String file[] = {"CBSE_10_IT_2018_Question_Paper.pdf","CBSE_10_IT_2017_Question_Paper.pdf","CBSE_10_IT_2016_Question_Paper.pdf"
                ,"CBSE_10_IT_2015_Question_Paper.pdf","CBSE_10_IT_2014_Question_Paper.pdf","CBSE_10_IT_2013_Question_Paper.pdf"};

        final String[] fileSolutions = {"CBSE_10_IT_2018_Solution.pdf","CBSE_10_IT_2017_Solution.pdf","CBSE_10_IT_2016_Solution.pdf",
                "CBSE_10_IT_2015_Solution.pdf","CBSE_10_IT_2014_Solution.pdf","CBSE_10_IT_2013_Solution.pdf"};

        // Only the question file decides the colour, so a row whose solution alone is present
        // stays white. rgb(211,211,211) is light grey.
        if (downloader.isExists(file[position])) {
            cardView.setBackgroundColor(Color.rgb(211,211,211));
        } else {
            cardView.setBackgroundColor(Color.rgb(255, 255, 255));
        }

        // The click sends the row one of three ways: open the local file, warn that there is no
        // connection, or start a download.
        holder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folder is made before any check, so it exists before download or view runs.
                // The result of mkdirs is not checked.
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root, "tenyearsquestions");
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }

                if (downloader.isExists(file[position])) {
                    downloader.view(file[position]);
                } else {
                    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                    // No active network, or one that is not connected, is caught here.
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        new AlertDialog.Builder(context).setCancelable(false).setTitle(context.getResources().getString(R.string.app_name)).setMessage("No Internet Connection..").setPositiveButton("OK", null).show();
                    }else{
                        // Each case passes a fixed link together with the same name that
                        // file[position] holds. That name is the one isExists checks when the row
                        // is next bound or clicked.
                        switch (pos) {
                        case "0":
                            downloader.download("https://docs.google.com/uc?export=download&id=10oJbRxoPKlbkjD2ByoGgcZJivfY6M6xV", "CBSE_10_IT_2018_Question_Paper.pdf");
                            break;
                        case "1":
                            downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glQ2hrUVJ0TWM4ejQ", "CBSE_10_IT_2017_Question_Paper.pdf");
                            break;
                        case "2":
                            downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glT3lna0hsQVlVSXc", "CBSE_10_IT_2016_Question_Paper.pdf");
                            break;
                        case "3":
                            downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glY1gwRndvdHNxcjA", "CBSE_10_IT_2015_Question_Paper.pdf");
                            break;
                        case "4":
                            downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glT3lna0hsQVlVSXc", "CBSE_10_IT_2014_Question_Paper.pdf");
                            break;
                        case "5":
                            downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glNTZNejZZa3c0TUk", "CBSE_10_IT_2013_Question_Paper.pdf");
                            break;
                        // Reached only for a position with no case above.
                        default:
                            Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        // Same flow as the question button, but it checks and opens the fileSolutions entry.
        holder.btnSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root, "tenyearsquestions");
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                if (downloader.isExists(fileSolutions[position])) {
                    downloader.view(fileSolutions[position]);
                } else {
                    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        new AlertDialog.Builder(context).setCancelable(false).setTitle(context.getResources().getString(R.string.app_name)).setMessage("No Internet Connection..").setPositiveButton("OK", null).show();
                    }else{
                        // While online, every listed case only shows "Solution Not Available!" and
                        // downloads nothing. The view branch above is therefore reached only if a
                        // file with that name is already present.
                        switch (pos) {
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
                        case "4":
                            Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                            break;
                        case "5":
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

    /**
     * One row per list entry, whatever the lengths of the name arrays.
     */
    @Override
    public int getItemCount() {
        return al.size();
    }
}
