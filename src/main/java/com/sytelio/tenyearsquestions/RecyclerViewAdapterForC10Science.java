/*
 * Lists one card per subject year and lets each card open or fetch a science question paper and
 * its solution as PDF files. The row position is the shared key: it picks the year label from the
 * list, the file names from two fixed eight-entry arrays, and the download address from a switch.
 * Each bind makes a fresh FileDownloader, colours the card by whether the paper file exists, and
 * attaches two click handlers. A handler makes sure a storage folder exists, opens the local file
 * if present, and otherwise downloads it only while a network is connected.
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

public class RecyclerViewAdapterForC10Science extends RecyclerView.Adapter<RecyclerViewAdapterForC10Science.MyViewHolder>{
    /**
     * Used for the downloader, the system connectivity service, dialogs and toasts; AlertDialog
     * needs an activity-themed context, so this should be an activity rather than the application
     * context.
     */
    Context context;
    /**
     * Replaced on every bind; the click handlers read this field when clicked, not when bound, so
     * they use whichever instance the latest bind stored.
     */
    FileDownloader downloader;

    /**
     * Supplies only the year label and the item count; file names come from the arrays in
     * onBindViewHolder, so entry i here must describe the same year as entry i there.
     */
    ArrayList<SubjectYear> subjectYears;

    /**
     * The list is kept by reference, so getItemCount reflects later changes made to it by the
     * caller.
     */
    public RecyclerViewAdapterForC10Science(Context context, ArrayList<SubjectYear> subjectYears){
        this.subjectYears= subjectYears;
        this.context=context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the card's root its layout parameters.
        View  view= LayoutInflater.from(parent.getContext()).inflate(
                R.layout.subjectyear_list,
                parent,
                false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        final TextView year= holder.year;
        final CardView cardView= holder.cardView;
        downloader= new FileDownloader(context);
        year.setText(subjectYears.get(position).getYear());
        // Turns the index into text for the string switches, e.g. position 3 becomes "3" and
        // selects case "3".
        final String stringPosition= ""+position;

        // Row i uses entry i, both for the grey test below and in the question handler; positions
        // 0 to 7 each have a name.
        final String[] files={
                "CBSE_10_Science_2018_Question_Paper.pdf",
                "CBSE_10_Science_2017_Question_Paper.pdf",
                "CBSE_10_Science_2016_Question_Paper.pdf",
                "CBSE_10_Science_2015_Question_Paper.pdf",
                "CBSE_10_Science_2014_Question_Paper.pdf",
                "CBSE_10_Science_2013_Question_Paper.pdf",
                "CBSE_10_Science_2012_Question_Paper.pdf",
                "CBSE_10_Science_2011_Question_Paper.pdf"
        };
        // Same order as the paper names; only rows 0 to 2 have a download address in the solution
        // switch.
        final String[] fileSolutions={
                "CBSE_10_Science_2018_Solution.pdf",
                "CBSE_10_Science_2017_Solution.pdf",
                "CBSE_10_Science_2016_Solution.pdf",
                "CBSE_10_Science_2015_Solution.pdf",
                "CBSE_10_Science_2014_Solution.pdf",
                "CBSE_10_Science_2013_Solution.pdf",
                "CBSE_10_Science_2012_Solution.pdf",
                "CBSE_10_Science_2011_Solution.pdf"
        };
        // Grey out cards whose question paper is already downloaded
        if(downloader.isExists(
                files[position]
        )){
            // Both branches set a colour because holders are recycled: without the white branch, a
            // card reused from a downloaded row would stay grey. Only the question paper decides
            // the colour, never the solution.
            cardView.setBackgroundColor(Color.rgb(211,211,211));
        }
        else{
            cardView.setBackgroundColor(Color.rgb(255,255,255));
        }
        holder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Creates the tenyearsquestions folder under the external storage root before any
                // lookup or download; mkdirs also creates missing parent folders.
                String rootPath= Environment.getExternalStorageDirectory().toString();
                File file= new File(rootPath,"tenyearsquestions");
                if(!file.exists()){
                    file.mkdirs();
                }

                // An existing file is opened at once with no network check, so viewing a
                // downloaded paper works offline.
                if(downloader.isExists(files[position])){
                    downloader.view(files[position]);
                }
                else {
                    ConnectivityManager manager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // This is null only when there is no default network. A non-null network is
                    // checked for being connected before downloading.
                    NetworkInfo networkInfo= manager.getActiveNetworkInfo();
                    if(networkInfo==null || !networkInfo.isConnected()){
                        // The dialog cannot be dismissed by back or an outside touch; OK with a
                        // null listener just closes it, and nothing is downloaded.
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK",null)
                                .show();
                    }
                    else {
                        // Each case pairs the row with a fixed download address and saves under
                        // files[position], the same name isExists checks on the next click and
                        // bind.
                        switch (stringPosition) {
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=16yGFsZDgKtqOglqVJZowFjbUkdUPTUEK", files[position]);
                                break;
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=1rcccdpOetRF4imVrp2sNpyZrs2EEe-NV", files[position]);
                                break;
                            case "2":
                                downloader.download("https://docs.google.com/uc?export=download&id=1vE04tzzDs8iUhJbtzARRLAWEr7dvHLRY", files[position]);
                                break;
                            case "3":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glcTJoUGNDSFowRjQ", files[position]);
                                break;
                            case "4":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6gldXdhdWRpbU9TQms", files[position]);
                                break;
                            case "5":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glWkJjODVPWXZnUDg", files[position]);
                                break;
                            case "6":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glTTFweFRIOU5vM2M", files[position]);
                                break;
                            case "7":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6gldjk1ZWc3QW5SWEU", files[position]);
                                break;
                            // Any position string other than "0" to "7" gets a toast instead of a
                            // download.
                            default:
                                Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        // Same flow as the question button, but against fileSolutions; a downloaded solution does
        // not change the card colour.
        holder.btnSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String rootPath= Environment.getExternalStorageDirectory().toString();
                File file= new File(rootPath,"tenyearsquestions");
                if(!file.exists()){
                    file.mkdirs();
                }
                if(downloader.isExists(fileSolutions[position])){
                    downloader.view(fileSolutions[position]);
                }
                else {
                    ConnectivityManager manager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo= manager.getActiveNetworkInfo();
                    if(networkInfo==null || !networkInfo.isConnected()){
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK",null)
                                .show();
                    }
                    else {
                        // Rows 0 to 2 download a solution; rows 3 to 7 only show a toast, so for
                        // example position 5 never fetches a file and the button keeps showing the
                        // message.
                        switch (stringPosition) {
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=1gXp-djcI003ruNHrlZLCh8W-xpickluZ", fileSolutions[position]);
                                break;
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=1QALNFefZeNSFvJmzyh854EEw7ola-3uD", fileSolutions[position]);
                                break;
                            case "2":
                                downloader.download("https://docs.google.com/uc?export=download&id=1jJNJkW5pK2-AvcJWriehwWoJovqAVRLM", fileSolutions[position]);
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
        // The count comes from the list alone, while bind indexes the eight-entry arrays with the
        // same position.
        return subjectYears.size();
    }

    /**
     * Looks up the card, year label and both buttons once per inflated row, so each bind reuses
     * these references instead of searching the view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView year;
        Button btnQuestion;
        Button btnSolution;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // These IDs must exist in subjectyear_list; findViewById returns null for a missing ID
            // and the bind would then fail on first use.
            cardView= itemView.findViewById(R.id.cardView);
            year= itemView.findViewById(R.id.subjectYear);
            btnQuestion= itemView.findViewById(R.id.btnQuestion);
            btnSolution=itemView.findViewById(R.id.btnSolution);
        }
    }
}
