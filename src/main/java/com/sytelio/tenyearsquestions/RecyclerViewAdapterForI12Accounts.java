/*
 * Shows one card per SubjectYear, with a question-paper button and a solution button on each. On
 * bind, position indexes two parallel four-entry name arrays, and the card turns grey when
 * FileDownloader already holds that question paper. A question tap opens the saved file, or, with
 * a connected network, downloads from the URL chosen by the position's string form. A solution tap
 * opens a saved solution if one exists, and otherwise only shows a toast.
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

public class RecyclerViewAdapterForI12Accounts  extends RecyclerView.Adapter<RecyclerViewAdapterForI12Accounts.MyViewHolder> {

    /**
     * Size sets the row count; each position in it also indexes files and fileSolutions.
     */
    ArrayList<SubjectYear> subjectYears;
    Context context;
    /**
     * Replaced on every bind; the listeners read this field when tapped, so they use the instance
     * made by the latest bind.
     */
    FileDownloader downloader;

    public RecyclerViewAdapterForI12Accounts(Context context, ArrayList<SubjectYear> subjectYears) {
        this.subjectYears=subjectYears;
        this.context=context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.subjectyear_list,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final TextView year=holder.year;
        final CardView cardView=holder.cardView;

        //file downloader object
        downloader=new FileDownloader(context);
        year.setText(subjectYears.get(position).getYear());

        // Four entries, so position must be 0 to 3. The years are 2018, 2017, 2015 and 2014, so
        // row 2 is 2015.
        final String files[]={"ISC_12_Accounts_2018_Question_Paper.pdf","ISC_12_Accounts_2017_Question_Paper.pdf",
                "ISC_12_Accounts_2015_Question_Paper.pdf","ISC_12_Accounts_2014_Question_Paper.pdf"};

        // Same index order as files, one solution name per row.
        final String fileSolutions[]={"ISC_12_Accounts_2018_Solution.pdf","ISC_12_Accounts_2017_Solution.pdf",
                "ISC_12_Accounts_2015_Solution.pdf","ISC_12_Accounts_2014_Solution.pdf"};
        // For example, position 2 becomes "2", which picks case "2" below.
        final String str=position+"";

        // Both branches set a colour so a recycled card does not keep the previous row's grey or
        // white; only the question paper is checked.
        if(downloader.isExists(files[position])){
            cardView.setBackgroundColor(Color.rgb(211,211,211));
        }else{
            cardView.setBackgroundColor(Color.rgb(255,255,255));
        }

        holder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //file structure
                String root = Environment.getExternalStorageDirectory().toString();
                // The tenyearsquestions folder under external storage is created before any lookup
                // or download.
                File myDir = new File(root, "tenyearsquestions");

                if(!myDir.exists()){
                    myDir.mkdirs();
                }
                // A saved file opens without a network check.
                if(downloader.isExists(files[position])) {
                    downloader.view(files[position]);
                }
                else{
                    ConnectivityManager cm=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo=cm.getActiveNetworkInfo();
                    // A null NetworkInfo means no default network, and it is tested before
                    // isConnected.
                    if(networkInfo==null || !networkInfo.isConnected()){
                        // Not cancelable, so only OK closes the dialog; the null listener just
                        // dismisses it.
                        AlertDialog.Builder b=new AlertDialog.Builder(context).setCancelable(false).setTitle(context.getResources().getString(R.string.app_name)).setMessage("No Internet Connection..").setPositiveButton("OK", null);
                        AlertDialog a=b.show();

                    }
                    else{
                        // Each case saves under the same name as files[position], e.g. case "2"
                        // saves the 2015 name held in files[2], so isExists finds it on the next
                        // tap or bind.
                        switch (str) {
                            case "0":
                                String url0="https://docs.google.com/uc?export=download&id=1pGTtrNmBEWGnqfwqAlj0QdRVbuGJje3H";
                                downloader.download(url0,"ISC_12_Accounts_2018_Question_Paper.pdf");
                                break;
                            case "1":
                                String url1="https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glcnQzeml4eDlGb28";
                                downloader.download(url1,"ISC_12_Accounts_2017_Question_Paper.pdf");
                                break;
                            case "2":
                                String url2="https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glNmU0SHMzQ1poajg";
                                downloader.download(url2,"ISC_12_Accounts_2015_Question_Paper.pdf");
                                break;
                            case "3":
                                String url3="https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glRFRzNFQ3ZF9vajA";
                                downloader.download(url3,"ISC_12_Accounts_2014_Question_Paper.pdf");
                                break;
                            default:
                                // Shown for any str outside "0" to "3".
                                Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }
            }
        });

        // Opens a saved solution if present; it never downloads and never changes the card colour.
        holder.btnSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //file structure
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root, "tenyearsquestions");
                if(!myDir.exists()){
                    myDir.mkdirs();
                }
                if(downloader.isExists(fileSolutions[position])) {
                    downloader.view(fileSolutions[position]);
                }
                else{
                    ConnectivityManager cm=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo=cm.getActiveNetworkInfo();
                    if(networkInfo==null || !networkInfo.isConnected()){
                        AlertDialog.Builder b=new AlertDialog.Builder(context).setCancelable(false).setTitle(context.getResources().getString(R.string.app_name)).setMessage("No Internet Connection..").setPositiveButton("OK", null);
                        AlertDialog a=b.show();

                    }
                    else{
                        // No position has a solution to download; every position shows a toast.
                        switch (str) {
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
        // Row count comes from the list, not the arrays, so it must not exceed four.
        return subjectYears.size();
    }

    /**
     * Caches the row's four child views once per inflated layout so bind does not look them up
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView year;
        Button btnQuestion,btnSolution;
        CardView cardView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each id must exist in subjectyear_list, because bind uses every one of these views.
            cardView=itemView.findViewById(R.id.cardView);
            year=itemView.findViewById(R.id.subjectYear);
            btnQuestion=itemView.findViewById(R.id.btnQuestion);
            btnSolution=itemView.findViewById(R.id.btnSolution);
        }
    }
}
