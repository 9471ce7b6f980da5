/*
 * Extends androidx FileProvider unchanged, giving a separate provider class to declare.
 */
package com.altavio.advertising.sdk;

import androidx.core.content.FileProvider;

public class JiSuFileProvider extends FileProvider {
}
