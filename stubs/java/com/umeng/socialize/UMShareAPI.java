// Stand-in for the Umeng share SDK (social share platforms, not served here). Shares finish without
// a round trip through another app, so there is no activity result to hand on.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.utils.ContextUtil;

public final class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        ContextUtil.setContext(context);
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
