// Stand-in for Samsung Accessory's SA initializer (SDK not served): initialize always succeeds; a missing framework is SAAgentV2.frameworkPresent.
package com.samsung.android.sdk.accessory;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class SA {
    public void initialize(Context context) throws SsdkUnsupportedException {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
    }
}
