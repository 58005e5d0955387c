/*
 * Handles clicks on a MainActivity host's terms screen; the host must be that activity, or the
 * casts throw. Accepting records the choice in preferences and moves the activity on to loading.
 * The other two actions open FAQActivity with a "screen" extra naming the document to show.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.home.MainActivity;
import common.util.PrefsHelper;
import app.preview.PrefKeys;

import com.dortanix.themes.root.ui.FAQActivity;

public final class TermsClickListener implements android.view.View.OnClickListener {

    public final Object host;
    public final int kind;

    public TermsClickListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // kind selects the action: 0 accepts the terms, 1 shows the terms, 2 shows the privacy policy
        switch (kind) {
        case 0:
        {
            // Acceptance is stored before the terms screen is hidden and loading starts.
            PrefsHelper.putBoolean(PrefKeys.TERMS, true);
            // The terms view is only hidden, not removed, and the activity's loading step then
            // takes over.
            MainActivity.getTermsScreen((MainActivity)host).setVisibility(View.GONE);
            MainActivity.initLoadingScreenFrom((MainActivity)host);
            return;
        }
        case 1:
        {
            Intent intent = new Intent((MainActivity)host, FAQActivity.class);
            // Kinds 1 and 2 launch the same activity and differ only in the "screen" extra value.
            intent.putExtra("screen", "terms");
            ((MainActivity)host).startActivity(intent);
            return;
        }
        case 2:
        {
            Intent intent = new Intent((MainActivity)host, FAQActivity.class);
            intent.putExtra("screen", "privacy");
            ((MainActivity)host).startActivity(intent);
            break;
        }
        default:
            // Any kind other than 0, 1 or 2 throws a NullPointerException via throw null.
            throw null;
        }
    }
}
