/*
 * Shows the list of previous-year papers for one CBSE class 12 subject, chosen by the "subject"
 * string extra on the launching intent. onCreate sets up the toolbar and status bar, reads the
 * subject, then compares it against each known subject name in turn. The matching branch builds a
 * list of SubjectYear rows, newest year first, and hands it to that subject's own RecyclerView
 * adapter. Only that one branch runs, so only one of the per-subject list fields is ever filled.
 * doThread is a separate helper that lets code off the main thread update a ProgressDialog's
 * message.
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
import android.view.WindowManager;

import java.util.ArrayList;

public class SubjectActivityCbseClass12 extends AppCompatActivity {

    private RecyclerView rv;
    /**
     * One list per subject; each is assigned only inside its own branch of onCreate, so every
     * other list stays null for the life of the activity. They are package-private rather than
     * private, so other classes in this package can reach them, and any such reader must expect
     * null for subjects that were not opened.
     */
    ArrayList<SubjectYear> alEnglish, alHindi, alMathematics, alPhysics, alChemistry, alBiology,
    alAcc, alBst, alEco, alComputer;
    private ArrayList<SubjectYear> al;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_activity_cbse_class12);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        // This title is temporary: once the subject extra has been read, the title is replaced
        // with the subject name.
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The navigation (back arrow) click simply closes this activity, which returns the user to
        // whatever screen launched it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // setStatusBarColor exists only from API 21, so the check keeps older devices from calling
        // a missing method. The FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag must be set as well, or the
        // window ignores the status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Precondition: the launching intent must carry extras with a "subject" string, because
        // the code reads it and then calls equals on it without any check.
        Bundle b = getIntent().getExtras();
        final String subject = b.getString("subject");
        // The toolbar shows the raw subject string, e.g. "Physics", which is also the exact key
        // that selects a branch below.
        toolbar.setTitle(subject);

        rv = findViewById(R.id.rvQuestion);
        // Declares that the RecyclerView's size does not depend on its adapter contents, so
        // changes to the item list need not trigger a relayout of the view itself.
        rv.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(llm);

        // Matching is exact and case-sensitive, so "english core" or a trailing space selects no
        // branch. In that case no adapter is set and the screen shows an empty list.
        if(subject.equals("English Core")){
            alEnglish = new ArrayList<>();
            // Each row title is built by concatenation; for subject "English Core" this gives
            // "English Core 2018 Previous Year Paper". The order of the add calls is the on-screen
            // order, so index 0 is the newest year.
            alEnglish.add(new SubjectYear(subject + " 2018 Previous Year Paper"));
            alEnglish.add(new SubjectYear(subject + " 2017 Previous Year Paper"));
            alEnglish.add(new SubjectYear(subject + " 2016 Previous Year Paper"));
            alEnglish.add(new SubjectYear(subject + " 2015 Previous Year Paper"));

            // Each subject has its own adapter class, and the adapter receives this activity as
            // its context together with the list. The row count is the size of the list, which is
            // four here.
            RecyclerViewAdapterForC12English adapterForC12English = new RecyclerViewAdapterForC12English(SubjectActivityCbseClass12.this,
                    alEnglish);
            rv.setAdapter(adapterForC12English);
        }

        else if(subject.equals("Hindi")){
            // Hindi starts at 2017 rather than 2018 and runs down to 2008, which gives ten rows.
            alHindi = new ArrayList<>();
            alHindi.add(new SubjectYear(subject + " 2017 Previous Year Paper"));
            alHindi.add(new SubjectYear(subject + " 2016 Previous Year Paper"));
            alHindi.add(new SubjectYear(subject + " 2015 Previous Year Paper"));
            alHindi.add(new SubjectYear(subject + " 2014 Previous Year Paper"));
            alHindi.add(new SubjectYear(subject + " 2013 Previous Year Paper"));
            alHindi.add(new SubjectYear(subject + " 2012 Previous Year Paper"));
            alHindi.add(new SubjectYear(subject + " 2011 Previous Year Paper"));
            alHindi.add(new SubjectYear(subject + " 2010 Previous Year Paper"));
            alHindi.add(new SubjectYear(subject + " 2009 Previous Year Paper"));
            alHindi.add(new SubjectYear(subject + " 2008 Previous Year Paper"));

            RecyclerViewAdapterForC12Hindi hindi = new RecyclerViewAdapterForC12Hindi(SubjectActivityCbseClass12.this,alHindi);
            rv.setAdapter(hindi);
        }
        else if(subject.equals("Mathematics")){
            // The years here skip 2014, so there are ten rows (2018 to 2015, then 2013 to 2008).
            // Position 4 therefore holds 2013, not 2014.
            alMathematics = new ArrayList<>();
            alMathematics.add(new SubjectYear(subject + " 2018 Previous Year Paper"));
            alMathematics.add(new SubjectYear(subject + " 2017 Previous Year Paper"));
            alMathematics.add(new SubjectYear(subject + " 2016 Previous Year Paper"));
            alMathematics.add(new SubjectYear(subject + " 2015 Previous Year Paper"));
            alMathematics.add(new SubjectYear(subject + " 2013 Previous Year Paper"));
            alMathematics.add(new SubjectYear(subject + " 2012 Previous Year Paper"));
            alMathematics.add(new SubjectYear(subject + " 2011 Previous Year Paper"));
            alMathematics.add(new SubjectYear(subject + " 2010 Previous Year Paper"));
            alMathematics.add(new SubjectYear(subject + " 2009 Previous Year Paper"));
            alMathematics.add(new SubjectYear(subject + " 2008 Previous Year Paper"));

            RecyclerViewAdapterForC12Mathematics mathematics = new RecyclerViewAdapterForC12Mathematics(
                    SubjectActivityCbseClass12.this, alMathematics);
            rv.setAdapter(mathematics);
        }
        else if(subject.equals("Physics")){
            // Physics lists every year from 2018 down to 2008 with no gap, which gives eleven
            // rows.
            alPhysics = new ArrayList<>();
            alPhysics.add(new SubjectYear(subject + " 2018 Previous Year Paper"));
            alPhysics.add(new SubjectYear(subject + " 2017 Previous Year Paper"));
            alPhysics.add(new SubjectYear(subject + " 2016 Previous Year Paper"));
            alPhysics.add(new SubjectYear(subject + " 2015 Previous Year Paper"));
            alPhysics.add(new SubjectYear(subject + " 2014 Previous Year Paper"));
            alPhysics.add(new SubjectYear(subject + " 2013 Previous Year Paper"));
            alPhysics.add(new SubjectYear(subject + " 2012 Previous Year Paper"));
            alPhysics.add(new SubjectYear(subject + " 2011 Previous Year Paper"));
            alPhysics.add(new SubjectYear(subject + " 2010 Previous Year Paper"));
            alPhysics.add(new SubjectYear(subject + " 2009 Previous Year Paper"));
            alPhysics.add(new SubjectYear(subject + " 2008 Previous Year Paper"));

            RecyclerViewAdapterForC12Physics physics = new RecyclerViewAdapterForC12Physics(SubjectActivityCbseClass12.this, alPhysics);
            rv.setAdapter(physics);
        }
        else if(subject.equals("Chemistry")){
            // Chemistry runs from 2018 down to 2010, which gives nine rows.
            alChemistry = new ArrayList<>();
            alChemistry.add(new SubjectYear(subject + " 2018 Previous Year Paper"));
            alChemistry.add(new SubjectYear(subject + " 2017 Previous Year Paper"));
            alChemistry.add(new SubjectYear(subject + " 2016 Previous Year Paper"));
            alChemistry.add(new SubjectYear(subject + " 2015 Previous Year Paper"));
            alChemistry.add(new SubjectYear(subject + " 2014 Previous Year Paper"));
            alChemistry.add(new SubjectYear(subject + " 2013 Previous Year Paper"));
            alChemistry.add(new SubjectYear(subject + " 2012 Previous Year Paper"));
            alChemistry.add(new SubjectYear(subject + " 2011 Previous Year Paper"));
            alChemistry.add(new SubjectYear(subject + " 2010 Previous Year Paper"));

            RecyclerViewAdapterForC12Chemistry chemistry = new RecyclerViewAdapterForC12Chemistry(SubjectActivityCbseClass12.this,alChemistry);
            rv.setAdapter(chemistry);
        }
        else if(subject.equals("Biology")){
            alBiology = new ArrayList<>();
            alBiology.add(new SubjectYear(subject + " 2018 Previous Year Paper"));
            alBiology.add(new SubjectYear(subject + " 2017 Previous Year Paper"));
            alBiology.add(new SubjectYear(subject + " 2016 Previous Year Paper"));
            alBiology.add(new SubjectYear(subject + " 2015 Previous Year Paper"));
            alBiology.add(new SubjectYear(subject + " 2014 Previous Year Paper"));
            alBiology.add(new SubjectYear(subject + " 2013 Previous Year Paper"));
            alBiology.add(new SubjectYear(subject + " 2012 Previous Year Paper"));
            alBiology.add(new SubjectYear(subject + " 2011 Previous Year Paper"));
            alBiology.add(new SubjectYear(subject + " 2010 Previous Year Paper"));
            alBiology.add(new SubjectYear(subject + " 2009 Previous Year Paper"));

            RecyclerViewAdapterForC12Biology biology = new RecyclerViewAdapterForC12Biology(SubjectActivityCbseClass12.this, alBiology);
            rv.setAdapter(biology);
        }
        else if(subject.equals("Accountancy")){
            alAcc = new ArrayList<>();
            alAcc.add(new SubjectYear(subject + " 2018 Previous Year Paper"));
            alAcc.add(new SubjectYear(subject + " 2017 Previous Year Paper"));
            alAcc.add(new SubjectYear(subject + " 2016 Previous Year Paper"));
            alAcc.add(new SubjectYear(subject + " 2015 Previous Year Paper"));
            alAcc.add(new SubjectYear(subject + " 2014 Previous Year Paper"));
            alAcc.add(new SubjectYear(subject + " 2013 Previous Year Paper"));
            alAcc.add(new SubjectYear(subject + " 2012 Previous Year Paper"));
            alAcc.add(new SubjectYear(subject + " 2011 Previous Year Paper"));
            alAcc.add(new SubjectYear(subject + " 2010 Previous Year Paper"));
            alAcc.add(new SubjectYear(subject + " 2009 Previous Year Paper"));

            RecyclerViewAdapterForC12Accountancy accountancy = new RecyclerViewAdapterForC12Accountancy(SubjectActivityCbseClass12.this, alAcc);
            rv.setAdapter(accountancy);
        }
        else if(subject.equals("Business Studies")){
            // Business Studies skips 2015, so position 3 holds 2014 and the list has nine rows.
            alBst = new ArrayList<>();
            alBst.add(new SubjectYear(subject + " 2018 Previous Year Paper"));
            alBst.add(new SubjectYear(subject + " 2017 Previous Year Paper"));
            alBst.add(new SubjectYear(subject + " 2016 Previous Year Paper"));
            alBst.add(new SubjectYear(subject + " 2014 Previous Year Paper"));
            alBst.add(new SubjectYear(subject + " 2013 Previous Year Paper"));
            alBst.add(new SubjectYear(subject + " 2012 Previous Year Paper"));
            alBst.add(new SubjectYear(subject + " 2011 Previous Year Paper"));
            alBst.add(new SubjectYear(subject + " 2010 Previous Year Paper"));
            alBst.add(new SubjectYear(subject + " 2009 Previous Year Paper"));

            RecyclerViewAdapterForC12Bst bst = new RecyclerViewAdapterForC12Bst(SubjectActivityCbseClass12.this, alBst);
            rv.setAdapter(bst);
        }
        else if(subject.equals("Economics")){
            // Economics runs from 2017 down to 2010, which gives eight rows.
            alEco = new ArrayList<>();
            alEco.add(new SubjectYear(subject + " 2017 Previous Year Paper"));
            alEco.add(new SubjectYear(subject + " 2016 Previous Year Paper"));
            alEco.add(new SubjectYear(subject + " 2015 Previous Year Paper"));
            alEco.add(new SubjectYear(subject + " 2014 Previous Year Paper"));
            alEco.add(new SubjectYear(subject + " 2013 Previous Year Paper"));
            alEco.add(new SubjectYear(subject + " 2012 Previous Year Paper"));
            alEco.add(new SubjectYear(subject + " 2011 Previous Year Paper"));
            alEco.add(new SubjectYear(subject + " 2010 Previous Year Paper"));

            RecyclerViewAdapterForC12Eco eco = new RecyclerViewAdapterForC12Eco(SubjectActivityCbseClass12.this, alEco);
            rv.setAdapter(eco);
        }
        else if(subject.equals("Computer Science")){
            // Computer Science has only three rows, and 2016 is skipped: 2018, 2017, then 2015.
            alComputer = new ArrayList<>();
            alComputer.add(new SubjectYear(subject + " 2018 Previous Year Paper"));
            alComputer.add(new SubjectYear(subject + " 2017 Previous Year Paper"));
            alComputer.add(new SubjectYear(subject + " 2015 Previous Year Paper"));

            RecyclerViewAdapterForC12Computer computer = new RecyclerViewAdapterForC12Computer(SubjectActivityCbseClass12.this, alComputer);
            rv.setAdapter(computer);
        }
    }
    /**
     * Any thread may call this method, because the update is always posted to the UI thread. If
     * the caller is already on the UI thread, runOnUiThread runs the Runnable at once; otherwise
     * the Runnable is queued, so the new message appears later.
     */
    public void doThread(final String msg, final ProgressDialog pd) {
        runOnUiThread(new Runnable() {
            public void run() {
                // The view behind the dialog may only be touched on the UI thread, which is why
                // setMessage is wrapped in runOnUiThread rather than called directly from msg's
                // producer.
                pd.setMessage(msg);
            }
        });
    }
}
