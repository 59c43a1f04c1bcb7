// Stand-in for the LINE SDK's LineCredential (the token that a successful sign-in gives).
package com.linecorp.linesdk;

public class LineCredential {
    private final LineAccessToken accessToken;

    /**
     * Only the token is held here; the LINE SDK's credential also lists the granted scopes.
     */
    public LineCredential(LineAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public LineAccessToken getAccessToken() {
        return accessToken;
    }
}
