package com.miui.zeus.mimo.sdk.server.api;

import java.util.List;

// Stand-in for the MiMo SDK's ad request: ad id, count and the callback for the answer.
public class a_2 {
    public String a;
    public int b;
    public com.miui.zeus.mimo.sdk.server.a_2<List<c>> d;
}
