/*
 * Hosts the account screens. It starts with LoginFragment in the container frame; LoginFragment
 * adds the sign-up and privacy screens to the same frame through this activity's fragment manager.
 */
package com.torsarex.storytime.activities.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torsarex.storytime.R;
import com.torsarex.storytime.fragments.login.LoginFragment;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class SignUpLoginActivity extends AppCompatActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, SignUpLoginActivity.class);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_login);

        // On a recreation the fragment manager restores the fragments itself, so the login screen
        // is added only on the first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new LoginFragment())
                    .commit();
        }
    }
}
