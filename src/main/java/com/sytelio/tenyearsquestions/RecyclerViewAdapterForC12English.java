/*
 * Builds the Class 12 English year list, pairing each row with buttons for its question paper and
 * solution PDFs. Position links the pieces: it reads al for the year text, indexes the four-name
 * files and fileSolutions arrays, and, converted to a string, chooses the download link. Bind
 * shades the card when the question file already exists through FileDownloader.isExists. A click
 * ensures the storage folder exists, opens a stored file with view, and otherwise checks
 * connectivity. Only question papers are downloaded; missing solutions produce a toast.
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
 * Rows are counted from al but looked up in four-entry arrays, so al should list at most four
 * years, 2018 first, in the arrays' order.
 */
public class RecyclerViewAdapterForC12English extends RecyclerView.Adapter<RecyclerViewAdapterForC12English.MyViewHolder> {

    /**
     * Source of the year text only. Its order must match files and the switch cases.
     */
    ArrayList<SubjectYear> al;
    Context context;
    /**
     * Overwritten by each bind. Listeners read it when tapped, so every row's click goes through
     * the latest instance.
     */
    FileDownloader downloader;

    /**
     * Takes the list and context as given. Downloader stays null until a row is bound.
     */
    public RecyclerViewAdapterForC12English(Context context, ArrayList<SubjectYear> al) {
        this.al=al;
        this.context=context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the shared row layout without attaching it, as RecyclerView expects.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subjectyear_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        TextView year = holder.year;
        CardView cardView = holder.cardView;

        // New FileDownloader for this bind, kept in the field both listeners read.
        downloader = new FileDownloader(context);
        year.setText(al.get(position).getYear());
        // String form of position for the switch; row 2 becomes "2" and selects the 2016 link.
        final String p = ""+position;

        // Four names from 2018 at index 0 to 2015 at index 3. The same name is used to test, open
        // and save the file.
        final String[] files={
                "CBSE_12_English_2018_Question_Paper.pdf",
                "CBSE_12_English_2017_Question_Paper.pdf",
                "CBSE_12_English_2016_Question_Paper.pdf",
                "CBSE_12_English_2015_Question_Paper.pdf"

        };

        // Aligned with files by index, but used only for local checks and opening.
        final String[] fileSolutions={
                "CBSE_12_English_2018_Solution.pdf",
                "CBSE_12_English_2017_Solution.pdf",
                "CBSE_12_English_2016_Solution.pdf",
                "CBSE_12_English_2015_Solution.pdf"
        };

        // Grey (211,211,211) shows the question paper is stored, and white shows it is not. A
        // stored solution does not change the colour.
        if (downloader.isExists(files[position])){
            cardView.setBackgroundColor(Color.rgb(211,211,211));
        }else{
            cardView.setBackgroundColor(Color.rgb(255,255,255));
        }

        //question btn click
        holder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //folder creation
                String filepath = Environment.getExternalStorageDirectory().toString();
                // Makes sure tenyearsquestions exists under external storage on every tap, before
                // checking or downloading. The mkdirs return value is dropped.
                File file=new File(filepath,"tenyearsquestions");
                if(!file.exists())
                    file.mkdirs();

                // An existing file is opened with no connectivity check.
                if (downloader.isExists(files[position])){
                    downloader.view(files[position]);
                }else {

                    //internet connection check
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // Null means no active network, so the dialog covers both no network and a
                    // network that is not connected.
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if(networkInfo == null || !networkInfo.isConnected()){
                        // Cannot be dismissed by back or an outside touch; OK only closes it.
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK",null)
                                .show();
                    }else{
                        // Row label picks the link: "0" is 2018, "1" 2017, "2" 2016 and "3" 2015.
                        // The file is saved as files[position].
                        switch (p)
                        {
                            // Row 0 downloads to CBSE_12_English_2018_Question_Paper.pdf, which
                            // shades the card grey on the next bind.
                            case "0":
                                //2018
                                downloader.download("https://docs.google.com/uc?export=download&id=1aaU36X9L1kwd9vcg6X1ueT03LMXgUT7k",files[position]);
                                break;
                            case "1":
                                //2017
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glZGhJUlVPQVRyVFU",files[position]);
                                break;

                            case "2":
                                //2016
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glRkxURFFMYlBNMk0",files[position]);
                                break;

                            // Highest index; files has only four names.
                            case "3":
                                //2015
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glaFlMTG80a3pjREU",files[position]);
                                break;
                            // Only an index with no case reaches this. Indexes past 3 already fail
                            // at files[position] during bind.
                            default:
                                Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                                break;
                        }

                    }
                }
            }
        });


        //solution btn click
        holder.btnSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //folder creation
                String filepath = Environment.getExternalStorageDirectory().toString();
                File file=new File(filepath,"tenyearsquestions");
                if(!file.exists())
                    file.mkdirs();

                // A stored solution opens here even though none is fetched by this class.
                if (downloader.isExists(fileSolutions[position])){
                    downloader.view(fileSolutions[position]);
                }else {

                    //internet connection check
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // Offline users see this dialog before any solution message.
                    if(networkInfo == null || !networkInfo.isConnected()){
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK",null)
                                .show();
                    }else{
                        // Each of the four cases shows the same toast. The check above still runs
                        // first, so offline users see the dialog instead.
                        switch (p)
                        {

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

                            // Unmatched labels only; rows 0 to 3 are all covered.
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
        // The row count depends on al alone, not on the arrays.
        return al.size();
    }

    /**
     * Finds the card, year text and two buttons once per inflated row, so rebinding reuses them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView year;
        Button btnQuestion,btnSolution;
        CardView cardView;

        public MyViewHolder(@NonNull View v) {
            super(v);
            cardView=v.findViewById(R.id.cardView);
            year = v.findViewById(R.id.subjectYear);
            btnQuestion=v.findViewById(R.id.btnQuestion);
            btnSolution=v.findViewById(R.id.btnSolution);
        }
    }
}
