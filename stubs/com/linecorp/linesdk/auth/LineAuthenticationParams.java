// Stand-in for the LINE SDK's LineAuthenticationParams (the scopes asked at sign-in; no sign-in
// takes place here, so they are not kept).
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.Scope;

import java.util.List;

public class LineAuthenticationParams {

    public static class Builder {
        public Builder scopes(List<Scope> scopes) {
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams();
        }
    }
}
