/*
 * Builds a screen once, in onCreate. It sets the developer layout, titles the action bar
 * "Developer", and copies the email and mobile values from Constant into two text views.
 */
package com.melnorex.design;

import android.os.Bundle;
import android.widget.TextView;

import com.melnorex.R;
import com.melnorex.util.Constant;

/**
 * Shows the developer's contact: email address and mobile number.
 */
public class DeveloperActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_developer);
        setActionBar("Developer", true);
        ((TextView) findViewById(R.id.developer_tv_email)).setText(Constant.ASWDCEmailAddress);
        ((TextView) findViewById(R.id.developer_tv_mobile)).setText(Constant.AdminMobileNo);
    }
}
