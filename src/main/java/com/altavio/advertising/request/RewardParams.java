/*
 * Plain carrier for one POST request: the target url, the form params, and whether to show a
 * loading dialog and with what text. Builder mirrors the same four fields.
 */
package com.altavio.advertising.request;

import java.util.Map;

public final class RewardParams {
    public String url;
    public Map<String, Object> params;
    public boolean showLoading;
    public String loadingMessage;

    public static final class Builder {
        public String url;
        public Map<String, Object> params;
        public boolean showLoading;
        public String loadingMessage;
    }
}
