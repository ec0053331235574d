package com.dralenex.cm4restaurant.network;

public class ServerConfig {
    /** Shown when a request fails or the server answers with an error. */
    public static final String SERVER_TROUBLE = "服务器开小差了，请稍后再试";
}
