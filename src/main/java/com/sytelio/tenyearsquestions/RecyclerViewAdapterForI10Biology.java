/*
 * Shows one card per year of stored biology exam papers, each with buttons that open or fetch that
 * year's question paper and solution. The adapter binds each row by its position: the position
 * picks the year label from the list and the file names from two fixed arrays. It also picks the
 * download source for each button. On a tap, a file already on the device is opened through
 * FileDownloader. Otherwise the network is checked first, and then either a download starts or a
 * dialog or toast explains why not. Cards turn grey once either file of their year is stored.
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
 * Rows are paired with files only by index, so the order of the SubjectYear list must match the
 * order of the file arrays and the switch cases.
 */
public class RecyclerViewAdapterForI10Biology extends RecyclerView.Adapter<RecyclerViewAdapterForI10Biology.MyViewHolder>{

    /**
     * Backing list whose size sets the row count; the constructor keeps the caller's list
     * reference.
     */
    ArrayList<SubjectYear> al;
    Context context;
    /**
     * Stays null until the first bind; each bind replaces it with a fresh instance built from the
     * same context.
     */
    FileDownloader downloader;

    public RecyclerViewAdapterForI10Biology(Context context, ArrayList<SubjectYear> al) {
        this.al = al;
        this.context = context;
    }

    /**
     * Looks up the card, label and both buttons once per inflated row, so later binds of a
     * recycled row reuse these references.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView year;
        CardView cardView;
        Button btnQuestion, btnSolution;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cardView);
            year = itemView.findViewById(R.id.subjectYear);
            btnQuestion = itemView.findViewById(R.id.btnQuestion);
            btnSolution = itemView.findViewById(R.id.btnSolution);

        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing the parent lets the layout's own size parameters apply, while false leaves
        // attaching the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subjectyear_list, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        TextView year = holder.year;
        CardView cardView = holder.cardView;

        // Click listeners read this field at tap time, not at bind time, so a tap uses whichever
        // instance the most recent bind created.
        downloader = new FileDownloader(context);

        year.setText(al.get(position).getYear());

        // Turns the position into text for the string switches below; for example, position 3
        // becomes "3" and selects case "3".
        final String sposition = ""+position;

        // Index i holds the paper named for year 2018 minus i, e.g. index 2 is the 2016 file.
        // Since this array is read for every bound row, the list must hold at most 12 items.
        final String[] files = {"ICSE_10_Biology_2018_Question_Paper.pdf", "ICSE_10_Biology_2017_Question_Paper.pdf", "ICSE_10_Biology_2016_Question_Paper.pdf",
            "ICSE_10_Biology_2015_Question_Paper.pdf", "ICSE_10_Biology_2014_Question_Paper.pdf", "ICSE_10_Biology_2013_Question_Paper.pdf",
            "ICSE_10_Biology_2012_Question_Paper.pdf", "ICSE_10_Biology_2011_Question_Paper.pdf", "ICSE_10_Biology_2010_Question_Paper.pdf",
            "ICSE_10_Biology_2009_Question_Paper.pdf", "ICSE_10_Biology_2008_Question_Paper.pdf", "ICSE_10_Biology_2007_Question_Paper.pdf"
        };

        final String[] fileSolutions = {"ICSE_10_Biology_2018_Solution.pdf", "ICSE_10_Biology_2017_Solution.pdf", "ICSE_10_Biology_2016_Solution.pdf",
            "ICSE_10_Biology_2015_Solution.pdf", "ICSE_10_Biology_2014_Solution.pdf", "ICSE_10_Biology_2013_Solution.pdf",
            "ICSE_10_Biology_2012_Solution.pdf", "ICSE_10_Biology_2011_Solution.pdf", "ICSE_10_Biology_2010_Solution.pdf",
            "ICSE_10_Biology_2009_Solution.pdf", "ICSE_10_Biology_2008_Solution.pdf", "ICSE_10_Biology_2007_Solution.pdf"};


        // Grey marks a row whose question paper is already stored.
        if(downloader.isExists(files[position])){



            cardView.setBackgroundColor(Color.rgb(211,211,211));

        }
        else {

            // The white reset is needed because a recycled holder may still carry grey from the
            // row it showed before.
            cardView.setBackgroundColor(Color.rgb(255,255,255));

        }


        // This has no else, so a card is grey when either file is stored.
        if(downloader.isExists(fileSolutions[position])){


            cardView.setBackgroundColor(Color.rgb(211,211,211));


        }


        // Each listener captures this row's position and arrays, so a recycled holder gets new
        // listeners that replace the old ones on every bind.
        holder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Makes sure the app's folder under the external storage root exists, with any
                // missing parents, before anything is checked or saved there.
                String path = Environment.getExternalStorageDirectory().toString();
                File f = new File(path, "tenyearsquestions");
                if(!f.exists()){
                    f.mkdirs();
                }

                // A stored file is opened straight away, with no network check.
                if(downloader.isExists(files[position])){


                    downloader.view(files[position]);

                }
                else {


                    ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                    // This is null when there is no active default network, so the null test below
                    // must come first to short-circuit before isConnected is called.
                    NetworkInfo networkInfo = conn.getActiveNetworkInfo();

                    if(networkInfo==null || !networkInfo.isConnected()){

                        // With cancelable set to false, back or an outside tap won't close the
                        // dialog; only OK does, and its null listener just dismisses.
                        AlertDialog.Builder alert = new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null);

                        alert.show();

                    }
                    else {


                        // Each case passes the same files entry that the existence check used, so
                        // the saved name matches what later taps and binds look for.
                        switch (sposition){

                            case "0":

                                downloader.download("https://docs.google.com/uc?export=download&id=1Q5AYVYuxjltKdLpVzIgY9HofwLJGWNPa",
                                        files[position]);

                                break;

                            case "1":

                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glaFM4ei1vT1pMRzg",
                                        files[position]);

                                break;

                            case "2":

                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glMTRIWDk4OUZGNjQ",
                                        files[position]);

                                break;


                            case "3":

                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glQlVGV2NVQmdwTjg",
                                        files[position]);

                                break;


                            case "4":

                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glOGtINkZVd29CR3M",
                                        files[position]);

                                break;



                            case "5":

                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glcFgyXy1UeXJqczA",
                                        files[position]);

                                break;


                            case "6":

                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glU2FodElCbzRRVlk",
                                        files[position]);

                                break;


                            case "7":

                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glUDNDYXpocHh0ZUE",
                                        files[position]);

                                break;


                            case "8":

                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glbkliSHljejBHaE0",
                                        files[position]);

                                break;


                            case "9":

                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glNjlwS0VYalpRNVE",
                                        files[position]);

                                break;



                            case "10":

                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glbkliSHljejBHaE0",
                                        files[position]);

                                break;


                            case "11":

                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glbkliSHljejBHaE0",
                                        files[position]);

                                break;





                            // Only a position of 12 or more would land here, and such a position
                            // already fails at the array reads during binding.
                            default:

                                Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();

                                break;



                        }


                    }


                }




            }
        });




        //for Solution





        holder.btnSolution.setOnClickListener(new View.OnClickListener() {
            // Follows the same open-or-download path as the question button, but uses the
            // fileSolutions entry for this row.
            @Override
            public void onClick(View v) {


                String path = Environment.getExternalStorageDirectory().toString();
                File f = new File(path, "tenyearsquestions");
                if(!f.exists()){
                    f.mkdirs();
                }


                // A solution already stored is opened directly; once saved, it also keeps the card
                // grey on later binds.
                if(downloader.isExists(fileSolutions[position])){


                    downloader.view(fileSolutions[position]);

                }
                else {


                    ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                    NetworkInfo networkInfo = conn.getActiveNetworkInfo();

                    // Same connectivity check as for questions: no network means a blocking dialog
                    // and no download attempt.
                    if(networkInfo==null || !networkInfo.isConnected()){

                        AlertDialog.Builder alert = new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null);

                        alert.show();

                    }

                    else {



                        // Rows 1 to 11 have no solution link; those taps only show a toast, nothing
                        // is saved, and the next tap checks the network again.
                        switch (sposition){


                            // Only the first row, the 2018 solution, has a download source; the
                            // file is saved under fileSolutions[0].
                            case "0":

                                downloader.download("https://docs.google.com/uc?export=download&id=117GDWl1AH41BTUVm9yTcAp0UFuUJjhlI",
                                        fileSolutions[position]);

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



                            case "10":

                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();

                                break;


                            case "11":

                                Toast.makeText(context, "Solution Not Available!", Toast.LENGTH_SHORT).show();

                                break;




                            // As with questions, this case needs a position beyond the 12 array
                            // entries.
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

        // The row count comes from the list alone, not from the file arrays, which is why the list
        // must not grow past their 12 entries.
        return al.size();

    }



}
