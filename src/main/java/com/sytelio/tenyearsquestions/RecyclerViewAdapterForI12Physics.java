/*
 * Fills a list of Class 12 physics paper rows and, when a button is tapped, opens a stored PDF or
 * fetches it. Each bound row takes its label from the SubjectYear list, but the row position alone
 * picks the file name from two parallel ten-entry arrays, one for question papers and one for
 * solutions. Each tap handler first makes sure a tenyearsquestions folder exists under external
 * storage. It then asks the FileDownloader whether the file is present and calls view if it is.
 * Otherwise it checks connectivity: when offline it shows a blocking dialog, and when online it
 * either downloads a question paper from a fixed URL or reports that no solution exists.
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

public class RecyclerViewAdapterForI12Physics extends RecyclerView.Adapter<RecyclerViewAdapterForI12Physics.MyViewHolder> {
    /**
     * Used to build the FileDownloader, reach the connectivity service and show dialogs and
     * toasts; AlertDialog.Builder needs a context that can show windows, such as an Activity.
     */
    Context context;
    /**
     * Shared by every row: each bind replaces it, so click handlers set on rows bound earlier call
     * whichever instance was made most recently.
     */
    FileDownloader downloader;

    /**
     * Row labels whose size sets the item count; positions also index the fixed ten-entry file
     * arrays, so the list must hold at most ten items.
     */
    ArrayList<SubjectYear> al;

    public RecyclerViewAdapterForI12Physics(Context context, ArrayList<SubjectYear> al){
        this.al = al;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.subjectyear_list,parent,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        TextView year = holder.year;
        final CardView cardView = holder.cardView;
        // Built on every bind, before the existence check below needs it.
        downloader = new FileDownloader(context);

        year.setText(al.get(position).getYear());

        String msg = ""+position;

        // Position maps to a paper: even positions are theory papers, odd positions are practical
        // papers, and the year is 2018 minus position/2. For example, position 5 gives 2018 - 2 =
        // 2016, practical.
        final String [] files = {
                "ISC_12_Physics_Theory_2018_Question_Paper.pdf",
                "ISC_12_Physics_Practical_2018_Question_Paper.pdf",
                "ISC_12_Physics_Theory_2017_Question_Paper.pdf",
                "ISC_12_Physics_Practical_2017_Question_Paper.pdf",
                "ISC_12_Physics_Theory_2016_Question_Paper.pdf",
                "ISC_12_Physics_Practical_2016_Question_Paper.pdf",
                "ISC_12_Physics_Theory_2015_Question_Paper.pdf",
                "ISC_12_Physics_Practical_2015_Question_Paper.pdf",
                "ISC_12_Physics_Theory_2014_Question_Paper.pdf",
                "ISC_12_Physics_Practical_2014_Question_Paper.pdf"

        };

        // Parallel to files and indexed by the same rule, so a row's question paper and its
        // solution share one position.
        final String [] fileSolutions ={
                "ISC_12_Physics_Theory_2018_Solution.pdf",
                "ISC_12_Physics_Practical_2018_Solution.pdf",
                "ISC_12_Physics_Theory_2017_Solution.pdf",
                "ISC_12_Physics_Practical_2017_Solution.pdf",
                "ISC_12_Physics_Theory_2016_Solution.pdf",
                "ISC_12_Physics_Practical_2016_Solution.pdf",
                "ISC_12_Physics_Theory_2015_Solution.pdf",
                "ISC_12_Physics_Practical_2015_Solution.pdf",
                "ISC_12_Physics_Theory_2014_Solution.pdf",
                "ISC_12_Physics_Practical_2014_Solution.pdf"
        };

        // Both branches are needed because RecyclerView reuses holders; without the reset to
        // white, a recycled card would keep the gray of the row it last showed. Only the question
        // paper decides the shade, not the solution.
        if(downloader.isExists(files[position]))
            cardView.setBackgroundColor(Color.rgb(211, 211, 211));//LightGray
        else
            cardView.setBackgroundColor(Color.rgb(255, 255, 255));//White

        holder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The folder is ensured on every tap, before the existence check, so it is there
                // whether the file is then viewed or downloaded; mkdirs returns false rather than
                // throwing if it cannot create the folder.
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root,"tenyearsquestions");

                if(!myDir.exists()){
                    myDir.mkdirs();
                }
                // A stored file is opened without any network check, so viewing works offline.
                if(downloader.isExists(files[position]))
                    downloader.view(files[position]);
                else{
                    // getActiveNetworkInfo returns null when there is no default network, hence
                    // the null test before isConnected.
                    NetworkInfo networkInfo=((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                            .getActiveNetworkInfo();
                    if(networkInfo == null || !networkInfo.isConnected()){
                        // The dialog cannot be dismissed by back or by an outside touch; the OK
                        // button with a null listener simply closes it.
                        new AlertDialog.Builder(context).setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK",null)
                                .show();
                    }else{
                        // Position is turned into its decimal string to match the string labels;
                        // for example, position 3 becomes "3" and fetches the 2017 practical
                        // paper. Each case downloads under the same name as files[position], which
                        // is the name the existence check looks for on the next tap or bind.
                        switch(""+position){
                            case "0" :
                                downloader.download("https://docs.google.com/uc?export=download&id=16oNg4d3RWaDPFcqfcVi5zEYmVrMmVDPC",
                                        "ISC_12_Physics_Theory_2018_Question_Paper.pdf");
                                break;
                            case "1" :
                                downloader.download("https://docs.google.com/uc?export=download&id=1CVdVeCovtvJnd4KR1ZjieI9plwxVSeVd",
                                        "ISC_12_Physics_Practical_2018_Question_Paper.pdf");
                                break;
                            case "2" :
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glaFZaR0lETmIxNGc",
                                        "ISC_12_Physics_Theory_2017_Question_Paper.pdf");
                                break;
                            case "3" :
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glRjVUT295ODJPWmc",
                                        "ISC_12_Physics_Practical_2017_Question_Paper.pdf");
                                break;
                            case "4" :
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glRzFQSk1aSGVKRG8",
                                        "ISC_12_Physics_Theory_2016_Question_Paper.pdf");
                                break;
                            case "5" :
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glWkV4N1RVZllQbjA",
                                        "ISC_12_Physics_Practical_2016_Question_Paper.pdf");
                                break;
                            case "6" :
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glQWVwb0laQTJ5d1E",
                                        "ISC_12_Physics_Theory_2015_Question_Paper.pdf");
                                break;
                            case "7" :
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glbE16U2MxX3VfTFU",
                                        "ISC_12_Physics_Practical_2015_Question_Paper.pdf");
                                break;
                            case "8" :
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glME91OW1oaWU2U1E",
                                        "ISC_12_Physics_Theory_2014_Question_Paper.pdf");
                                break;
                            case "9" :
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glOENRa1FnZ2hCekE",
                                        "ISC_12_Physics_Practical_2014_Question_Paper.pdf");
                                break;
                            // Reached only for positions above 9.
                            default :
                                Toast.makeText(context,"Don't Click me..",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        holder.btnSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root,"tenyearsquestions");

                if(!myDir.exists()){
                    myDir.mkdirs();
                }
                // A solution PDF already on the device is still opened, even though this handler
                // never downloads one.
                if(downloader.isExists(fileSolutions[position]))
                    downloader.view(fileSolutions[position]);
                else{
                    NetworkInfo networkInfo=((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                            .getActiveNetworkInfo();
                    if(networkInfo == null || !networkInfo.isConnected()){
                        new AlertDialog.Builder(context).setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK",null)
                                .show();
                    }else{
                        // Every case from 0 to 9 only shows a toast saying the solution is not
                        // available; nothing is fetched.
                        switch(""+position){
                            case "0" :
                                Toast.makeText(context, "Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            case "1" :
                                Toast.makeText(context, "Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            case "2" :
                                Toast.makeText(context, "Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            case "3" :
                                Toast.makeText(context, "Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            case "4" :
                                Toast.makeText(context, "Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            case "5" :
                                Toast.makeText(context, "Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            case "6" :
                                Toast.makeText(context, "Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            case "7" :
                                Toast.makeText(context, "Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            case "8" :
                                Toast.makeText(context, "Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            case "9" :
                                Toast.makeText(context, "Solution Not Available!",Toast.LENGTH_SHORT).show();
                                break;
                            default :
                                Toast.makeText(context,"Don't Click me..",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * The row count comes from the label list, not from the file arrays.
     */
    @Override
    public int getItemCount() {
        return al.size();
    }

    /**
     * Looks up the card, the label and the two buttons of subjectyear_list once for each inflated
     * view, so binds can reuse them without calling findViewById again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView year;
        Button btnQuestion, btnSolution;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            year = itemView.findViewById(R.id.subjectYear);
            btnQuestion = itemView.findViewById(R.id.btnQuestion);
            btnSolution = itemView.findViewById(R.id.btnSolution);
        }
    }
}
