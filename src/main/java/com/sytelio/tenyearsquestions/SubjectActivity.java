/*
 * Lists the previous-year papers of one subject named by the launching Intent. onCreate sets up
 * the toolbar, the back arrow and the status bar color, then reads the "subject" extra. It builds
 * a newest-first list of SubjectYear labels, each formed as subject + year + " Previous Year
 * Paper". It then attaches the adapter class that matches that subject. doThread lets other
 * threads change a progress dialog's message on the UI thread.
 */
package com.sytelio.tenyearsquestions;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

public class SubjectActivity extends AppCompatActivity {
    private RecyclerView rv;
    private ArrayList<SubjectYear> al;
    /**
     * Only the list matching the chosen subject is created; the others stay null.
     */
    ArrayList<SubjectYear> alEnglish, alHindi, alMathematics, alScience, alSst, alIt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Placeholder title, replaced further down by the subject name.
        toolbar.setTitle(getString(R.string.app_name));

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes this screen and returns to whatever started it.
                finish();
            }
        });

        // setStatusBarColor exists only from API 21, and the flag makes the window paint the bar
        // background itself, which the color needs in order to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.darkpurple));
        }

        // The launching Intent must carry a "subject" string: with no extras at all the bundle is
        // null, and with the key missing string is null; either case throws at the calls below.
        Bundle bundle = getIntent().getExtras();
        String string = bundle.getString("subject");
        toolbar.setTitle(string);

        rv = findViewById(R.id.rvQuestion);
        // Tells RecyclerView that adapter changes won't change its own size, so it can skip
        // relayout.
        rv.setHasFixedSize(true);

        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);

        // Matching is exact and case-sensitive; a name that fits none of the six branches leaves
        // rv without an adapter, so the list shows empty.
        if(string.equals("English Communicative")){
            alEnglish = new ArrayList<>();
            // Ten rows, 2018 down to 2009, each label built from the subject name.
            alEnglish.add(new SubjectYear(string+" 2018 Previous Year Paper"));
            alEnglish.add(new SubjectYear(string+" 2017 Previous Year Paper"));
            alEnglish.add(new SubjectYear(string+" 2016 Previous Year Paper"));
            alEnglish.add(new SubjectYear(string+" 2015 Previous Year Paper"));
            alEnglish.add(new SubjectYear(string+" 2014 Previous Year Paper"));
            alEnglish.add(new SubjectYear(string+" 2013 Previous Year Paper"));
            alEnglish.add(new SubjectYear(string+" 2012 Previous Year Paper"));
            alEnglish.add(new SubjectYear(string+" 2011 Previous Year Paper"));
            alEnglish.add(new SubjectYear(string+" 2010 Previous Year Paper"));
            alEnglish.add(new SubjectYear(string+" 2009 Previous Year Paper"));

            RecyclerView.Adapter adapter = new RecyclerViewAdapterForC10English(this,alEnglish);
            rv.setAdapter(adapter);
        }else
        if(string.equals("Hindi")){
            alHindi = new ArrayList<>();
            // Two 2018 rows come first, then eight more that skip 2016, 2015, 2010 and 2009;
            // concatenation gives, for example, "HindiA 2018 Previous Year Paper".
            alHindi.add(new SubjectYear(string+"A 2018 Previous Year Paper"));
            alHindi.add(new SubjectYear(string+"B 2018 Previous Year Paper"));
            alHindi.add(new SubjectYear(string+" 2017 Previous Year Paper"));
            alHindi.add(new SubjectYear(string+" 2014 Previous Year Paper"));
            alHindi.add(new SubjectYear(string+" 2013 Previous Year Paper"));
            alHindi.add(new SubjectYear(string+" 2012 Previous Year Paper"));
            alHindi.add(new SubjectYear(string+" 2011 Previous Year Paper"));
            alHindi.add(new SubjectYear(string+" 2008 Previous Year Paper"));
            alHindi.add(new SubjectYear(string+" 2007 Previous Year Paper"));
            alHindi.add(new SubjectYear(string+" 2006 Previous Year Paper"));

            RecyclerView.Adapter adapter = new RecyclerViewAdapterForC10Hindi(this,alHindi);
            rv.setAdapter(adapter);
        }else
        if(string.equals("Mathematics")) {
            alMathematics = new ArrayList<>();
            // Nine rows, 2018 down to 2010.
            alMathematics.add(new SubjectYear(string+" 2018 Previous Year Paper"));
            alMathematics.add(new SubjectYear(string+" 2017 Previous Year Paper"));
            alMathematics.add(new SubjectYear(string+" 2016 Previous Year Paper"));
            alMathematics.add(new SubjectYear(string+" 2015 Previous Year Paper"));
            alMathematics.add(new SubjectYear(string+" 2014 Previous Year Paper"));
            alMathematics.add(new SubjectYear(string+" 2013 Previous Year Paper"));
            alMathematics.add(new SubjectYear(string+" 2012 Previous Year Paper"));
            alMathematics.add(new SubjectYear(string+" 2011 Previous Year Paper"));
            alMathematics.add(new SubjectYear(string+" 2010 Previous Year Paper"));

            RecyclerView.Adapter adapter = new RecyclerViewAdapterForC10Mathematics(this,alMathematics);
            rv.setAdapter(adapter);
        }else
        if(string.equals("Science")){
            alScience = new ArrayList<>();
            // Eight rows, 2018 down to 2011.
            alScience.add(new SubjectYear(string+" 2018 Previous Year Paper"));
            alScience.add(new SubjectYear(string+" 2017 Previous Year Paper"));
            alScience.add(new SubjectYear(string+" 2016 Previous Year Paper"));
            alScience.add(new SubjectYear(string+" 2015 Previous Year Paper"));
            alScience.add(new SubjectYear(string+" 2014 Previous Year Paper"));
            alScience.add(new SubjectYear(string+" 2013 Previous Year Paper"));
            alScience.add(new SubjectYear(string+" 2012 Previous Year Paper"));
            alScience.add(new SubjectYear(string+" 2011 Previous Year Paper"));

            RecyclerView.Adapter adapter = new RecyclerViewAdapterForC10Science(this,alScience);
            rv.setAdapter(adapter);
        }else
        if(string.equals("Social Science")){
            alSst = new ArrayList<>();
            // Eight rows, 2018 down to 2011, in the same order as Science.
            alSst.add(new SubjectYear(string+" 2018 Previous Year Paper"));
            alSst.add(new SubjectYear(string+" 2017 Previous Year Paper"));
            alSst.add(new SubjectYear(string+" 2016 Previous Year Paper"));
            alSst.add(new SubjectYear(string+" 2015 Previous Year Paper"));
            alSst.add(new SubjectYear(string+" 2014 Previous Year Paper"));
            alSst.add(new SubjectYear(string+" 2013 Previous Year Paper"));
            alSst.add(new SubjectYear(string+" 2012 Previous Year Paper"));
            alSst.add(new SubjectYear(string+" 2011 Previous Year Paper"));

            RecyclerView.Adapter adapter = new RecyclerViewAdapterForC10Sst(this,alSst);
            rv.setAdapter(adapter);
        }else
        if(string.equals("Information Technology")){
            alIt = new ArrayList<>();
            // Six rows, 2018 down to 2013.
            alIt.add(new SubjectYear(string+" 2018 Previous Year Paper"));
            alIt.add(new SubjectYear(string+" 2017 Previous Year Paper"));
            alIt.add(new SubjectYear(string+" 2016 Previous Year Paper"));
            alIt.add(new SubjectYear(string+" 2015 Previous Year Paper"));
            alIt.add(new SubjectYear(string+" 2014 Previous Year Paper"));
            alIt.add(new SubjectYear(string+" 2013 Previous Year Paper"));

            RecyclerView.Adapter adapter = new RecyclerViewAdapterForC10It(this,alIt);
            rv.setAdapter(adapter);
        }
    }

    /**
     * Posts the message change to the main thread so a background task can update the dialog;
     * runOnUiThread runs it at once if the caller is already on the UI thread.
     */
    public void doThread(final String msg, final ProgressDialog progressDialog){
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.setMessage(msg);
            }
        });
    }
}
