/*
 * Binds a list of year entries to cards for nine Chemistry papers, each card with a question
 * button and a solution button. onBindViewHolder labels the card with its year and colours it grey
 * or white by whether the question file is already stored. It then attaches two click listeners. A
 * question click opens the stored paper or, if a network is connected, starts a download whose URL
 * and name are chosen by the card's position. A solution click opens a stored solution or else
 * shows a toast. Position i must mean the same paper in the year list, both file-name arrays and
 * each switch.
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
 * Adapter whose row positions index both the SubjectYear list and the fixed file-name arrays built
 * in onBindViewHolder.
 */
public class RecyclerViewAdapterForI12Chemistry extends RecyclerView.Adapter<RecyclerViewAdapterForI12Chemistry.MyViewHolder> {

    /**
     * Year entries, one per card. Its size sets the row count, and entry i must match files[i] and
     * fileSolutions[i].
     */
    ArrayList<SubjectYear> al;
    /**
     * Used to create the FileDownloader, reach the connectivity service, read the app name for the
     * dialog title and show toasts.
     */
    Context context;

    public RecyclerViewAdapterForI12Chemistry(Context context, ArrayList<SubjectYear> al) {
        this.al = al;
        this.context = context;
    }

    /**
     * Overwritten with a new FileDownloader on each bind. Click listeners read the field when they
     * fire, so they use the instance from the latest bind.
     */
    FileDownloader downloader;

    /**
     * Holds the label, card and two buttons found once per inflated row, so rebinding does not
     * look them up again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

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
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passes the parent so its layout params apply, with attachToRoot false because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subjectyear_list, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {

        final TextView year = myViewHolder.year;
        final CardView cardView = myViewHolder.cardView;

        // Created before the shading check below, which needs it.
        downloader = new FileDownloader(context);
        // Only the label comes from the list. The file names come from the arrays by the same
        // index.
        year.setText(al.get(i).getYear());
        // String form of the position, used as the switch key. For example, position 6 gives "6",
        // which downloads ISC_12_Chemistry_Theory_2015_Question_Paper.pdf, the same as files[6].
        final String subjectYear = i + "";
        //Data for device download and download with google drive
        final String files[] = {
                "ISC_12_Chemistry_Theory_2018_Question_Paper.pdf",
                "ISC_12_Chemistry_Practical_2018_Question_Paper.pdf",
                "ISC_12_Chemistry_Theory_2017_Question_Paper.pdf",
                "ISC_12_Chemistry_Practical_2017_Question_Paper.pdf",
                "ISC_12_Chemistry_Theory_2016_Question_Paper.pdf",
                "ISC_12_Chemistry_Practical_2016_Question_Paper.pdf",
                "ISC_12_Chemistry_Theory_2015_Question_Paper.pdf",
                "ISC_12_Chemistry_Practical_2015_Question_Paper.pdf",
                "ISC_12_Chemistry_Practical_2014_Question_Paper.pdf"

        };

        // Solution names by position. No branch in this adapter downloads them, so one opens only
        // if a file with this exact name is already present.
        final String fileSolutions[] = {
                "ISC_12_Chemistry_Theory_2018_Solution.pdf",
                "ISC_12_Chemistry_Practical_2018_Solution.pdf",
                "ISC_12_Chemistry_Theory_2017_Solution.pdf",
                "ISC_12_Chemistry_Practical_2017_Solution.pdf",
                "ISC_12_Chemistry_Theory_2016_Solution.pdf",
                "ISC_12_Chemistry_Practical_2016_Solution.pdf",
                "ISC_12_Chemistry_Theory_2015_Solution.pdf",
                "ISC_12_Chemistry_Practical_2015_Solution.pdf",
                "ISC_12_Chemistry_Practical_2014_Solution.pdf"
        };


        //If file is downloaded then cardview background change else leave normal
        if (downloader.isExists(files[i])) {
            // Grey (211, 211, 211) marks a card whose question paper is stored.
            cardView.setBackgroundColor(Color.rgb(211, 211, 211));
        } else {
            // Resets to white, because a recycled holder may still carry grey from the position it
            // showed before.
            cardView.setBackgroundColor(Color.rgb(255, 255, 255));
        }

        //If user click on question button
        myViewHolder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            // The listener closes over the final i, so a click acts on the position the holder was
            // last bound to.
            @Override
            public void onClick(View v) {

                // Makes sure the tenyearsquestions folder exists on external storage before the
                // file is looked up or downloaded.
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root + "/tenyearsquestions");
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                //if file downloaded
                if (downloader.isExists(files[i])) {
                    // The file is checked again at click time because it may have been stored
                    // after the card was bound, for example by an earlier click.
                    downloader.view(files[i]);
                } else {

                    //check internet connection and download
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // getActiveNetworkInfo returns null when there is no default network, which
                    // the test below treats the same as not connected.
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                    if (networkInfo == null || !networkInfo.isConnected()) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        // Not cancellable, so only the OK button, which has no listener, dismisses
                        // it, and no download is attempted.
                        builder.setCancelable(false).setTitle(context.getResources().getString(R.string.app_name)).setMessage("No Internet Connection..").setPositiveButton("OK", null).show();

                    } else {
                        // Each case passes the same file name that files holds at that index. If a
                        // name differed, isExists and view would not find the download under
                        // files[i].
                        switch (subjectYear) {

                            // Cases run 0 to 8, matching the nine entries of files.
                            case "0":
                                //download URL and file name

                                downloader.download("https://docs.google.com/uc?export=download&id=1zZyKZxOMdJINdYSvQfaQYaAjAlMAaQLm", "ISC_12_Chemistry_Theory_2018_Question_Paper.pdf");
                                break;
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=11x6ILkRf4BSaUaB1n7lsC_PMMuqlCs2S", "ISC_12_Chemistry_Practical_2018_Question_Paper.pdf");
                                break;
                            case "2":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glUUR0MGYtbEVzNHM", "ISC_12_Chemistry_Theory_2017_Question_Paper.pdf");
                                break;
                            case "3":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glXzJhTkFuM1ZIUkE", "ISC_12_Chemistry_Practical_2017_Question_Paper.pdf");
                                break;
                            case "4":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glTEUwc1dFdXFhMG8", "ISC_12_Chemistry_Theory_2016_Question_Paper.pdf");
                                break;
                            case "5":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glaEtPdks1bnh4Z2s", "ISC_12_Chemistry_Practical_2016_Question_Paper.pdf");
                                break;
                            case "6":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glTkdPYWtXc0hwdWs", "ISC_12_Chemistry_Theory_2015_Question_Paper.pdf");
                                break;
                            case "7":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glRm5LRkRPR21BMmc", "ISC_12_Chemistry_Practical_2015_Question_Paper.pdf");
                                break;
                            case "8":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glMS1aQnZJa2JfcUE", "ISC_12_Chemistry_Practical_2014_Question_Paper.pdf");
                                break;

                            // Shows a toast for any key outside 0 to 8.
                            default:
                                Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                }

            }

        });

        //If user click on solution button
        myViewHolder.btnSolution.setOnClickListener(new View.OnClickListener() {
            // Same steps as the question listener but with fileSolutions. When the file is
            // missing, every case only reports that no solution is available.
            @Override
            public void onClick(View v) {

                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root + "/tenyearsquestions");
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                // A stored solution is opened directly. This is the only way a solution is shown.
                if (downloader.isExists(fileSolutions[i])) {
                    downloader.view(fileSolutions[i]);
                } else {

                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                    // The connectivity test runs before the switch, so offline users see the
                    // dialog rather than the solution toast.
                    if (networkInfo == null || !networkInfo.isConnected()) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setCancelable(false).setTitle(context.getResources().getString(R.string.app_name)).setMessage("No Internet Connection..").setPositiveButton("OK", null).show();

                    } else {
                        // Keys 0 to 8 all show the same toast. Keep the cases in step with
                        // fileSolutions if a position gains its own behaviour.
                        switch (subjectYear) {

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
        // The row count comes from the list alone, so the list must not hold more than the nine
        // entries in files and fileSolutions.
        return al.size();
    }
}
