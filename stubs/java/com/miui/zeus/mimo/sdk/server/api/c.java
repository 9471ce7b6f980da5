package com.miui.zeus.mimo.sdk.server.api;

import android.text.TextUtils;

// Stand-in for the MiMo SDK's ad info: tag id, media URLs and the media's cached paths.
public class c {
    private final String a;
    private final String b;
    private final String d;
    private String e;
    private String f;

    public c(String tagId, String imageUrl, String videoUrl) {
        this.a = tagId;
        this.b = imageUrl;
        this.d = videoUrl;
    }

    public String S() {
        return a;
    }

    public String j() {
        return b;
    }

    public String W() {
        return d;
    }

    public boolean c0() {
        return !TextUtils.isEmpty(d);
    }

    public void l(String imagePath) {
        this.e = imagePath;
    }

    public void v(String videoPath) {
        this.f = videoPath;
    }

    public String getImagePath() {
        return e;
    }

    public String getVideoPath() {
        return f;
    }
}
