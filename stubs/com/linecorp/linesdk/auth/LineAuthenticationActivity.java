// Stand-in for the LINE SDK's sign-in screen: LINE is not reachable here, so it finishes at once
// with a CANCEL result. It must be declared in the app's manifest.
package com.linecorp.linesdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.linecorp.linesdk.LineApiResponseCode;

public class LineAuthenticationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra(LineLoginApi.EXTRA_RESPONSE_CODE,
                LineApiResponseCode.CANCEL.name()));
        finish();
    }
}
