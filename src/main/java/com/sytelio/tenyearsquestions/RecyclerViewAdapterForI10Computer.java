/*
 * Shows a list of exam years as cards and lets the user open or fetch each year's question paper
 * and solution PDF. Each bound row uses its position to pick a file name from two parallel
 * ten-entry arrays. The card is shaded grey when FileDownloader reports either file present. A tap
 * views a present file; otherwise it checks the network and then starts a download or shows a
 * message. The downloader field is shared by all rows and replaced on every bind.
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
 * Adapter whose row order must match the order of the file-name arrays, because the position is
 * the only link between a row and its files.
 */
public class RecyclerViewAdapterForI10Computer extends RecyclerView.Adapter<RecyclerViewAdapterForI10Computer.MyViewHolder> {

    Context context;
    /**
     * Rows to display; the list size sets the row count, and it must hold no more than ten items,
     * because each position also indexes the ten-entry arrays in onBindViewHolder.
     */
    ArrayList<SubjectYear> al;
    /**
     * Set in onBindViewHolder rather than in the constructor, so it is null until the first row is
     * bound. The click listeners read this field when tapped, so they use the most recently
     * created downloader.
     */
    FileDownloader downloader;

    //constructor to get data.
    public RecyclerViewAdapterForI10Computer(Context context, ArrayList<SubjectYear> al){
        // Keeps the caller's list reference, so later changes to that list show up after the
        // adapter is notified.
        this.al = al;
        this.context = context;
    }

    /**
     * Inflates a card without attaching it (attachToRoot is false), because RecyclerView attaches
     * the view itself.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        //getting inflater from current view.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        //inflating subjectyear_list layout.
        View view =  inflater.inflate(R.layout.subjectyear_list,parent,false);

        //sending view as parameter to retrieve other views.
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    /**
     * Fills a recycled or new card for one position, shading it by file presence and wiring both
     * buttons. The position captured here is final and used inside the listeners.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        TextView year = holder.year;              //retrieving year from holder
        CardView cardView = holder.cardView;      //retrieving cardView from holder
        // A new downloader is built for every bound row, using the adapter's context rather than
        // the parent's.
        downloader = new FileDownloader(context);

        //downloaded files set background color =  LightGrey.

        year.setText(al.get(position).getYear());  //setting year on textView.

        // Question-paper names, in row order. Index 0 is the first row, so the list must be
        // ordered the same way as these entries.
        final String []files = {"ICSE_10_Computer_2018_Question_Paper.pdf","ICSE_10_Computer_2017_Question_Paper.pdf","ICSE_10_Computer_2016_Question_Paper.pdf","ICSE_10_Computer_2015_Question_Paper.pdf","ICSE_10_Computer_2014_Question_Paper.pdf","ICSE_10_Computer_2010_Question_Paper.pdf","ICSE_10_Computer_2009_Question_Paper.pdf","ICSE_10_Computer_2007_Question_Paper.pdf","ICSE_10_Computer_2006_Question_Paper.pdf","ICSE_10_Computer_2005_Question_Paper.pdf"};
        // Solution names, aligned one-to-one with the question names above by index.
        final String []fileSolutions = {"ICSE_10_Computer_2018_Solution.pdf","ICSE_10_Computer_2017_Solution.pdf","ICSE_10_Computer_2016_Solution.pdf","ICSE_10_Computer_2015_Solution.pdf","ICSE_10_Computer_2014_Solution.pdf","ICSE_10_Computer_2010_Solution.pdf","ICSE_10_Computer_2009_Solution.pdf","ICSE_10_Computer_2007_Solution.pdf","ICSE_10_Computer_2006_Solution.pdf","ICSE_10_Computer_2005_Solution.pdf"};

        // Both branches set a colour because cards are recycled; without the white branch, a
        // reused grey card would stay grey for a row with no files.
        if(downloader.isExists(files[position])){
            cardView.setBackgroundColor(Color.rgb(211,211,211));
        }else{
            cardView.setBackgroundColor(Color.rgb(255,255,255));
        }

        // No else here: a present solution turns the card grey even when the question is missing.
        // For example, a missing question gives white at 68, then a present solution changes it to
        // grey.
        if(downloader.isExists(fileSolutions[position])){
            cardView.setBackgroundColor(Color.rgb(211,211,211));
        }

        //setting click on question button
        holder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            // Opens the question PDF when it is present, or downloads it when a network is
            // connected.
            @Override
            public void onClick(View v) {

                //getting storage directory.
                String path = Environment.getExternalStorageDirectory().toString();
                // Folder under the external storage root, created before the presence check on
                // every tap. The result of mkdirs is not checked.
                File myDir = new File(path,"tenyearsquestions");

                //if directory is not available then create one
                if(!myDir.exists()){
                    myDir.mkdirs();
                }

                // A present file opens without any network check, so viewing works offline.
                if(downloader.isExists(files[position])){
                   downloader.view(files[position]);
                }else{
                    // getActiveNetworkInfo can return null when no network is active, which the
                    // check below handles.
                    ConnectivityManager cm  = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = cm.getActiveNetworkInfo();

                    // A null or unconnected active network counts as offline and shows the alert.
                    // A connected network goes on to the download.
                    if(info==null || !info.isConnected()){
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK",null)
                                .show();
                    }else{
                        // The int position is turned into a String so the switch can match "0" to
                        // "9". Each case passes a fixed source together with the file name at the
                        // same index; for example, position 3 downloads into
                        // ICSE_10_Computer_2015_Question_Paper.pdf.
                        switch (position+""){
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=1La7PF_PLJ0J17RXeq5O2SbLq_0_8lC7e",files[position]);
                                break;
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glYnhNYVJmamhkUkU",files[position]);
                                break;
                            case "2":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glMl96VmhDQWVBTjA",files[position]);
                                break;
                            case "3":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glMTFuRXdfbldscXc",files[position]);
                                break;
                            case "4":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glc1lWT3Y4TnU5X0k",files[position]);
                                break;
                            case "5":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glSHkyTnhwM3ZoTjA",files[position]);
                                break;
                            case "6":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glWDZyaEJPZTAxYjQ",files[position]);
                                break;
                            case "7":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glbldlbTVMN1dfQ2s",files[position]);
                                break;
                            case "8":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glNmdOS1VaZ2xHanM",files[position]);
                                break;
                            case "9":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6gleV9LTmhKdngtTjQ",files[position]);
                                break;
                            default:
                                // Reached only for positions above 9, but files[position] is read
                                // earlier at 89 for those positions, so the arrays' length limits
                                // the row count before this line does.
                                Toast.makeText(context,"Don't Click me..",Toast.LENGTH_SHORT).show();
                        }
                    }

                }

            }
        });

        //setting click on solution button
        holder.btnSolution.setOnClickListener(new View.OnClickListener() {
            // Same flow as the question button, but for the solution file at the same index.
            @Override
            public void onClick(View v) {

                //getting storage directory.
                String path = Environment.getExternalStorageDirectory().toString();
                // Same folder as the question button, so both kinds of file share one directory.
                File myDir = new File(path,"tenyearsquestions");

                //if directory is not available then create one
                if(!myDir.exists()){
                    myDir.mkdirs();
                }

                // A solution already present, for example one added to the folder by other means,
                // is opened.
                if(downloader.isExists(fileSolutions[position])){
                    downloader.view(fileSolutions[position]);
                }else{

                    // Same connectivity lookup as the question button; the offline alert is shown
                    // before any position check.
                    ConnectivityManager cm  = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = cm.getActiveNetworkInfo();

                    // A dialog with setCancelable(false) can only be closed with its OK button.
                    // Passing null as the listener makes OK simply close it.
                    if(info==null || !info.isConnected()){
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK",null)
                                .show();
                    }else{
                        // No position starts a download. Positions 0 to 9 show "Solution Not
                        // Available!" instead.
                        switch (position+""){
                            case "0":
                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();
                                break;
                            case "1":
                                Toast.makeText(context,"Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            case "2":
                                Toast.makeText(context,"Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            case "3":
                                Toast.makeText(context,"Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            case "4":
                                Toast.makeText(context,"Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            case "5":
                                Toast.makeText(context,"Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            case "6":
                                Toast.makeText(context,"Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            case "7":
                                Toast.makeText(context,"Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            case "8":
                                Toast.makeText(context,"Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            case "9":
                                Toast.makeText(context,"Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            // Positions above 9 never get here, because fileSolutions[position] at
                            // 160 throws first for them.
                            default:
                                Toast.makeText(context,"Don't Click me..",Toast.LENGTH_SHORT).show();
                        }
                    }



                }

            }
        });


    }

    /**
     * The row count comes from the list alone, while the file arrays stay at ten entries.
     */
    @Override
    public int getItemCount() {
        return al.size();
    }

    /**
     * Holds the views for one card so that binding does not look them up again. It is an inner
     * class, not a static one, so each holder keeps a reference to its adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        Button btnQuestion, btnSolution;
        TextView year;
        CardView cardView;

        //constructor to get views.
        public MyViewHolder(@NonNull View itemView) {
            super (itemView);

            // The IDs must exist in subjectyear_list; if one is missing, its field is null and
            // onBindViewHolder fails when it uses that view.
            cardView = itemView.findViewById(R.id.cardView);
            year = itemView.findViewById(R.id.subjectYear);
            btnQuestion = itemView.findViewById(R.id.btnQuestion);
            btnSolution = itemView.findViewById(R.id.btnSolution);
        }
    }
}
