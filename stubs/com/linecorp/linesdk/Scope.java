// Stand-in for the LINE SDK's Scope (a permission asked at sign-in).
package com.linecorp.linesdk;

public class Scope {
    /**
     * PROFILE is the only scope here; the LINE SDK defines others, such as OPENID_CONNECT, each
     * with a code string.
     */
    public static final Scope PROFILE = new Scope();

    private Scope() {
    }
}
