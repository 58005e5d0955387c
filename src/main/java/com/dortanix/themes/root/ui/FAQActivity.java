package com.dortanix.themes.root.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.home.FaqCloseListener;

import com.messenger.sms.theme.luminous.R;

/**
 * Shows the terms of use, or the privacy policy when the extra "screen" is "privacy".
 */
public class FAQActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        // A missing extra, null or any other value shows the terms; calling equals on the literal
        // is null-safe.
        boolean privacy = "privacy".equals(getIntent().getStringExtra("screen"));
        ((TextView) findViewById(R.id.tvFaqText)).setText(privacy ? R.string.faq_privacy : R.string.faq_terms);
        findViewById(R.id.btnCloseFaq).setOnClickListener(new FaqCloseListener(this));
    }
}
