/*
 * Holds the server API endpoint URLs, each built by appending a path to the base IP.
 */
package com.alrolio.mo.activity;

public class Constants {
    public static final String IP = "https://api.example";
    public static final String LikeSomeOne = IP + "/api/Like/likeSomeOne";
    public static final String unLikeSomeOne = IP + "/api/Like/unLikeSomeOne";
    public static final String homeRank = IP + "/api/Live/homeRank";
    public static final String JUEWEI = IP + "/api/juewei";
}
