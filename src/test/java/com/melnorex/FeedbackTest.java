package com.melnorex;

import android.widget.TextView;

import com.melnorex.design.ActivityFeedback;
import com.melnorex.design.MainActivity;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends AppTestBase {

    /**
     * Goes through the main menu, as a user would, and takes the activity that the click started.
     */
    private static ActivityFeedback open() {
        MainActivity main = start(MainActivity.class, null);
        shadowOf(main).clickMenuItem(R.id.feedback);
        return (ActivityFeedback) startNext(main);
    }

    private static void fill(ActivityFeedback form, String name, String email, String mobile, String remark) {
        form.tv_name.setText(name);
        form.tv_email.setText(email);
        form.tv_mobile.setText(mobile);
        form.tv_remark.setText(remark);
    }

    /** Sends the form and runs the main looper until the app toasts. */
    private static String send(ActivityFeedback form) throws InterruptedException {
        form.btn_send.performClick();
        // Stops at the first toast or after 200 rounds of 50 ms, about ten seconds. idle lets the
        // posted response callback run. The result is null if no toast came.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void formRulesStopTheSendAndClearEmptiesIt() {
        ActivityFeedback form = open();
        // Every field fails a rule: the name and remark are empty, and the email and the
        // five-digit mobile are rejected. All four must show an error.
        fill(form, "", "asha@mail", "12345", "");
        form.btn_send.performClick();
        for (TextView field : new TextView[]{form.tv_name, form.tv_email, form.tv_mobile, form.tv_remark}) {
            assertNotNull(field.getError());
        }
        // A failed check stops before the progress dialog shows and before the API interface is
        // created.
        assertFalse(form.mProgressDialog.isShowing());
        assertNull(form.mApiInterface);
        fill(form, "Asha", "asha@mail.test", "919876543210", "Good app");
        // Clear must empty every field and leave none with an error.
        form.btn_clear.performClick();
        for (TextView field : new TextView[]{form.tv_name, form.tv_email, form.tv_mobile, form.tv_remark}) {
            assertEquals("", field.getText().toString());
            assertNull(field.getError());
        }
    }

    @Test
    public void validFormIsPostedToTheServerAndTheScreenCloses() throws Exception {
        File record = File.createTempFile("feedback", ".txt");
        // Runs the server file in single-file source mode on port 443, recording to a temp file.
        // Its output is discarded.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/FeedbackServer.java", "443", record.getPath()).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        try {
            // Waits up to 300 × 100 ms, about 30 s, until the port accepts a connection. If it
            // never does, the loop just ends and the test fails at the toast.
            for (int i = 0; i < 300; i++) {
                try (Socket ignored = new Socket("127.0.0.1", 443)) {
                    break;
                } catch (java.io.IOException notYet) {
                    Thread.sleep(100);
                }
            }
            ActivityFeedback form = open();
            fill(form, "Asha", "asha@mail.test", "9876543210", "Clear to read");
            // The server accepts a post with PersonName, Message and a non-empty API_KEY header.
            // The app must then toast, clear the form and finish.
            assertEquals("Your message has been send successfully.", send(form));
            assertTrue(form.isFinishing());
            assertEquals("", form.tv_name.getText().toString());
            // The server appends each accepted post as one line of tab-separated name=value pairs.
            String recorded = new String(Files.readAllBytes(record.toPath()), "UTF-8");
            assertTrue(recorded, recorded.contains("PersonName=Asha") && recorded.contains("Message=Clear to read"));
        } finally {
            // Destroying and then waiting lets the process end and free port 443 before another
            // test binds it.
            server.destroy();
            server.waitFor();
        }
    }

    @Test
    public void anErrorStatusWithNoBodyClosesTheProgressDialog() throws Exception {
        char[] password = "feedback".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/feedback.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(managers.getKeyManagers(), null, null);
        // A backlog of 0 lets the system choose the queue length.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            // A length of -1 sends the 500 status with no body at all.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        try {
            ActivityFeedback form = open();
            // Empty email and mobile are accepted by the form here, so it goes on to send.
            fill(form, "Asha", "", "", "Clear to read");
            form.btn_send.performClick();
            // Polls up to about ten seconds while the progress dialog is still showing.
            for (int i = 0; i < 200 && form.mProgressDialog.isShowing(); i++) {
                Thread.sleep(50);
                idle();
            }
            assertFalse(form.mProgressDialog.isShowing());
            // This error must close the dialog without any toast.
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            // stop(0) closes at once and frees port 443.
            server.stop(0);
        }
    }

    @Test
    public void withTheServerDownTheFormStays() throws Exception {
        ActivityFeedback form = open();
        fill(form, "Asha", "", "", "Clear to read");
        // With nothing listening, the request fails. The app toasts the connection message and
        // keeps the screen and its input.
        assertEquals("Check your connection", send(form));
        assertFalse(form.isFinishing());
        assertEquals("Asha", form.tv_name.getText().toString());
    }
}
