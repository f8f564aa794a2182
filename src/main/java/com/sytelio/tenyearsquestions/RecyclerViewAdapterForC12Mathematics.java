/*
 * Binds each year row of a list to a card with a Maths question paper button and a solution
 * button. The row position picks entries from two parallel ten-name arrays, starting with 2018 at
 * index 0. A card is grey when its question paper already exists locally. On a click, a local copy
 * is viewed. Otherwise the adapter checks connectivity and either shows an offline dialog or acts
 * per position. Question papers are downloaded for rows 0 to 9; solutions are downloaded only for
 * rows 0 and 1, and other rows get a "not available" toast.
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

public class RecyclerViewAdapterForC12Mathematics extends RecyclerView.Adapter<RecyclerViewAdapterForC12Mathematics.MyViewHolder> {
    /**
     * Supplies the item count and each row's year text; its order must match the file arrays index
     * by index.
     */
    ArrayList<SubjectYear> al;
    Context context;
    /**
     * Overwritten by each bind and read at click time, so listeners use the instance made by the
     * latest bind, not necessarily the one made for their own row.
     */
    FileDownloader downloader;

    public RecyclerViewAdapterForC12Mathematics(Context context, ArrayList<SubjectYear> al) {
        this.al = al;
        this.context=context;
    }

    @NonNull
    @Override
    public RecyclerViewAdapterForC12Mathematics.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is used for layout params only; RecyclerView adds the view itself, hence
        // attachToRoot false.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.subjectyear_list,parent,false);
        return  new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewAdapterForC12Mathematics.MyViewHolder holder, final int position) {
        TextView sub=holder.year;
        CardView cardView = holder.cardView;
        // Recreated on each bind from the stored context before it is used for the existence
        // check.
        downloader = new FileDownloader(context);
        sub.setText(al.get(position).getYear());

        final String posi=""+position;

        // Index i names row i's question paper. The years run 2018, 2017, 2016, 2015, then 2013
        // down to 2008, so index 4 is 2013. Ten entries mean position must be 0 to 9.
        final String[] files={"CBSE_12_Maths_2018_Question_Paper.pdf","CBSE_12_Maths_2017_Question_Paper.pdf",
                "CBSE_12_Maths_2016_Question_Paper.pdf","CBSE_12_Maths_2015_Question_Paper.pdf",
                "CBSE_12_Maths_2013_Question_Paper.pdf","CBSE_12_Maths_2012_Question_Paper.pdf",
                "CBSE_12_Maths_2011_Question_Paper.pdf","CBSE_12_Maths_2010_Question_Paper.pdf",
                "CBSE_12_Maths_2009_Question_Paper.pdf","CBSE_12_Maths_2008_Question_Paper.pdf"};

        // Solution names in the same year order as files, so fileSolutions[i] pairs with files[i].
        final String[] fileSolutions={"CBSE_12_Maths_2018_Solution.pdf","CBSE_12_Maths_2017_Solution.pdf",
                "CBSE_12_Maths_2016_Solution.pdf","CBSE_12_Maths_2015_Solution.pdf",
                "CBSE_12_Maths_2013_Solution.pdf","CBSE_12_Maths_2012_Solution.pdf",
                "CBSE_12_Maths_2011_Solution.pdf","CBSE_12_Maths_2010_Solution.pdf",
                "CBSE_12_Maths_2009_Solution.pdf","CBSE_12_Maths_2008_Solution.pdf"};

        // Light grey (211, 211, 211) marks a downloaded question paper and white marks one not yet
        // present. Both colours are set so a recycled card does not keep the previous row's shade.
        if(downloader.isExists(files[position])){
            cardView.setBackgroundColor(Color.rgb(211, 211, 211));
        }else{
            cardView.setBackgroundColor(Color.rgb(255, 255, 255));
        }

        holder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folder is ensured to exist before the file is looked up or fetched.
                String root = Environment.getExternalStorageDirectory().toString();
                File folder = new File(root, "tenyearsquestions");
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // An existing local file short-circuits the network path entirely.
                if(downloader.isExists(files[position])){
                    downloader.view(files[position]);
                }else{
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // A null result means no active network, which is why it is tested before
                    // isConnected().
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    if (activeNetwork == null || !activeNetwork.isConnected()) {
                        // setCancelable(false) forces the user to press OK, which only closes the
                        // dialog.
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage("No Internet Connection..")
                                .setPositiveButton("OK", null)
                                .show();
                    } else {
                        // The position is matched as a string. For example, position 4 becomes "4"
                        // and downloads under the 2013 name, identical to files[4], so the next
                        // bind's isExists check can find it.
                        switch ("" + position) {
                            case "0":
                                downloader.download("https://docs.google.com/uc?export=download&id=15aeua8t7LmicADycT_l7gQZEvBniFMq5", "CBSE_12_Maths_2018_Question_Paper.pdf");
                                break;
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glRGl4RG81dDFHelk", "CBSE_12_Maths_2017_Question_Paper.pdf");
                                break;
                            case "2":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glcm5JQk5Kd1hyUEE", "CBSE_12_Maths_2016_Question_Paper.pdf");
                                break;
                            case "3":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glclNXcV9IaWp6UHc", "CBSE_12_Maths_2015_Question_Paper.pdf");
                                break;
                            case "4":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glVWlpUl9jOXFndkk", "CBSE_12_Maths_2013_Question_Paper.pdf");
                                break;
                            case "5":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glRGI4eVBqNzhYOXc", "CBSE_12_Maths_2012_Question_Paper.pdf");
                                break;
                            case "6":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glNTNDLVVybVFPTzQ", "CBSE_12_Maths_2011_Question_Paper.pdf");
                                break;
                            case "7":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glb0xLRmlNZ2l3NjA", "CBSE_12_Maths_2010_Question_Paper.pdf");
                                break;
                            case "8":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glZ2lhWVEwSXFBUk0", "CBSE_12_Maths_2009_Question_Paper.pdf");
                                break;
                            case "9":
                                downloader.download("https://docs.google.com/uc?export=download&id=0B7wgH7yuc6glb24yeTdESVg4MzQ", "CBSE_12_Maths_2008_Question_Paper.pdf");
                                break;

                            default:
                                Toast.makeText(context, "Don't Click me..", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                }
            }
        });

        // Mirrors the question button's flow, with fileSolutions in place of files.
        holder.btnSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String root = Environment.getExternalStorageDirectory().toString();
                File folder = new File(root, "tenyearsquestions");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // Any solution already present locally is viewed, including years this adapter has
                // no download link for.
                if(downloader.isExists(fileSolutions[position])){
                    downloader.view(fileSolutions[position]);
                }else{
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
                        // Only rows 0 and 1 (2018 and 2017) have a solution link. Rows 2 to 9 show
                        // "Solution Not Available!", and only after the online check has passed.
                        switch ("" + position) {
                            case "0":
                                // The file name passed matches fileSolutions[0], the name checked
                                // before the switch.
                                downloader.download("https://docs.google.com/uc?export=download&id=11tRN6jyJsUFYXFFXFELc7YMZ76uGaoAO", "CBSE_12_Maths_2018_Solution.pdf");
                                break;
                            case "1":
                                downloader.download("https://docs.google.com/uc?export=download&id=1UJVAiCpbwnrj9G0Xu9NaQlH4I_olqEa4", "CBSE_12_Maths_2017_Solution.pdf");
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
        // Driven by al alone; the ten-entry arrays limit how many rows can bind.
        return al.size();
    }

    /**
     * Resolves the card, year label and both buttons once when the row is inflated;
     * onBindViewHolder reads these cached references on every bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView year;
        Button btnSolution,btnQuestion;
        CardView cardView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView=itemView.findViewById(R.id.cardView);
            year=itemView.findViewById(R.id.subjectYear);
            btnQuestion=itemView.findViewById(R.id.btnQuestion);
            btnSolution=itemView.findViewById(R.id.btnSolution);
        }
    }
}
