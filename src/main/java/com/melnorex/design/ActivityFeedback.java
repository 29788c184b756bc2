/*
 * Shows a feedback form with name, mobile, email and remark fields and checks them when Send is
 * pressed. If they pass and checkInternet reports a connection, it posts them through Retrofit.
 * Every field check runs in turn and records failure in one flag, so several fields can show
 * errors at once, and the last failing field checked keeps focus. A progress dialog is shown while
 * the request runs. Any HTTP response clears the form and closes the screen, while a network
 * failure keeps the form and shows a toast.
 */
package com.melnorex.design;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melnorex.R;
import com.melnorex.inteface.ApiClient;
import com.melnorex.inteface.ApiInterface;
import com.melnorex.model.Model_ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityFeedback extends BaseActivity {

    public TextView tv_name, tv_mobile, tv_remark, tv_email;
    public Button btn_send, btn_clear;

    public final String emailPattern = "^([A-Za-z0-9_\\-\\.])+\\@([A-Za-z0-9_\\-\\.])+\\.([A-Za-z]{2,4})$";
    public ProgressDialog mProgressDialog;
    public ApiInterface mApiInterface;

    /**
     * Calls super first and returns its result unchanged, so hiding the keyboard never consumes or
     * blocks the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = super.dispatchTouchEvent(ev);
        // touching outside the focused text field closes the virtual keyboard
        View view = getCurrentFocus();
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        // When nothing has focus, getCurrentFocus gives null, instanceof is false and no keyboard
        // call is made.
        if (view instanceof EditText) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                // Builds the field's bounds from its top-left screen position plus its width and
                // height. For example, a field at (40, 300) sized 600x120 gives x 40 to 640 and y
                // 300 to 420.
                Rect rect = new Rect();
                int[] coodinates = new int[2];
                view.getLocationOnScreen(coodinates);
                rect.left = coodinates[0];
                rect.top = coodinates[1];
                rect.right = coodinates[0] + view.getWidth();
                rect.bottom = coodinates[1] + view.getHeight();
                if (!rect.contains(x, y)) {
                    InputMethodManager input =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    input.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken()
                            , 0);
                }
            }
        }
        return ret;
    }

    /**
     * Views are bound here before the click listeners below are created, because both listeners
     * read these fields.
     */
    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setActionBar("Feedback", true);

        tv_name = findViewById(R.id.feedback_tv_name);
        tv_mobile = findViewById(R.id.feedback_tv_mobile);
        tv_remark = findViewById(R.id.feedback_tv_remark);
        tv_email = findViewById(R.id.feedback_tv_email);
        btn_send = findViewById(R.id.feedback_btn_send);
        btn_clear = findViewById(R.id.feedback_btn_clear);

        // One progress dialog is created per activity and reused for every send. Being
        // indeterminate, it shows no progress amount.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Sending...");

        // Clear empties the text and error markers of all four fields and puts focus on name. The
        // response handler in sendFeedBack reuses this through performClick.
        btn_clear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tv_name.setText("");
                tv_name.setError(null);
                tv_email.setText("");
                tv_email.setError(null);
                tv_mobile.setText("");
                tv_mobile.setError(null);
                tv_remark.setText("");
                tv_remark.setError(null);
                tv_name.requestFocus();
            }
        });

        btn_send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // isVerify starts true and any failing check sets it to false. The checks never
                // return early, so each invalid field gets its own error.
                boolean isVerify = true;

                // Remark is required, and a remark that is just "." is rejected too.
                if (tv_remark.getText().toString().length() <= 0) {
                    tv_remark.setError("Enter Remark");
                    tv_remark.requestFocus();
                    isVerify = false;
                } else if (tv_remark.getText().toString().equalsIgnoreCase(".")) {
                    tv_remark.setError("Invalid Input");
                    tv_remark.requestFocus();
                    isVerify = false;
                }

                // Email is optional: empty passes, "." is rejected, and any other non-empty value
                // must match emailPattern.
                if (tv_email.getText().toString().equalsIgnoreCase(".")) {
                    tv_email.setError("Invalid Input");
                    tv_email.requestFocus();
                    isVerify = false;
                } else if (tv_email.getText().toString().length() != 0) {
                    if (!tv_email.getText().toString().matches(emailPattern)) {
                        tv_email.setError("Enter Valid Email Id");
                        tv_email.requestFocus();
                        isVerify = false;
                    }
                }

                // Mobile is optional and only its length is checked: 0, 10 or 12 characters pass,
                // while 11, for example, fails.
                if (tv_mobile.getText().toString().equalsIgnoreCase(".")) {
                    tv_mobile.setError("Invalid Input");
                    tv_mobile.requestFocus();
                    isVerify = false;
                } else if (tv_mobile.getText().toString().length() != 10
                        && tv_mobile.getText().toString().length() != 12
                        && tv_mobile.getText().toString().length() != 0) {
                    tv_mobile.setError("Enter Valid Mobile Number");
                    tv_mobile.requestFocus();
                    isVerify = false;
                }

                // Name is checked last, so when it fails it takes focus from any earlier failing
                // field.
                if (tv_name.getText().toString().length() <= 0) {
                    tv_name.setError("Enter Name");
                    tv_name.requestFocus();
                    isVerify = false;
                } else if (tv_name.getText().toString().equalsIgnoreCase(".")) {
                    tv_name.setError("Invalid Input");
                    tv_name.requestFocus();
                    isVerify = false;
                }

                // Nothing is sent until every check passes. When checkInternet reports no
                // connection, an alert is shown and the form keeps its input.
                if (isVerify) {
                    if (checkInternet()) {
                        sendFeedBack();
                    } else {
                        new AlertDialog.Builder(ActivityFeedback.this)
                                .setMessage(R.string.error_message_internet_connection)
                                .setPositiveButton("Ok", null)
                                .show();
                    }
                }
            }
        });
    }


    /**
     * The home arrow acts as Back, and every item, home included, is then passed to the
     * superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the progress dialog, then sends the form asynchronously. Retrofit on Android delivers
     * onResponse or onFailure later on the main thread, which is why the Toast and view calls
     * inside them can run there.
     */
    public void sendFeedBack() {
        mProgressDialog.show();

        // A new ApiInterface is created from ApiClient.getClientContact on every send.
        mApiInterface = ApiClient.getClientContact().create(ApiInterface.class);

        // The first four arguments are fixed values sent with every request. They are followed by
        // name, mobile, email and remark exactly as typed, and then an empty final argument.
        Call<Model_ApiResponse> call = mApiInterface.insertFeedback("1234","Banglore Metro","4","Android", tv_name.getText().toString(),
                tv_mobile.getText().toString(),
                tv_email.getText().toString(),
                tv_remark.getText().toString(),
                "");

        call.enqueue(new Callback<Model_ApiResponse>() {
            @Override
            public void onResponse(Call<Model_ApiResponse> call, Response<Model_ApiResponse> response) {
                // The toast appears only when isResult is 1; an error status brings no body. After
                // any response the form is cleared and the screen closes either way.
                if(response.body() != null && response.body().getIsResult() == 1){
                    Toast.makeText(ActivityFeedback.this, "Your message has been send successfully.", Toast.LENGTH_LONG).show();
                }
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                btn_clear.performClick();
                ActivityFeedback.this.finish();
            }

            @Override
            public void onFailure(Call<Model_ApiResponse> call, Throwable t) {

                // A failure keeps the screen open with the entered text, so Send can be pressed
                // again.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(ActivityFeedback.this, "Check your connection", Toast.LENGTH_LONG).show();
            }
        });
    }
}
