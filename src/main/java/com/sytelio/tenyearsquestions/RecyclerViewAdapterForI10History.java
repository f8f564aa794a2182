/*
 * Binds a list of year entries to cards with a question-paper button and a solution button for
 * History & Civics PDFs. onCreateViewHolder inflates each row and MyViewHolder caches its views,
 * then onBindViewHolder sets the year text, greys the card when that year's question paper is
 * already on disk, and attaches two click listeners. Each listener opens the file when it exists;
 * otherwise it checks for a network, shows a dialog when there is none, and asks FileDownloader to
 * fetch the file chosen by the row's position. The row position is the only link between the list
 * entry, the file name arrays and the download switches.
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

public class RecyclerViewAdapterForI10History extends RecyclerView.Adapter<RecyclerViewAdapterForI10History.MyViewHolder> {

    /**
     * Entries shown as rows; its size sets the row count, and every index must also be valid for
     * files and fileSolutions, since both are read by position during binding and clicks.
     */
    ArrayList<SubjectYear> al;
    Context context;
    /**
     * Replaced on every bind; the click listeners read this field when clicked, so they use
     * whichever FileDownloader the latest bind created rather than one of their own.
     */
    FileDownloader downloader;

    public RecyclerViewAdapterForI10History(Context c, ArrayList<SubjectYear> al) {
        this.al = al;
        this.context = c;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the layout's params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subjectyear_list,parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final TextView year = holder.year;
        final CardView cv=holder.cardView;
        final Button btnQ=holder.btnQuestion;
        final Button btnSol=holder.btnSolution;
        downloader = new FileDownloader(context);
        year.setText(al.get(position).getYear());
        // String form of the position, used as the switch key in both listeners; position 2
        // becomes "2" and selects case "2".
        final String pos=position+"";
        // Index equals list position: row 0 checks and opens the 2018 name, row 3 the 2015 name.
        final String[] files = new String[] {
                "ICSE_10_History_&_Civics_2018_Question_Paper.pdf",
                "ICSE_10_History_&_Civics_2017_Question_Paper.pdf",
                "ICSE_10_History_&_Civics_2016_Question_Paper.pdf",
                "ICSE_10_History_&_Civics_2015_Question_Paper.pdf"
        };
        final String[] fileSolutions = new String[] {
                "ICSE_10_History_&_Civics_2018_Solution.pdf",
                "ICSE_10_History_&_Civics_2017_Solution.pdf",
                "ICSE_10_History_&_Civics_2016_Solution.pdf",
                "ICSE_10_History_&_Civics_2015_Solution.pdf"
        };

        // Both branches set a colour because held views are reused: a card greyed for a downloaded
        // paper would otherwise stay grey when rebound to a year not yet on disk.
        if(downloader.isExists(files[position])){
            cv.setBackgroundColor(Color.rgb(211, 211, 211));
        }else{
            cv.setBackgroundColor(Color.rgb(255, 255, 255));
        }
        btnQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds the app folder under external storage and creates it, with any missing
                // parents, before the file is checked or downloaded.
                String root = Environment.getExternalStorageDirectory().toString();
                String ROOT_DIR = "tenyearsquestions";
                File myDir= new File(root, ROOT_DIR);
                if(!myDir.exists()) {
                    myDir.mkdirs();
                }

                // A file already on disk opens at once, with no network check.
                if(downloader.isExists(files[position])){
                    downloader.view(files[position]);
                }else{
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // getActiveNetworkInfo returns null when there is no default network, so the
                    // null test must come before isConnected().
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        // Not cancelable, so the dialog stays until OK is pressed; OK has no
                        // listener and only dismisses it.
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK",null)
                                .show();
                    } else {
                        // Each case downloads under the same name that files holds at that index,
                        // so a later isExists(files[position]) finds it and the card turns grey on
                        // the next bind.
                        switch (pos) {
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=1xp_DigzaZLlAjY6kBcxOkNJY72vO5w8C", "ICSE_10_History_&_Civics_2018_Question_Paper.pdf");
                                break;
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glRXJxbzdZQWZEdUk", "ICSE_10_History_&_Civics_2017_Question_Paper.pdf");
                                break;
                            case "2":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glWmpxanNpTzZWT2s", "ICSE_10_History_&_Civics_2016_Question_Paper.pdf");
                                break;
                            case "3":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glLXRXQU1waVM1VFE", "ICSE_10_History_&_Civics_2015_Question_Paper.pdf");
                                break;
                            default:
                                Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }
            }
        });
        // Same flow as the question button, but it uses fileSolutions, and only position 0 has a
        // download link; positions 1 to 3 show a toast once a network is found.
        btnSol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String root = Environment.getExternalStorageDirectory().toString();
                String ROOT_DIR = "tenyearsquestions";
                File myDir= new File(root, ROOT_DIR);
                if(!myDir.exists()) {
                    myDir.mkdirs();
                }

                if(downloader.isExists(fileSolutions[position])){
                    downloader.view(fileSolutions[position]);
                }else{
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK",null)
                                .show();
                    } else {
                        switch (pos) {
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=1_6YxUx6UZ0CmRpP8Dgmuy0LY2NBXfOvm", "ICSE_10_History_&_Civics_2018_Solution.pdf");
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
        // Row count comes from the list alone, not from the length of the file arrays.
        return al.size();
    }

    /**
     * Looks up the card, year text and both buttons once per inflated row, so binding only sets
     * text, colour and listeners.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        CardView cardView;
        TextView year;
        Button btnQuestion;
        Button btnSolution;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView=itemView.findViewById(R.id.cardView);
            year=itemView.findViewById(R.id.subjectYear);
            btnQuestion=itemView.findViewById(R.id.btnQuestion);
            btnSolution=itemView.findViewById(R.id.btnSolution);
        }
    }
}
