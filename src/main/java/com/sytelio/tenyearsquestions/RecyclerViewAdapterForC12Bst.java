/*
 * Binds a list of SubjectYear rows to cards, each with a question button and a solution button,
 * and uses the row position to index two fixed arrays of nine PDF file names. At bind time
 * FileDownloader.isExists checks the row's question file, and the card is shaded grey when it is
 * present and white when it is not. On a click, a file that is present is opened with view. A
 * missing one is fetched with download when a connected network is reported, and a dialog is shown
 * when there is none. Rows, file arrays and download addresses share the position as their index,
 * so the row order in subjectYears must follow the order of the arrays.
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

public class RecyclerViewAdapterForC12Bst extends RecyclerView.Adapter<RecyclerViewAdapterForC12Bst.MyViewHolder> {

    /**
     * Row data supplied by the caller; getItemCount returns its size and binding reads only
     * getYear from each entry.
     */
    ArrayList<SubjectYear> subjectYears;
    /**
     * Replaced by a new FileDownloader on every bind. The listeners read this field when clicked,
     * so they use the instance made by the most recent bind of any row, not necessarily the one
     * made for their own row.
     */
    FileDownloader downloader;
    /**
     * Used to build the downloader, fetch the connectivity service and show toasts and the offline
     * AlertDialog, so it needs to be a context that can display a dialog.
     */
    Context context;


    public RecyclerViewAdapterForC12Bst(Context context, ArrayList<SubjectYear> subjectYears) {
        this.subjectYears = subjectYears;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves attaching to RecyclerView, which adds the row view to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subjectyear_list,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TextView year = holder.year;
        CardView cardView=holder.cardView;
        downloader=new FileDownloader(context);


        year.setText(subjectYears.get(position).getYear());
        // Position as text so the switches below can match "0" to "8"; for position 3, s is "3"
        // and a question click downloads into files[3].
        String s = position + "";

        // Question file names in row order, so index 0 pairs with the first SubjectYear row.
        // Because files[position] is read during bind, subjectYears must hold no more than nine
        // entries.
        final String[] files = {"CBSE_12_Business_Studies_2018_Question_Paper.pdf",
                "CBSE_12_Business_Studies_2017_Question_Paper.pdf",
                "CBSE_12_Business_Studies_2016_Question_Paper.pdf",
                "CBSE_12_Business_Studies_2014_Question_Paper.pdf",
                "CBSE_12_Business_Studies_2013_Question_Paper.pdf",
                "CBSE_12_Business_Studies_2012_Question_Paper.pdf",
                "CBSE_12_Business_Studies_2011_Question_Paper.pdf",
                "CBSE_12_Business_Studies_2010_Question_Paper.pdf",
                "CBSE_12_Business_Studies_2009_Question_Paper.pdf"};
        // Solution file names at the same indexes as files; read only by the solution listener for
        // its existence check and for viewing.
        String[] fileSolutions={"CBSE_12_Business_Studies_2018_Solution.pdf",
                "CBSE_12_Business_Studies_2017_Solution.pdf",
                "CBSE_12_Business_Studies_2016_Solution.pdf",
                "CBSE_12_Business_Studies_2014_Solution.pdf",
                "CBSE_12_Business_Studies_2013_Solution.pdf",
                "CBSE_12_Business_Studies_2012_Solution.pdf",
                "CBSE_12_Business_Studies_2011_Solution.pdf",
                "CBSE_12_Business_Studies_2010_Solution.pdf",
                "CBSE_12_Business_Studies_2009_Solution.pdf"};

        // Only the question file decides the shade: 211,211,211 grey marks a paper already present
        // and white marks one still to fetch, whatever the state of the solution file.
        if(downloader.isExists(files[position])){
            cardView.setBackgroundColor(Color.rgb(211,211,211));
        }
        else{

            // White is set explicitly because a recycled card may still carry the grey from the
            // row it showed before.
            cardView.setBackgroundColor(Color.rgb(255,255,255));
        }


        // The listener captures position and files at bind time. When RecyclerView rebinds a
        // recycled holder, this listener is replaced by one for the new position.
        holder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tenyearsquestions folder under external storage is created before the
                // existence check and any download; mkdirs runs only when the folder is missing.
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root, "tenyearsquestions");
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }

                // Checked again at click time rather than reusing the bind result, so a paper
                // fetched after the row was bound opens straight away.
                if(downloader.isExists(files[position])){
                    downloader.view(files[position]);
                }
                else{
                    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                    // A null NetworkInfo, meaning there is no default network, or one that is not
                    // connected counts as offline. A connected one goes on to the download.
                    if (networkInfo == null || !networkInfo.isConnected() ) {

                        // The dialog cannot be cancelled and is titled with the app name. The OK
                        // button has no listener, so it only dismisses the dialog, and no download
                        // starts.
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK",null)
                                .show();
                    }
                    else {



                        // Each case pairs one download address with the file name at the same
                        // index. Adding a year therefore takes a new entry in both arrays and a
                        // case with the matching number.
                        switch (s) {
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=18LjefC69nJam4gYMZdeLJP75WQHsNtGO", files[0]);
                                break;
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glNlh3c0tXWGltUms", files[1]);
                                break;
                            case "2":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glcDlJbmdKYnV1eVk", files[2]);
                                break;
                            case "3":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glOXNFSmxleGd1WlU", files[3]);
                                break;
                            case "4":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glc2p5eXBfcm9KYkE", files[4]);
                                break;
                            case "5":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glbm1hT2FIbUFoRmM", files[5]);
                                break;
                            case "6":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glUXNiWWJqclJmV28", files[6]);
                                break;
                            case "7":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glRHJxQ1pLTTgzVXc", files[7]);
                                break;
                            case "8":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glRHRUY0pSWWxNTU0", files[8]);
                                break;
                            // Taken for any position text outside "0" to "8".
                            default:
                                Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                }



        });
        // Follows the same steps as the question button but keyed on fileSolutions. When the file
        // is missing and the network is up, no case from "0" to "8" downloads anything; each one
        // only shows a toast.
        holder.btnSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root, "tenyearsquestions");
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                // A solution file that is already present still opens here, even though no case
                // below downloads one.
                if (downloader.isExists(fileSolutions[position])) {
                    downloader.view(fileSolutions[position]);
                } else {
                    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                    // The offline check comes before the switch, so without a network the user
                    // sees the dialog and not the "Solution Not Available!" toast.
                    if (networkInfo == null || !networkInfo.isConnected()) {

                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null)
                                .show();
                    } else {
                        switch (s) {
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
                            case "6":
                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;
                            case "7":
                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;
                            case "8":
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
     * The row count comes from subjectYears alone, not from the nine-entry arrays.
     */
    @Override
    public int getItemCount() {
        return subjectYears.size();
    }

    /**
     * Caches the four views of a row once, when it is inflated, so each bind reuses them without
     * looking them up again.
     */
    class MyViewHolder  extends RecyclerView.ViewHolder{
        TextView year;
        Button btnQuestion,btnSolution;
        CardView cardView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids must exist in subjectyear_list; if one is missing, its field stays null
            // and the bind that uses it fails.
            cardView=itemView.findViewById(R.id.cardView);
            year=itemView.findViewById(R.id.subjectYear);
            btnQuestion=itemView.findViewById(R.id.btnQuestion);
            btnSolution=itemView.findViewById(R.id.btnSolution);


        }
    }
}
