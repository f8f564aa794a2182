/*
 * Displays the activity_web_view layout; onCreate does nothing beyond inflating it.
 */
package com.sytelio.tenyearsquestions;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
    }

}
