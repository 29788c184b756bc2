package com.melnorex.design;

import android.content.Intent;
import android.os.Bundle;

import com.melnorex.R;

public class SplashActivity extends BaseActivity {

    /**
     * Runs on a worker thread. It sleeps two seconds, then starts MainActivity and finishes this
     * screen from that thread.
     */
    private void openMainAfterDelay() {
        try {
            Thread.sleep(2000);
            Intent mainAct = new Intent(this, MainActivity.class);
            startActivity(mainAct);
            finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void startMainDelayed(SplashActivity activity) {
        activity.openMainAfterDelay();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The sleep runs off the main thread so the splash layout can draw meanwhile.
        new Thread(() -> startMainDelayed(SplashActivity.this)).start();
    }
}
