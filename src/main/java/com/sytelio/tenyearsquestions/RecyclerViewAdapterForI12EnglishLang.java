/*
 * Binds year rows for a second subject in the same way as the other adapter, but with four
 * entries. A row's index selects a question name and a solution name from parallel arrays. Binding
 * shades the card by whether the question file is reported present. Each button opens an existing
 * file or, when online, downloads by row index. Only row 0 has a solution download; the other rows
 * show a message.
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

/**
 * Holds no per-row state itself; click handlers capture the row index and the two name arrays from
 * the bind.
 */
public class RecyclerViewAdapterForI12EnglishLang extends RecyclerView.Adapter<RecyclerViewAdapterForI12EnglishLang.MyViewHolder> {

    /**
     * The list's size sets the row count, and its order must match the four-entry name arrays
     * below.
     */
    ArrayList<SubjectYear> al;
    Context context;
    /**
     * Shared by every row and replaced on each bind; listeners read the field when clicked, so
     * they use the latest instance.
     */
    FileDownloader downloader;

    public RecyclerViewAdapterForI12EnglishLang(Context context, ArrayList<SubjectYear> al) {
        this.al = al;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subjectyear_list, viewGroup, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        TextView textView = holder.year;
        final CardView cardView = holder.cardView;
        // Must exist before the isExists call below, since the constructor leaves it null.
        downloader = new FileDownloader(context);

        textView.setText(al.get(position).getYear());

        // Text form of the index for the string switches, e.g. row 1 gives "1", the 2017 paper.
        final String pos = ""+position;

        // Index i is row i's question paper; with four names, the year list may hold at most four
        // rows, or files[position] fails on bind.
        final String[] files = {
                "ISC_12_English_Language_2018_Question_Paper.pdf",
                "ISC_12_English_Language_2017_Question_Paper.pdf",
                "ISC_12_English_Language_2016_Question_Paper.pdf",
                "ISC_12_English_Language_2015_Question_Paper.pdf"
        };

        // Same order as files, so index 0 is the 2018 solution, the only one the solution switch
        // downloads.
        final String[] fileSolutions = {
                "ISC_12_English_Language_2018_Solution.pdf",
                "ISC_12_English_Language_2017_Solution.pdf",
                "ISC_12_English_Language_2016_Solution.pdf",
                "ISC_12_English_Language_2015_Solution.pdf"
        };

        // Grey when the question file is reported present, white otherwise; the solution file
        // plays no part in the shade.
        if(downloader.isExists(files[position])) {
            cardView.setBackgroundColor(Color.rgb(211, 211, 211));
        } else {
            cardView.setBackgroundColor(Color.rgb(255,255,255));
        }

        holder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create the folder
                String root = Environment.getExternalStorageDirectory().toString();
                // The folder sits under the external storage root; mkdirs also creates missing
                // parents and runs only when it is absent.
                File myDir = new File(root , "tenyearsquestions");
                if(!myDir.exists()) {
                    myDir.mkdirs();
                }

                // A file already present opens with no network check, so it can be viewed offline.
                if(downloader.isExists(files[position]))
                    downloader.view(files[position]);
                else {
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    // A null result from getActiveNetworkInfo means no default network, so it is
                    // treated the same as not connected.
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null)
                                .show();
                    } else {
                        // Each case downloads under the name files holds at that index, so the
                        // next bind shades the row and the next click opens the file.
                        switch (pos)
                        {
                            case "0" :
                                downloader.download("https://docs.google.com/uc?export=download&id=1S4CktxDGVHIdVcAoAMtBqm0K1neOIBgR", "ISC_12_English_Language_2018_Question_Paper.pdf");
                                break;
                            case "1" :
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glSUdHN19BVUc0X1E", "ISC_12_English_Language_2017_Question_Paper.pdf");
                                break;
                            case "2" :
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glcURXRS1xNTlFMVU", "ISC_12_English_Language_2016_Question_Paper.pdf");
                                break;
                            case "3" :
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glRHpHUzJ6Z3I4ODA", "ISC_12_English_Language_2015_Question_Paper.pdf");
                                break;
                            // Only reached for a pos beyond "3", which the four-row limit above
                            // rules out.
                            default:
                                Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        // Repeats the question button's folder, existence and network steps, but with
        // fileSolutions.
        holder.btnSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create the folder
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root , "tenyearsquestions");
                if(!myDir.exists()) {
                    myDir.mkdirs();
                }

                if(downloader.isExists(fileSolutions[position]))
                    downloader.view(fileSolutions[position]);
                else {
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null)
                                .show();
                    } else {
                        // Row "0" downloads under fileSolutions[0]; rows "1" to "3" only toast, so
                        // their solutions open only if a file of that name is already present.
                        switch (pos) {
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=1WOeF60Cij2Lga5mA2GqQl7IA3a1i4B8A", "ISC_12_English_Language_2018_Solution.pdf");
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
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Driven by the year list, not by the four-entry arrays, so their lengths must be kept in
        // step by hand.
        return al.size();
    }

    /**
     * Caches the four views looked up by id once per inflated row so rebinds reuse them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView year;
        Button btnQuestion, btnSolution;
        CardView cardView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids must exist in subjectyear_list; a missing one leaves its field null.
            cardView = itemView.findViewById(R.id.cardView);
            year = itemView.findViewById(R.id.subjectYear);
            btnQuestion = itemView.findViewById(R.id.btnQuestion);
            btnSolution = itemView.findViewById(R.id.btnSolution);
        }
    }
}
