package com.melnorex.design;

import android.content.Intent;
import android.os.Bundle;

import com.melnorex.R;

public class SplashActivity extends BaseActivity {
    private Thread delay;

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
        delay = new Thread(() -> startMainDelayed(SplashActivity.this));
        delay.start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Back or a rotation ends this screen mid-sleep: the interrupt drops its start of
        // MainActivity, and a recreated splash waits again on its own thread.
        delay.interrupt();
    }
}
