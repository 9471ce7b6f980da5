package com.miui.zeus.mimo.sdk.server;

import com.miui.zeus.mimo.sdk.utils.error.b;

// Stand-in for the MiMo SDK's server callback: the answer or the error.
public interface a_2<T> {
    void a(T result);

    void a(b error);
}
