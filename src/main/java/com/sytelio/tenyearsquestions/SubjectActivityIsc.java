/*
 * Shows the previous-year papers for one subject, chosen by the "subject" string extra of the
 * launching Intent. onCreate sets up a toolbar whose back arrow closes the activity and colours
 * the status bar on API 21 and above. It then reads the subject, builds that subject's list of
 * SubjectYear titles, and hands the list to an adapter class specific to that subject. The subject
 * must match one of the listed names exactly; any other value leaves the RecyclerView with no
 * adapter, so it shows nothing. doThread lets code on another thread change a ProgressDialog's
 * message by running the change on the UI thread.
 */
package com.sytelio.tenyearsquestions;

import android.app.ProgressDialog;
import android.content.Intent;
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

public class SubjectActivityIsc extends AppCompatActivity {
    private RecyclerView rv;
    private ArrayList<SubjectYear> al;

    /**
     * One list per subject. Only the list whose branch matches the subject is created in onCreate;
     * the others stay null for the life of the activity.
     */
    ArrayList<SubjectYear> alEnglish1,alEnglish2,alComputer,alPhysics,alChemistry,alHindi,alMathematics,
            alBiology,alAccounts;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_isc);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        // This title is shown only briefly, because the subject name replaces it later in
        // onCreate.
        mToolbar.setTitle(getString(R.string.app_name));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this activity returns the user to the activity below it in the back
                // stack.
                finish();
            }
        });

        // Window.setStatusBarColor exists only from API 21, so older devices skip this block and
        // keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            // let the window draw the status bar background so its colour can be set
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// The status bar colour comes from the yelloDark colour resource.
window.setStatusBarColor(this.getResources().getColor(R.color.yelloDark));
        }

        Intent i = getIntent();
        // The launching Intent must carry extras that include a "subject" string. If there are no
        // extras, b is null; if the key is missing, subject is null. Either way, onCreate throws a
        // NullPointerException when the value is first used.
        Bundle b = i.getExtras();
        String subject  = b.getString("subject");
        mToolbar.setTitle(subject);
        rv= findViewById(R.id.rvQuestion);
        // Fixed size tells the RecyclerView that adapter changes will not alter its own
        // dimensions, so it can skip a layout pass when items change.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));

        // The match is exact and case-sensitive. For example, "english language" matches no
        // branch, so no adapter is set and the list stays empty.
        if (subject.equals("English Language")) {
            alEnglish1= new ArrayList<>();
            // Each title is the subject name joined to a fixed suffix, for example "English
            // Language 2018 Previous Year Paper". The order in which entries are added is the
            // order of the rows, newest year first.
            alEnglish1.add(new SubjectYear(subject + " 2018 Previous Year Paper"));
            alEnglish1.add(new SubjectYear(subject + " 2017 Previous Year Paper"));
            alEnglish1.add(new SubjectYear(subject + " 2016 Previous Year Paper"));
            alEnglish1.add(new SubjectYear(subject + " 2015 Previous Year Paper"));
            // Each branch builds a different adapter class and passes it this activity and that
            // subject's list.
            RecyclerViewAdapterForI12EnglishLang rvAdapter = new RecyclerViewAdapterForI12EnglishLang(this, alEnglish1);
            rv.setAdapter(rvAdapter);


        }

        else if(subject.equals("English Literature"))
        {
            alEnglish2= new ArrayList<>();

            alEnglish2.add(new SubjectYear(subject + " 2018 Previous Year Paper"));
            alEnglish2.add(new SubjectYear(subject + " 2017 Previous Year Paper"));
            alEnglish2.add(new SubjectYear(subject + " 2016 Previous Year Paper"));
            alEnglish2.add(new SubjectYear(subject + " 2015 Previous Year Paper"));
            RecyclerViewAdapterForI12EnglishLit rvAdapter = new RecyclerViewAdapterForI12EnglishLit(this, alEnglish2);
            rv.setAdapter(rvAdapter);
        }
        else if(subject.equals("Mathematics"))
        {
            alMathematics= new ArrayList<>();
            alMathematics.add(new SubjectYear(subject + " 2018 Previous Year Paper"));
            alMathematics.add(new SubjectYear(subject + " 2017 Previous Year Paper"));
            alMathematics.add(new SubjectYear(subject + " 2016 Previous Year Paper"));
            alMathematics.add(new SubjectYear(subject + " 2015 Previous Year Paper"));
            alMathematics.add(new SubjectYear(subject + " 2014 Previous Year Paper"));
            RecyclerViewAdapterForI12Maths rvAdapter = new RecyclerViewAdapterForI12Maths(this, alMathematics);
            rv.setAdapter(rvAdapter);
        }
        else if(subject.equals("Chemistry"))
        {
            alChemistry= new ArrayList<>();
            // From 2018 to 2015, theory and practical entries alternate within each year. 2014 has
            // only a practical entry, which gives 9 rows in all.
            alChemistry.add(new SubjectYear(subject + " (Theory) 2018 Previous Year Paper"));
            alChemistry.add(new SubjectYear(subject + " (Practical) 2018 Previous Year Paper"));
            alChemistry.add(new SubjectYear(subject + " (Theory) 2017 Previous Year Paper"));
            alChemistry.add(new SubjectYear(subject + " (Practical) 2017 Previous Year Paper"));
            alChemistry.add(new SubjectYear(subject + " (Theory) 2016 Previous Year Paper"));
            alChemistry.add(new SubjectYear(subject + " (Practical) 2016 Previous Year Paper"));
            alChemistry.add(new SubjectYear(subject + " (Theory) 2015 Previous Year Paper"));
            alChemistry.add(new SubjectYear(subject + " (Practical) 2015 Previous Year Paper"));
            alChemistry.add(new SubjectYear(subject + " (Practical) 2014 Previous Year Paper"));
            RecyclerViewAdapterForI12Chemistry rvAdapter = new RecyclerViewAdapterForI12Chemistry(this, alChemistry);
            rv.setAdapter(rvAdapter);
        }
        else if(subject.equals("Physics"))
        {
            alPhysics= new ArrayList<>();
            // Theory and practical entries alternate for every year from 2018 to 2014, which gives
            // 10 rows.
            alPhysics.add(new SubjectYear(subject + " (Theory) 2018 Previous Year Paper"));
            alPhysics.add(new SubjectYear(subject + " (Practical) 2018 Previous Year Paper"));
            alPhysics.add(new SubjectYear(subject + " (Theory) 2017 Previous Year Paper"));
            alPhysics.add(new SubjectYear(subject + " (Practical) 2017 Previous Year Paper"));
            alPhysics.add(new SubjectYear(subject + " (Theory) 2016 Previous Year Paper"));
            alPhysics.add(new SubjectYear(subject + " (Practical) 2016 Previous Year Paper"));
            alPhysics.add(new SubjectYear(subject + " (Theory) 2015 Previous Year Paper"));
            alPhysics.add(new SubjectYear(subject + " (Practical) 2015 Previous Year Paper"));
            alPhysics.add(new SubjectYear(subject + " (Theory) 2014 Previous Year Paper"));
            alPhysics.add(new SubjectYear(subject + " (Practical) 2014 Previous Year Paper"));
            RecyclerViewAdapterForI12Physics rvAdapter = new RecyclerViewAdapterForI12Physics(this, alPhysics);
            rv.setAdapter(rvAdapter);
        }

        else if(subject.equals("Biology"))
        {
            alBiology= new ArrayList<>();
            // Only 5 rows: both papers for 2018, theory only for 2017 and 2016, and practical only
            // for 2014.
            alBiology.add(new SubjectYear(subject + " (Theory) 2018 Previous Year Paper"));
            alBiology.add(new SubjectYear(subject + " (Practical) 2018 Previous Year Paper"));
            alBiology.add(new SubjectYear(subject + " (Theory) 2017 Previous Year Paper"));
            alBiology.add(new SubjectYear(subject + " (Theory) 2016 Previous Year Paper"));
            alBiology.add(new SubjectYear(subject + " (Practical) 2014 Previous Year Paper"));
            RecyclerViewAdapterForI12Biology rvAdapter = new RecyclerViewAdapterForI12Biology(this, alBiology);
            rv.setAdapter(rvAdapter);
        }
        else if(subject.equals("Hindi"))
        {
            alHindi= new ArrayList<>();
            // Three rows, for 2018, 2017 and 2014.
            alHindi.add(new SubjectYear(subject + " 2018 Previous Year Paper"));
            alHindi.add(new SubjectYear(subject + " 2017 Previous Year Paper"));
            alHindi.add(new SubjectYear(subject + " 2014 Previous Year Paper"));
            RecyclerViewAdapterForI12Hindi rvAdapter = new RecyclerViewAdapterForI12Hindi(this, alHindi);
            rv.setAdapter(rvAdapter);

        }
        else if(subject.equals("Computer Science"))
        {
            alComputer= new ArrayList<>();
            // Theory and practical alternate from 2018 to 2015, then come the 2014 theory paper
            // and, last, the 2010 practical paper, which gives 10 rows.
            alComputer.add(new SubjectYear(subject + " (Theory) 2018 Previous Year Paper"));
            alComputer.add(new SubjectYear(subject + " (Practical) 2018 Previous Year Paper"));
            alComputer.add(new SubjectYear(subject + " (Theory) 2017 Previous Year Paper"));
            alComputer.add(new SubjectYear(subject + " (Practical) 2017 Previous Year Paper"));
            alComputer.add(new SubjectYear(subject + " (Theory) 2016 Previous Year Paper"));
            alComputer.add(new SubjectYear(subject + " (Practical) 2016 Previous Year Paper"));
            alComputer.add(new SubjectYear(subject + " (Theory) 2015 Previous Year Paper"));
            alComputer.add(new SubjectYear(subject + " (Practical) 2015 Previous Year Paper"));
            alComputer.add(new SubjectYear(subject + " (Theory) 2014 Previous Year Paper"));
            alComputer.add(new SubjectYear(subject + " (Practical) 2010 Previous Year Paper"));

            RecyclerViewAdapterForI12Computer rvAdapter = new RecyclerViewAdapterForI12Computer(this, alComputer);
            rv.setAdapter(rvAdapter);
        }
        else if(subject.equals("Accounts"))
        {
            alAccounts= new ArrayList<>();
            // Four rows, for 2018, 2017, 2015 and 2014.
            alAccounts.add(new SubjectYear(subject + " 2018 Previous Year Paper"));
            alAccounts.add(new SubjectYear(subject + " 2017 Previous Year Paper"));
            alAccounts.add(new SubjectYear(subject + " 2015 Previous Year Paper"));
            alAccounts.add(new SubjectYear(subject + " 2014 Previous Year Paper"));
            RecyclerViewAdapterForI12Accounts rvAdapter = new RecyclerViewAdapterForI12Accounts(this, alAccounts);
            rv.setAdapter(rvAdapter);
        }

    }

    /**
     * msg and progressDialog are final because the anonymous Runnable captures them. runOnUiThread
     * runs the Runnable at once when already on the UI thread; otherwise it posts it to the UI
     * thread's queue, so the message may change after this method returns.
     */
    public void doThread(final String msg, final ProgressDialog progressDialog){
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The dialog's views may be changed only on the UI thread, which is why this call
                // sits inside the Runnable and is not made directly by the caller.
                progressDialog.setMessage(msg);
            }
        });
    }

}
