/*
 * Binds each year row of a list to a card showing the year with two buttons, one for a Hindi
 * question paper PDF and one for its solution. The row position indexes two fixed arrays of ten
 * file names, so row i of the list must line up with entry i of both arrays. A card turns grey
 * when its question paper already exists locally. Each button opens a local copy if there is one.
 * Otherwise it checks connectivity and either shows an offline dialog or acts per position:
 * question papers are downloaded from a fixed link, while every solution row only shows a toast.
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

public class RecyclerViewAdapterForC12Hindi extends RecyclerView.Adapter<RecyclerViewAdapterForC12Hindi.MyViewHolder> {
    /**
     * Row source: its size is the item count, and each entry's getYear() becomes the row title.
     */
    ArrayList<SubjectYear> al;
    Context context;
    /**
     * Reassigned on every bind, and read by the click listeners only when a click happens, so a
     * click uses whichever FileDownloader the most recent bind created.
     */
    FileDownloader downloader;

    public RecyclerViewAdapterForC12Hindi(Context context,ArrayList<SubjectYear> al) {
        this.al = al;
        this.context=context;
    }

    @NonNull
    @Override
    public RecyclerViewAdapterForC12Hindi.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself when it lays it
        // out.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.subjectyear_list,parent,false);
        return  new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewAdapterForC12Hindi.MyViewHolder holder, final int position) {
        TextView sub=holder.year;
        CardView cardView=holder.cardView;
        // A fresh FileDownloader from the adapter's context replaces the shared field before the
        // existence check below.
        downloader = new FileDownloader(context);
        sub.setText(al.get(position).getYear());

        final String posi=""+position;

        // Entry i is the question paper for row i, from 2017 at index 0 down to 2008 at index 9;
        // with ten entries, position must stay within 0 to 9.
        final String[] files={"CBSE_12_Hindi_2017_Question_Paper.pdf","CBSE_12_Hindi_2016_Question_Paper.pdf",
                "CBSE_12_Hindi_2015_Question_Paper.pdf","CBSE_12_Hindi_2014_Question_Paper.pdf",
                "CBSE_12_Hindi_2013_Question_Paper.pdf","CBSE_12_Hindi_2012_Question_Paper.pdf",
                "CBSE_12_Hindi_2011_Question_Paper.pdf","CBSE_12_Hindi_2010_Question_Paper.pdf",
                "CBSE_12_Hindi_2009_Question_Paper.pdf","CBSE_12_Hindi_2008_Question_Paper.pdf"};

        // Parallel to files: entry i is the solution for the same year as files[i].
        final String[] fileSolutions={"CBSE_12_Hindi_2017_Solution.pdf","CBSE_12_Hindi_2016_Solution.pdf",
                "CBSE_12_Hindi_2015_Solution.pdf","CBSE_12_Hindi_2014_Solution.pdf",
                "CBSE_12_Hindi_2013_Solution.pdf","CBSE_12_Hindi_2012_Solution.pdf",
                "CBSE_12_Hindi_2011_Solution.pdf","CBSE_12_Hindi_2010_Solution.pdf",
                "CBSE_12_Hindi_2009_Solution.pdf","CBSE_12_Hindi_2008_Solution.pdf"};

        // Both branches set a colour because recycled holders keep the last background, so a white
        // row could otherwise stay grey. Only the question paper is checked here, not the
        // solution.
        if(downloader.isExists(files[position])){
            cardView.setBackgroundColor(Color.rgb(211, 211, 211));
        }else{
            cardView.setBackgroundColor(Color.rgb(255, 255, 255));
        }

        holder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tenyearsquestions folder under external storage is created, if absent,
                // before any existence check, view or download.
                String root = Environment.getExternalStorageDirectory().toString();
                File folder = new File(root, "tenyearsquestions");
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // A local copy is opened without touching the network.
                if(downloader.isExists(files[position])){
                    downloader.view(files[position]);
                }else{
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // getActiveNetworkInfo() returns null when no network is active, so null is
                    // tested before isConnected().
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    if (activeNetwork == null || !activeNetwork.isConnected()) {
                        // The dialog cannot be dismissed by tapping outside it, only by OK, which
                        // has no listener and just closes it.
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null)
                                .show();
                    } else {
                        // The int position is turned into a string to match the case labels. For
                        // example, position 3 becomes "3" and downloads the 2014 paper under the
                        // same name as files[3], the name isExists checks on the next bind.
                        switch ("" + position) {
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glQ25femZsRDBvRmM", "CBSE_12_Hindi_2017_Question_Paper.pdf");
                                break;
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glNWxXN1g1cXNmRms", "CBSE_12_Hindi_2016_Question_Paper.pdf");
                                break;
                            case "2":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glcGtWa0hmd3VpQVk", "CBSE_12_Hindi_2015_Question_Paper.pdf");
                                break;
                            case "3":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glQ3cxM3MxSlZ4TWM", "CBSE_12_Hindi_2014_Question_Paper.pdf");
                                break;
                            case "4":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glemJpaE1BQkM5azg", "CBSE_12_Hindi_2013_Question_Paper.pdf");
                                break;
                            case "5":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glSk5oMFB5UlUxcjA", "CBSE_12_Hindi_2012_Question_Paper.pdf");
                                break;
                            case "6":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glbUMzUzZkR2wtRGM", "CBSE_12_Hindi_2011_Question_Paper.pdf");
                                break;
                            case "7":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glMkd4SDFuWnpjbVU", "CBSE_12_Hindi_2010_Question_Paper.pdf");
                                break;
                            case "8":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6gldURMaFNoQXFuU1U", "CBSE_12_Hindi_2009_Question_Paper.pdf");
                                break;
                            case "9":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glN1FZZGwyeGVwTGM", "CBSE_12_Hindi_2008_Question_Paper.pdf");
                                break;

                            default:
                                Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                }
            }
        });

        // Same flow as the question button, but keyed on fileSolutions.
        holder.btnSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String root = Environment.getExternalStorageDirectory().toString();
                File folder = new File(root, "tenyearsquestions");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // A solution PDF already on disk is still opened, even though this adapter never
                // downloads one.
                if(downloader.isExists(fileSolutions[position])){
                    downloader.view(fileSolutions[position]);
                }else{
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    if (activeNetwork == null || !activeNetwork.isConnected()) {
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null)
                                .show();
                    } else {
                        // Reached only when online and no local solution exists. Rows 0 to 9 all
                        // just show "Solution Not Available!".
                        switch ("" + position) {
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
                            case "9":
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
        // The count comes from al, not from the arrays, so a list longer than ten entries would
        // index past them in onBindViewHolder.
        return al.size();
    }

    /**
     * Looks up the card, the year label and both buttons once per inflated row, so binds reuse
     * them without calling findViewById again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView year;
        Button btnSolution,btnQuestion;
        CardView cardView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView=itemView.findViewById(R.id.cardView);
            year=itemView.findViewById(R.id.subjectYear);
            btnQuestion=itemView.findViewById(R.id.btnQuestion);
            btnSolution=itemView.findViewById(R.id.btnSolution);
        }
    }
}
