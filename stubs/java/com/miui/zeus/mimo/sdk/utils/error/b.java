package com.miui.zeus.mimo.sdk.utils.error;

// Stand-in for the MiMo SDK's error value: one error code with its message.
public class b {
    private final a_2 c;

    public b(a_2 error) {
        this.c = error;
    }

    public int a() {
        return c.a;
    }

    public String b() {
        return c.b;
    }
}
