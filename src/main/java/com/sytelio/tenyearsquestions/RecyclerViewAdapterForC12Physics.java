/*
 * Lists class 12 physics years as cards and lets each card open or fetch that year's question
 * paper or solution. onCreateViewHolder inflates a row and MyViewHolder caches its views;
 * onBindViewHolder sets the year text, shades the card by whether the question paper is already
 * stored, and attaches two click listeners. Both listeners share the downloader field and the
 * row's position, which picks a file name from fixed arrays ordered 2018 down to 2008. A stored
 * file is opened through the downloader, while a missing one is acted on only when a connected
 * network is found; otherwise an alert is shown.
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

public class RecyclerViewAdapterForC12Physics extends RecyclerView.Adapter<RecyclerViewAdapterForC12Physics.MyViewHolder> {
    /**
     * Rows to show, one per year. The same position picks the year label here and the file name in
     * the fixed arrays, so entry i is shown beside the paper at index i, where index 0 is 2018 and
     * index 10 is 2008.
     */
    ArrayList<SubjectYear> subjectYears;
    Context context;
    /**
     * Replaced on every bind. The click listeners read this field when clicked, so they use
     * whichever instance the latest bind created, and each instance is built from the same
     * context.
     */
    FileDownloader downloader;

    /**
     * Stores only the list and the context. The downloader is made in onBindViewHolder, and the
     * context also serves the connectivity lookup, the dialogs and the toasts.
     */
    public RecyclerViewAdapterForC12Physics(Context context,ArrayList<SubjectYear> subjectYears){
        this.subjectYears=subjectYears;
        this.context=context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates one row with the parent for layout parameters but without attaching it, because
        // the RecyclerView adds the row itself.
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subjectyear_list,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewAdapterForC12Physics.MyViewHolder myViewHolder, final int position) {
        TextView year=myViewHolder.year;
        final CardView cardView=myViewHolder.cardView;
        downloader = new FileDownloader(context);
        year.setText(subjectYears.get(position).getYear());
        // Question paper names, newest first: the file year is 2018 minus the position, so
        // position 3 gives the 2015 paper. The index is used directly, so the list must hold at
        // most eleven entries or binding throws ArrayIndexOutOfBoundsException.
        final String[] files = new String[]{"CBSE_12_Physics_2018_Question_Paper.pdf", "CBSE_12_Physics_2017_Question_Paper.pdf", "CBSE_12_Physics_2016_Question_Paper.pdf", "CBSE_12_Physics_2015_Question_Paper.pdf", "CBSE_12_Physics_2014_Question_Paper.pdf", "CBSE_12_Physics_2013_Question_Paper.pdf", "CBSE_12_Physics_2012_Question_Paper.pdf", "CBSE_12_Physics_2011_Question_Paper.pdf", "CBSE_12_Physics_2010_Question_Paper.pdf", "CBSE_12_Physics_2009_Question_Paper.pdf", "CBSE_12_Physics_2008_Question_Paper.pdf"};
        final String[] fileSolutions = new String[]{"CBSE_12_Physics_2018_Solution.pdf", "CBSE_12_Physics_2017_Solution.pdf", "CBSE_12_Physics_2016_Solution.pdf", "CBSE_12_Physics_2015_Solution.pdf", "CBSE_12_Physics_2014_Solution.pdf", "CBSE_12_Physics_2013_Solution.pdf", "CBSE_12_Physics_2012_Solution.pdf", "CBSE_12_Physics_2011_Solution.pdf", "CBSE_12_Physics_2010_Solution.pdf", "CBSE_12_Physics_2009_Solution.pdf", "CBSE_12_Physics_2008_Solution.pdf"};
        // A stored question paper turns the card light grey, otherwise it is white. Both branches
        // set the color because a recycled holder keeps the color from its last row. Solution
        // files do not affect the shade.
        if (downloader.isExists(files[position])) {
            cardView.setBackgroundColor(Color.rgb(211, 211, 211));
        } else {
            cardView.setBackgroundColor(Color.rgb(255, 255, 255));
        }
        // The listener captures position at bind time, so a click acts on the year this row showed
        // when it was bound.
        myViewHolder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Creates the tenyearsquestions folder, with any missing parents, under the
                // external storage root when it is absent, before the file check or any download
                // on this click.
                String root = Environment.getExternalStorageDirectory().toString();
                File file = new File(root, "tenyearsquestions");
                if (!file.exists()) {
                    file.mkdirs();
                }
                final String[] files = new String[]{"CBSE_12_Physics_2018_Question_Paper.pdf", "CBSE_12_Physics_2017_Question_Paper.pdf", "CBSE_12_Physics_2016_Question_Paper.pdf", "CBSE_12_Physics_2015_Question_Paper.pdf", "CBSE_12_Physics_2014_Question_Paper.pdf", "CBSE_12_Physics_2013_Question_Paper.pdf", "CBSE_12_Physics_2012_Question_Paper.pdf", "CBSE_12_Physics_2011_Question_Paper.pdf", "CBSE_12_Physics_2010_Question_Paper.pdf", "CBSE_12_Physics_2009_Question_Paper.pdf", "CBSE_12_Physics_2008_Question_Paper.pdf"};
                // Checked again at click time instead of relying on the shade, so a paper stored
                // after the row was bound opens directly without a new download.
                if (downloader.isExists(files[position])) {

                    downloader.view(files[position]);
                } else {
                    // The network state is read only when the paper is not stored, so opening a
                    // stored file works offline.
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    // A missing active network, or one that is not connected, counts as offline.
                    if (activeNetwork == null || !activeNetwork.isConnected()) {
                        // Non-cancelable, so back or an outside touch does not close it. The OK
                        // button, with a null listener, just dismisses it.
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null)
                                .show();
                    } else {

                        // Switches on the position as a string, so position 4 matches case "4".
                        // Each case hands its own link and files[position] as the target name to
                        // the downloader; for example, case 0 pairs the first link with the 2018
                        // paper.
                        switch ("" + position) {
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=1VuOSfOUqKF-IXoh0VLlfmIOSwnmxRJ6u", files[position]);
                                break;
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glbVg3b1dsUHRmbms", files[position]);
                                break;
                            case "2":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glbFVxanJFbDBzZEk", files[position]);
                                break;
                            case "3":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glZ2FNX1VTOG5XMFU", files[position]);
                                break;
                            case "4":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glWVJ6NnFjNXZsRlk", files[position]);
                                break;
                            case "5":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glaTI3QlZneDIxOGs", files[position]);
                                break;
                            case "6":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glcnplTndncE1DMnM", files[position]);
                                break;
                            case "7":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6gld3ItLTY0LUppR3c", files[position]);
                                break;
                            case "8":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glRkkzVFNKMzZnN00", files[position]);
                                break;
                            case "9":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glcC11UzZnZ01aMGs", files[position]);
                                break;
                            case "10":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glc3VlOGpsc096QTQ", files[position]);
                                break;
                            // Positions outside 0 to 10 download nothing and only show a toast.
                            default:
                                Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }
        });
        // Follows the same order as the question button: ensure the folder exists, open a stored
        // file, and otherwise check the network. No download is started on this path.
        myViewHolder.btnSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String root=Environment.getExternalStorageDirectory().toString();
                File file=new File(root,"tenyearsquestions");
                if(!file.exists()){
                    file.mkdirs();
                }
                final String[] fileSolutions = new String[]{"CBSE_12_Physics_2018_Solution.pdf", "CBSE_12_Physics_2017_Solution.pdf", "CBSE_12_Physics_2016_Solution.pdf", "CBSE_12_Physics_2015_Solution.pdf", "CBSE_12_Physics_2014_Solution.pdf", "CBSE_12_Physics_2013_Solution.pdf", "CBSE_12_Physics_2012_Solution.pdf", "CBSE_12_Physics_2011_Solution.pdf", "CBSE_12_Physics_2010_Solution.pdf", "CBSE_12_Physics_2009_Solution.pdf", "CBSE_12_Physics_2008_Solution.pdf"};
                // The solution name at the same index decides whether a stored file is opened; for
                // example, position 0 looks for CBSE_12_Physics_2018_Solution.pdf.
                if(downloader.isExists(fileSolutions[position])) {
                    downloader.view(fileSolutions[position]);
                }
                else{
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

                    // No case downloads anything. Positions 0 to 10 say no solution is available,
                    // and any other position gets the default message.
                    switch (""+position){
                        case "0": Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show(); break;
                        case "1":Toast.makeText(context, "Solution Not Available!",Toast.LENGTH_SHORT).show(); break;
                        case "2":Toast.makeText(context, "Solution Not Available!",Toast.LENGTH_SHORT).show(); break;
                        case "3":Toast.makeText(context, "Solution Not Available!",Toast.LENGTH_SHORT).show(); break;
                        case "4":Toast.makeText(context, "Solution Not Available!",Toast.LENGTH_SHORT).show(); break;
                        case "5":Toast.makeText(context, "Solution Not Available!",Toast.LENGTH_SHORT).show(); break;
                        case "6":Toast.makeText(context, "Solution Not Available!",Toast.LENGTH_SHORT).show(); break;
                        case "7":Toast.makeText(context, "Solution Not Available!",Toast.LENGTH_SHORT).show(); break;
                        case "8": Toast.makeText(context, "Solution Not Available!",Toast.LENGTH_SHORT).show(); break;
                        case "9": Toast.makeText(context, "Solution Not Available!",Toast.LENGTH_SHORT).show(); break;
                        case "10": Toast.makeText(context, "Solution Not Available!",Toast.LENGTH_SHORT).show(); break;
                        default: Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                    }
                    }
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list, so changes to the list show only after the
        // adapter is notified.
        return subjectYears.size();
    }

    //nested view
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView year;
        Button btnQuestion,btnSolution;
        CardView cardView;
        /**
         * Looks up the row's card, year label and two buttons once per inflated row, so rebinding
         * a recycled row reuses them without new lookups.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView=itemView.findViewById(R.id.cardView);
            year=itemView.findViewById(R.id.subjectYear);
            btnQuestion=itemView.findViewById(R.id.btnQuestion);
            btnSolution=itemView.findViewById(R.id.btnSolution);
        }
    }


}
