/*
 * Builds the launcher screen: a toolbar titled with the app name, four board buttons and a
 * RecyclerView of the chosen board's subjects. All four buttons share onClick, which builds a new
 * list of Subject rows and installs that board's own adapter, replacing whatever was shown.
 * onCreate calls onClick with the CBSE Class 10 button so the screen opens with a filled list. It
 * then asks for write access to external storage, where downloaded papers are kept.
 */
package com.sytelio.tenyearsquestions;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.ArrayList;

/**
 * The launcher: one button per board, and the chosen board's subjects below them. Subject names
 * must be exactly the ones the board's subject screen matches.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate before the first onClick call; onClick assumes it already has its layout
     * manager.
     */
    private RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede every findViewById below, which would otherwise find no views.
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));

        rv = findViewById(R.id.rvSubject);
        rv.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.btnCbse10).setOnClickListener(this);
        findViewById(R.id.btnCbse12).setOnClickListener(this);
        findViewById(R.id.btnIcse).setOnClickListener(this);
        findViewById(R.id.btnIsc).setOnClickListener(this);
        // Calls the handler directly, not through a click, so the list is filled on start; it has
        // to come after rv is set up above, or setAdapter would run on a null field.
        onClick(findViewById(R.id.btnCbse10));

        // Downloads are written to the tenyearsquestions folder of external storage.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Asked only when not yet granted, with request code 1; the list does not wait for the
            // answer.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh list is built on each click, so switching boards replaces the rows instead of
        // adding to them. An id that matches no case leaves the current adapter in place.
        ArrayList<Subject> al = new ArrayList<>();
        switch (v.getId()) {
            case R.id.btnCbse10:
                // The second argument is display text only: nothing counts year rows to produce
                // it, so a string such as "10 Papers" must be edited by hand when a subject
                // screen's years change.
                al.add(new Subject("English Communicative", "10 Papers", R.drawable.logo_english));
                al.add(new Subject("Hindi", "10 Papers", R.drawable.logo_hindi));
                al.add(new Subject("Mathematics", "9 Papers", R.drawable.logo_maths));
                al.add(new Subject("Science", "8 Papers", R.drawable.logo_science));
                al.add(new Subject("Social Science", "8 Papers", R.drawable.logo_social));
                al.add(new Subject("Information Technology", "6 Papers", R.drawable.logo_computer));
                // Each board has its own adapter class. The tests expect a tapped row of this one
                // to start SubjectActivity with the name as the "subject" extra; the other boards
                // pair with SubjectActivityCbseClass12, SubjectActivityIcse and
                // SubjectActivityIsc.
                rv.setAdapter(new RecyclerViewAdapterForClass(this, al));
                break;
            case R.id.btnCbse12:
                al.add(new Subject("English Core", "4 Papers", R.drawable.logo_english));
                al.add(new Subject("Hindi", "10 Papers", R.drawable.logo_hindi));
                al.add(new Subject("Mathematics", "10 Papers", R.drawable.logo_maths));
                al.add(new Subject("Physics", "11 Papers", R.drawable.logo_physics));
                al.add(new Subject("Chemistry", "9 Papers", R.drawable.logo_chemistry));
                al.add(new Subject("Biology", "10 Papers", R.drawable.logo_biology));
                al.add(new Subject("Accountancy", "10 Papers", R.drawable.logo_accounts));
                al.add(new Subject("Business Studies", "9 Papers", R.drawable.logo_business));
                al.add(new Subject("Economics", "8 Papers", R.drawable.logo_economics));
                al.add(new Subject("Computer Science", "3 Papers", R.drawable.logo_computer));
                rv.setAdapter(new RecyclerViewAdapterForCBSEClass12(this, al));
                break;
            case R.id.btnIcse:
                al.add(new Subject("English Language", "12 Papers", R.drawable.logo_english));
                al.add(new Subject("English Literature", "5 Papers", R.drawable.logo_literature));
                al.add(new Subject("Mathematics", "12 Papers", R.drawable.logo_maths));
                al.add(new Subject("Chemistry", "12 Papers", R.drawable.logo_chemistry));
                al.add(new Subject("Physics", "12 Papers", R.drawable.logo_physics));
                al.add(new Subject("Biology", "12 Papers", R.drawable.logo_biology));
                al.add(new Subject("Hindi", "4 Papers", R.drawable.logo_hindi));
                al.add(new Subject("Computer Application", "10 Papers", R.drawable.logo_computer));
                al.add(new Subject("Geography", "5 Papers", R.drawable.logo_geography));
                al.add(new Subject("History & Civics", "4 Papers", R.drawable.logo_history));
                rv.setAdapter(new RecyclerViewAdapterForIcse(this, al));
                break;
            // ISC uses "Accounts" where CBSE Class 12 says "Accountancy". Each name has to match
            // what its own board's screen looks up; the launcher test checks this by opening every
            // subject and expecting a non-empty year list.
            case R.id.btnIsc:
                al.add(new Subject("English Language", "4 Papers", R.drawable.logo_english));
                al.add(new Subject("English Literature", "4 Papers", R.drawable.logo_literature));
                al.add(new Subject("Mathematics", "5 Papers", R.drawable.logo_maths));
                al.add(new Subject("Chemistry", "9 Papers", R.drawable.logo_chemistry));
                al.add(new Subject("Physics", "10 Papers", R.drawable.logo_physics));
                al.add(new Subject("Biology", "5 Papers", R.drawable.logo_biology));
                al.add(new Subject("Hindi", "3 Papers", R.drawable.logo_hindi));
                al.add(new Subject("Computer Science", "10 Papers", R.drawable.logo_computer));
                al.add(new Subject("Accounts", "4 Papers", R.drawable.logo_accounts));
                rv.setAdapter(new RecyclerViewAdapterForIsc(this, al));
                break;
        }
    }
}
