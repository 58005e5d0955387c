/*
 * Click handler that closes the FAQ activity it was built with, by finishing it when the bound
 * view is tapped.
 */
package app.home;

import android.view.View;

import com.dortanix.themes.root.ui.FAQActivity;

public class FaqCloseListener implements View.OnClickListener {

    public final FAQActivity activity;

    public FaqCloseListener(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
