/*
 * Shows the list of previous-year papers for one ICSE subject named by the "subject" string extra
 * on the launching intent, using the app's green status bar colour. onCreate first configures the
 * toolbar and window, reads the subject, then prepares a vertical RecyclerView. An if/else chain
 * compares the subject against fixed names. The matching branch fills one SubjectYear list from
 * newest to oldest year and gives it to that subject's dedicated adapter. doThread lets background
 * code change a ProgressDialog message safely on the UI thread.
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

public class SubjectActivityIcse extends AppCompatActivity {

    private RecyclerView rv;
    /**
     * Each field backs exactly one subject branch and is assigned only there. After onCreate, at
     * most one of them is non-null, and it is the list the current adapter was built from.
     */
    ArrayList<SubjectYear> alEnglish1, alEnglish2, alChemistry, alPhysics, alMathematics, alHindi, alComputer, alGeo,
            alHistory, alBiology;
    private ArrayList<SubjectYear> al;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_icse);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        // The app name shows only until the subject is read; at that point the subject replaces it
        // as the title.
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // Tapping the back arrow finishes this activity, so the user returns to the screen that
        // opened it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The status bar is coloured only on API 21 and above, where setStatusBarColor is
        // available. The system bar background flag is what lets that colour be drawn at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenDark));
        }
        // The intent must supply a "subject" string in its extras, because this value is
        // dereferenced by equals below without any check.
        Bundle b = getIntent().getExtras();
        final String subject = b.getString("subject");
        toolbar.setTitle(subject);

        rv = findViewById(R.id.rvQuestion);
        // With a fixed-size RecyclerView, later changes to the item list do not resize the view
        // itself.
        rv.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        // A vertical LinearLayoutManager lays the rows out as one scrolling column in list order,
        // so the first year added appears at the top.
        rv.setLayoutManager(llm);

        // "English Language" and "English Literature" are separate exact keys, and each has its
        // own list and adapter. Any string that matches no branch leaves the RecyclerView without
        // an adapter, so the list is empty.
        if(subject.equals("English Language")){
            alEnglish1 = new ArrayList<>();
            // Titles are the subject plus a year suffix, e.g. "English Language 2018 Previous Year
            // Paper". The list runs from 2018 to 2007 with no gaps, which gives twelve rows.
            alEnglish1.add(new SubjectYear(subject + " 2018 Previous Year Paper"));
            alEnglish1.add(new SubjectYear(subject + " 2017 Previous Year Paper"));
            alEnglish1.add(new SubjectYear(subject + " 2016 Previous Year Paper"));
            alEnglish1.add(new SubjectYear(subject + " 2015 Previous Year Paper"));
            alEnglish1.add(new SubjectYear(subject + " 2014 Previous Year Paper"));
            alEnglish1.add(new SubjectYear(subject + " 2013 Previous Year Paper"));
            alEnglish1.add(new SubjectYear(subject + " 2012 Previous Year Paper"));
            alEnglish1.add(new SubjectYear(subject + " 2011 Previous Year Paper"));
            alEnglish1.add(new SubjectYear(subject + " 2010 Previous Year Paper"));
            alEnglish1.add(new SubjectYear(subject + " 2009 Previous Year Paper"));
            alEnglish1.add(new SubjectYear(subject + " 2008 Previous Year Paper"));
            alEnglish1.add(new SubjectYear(subject + " 2007 Previous Year Paper"));

            RecyclerViewAdapterForI10EnglishLang adapterForI10EnglishLang = new RecyclerViewAdapterForI10EnglishLang(SubjectActivityIcse.this,
                    alEnglish1);
            rv.setAdapter(adapterForI10EnglishLang);
        }
        else if(subject.equals("English Literature")){
            alEnglish2 = new ArrayList<>();
            // English Literature covers only 2018 to 2014, so this adapter gets five rows.
            alEnglish2.add(new SubjectYear(subject + " 2018 Previous Year Paper"));
            alEnglish2.add(new SubjectYear(subject + " 2017 Previous Year Paper"));
            alEnglish2.add(new SubjectYear(subject + " 2016 Previous Year Paper"));
            alEnglish2.add(new SubjectYear(subject + " 2015 Previous Year Paper"));
            alEnglish2.add(new SubjectYear(subject + " 2014 Previous Year Paper"));

            RecyclerViewAdapterForI10EnglishLit adapterForI10EnglishLit = new RecyclerViewAdapterForI10EnglishLit(SubjectActivityIcse.this,
                    alEnglish2);
            rv.setAdapter(adapterForI10EnglishLit);
        }
        else if(subject.equals("Mathematics")){
            // Mathematics runs unbroken from 2018 to 2007, which gives twelve rows.
            alMathematics = new ArrayList<>();
            alMathematics.add(new SubjectYear(subject + " 2018 Previous Year Paper"));
            alMathematics.add(new SubjectYear(subject + " 2017 Previous Year Paper"));
            alMathematics.add(new SubjectYear(subject + " 2016 Previous Year Paper"));
            alMathematics.add(new SubjectYear(subject + " 2015 Previous Year Paper"));
            alMathematics.add(new SubjectYear(subject + " 2014 Previous Year Paper"));
            alMathematics.add(new SubjectYear(subject + " 2013 Previous Year Paper"));
            alMathematics.add(new SubjectYear(subject + " 2012 Previous Year Paper"));
            alMathematics.add(new SubjectYear(subject + " 2011 Previous Year Paper"));
            alMathematics.add(new SubjectYear(subject + " 2010 Previous Year Paper"));
            alMathematics.add(new SubjectYear(subject + " 2009 Previous Year Paper"));
            alMathematics.add(new SubjectYear(subject + " 2008 Previous Year Paper"));
            alMathematics.add(new SubjectYear(subject + " 2007 Previous Year Paper"));

            RecyclerViewAdapterForI10Maths mathematics = new RecyclerViewAdapterForI10Maths(
                    SubjectActivityIcse.this, alMathematics);
            rv.setAdapter(mathematics);
        }
        else if(subject.equals("Chemistry")){
            // Chemistry also covers 2018 to 2007, which gives twelve rows.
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
            alChemistry.add(new SubjectYear(subject + " 2009 Previous Year Paper"));
            alChemistry.add(new SubjectYear(subject + " 2008 Previous Year Paper"));
            alChemistry.add(new SubjectYear(subject + " 2007 Previous Year Paper"));

            RecyclerViewAdapterForI10Chemistry chemistry = new RecyclerViewAdapterForI10Chemistry(SubjectActivityIcse.this,alChemistry);
            rv.setAdapter(chemistry);
        }
        else if(subject.equals("Physics")){
            // Physics skips 2008 but extends to 2006, so there are still twelve rows. After 2009
            // at index 9, index 10 holds 2007.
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
            alPhysics.add(new SubjectYear(subject + " 2007 Previous Year Paper"));
            alPhysics.add(new SubjectYear(subject + " 2006 Previous Year Paper"));

            RecyclerViewAdapterForI10Physics physics = new RecyclerViewAdapterForI10Physics(SubjectActivityIcse.this, alPhysics);
            rv.setAdapter(physics);
        }
        else if(subject.equals("Biology")){
            // Biology covers 2018 to 2007, which gives twelve rows.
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
            alBiology.add(new SubjectYear(subject + " 2008 Previous Year Paper"));
            alBiology.add(new SubjectYear(subject + " 2007 Previous Year Paper"));

            RecyclerViewAdapterForI10Biology biology = new RecyclerViewAdapterForI10Biology(SubjectActivityIcse.this, alBiology);
            rv.setAdapter(biology);
        }
        else if(subject.equals("Hindi")){
            // Hindi has only four rows, from 2018 to 2015.
            alHindi = new ArrayList<>();
            alHindi.add(new SubjectYear(subject + " 2018 Previous Year Paper"));
            alHindi.add(new SubjectYear(subject + " 2017 Previous Year Paper"));
            alHindi.add(new SubjectYear(subject + " 2016 Previous Year Paper"));
            alHindi.add(new SubjectYear(subject + " 2015 Previous Year Paper"));

            RecyclerViewAdapterForI10Hindi hindi = new RecyclerViewAdapterForI10Hindi(SubjectActivityIcse.this, alHindi);
            rv.setAdapter(hindi);
        }
        else if(subject.equals("Computer Application")){
            // The years jump from 2014 to 2010 and skip 2008, giving ten rows that end at 2005.
            // Index 5 is therefore 2010.
            alComputer = new ArrayList<>();
            alComputer.add(new SubjectYear(subject + " 2018 Previous Year Paper"));
            alComputer.add(new SubjectYear(subject + " 2017 Previous Year Paper"));
            alComputer.add(new SubjectYear(subject + " 2016 Previous Year Paper"));
            alComputer.add(new SubjectYear(subject + " 2015 Previous Year Paper"));
            alComputer.add(new SubjectYear(subject + " 2014 Previous Year Paper"));
            alComputer.add(new SubjectYear(subject + " 2010 Previous Year Paper"));
            alComputer.add(new SubjectYear(subject + " 2009 Previous Year Paper"));
            alComputer.add(new SubjectYear(subject + " 2007 Previous Year Paper"));
            alComputer.add(new SubjectYear(subject + " 2006 Previous Year Paper"));
            alComputer.add(new SubjectYear(subject + " 2005 Previous Year Paper"));

            RecyclerViewAdapterForI10Computer computer = new RecyclerViewAdapterForI10Computer(SubjectActivityIcse.this, alComputer);
            rv.setAdapter(computer);
        }
        else if(subject.equals("Geography")){
            // Geography covers 2018 to 2014, which gives five rows.
            alGeo = new ArrayList<>();
            alGeo.add(new SubjectYear(subject + " 2018 Previous Year Paper"));
            alGeo.add(new SubjectYear(subject + " 2017 Previous Year Paper"));
            alGeo.add(new SubjectYear(subject + " 2016 Previous Year Paper"));
            alGeo.add(new SubjectYear(subject + " 2015 Previous Year Paper"));
            alGeo.add(new SubjectYear(subject + " 2014 Previous Year Paper"));

            RecyclerViewAdapterForI10Geo geography = new RecyclerViewAdapterForI10Geo(SubjectActivityIcse.this, alGeo);
            rv.setAdapter(geography);
        }
        else if(subject.equals("History & Civics")){
            // History & Civics covers 2018 to 2015, which gives four rows.
            alHistory = new ArrayList<>();
            alHistory.add(new SubjectYear(subject + " 2018 Previous Year Paper"));
            alHistory.add(new SubjectYear(subject + " 2017 Previous Year Paper"));
            alHistory.add(new SubjectYear(subject + " 2016 Previous Year Paper"));
            alHistory.add(new SubjectYear(subject + " 2015 Previous Year Paper"));

            RecyclerViewAdapterForI10History history = new RecyclerViewAdapterForI10History(SubjectActivityIcse.this, alHistory);
            rv.setAdapter(history);
        }
    }
    /**
     * Can be called from any thread. runOnUiThread posts the message update to the main thread, or
     * runs it immediately when the caller is already there.
     */
    public void doThread(final String msg, final ProgressDialog pd) {
        runOnUiThread(new Runnable() {
            public void run() {
                // The dialog is changed only inside this Runnable, which keeps every update to its
                // view on the thread that owns it.
                pd.setMessage(msg);
            }
        });
    }
}
