/*
 * Shows the welcome layout, fades in the greeting after one second, then after 4.5 seconds opens
 * the main screen with a fade and finishes itself, so Back from the main screen does not return
 * here.
 */
package com.galtatro.cnc.mp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import maes.tech.intentanim.CustomIntent;

public class SPLASH extends AppCompatActivity {

    //to disappear the SPLASH SCREEN after some seconds
    private static int SPLASH_TIME_OUT=4500;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        final TextView bienvenue = findViewById(R.id.bienvenue);

        //Using handlers
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // If Back has finished this screen during the delay, the main screen stays closed.
                if (isFinishing()) {
                    return;
                }
                Intent intent =new Intent(SPLASH.this, MainActivity.class);
                SPLASH.this.startActivity(intent);
                CustomIntent.customType(SPLASH.this, "fadein-to-fadeout");
                // Called after the start and the transition, which removes this screen from the
                // back stack.
                finish();
            }
        },SPLASH_TIME_OUT);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Runs from 1000 to 3000 ms, so the fade finishes before the 4500 ms switch.
                bienvenue.animate().alpha(1f).setDuration(2000);
            }
        },1000);
    }
}
