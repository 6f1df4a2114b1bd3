/*
 * Shows a newly issued username and password, then hands the caller back the intent it started
 * with. start copies the credentials out of the incoming intent and also nests that whole intent
 * as "extra.data". onCreate reads the credentials into the two text views. onBackClicked returns
 * the nested intent with RESULT_OK, so the caller receives exactly the data it passed in.
 */
package app.registration.wizard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.registration.Credentials;

import app.listing.BaseActivity;

public class CredentialsDataActivity extends BaseActivity {

    /**
     * The data intent must carry "extra.credentials", because onCreate reads its fields without a
     * null check.
     */
    public static void start(Activity executor, Intent data, int requestCode) {
        Credentials credentials = data.getParcelableExtra("extra.credentials");
        Intent intent = new Intent(executor, CredentialsDataActivity.class);
        intent.putExtra("extra.credentials", credentials);
        intent.putExtra("extra.data", data);
        executor.startActivityForResult(intent, requestCode);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.registration_data);
        Credentials credentials = this.getIntent().getParcelableExtra("extra.credentials");
        TextView idView = this.findViewById(R.id.registration_id);
        TextView passwordView = this.findViewById(R.id.registration_passwd);
        idView.setText(credentials.username);
        // The template takes two arguments, the password label and the password itself.
        passwordView.setText(
                String.format(
                        this.getString(R.string.justified_registration_data_template),
                        this.getString(R.string.account_password),
                        credentials.password)
        );
    }

    public void onBackClicked(View view) {
        this.setResult(Activity.RESULT_OK, this.getIntent().getParcelableExtra("extra.data"));
        this.finish();
    }
}
