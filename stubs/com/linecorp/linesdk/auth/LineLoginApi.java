// Stand-in for the LINE SDK's LineLoginApi. The LINE service is not reachable here: the login
// intent opens LineAuthenticationActivity, which comes straight back cancelled.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;

public class LineLoginApi {
    static final String EXTRA_RESPONSE_CODE = "line_response_code";

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return new Intent(context, LineAuthenticationActivity.class);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        String code = intent == null ? null : intent.getStringExtra(EXTRA_RESPONSE_CODE);
        if (code == null) {
            return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, new LineApiError("no result"));
        }
        return new LineLoginResult(LineApiResponseCode.valueOf(code), null);
    }
}
