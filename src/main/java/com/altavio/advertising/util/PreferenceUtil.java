/*
 * Stores and reads values in a private preferences file that putValue and getValue share. Only
 * Boolean values are handled: putValue writes a boolean and saves it through ApplyCompat, and
 * getValue reads it back with the given default.
 */
package com.altavio.advertising.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class PreferenceUtil {
    public static String putValue(Context context, String key, Object value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("jiSuSdk", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A non-Boolean value writes nothing, yet the editor is still applied and the key is
        // returned.
        if (value instanceof Boolean)
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        ApplyCompat.applyEditor(editor);
        return key;
    }

    public static Object getValue(Context context, String key, Object defaultValue) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("jiSuSdk", Context.MODE_PRIVATE);
            if (defaultValue instanceof Boolean)
                return sharedPreferences.getBoolean(key, ((Boolean) defaultValue).booleanValue());
            // For a non-Boolean default the stored value is never read, and the default comes back
            // unchanged.
            return defaultValue;
        } catch (Exception e) {
            ToastUtil.showToast(context, "获取异常了");
            return defaultValue;
        }
    }

    // Uses apply() when it can be found, otherwise falls back to commit()
    static final class ApplyCompat {
        /**
         * Looked up once when the class loads; null means the editor has no apply method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException ignored) {
                return null;
            }
        }

        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }
            // Reached when apply is missing or its reflective call threw; commit writes
            // synchronously.
            editor.commit();
        }
    }
}
