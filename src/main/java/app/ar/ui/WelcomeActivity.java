/*
 * Shows a greeting, passed in its launch intent as a wrapped data chunk under "extra.message", as
 * a title plus HTML-stripped text. Callers use putWelcomeMessage to add the greeting and
 * getWelcomeMessage to read it back with the same key. Going back finishes with RESULT_OK and
 * hands back any intent that was passed in as "extra.data".
 */
package app.ar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.utils.DataChunkParcelable;
import com.welrira.view.RegistrationLayout;

import app.listing.BaseActivity;
import app.model2.Greeting;
import app.util.FormatUtils;

public class WelcomeActivity extends BaseActivity {

    public static Intent putWelcomeMessage(Intent intent, Greeting welcomeMessage) {
        // Returns the same intent so calls can be chained.
        intent.putExtra("extra.message", DataChunkParcelable.wrap(welcomeMessage));
        return intent;
    }

    public static Greeting getWelcomeMessage(Intent intent) {
        return Greeting.parse(DataChunkParcelable.fromIntent(intent, "extra.message"));
    }


    public void onBackClicked(View v) {
        // Hands back the intent the caller supplied under "extra.data". This is null if none was
        // given.
        Intent intent = getIntent().getParcelableExtra("extra.data");
        // The result is set before finish so the caller receives it.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_welcome);

        DataChunkParcelable parcelable = DataChunkParcelable.fromIntent(getIntent(), "extra.message");
        // Reads the same key as getWelcomeMessage, so both must stay in step with
        // putWelcomeMessage.
        Greeting message = Greeting.parse(parcelable);

        ((TextView) findViewById(R.id.welcomeTitle)).setText(message.title);
        ((TextView) findViewById(R.id.welcomeMessage)).setText(FormatUtils.stripHtml(message.content));
        RegistrationLayout root = (RegistrationLayout) findViewById(R.id.root);
        root.setOnBackClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked(v);
            }
        });
    }
}
