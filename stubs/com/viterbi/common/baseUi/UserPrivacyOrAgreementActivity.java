/* Stand-in for the maker's library page (com.viterbi.common): shows the privacy policy or user terms. */
package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class UserPrivacyOrAgreementActivity extends AppCompatActivity {
    public enum PRIVACY { privacy, agreement }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isPrivacy = PRIVACY.privacy.name().equals(extra("type"));
        String body = "《" + extra("replayAppName") + "》由" + extra("replayCompanyName") + "提供。\n"
                + (isPrivacy ? extra("channelType") + "\n" + extra("app_privacy") : extra("app_terms"));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(isPrivacy ? "隐私政策" : "用户协议");
        TextView text = new TextView(this);
        text.setText(body);
        layout.addView(title);
        layout.addView(text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(layout);
        setContentView(scroll);
    }

    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }
}
