/*
 * Shows English Literature exam years as cards, each with a question button and a solution button,
 * and opens or fetches the matching PDF. onCreateViewHolder inflates one card and MyViewHolder
 * looks up its views. onBindViewHolder sets the year label from al, greys the card when either PDF
 * of that row is already stored, and attaches two click listeners. Each listener follows the same
 * path: ensure the app folder exists, open the file if stored, otherwise check the network and
 * then download or show a toast. The row position alone ties al, the file name arrays and the
 * switch cases together.
 */
package com.sytelio.tenyearsquestions;

import android.app.Activity;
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

public class RecyclerViewAdapterForI10EnglishLit extends RecyclerView.Adapter<RecyclerViewAdapterForI10EnglishLit.MyViewHolder> {

    /**
     * Used for the downloader, connectivity lookups, dialogs and toasts.
     */
    Context context;
    /**
     * Replaced by a new FileDownloader on every bind. The click listeners read this field when
     * clicked, not when bound, so they use whichever instance the latest bind created.
     */
    FileDownloader downloader;

    /**
     * Its order must follow the arrays in onBindViewHolder, newest year first, because position i
     * picks both the label and the file names.
     */
    ArrayList<SubjectYear> al;

    public RecyclerViewAdapterForI10EnglishLit(Context context, ArrayList<SubjectYear> al) {
        this.al = al;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerViewAdapterForI10EnglishLit.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the card's layout params apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subjectyear_list, viewGroup, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewAdapterForI10EnglishLit.MyViewHolder myViewHolder, final int i) {

        final TextView year = myViewHolder.year;
        final CardView cardView = myViewHolder.cardView;
        downloader = new FileDownloader(context);

        year.setText(al.get(i).getYear());

        // Decimal text of the row index, used as the switch key in both listeners; for i = 3 it is
        // "3".
        final String position = "" + i;

        // Index i maps to a year from 2018 down to 2014, so i = 2 names the 2016 paper. al must
        // hold no more than five rows, because each position indexes this array directly.
        final String[] files = new String[]{"ICSE_10_English_Literature_2018_Question_Paper.pdf","ICSE_10_English_Literature_2017_Question_Paper.pdf","ICSE_10_English_Literature_2016_Question_Paper.pdf","ICSE_10_English_Literature_2015_Question_Paper.pdf","ICSE_10_English_Literature_2014_Question_Paper.pdf"};
        // Kept in the same order as files, so files[i] and fileSolutions[i] are the two PDFs of
        // one year.
        final String[] fileSolutions = new String[]{"ICSE_10_English_Literature_2018_Solution.pdf","ICSE_10_English_Literature_2017_Solution.pdf","ICSE_10_English_Literature_2016_Solution.pdf","ICSE_10_English_Literature_2015_Solution.pdf","ICSE_10_English_Literature_2014_Solution.pdf"};

        // Example: a missing paper with a stored solution gives white here, then grey from the
        // check below.
        if (downloader.isExists(files[i]))
            cardView.setBackgroundColor(Color.rgb(211, 211, 211)); // Light Grey
        else
            cardView.setBackgroundColor(Color.rgb(255, 255, 255)); // White

        // This has no else, so a card is grey when either file is stored. It stays white only when
        // neither is.
        if (downloader.isExists(fileSolutions[i]))
            cardView.setBackgroundColor(Color.rgb(211, 211, 211)); // Light Grey


        // i and position are captured at bind time, so a click acts on the year this row showed
        // when it was bound.
        myViewHolder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String root = Environment.getExternalStorageDirectory().toString();

                File myDir = new File(root, "tenyearsquestions");
                // Creates the tenyearsquestions folder under external storage before any lookup or
                // download. The boolean returned by mkdirs is not checked.
                if (!myDir.exists()) myDir.mkdirs();

                // A stored file opens at once with no network check, so viewing works offline.
                if (downloader.isExists(files[i]))
                    downloader.view(files[i]);
                else {
                    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                    // getActiveNetworkInfo returns null when there is no default network. Both
                    // null and a network that is not connected lead to the dialog, and nothing is
                    // downloaded.
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        // The dialog is not cancelable, so back or an outside tap does not close
                        // it; only OK does.
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null)
                                .show();
                    } else switch (position) {
                        // Each case passes a fixed address for that year's paper and saves the
                        // result under files[i]; case "0" is the 2018 paper.
                        case "0":
                            downloader.download("https://docs.google.com/uc?export=download&id=1iP9_TT925djjP07ImELPzlMvs077BpSX", files[i]);
                            break;
                        case "1":
                            downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glX0tfVDhNS3JRV3M", files[i]);
                            break;
                        case "2":
                            downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glMGV6Z2ZBemJPWmc", files[i]);
                            break;
                        case "3":
                            downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6gld00wVF9tZlJjTWc", files[i]);
                            break;
                        case "4":
                            downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glbkJzZVdaWlhtQXM", files[i]);
                            break;
                        // Reached only for a position string outside "0" to "4".
                        default:
                            Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }
        });

        // Follows the same path as the question button but uses fileSolutions[i]. A solution
        // already stored still opens, even though every case below only shows a toast.
        myViewHolder.btnSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String root = Environment.getExternalStorageDirectory().toString();

                File myDir = new File(root, "tenyearsquestions");
                if (!myDir.exists()) myDir.mkdirs();

                if (downloader.isExists(fileSolutions[i]))
                    downloader.view(fileSolutions[i]);
                else {
                    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null)
                                .show();
                    } else switch (position) {
                        // No year has a solution address here, so when the solution is absent and
                        // the network is up, the user only gets this toast.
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
                        default:
                            Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from al alone, not from the file arrays.
        return al.size();
    }

    /**
     * Holds the four views of one card so binding does not search the layout again. The ids come
     * from subjectyear_list.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView year;
        CardView cardView;
        Button btnQuestion,btnSolution;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cardView);
            year = itemView.findViewById(R.id.subjectYear);
            btnQuestion = itemView.findViewById(R.id.btnQuestion);
            btnSolution = itemView.findViewById(R.id.btnSolution);
        }
    }
}
