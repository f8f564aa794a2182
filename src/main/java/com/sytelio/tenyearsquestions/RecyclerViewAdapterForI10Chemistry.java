/*
 * Binds a list of SubjectYear entries to cards that each show a year and two buttons, one for the
 * question paper and one for the solution. The row position is the shared key: it picks the list
 * entry, the file name in two fixed arrays ordered 2018 down to 2007, and the switch case that
 * holds the download source. On a tap, a file already on the device is opened through
 * FileDownloader; otherwise the code checks connectivity and either shows a dialog or starts a
 * download. Each bind also colours the card by whether its files are stored.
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

public class RecyclerViewAdapterForI10Chemistry extends RecyclerView.Adapter<RecyclerViewAdapterForI10Chemistry.MyViewHolder> {
    /**
     * Used for the downloader, the connectivity service, dialogs and toasts, so it must be a
     * context that can show an AlertDialog.
     */
    Context context;
    ArrayList<SubjectYear> subjectYears;
    /**
     * Replaced with a new instance on every bind. The click listeners read this field when tapped,
     * so they use the latest instance, and every instance is built from the same context.
     */
    FileDownloader downloader;
    /**
     * The downloader is not created here and stays null until the first onBindViewHolder call,
     * which always runs before any button can be tapped.
     */
    public RecyclerViewAdapterForI10Chemistry(Context context, ArrayList<SubjectYear> subjectYears){
        this.subjectYears = subjectYears;
        this.context = context;

    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself, while passing the
        // parent still applies its layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subjectyear_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final TextView year = holder.year;
        final CardView cardView = holder.cardView;
        downloader = new FileDownloader(context);

        // The list must be in the same order as the arrays below, or the year shown would not
        // match the file fetched; entry 0 should be 2018.
        year.setText(subjectYears.get(position).getYear());
        final String path = ""+position;
        // Indexed directly by position, newest first. Position 3 gives the 2015 paper, so the list
        // can hold at most twelve entries before binding would index past the end.
        final String[] files = {"ICSE_10_Chemistry_2018_Question_Paper.pdf", "ICSE_10_Chemistry_2017_Question_Paper.pdf",
                "ICSE_10_Chemistry_2016_Question_Paper.pdf", "ICSE_10_Chemistry_2015_Question_Paper.pdf",
                "ICSE_10_Chemistry_2014_Question_Paper.pdf", "ICSE_10_Chemistry_2013_Question_Paper.pdf",
                "ICSE_10_Chemistry_2012_Question_Paper.pdf", "ICSE_10_Chemistry_2011_Question_Paper.pdf",
                "ICSE_10_Chemistry_2010_Question_Paper.pdf", "ICSE_10_Chemistry_2009_Question_Paper.pdf",
                "ICSE_10_Chemistry_2008_Question_Paper.pdf", "ICSE_10_Chemistry_2007_Question_Paper.pdf", };
        // Same order and length as files, so one position selects the paper and the solution of
        // the same year.
        final String[] fileSolutions = {"ICSE_10_Chemistry_2018_Solution.pdf", "ICSE_10_Chemistry_2017_Solution.pdf",
                "ICSE_10_Chemistry_2016_Solution.pdf", "ICSE_10_Chemistry_2015_Solution.pdf",
                "ICSE_10_Chemistry_2014_Solution.pdf", "ICSE_10_Chemistry_2013_Solution.pdf",
                "ICSE_10_Chemistry_2012_Solution.pdf", "ICSE_10_Chemistry_2011_Solution.pdf",
                "ICSE_10_Chemistry_2010_Solution.pdf", "ICSE_10_Chemistry_2009_Solution.pdf",
                "ICSE_10_Chemistry_2008_Solution.pdf", "ICSE_10_Chemistry_2007_Solution.pdf",};

        // A card turns light grey (211, 211, 211) when the file is already present and white when
        // it is not. The solution check runs second and has no else, so a card is grey when either
        // file is stored.
        if(downloader.isExists(files[position])){
            cardView.setBackgroundColor(Color.rgb(211, 211, 211));
        }else{
            // Holders are recycled, so without this reset a card reused from a grey row would stay
            // grey for a row with no stored files.
            cardView.setBackgroundColor(Color.rgb(255, 255, 255));
        }
        if(downloader.isExists(fileSolutions[position])){
            cardView.setBackgroundColor(Color.rgb(211, 211, 211));
        }

        // A new listener replaces the old one on every bind, so a recycled holder always acts on
        // its current position rather than the one it was first bound to.
        holder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates the app folder on external storage, with any missing parents, before the
                // check or the download; nothing happens when it already exists.
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root, "tenyearsquestions");
                if(!myDir.exists()){
                    myDir.mkdirs();
                }
                // A stored file opens straight away, so offline users can still read anything
                // downloaded earlier.
                if(downloader.isExists(files[position])) {
                    downloader.view(files[position]);
                }else{
                    // getActiveNetworkInfo returns null when there is no default network, and
                    // isConnected is false while a link is still being set up; both cases count as
                    // offline.
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    if (activeNetwork == null || !activeNetwork.isConnected()) {
                        // The dialog cannot be dismissed by tapping outside or by back; the OK
                        // button has no listener and only closes it.
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null)
                                .show();
                    }else {
                        // The position is turned into a string to match the case labels, so
                        // position 10 becomes "10" and downloads the 2008 paper. Each case passes
                        // the same name that files holds at that index, which is the name isExists
                        // checks on later binds and taps.
                        switch (""+position){
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=1nhDJC-jOq40JuMVzMtHssofjaxjj6S0K", "ICSE_10_Chemistry_2018_Question_Paper.pdf");
                                break;
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glNUFOQnA1a1hUc1U", "ICSE_10_Chemistry_2017_Question_Paper.pdf");
                                break;
                            case "2":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glTEh3VXpHaE9valE", "ICSE_10_Chemistry_2016_Question_Paper.pdf");
                                break;
                            case "3":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glLVF3ckRCTlNWcGc", "ICSE_10_Chemistry_2015_Question_Paper.pdf");
                                break;
                            case "4":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glOG13Y1R6dFJ1UTQ", "ICSE_10_Chemistry_2014_Question_Paper.pdf");
                                break;
                            case "5":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glRlg0R0VmU2d0X3c", "ICSE_10_Chemistry_2013_Question_Paper.pdf");
                                break;
                            case "6":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glbWtsQXBkUmNyWkU", "ICSE_10_Chemistry_2012_Question_Paper.pdf");
                                break;
                            case "7":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glc0diZWFiNTJrV2M", "ICSE_10_Chemistry_2011_Question_Paper.pdf");
                                break;
                            case "8":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glRlg0R0VmU2d0X3c", "ICSE_10_Chemistry_2010_Question_Paper.pdf");
                                break;
                            case "9":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glZnRGaVd4b0JLZ28", "ICSE_10_Chemistry_2009_Question_Paper.pdf");
                                break;
                            case "10":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glZ2FEN2gtNkFvS3c", "ICSE_10_Chemistry_2008_Question_Paper.pdf");
                                break;
                            case "11":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glMzJ5WnFnUGdMT0k", "ICSE_10_Chemistry_2007_Question_Paper.pdf");
                                break;
                            // Reached only for a position outside 0 to 11.
                            default:
                                Toast.makeText(context , "Don't Click me..", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

        });
        // Follows the same steps as the question button: create the folder, open a stored copy, or
        // check the network before fetching.
        holder.btnSolution.setOnClickListener(new View.OnClickListener() {           @Override
            public void onClick(View v) {
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root, "tenyearsquestions");
                if(!myDir.exists()){
                    myDir.mkdirs();
                }
                // Checked by name from fileSolutions, so a solution counts as present only under
                // the exact name written for position 0 below.
                if(downloader.isExists(fileSolutions[position])) {
                    downloader.view(fileSolutions[position]);
                }else{
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    // Offline users get the dialog even at positions 1 to 11, where no download
                    // would have followed anyway.
                    if (activeNetwork == null || !activeNetwork.isConnected()) {
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null)
                                .show();
                    }else {
                        // Only position 0 (2018) has a solution download; every other valid
                        // position falls to a toast.
                        switch (""+position){
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=19zzGHFrMCiLqBmtqLFCO-yQtvjDhEiw5", "ICSE_10_Chemistry_2018_Solution.pdf");
                                break;
                            // Positions 1 to 11 (2017 back to 2007) have no solution source. They
                            // only show a toast, so nothing is ever written for them and isExists
                            // stays false.
                            case "1":
                                Toast.makeText(context , "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;
                            case "2":
                                Toast.makeText(context , "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;
                            case "3":
                                Toast.makeText(context , "Solution Not Available!", Toast.LENGTH_SHORT).show();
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
                            case "10":
                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;
                            case "11":
                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(context , "Don't Click me..", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

        });
    }

    /**
     * The count comes from the list, not from the twelve-entry arrays, so the two sizes have to
     * agree for every bound row to have a file name.
     */
    @Override
    public int getItemCount() {
        return subjectYears.size();
    }

    /**
     * Looks up the four views once when a row is inflated, so binding only reads these fields
     * instead of searching the view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        CardView cardView;
        TextView year;
        Button btnQuestion;
        Button btnSolution;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The ids must exist in subjectyear_list, the layout inflated in onCreateViewHolder,
            // since onBindViewHolder uses all four fields without checks.
            cardView = itemView.findViewById(R.id.cardView);
            year = itemView.findViewById(R.id.subjectYear);
            btnQuestion = itemView.findViewById(R.id.btnQuestion);
            btnSolution = itemView.findViewById(R.id.btnSolution);
        }
    }
}
