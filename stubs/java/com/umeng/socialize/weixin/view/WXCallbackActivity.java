// Stand-in for the Umeng share SDK's WeChat callback screen (social share platforms, not served
// here): shares never go through WeChat, so it is a plain Activity with nothing to handle.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
