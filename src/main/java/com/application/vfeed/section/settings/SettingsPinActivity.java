/*
 * Shows two switches, PIN lock and fingerprint, that mirror the SharedHelper values "pin" and
 * "fingerprint". Turning a switch on hands off to PinCodeActivity, and turning it off clears the
 * stored values. onCreate and onResume both sync the switches and attach listeners through initUI,
 * and onActivityResult rolls back the PIN state when PinCodeActivity reports failure.
 */
package com.application.vfeed.section.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Switch;

import com.application.vfeed.R;
import com.application.vfeed.activity.BaseActivity;
import com.application.vfeed.utils.SharedHelper;
import com.application.vfeed.utils.Variables;

public class SettingsPinActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.settings_pin_activity);
        initUI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        ((Switch) findViewById(R.id.pin)).setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
        ((Switch) findViewById(R.id.fingerprint)).setOnCheckedChangeListener((buttonView, isChecked) -> {
        });

        // The empty listeners set just above keep these setChecked calls from launching
        // PinCodeActivity or wiping stored values, and initUI at the end restores the real
        // listeners; this resync also shows whatever PinCodeActivity stored while this screen was
        // hidden.
        if (SharedHelper.getString("pin", null) == null) {
            ((Switch) findViewById(R.id.pin)).setChecked(false);
        } else {
            ((Switch) findViewById(R.id.pin)).setChecked(true);
        }

        if (SharedHelper.getBoolean("fingerprint", false)) {
            ((Switch) findViewById(R.id.fingerprint)).setChecked(true);
        } else {
            ((Switch) findViewById(R.id.fingerprint)).setChecked(false);
        }

        initUI();
    }

    private void initUI() {

        // Only turns the switch on; the off case is handled by the sync in onResume.
        if (SharedHelper.getString("pin", null) != null) {
            ((Switch) findViewById(R.id.pin)).setChecked(true);
        }

        ((Switch) findViewById(R.id.pin)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Started for a result, so the outcome comes back through onActivityResult.
                startActivityForResult(new Intent(this, PinCodeActivity.class), Variables.PIN_CODE_RESULT);
            } else {
                SharedHelper.set("pin", null);
                // Fingerprint is switched off together with the PIN; unchecking its switch also
                // fires the fingerprint listener, which writes false a second time.
                SharedHelper.set("fingerprint", false);
                ((Switch) findViewById(R.id.fingerprint)).setChecked(false);
            }
        });

        ((Switch) findViewById(R.id.fingerprint)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                Intent intent = new Intent(this, PinCodeActivity.class);
                intent.putExtra("fingerprint", true);
                // Started without a result, so the fingerprint switch is only corrected by the
                // stored value on the next onResume.
                startActivity(intent);
            } else {
                SharedHelper.set("fingerprint", false);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent, for example when PinCodeActivity finishes without setting one,
        // leaves everything unchanged; the request code is not checked.
        if (data == null) return;
        // A missing "pin" extra defaults to true and changes nothing, so only an explicit false
        // rolls back; unchecking the switch already fires the pin listener's clearing branch, so
        // the two sets below repeat that work.
        if (!data.getBooleanExtra("pin", true)) {
            ((Switch) findViewById(R.id.pin)).setChecked(false);
            SharedHelper.set("pin", null);
            SharedHelper.set("fingerprint", false);
        }
    }
}
