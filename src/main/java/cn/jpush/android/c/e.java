/*
 * Parses a JSON push payload into a notification message, then either shows it as a notification
 * or, for a click, hands it on by broadcast or activity launch. The public a checks its inputs and
 * calls the private parser, which fills an h and returns null after reporting code 996 when
 * parsing fails. A clicked message whose K is -1 goes to the broadcast method. Any other clicked
 * message launches the intent built by api.c.c. Unclicked messages are shown and reported with
 * code 1018. Every log text and JSON key comes from the static table z, filled once when the class
 * loads.
 */
package cn.jpush.android.c;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.d_2;
import cn.jpush.android.data.h;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public final class e {

    /**
     * Each early return only logs, so a null context, empty content, failed parse or missing
     * message id leaves no notification and no report from this method. The resId and callbackId
     * are passed through unchanged to the display, broadcast and reporting calls.
     */
    public static void a(Context context, String content, String callbackId, int resId, boolean isClick) {
        if (context == null) {
            cn.jpush.android.d.f.h(z[8], z[19]);
            return;
        }

        if(TextUtils.isEmpty(content)){
            cn.jpush.android.d.f.h(z[8], z[18]);
            return;
        }

        cn.jpush.android.d.f.a(z[8], z[21] + content);

        // The parser has already reported its own failure, so the null branch below only logs.
        cn.jpush.android.data.c msg = a(context, content, callbackId);
        cn.jpush.android.d.f.a(z[8], z[14] + msg);

        if (msg == null) {
            cn.jpush.android.d.f.h(z[8], z[20]);
            return;
        }

        // A message id is needed because every later report is keyed by it.
        if (TextUtils.isEmpty(msg.c_3)) {
            cn.jpush.android.d.f.h(z[8], z[16]);
            return;
        }

        if (isClick) {
            cn.jpush.android.d.f.a(z[8], z[17]);

            if (msg instanceof h) {
                h notifyMessage = (h) msg;
                // The parser sets K to -1 when the inner object has no nested object, so those
                // messages take the broadcast path.
                if (notifyMessage.K == -1) {

                    a(context, msg, callbackId, resId);
                } else {

                    Intent intent = cn.jpush.android.api.c.c(context, msg);
                    if (intent != null) {
                        // NEW_TASK is needed because the activity is started from the application
                        // context, not from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.getApplicationContext().startActivity(intent);
                    }
                }
            }
        } else {
            cn.jpush.android.d.f.a(z[8], z[15]);

            if (msg instanceof h) {
                // Shows the notification with the caller's resId and this app's package name, then
                // reports code 1018 for the message id.
                cn.jpush.android.api.c.a(context,
                        cn.jpush.android.api.c.a(msg), resId, null,
                        context.getPackageName(), msg);

                cn.jpush.android.a.c.a(msg.c_3, callbackId, d.a().f(context), 1018, context);
            }
        }
    }

    /**
     * Builds an h from the payload. b_3 becomes 3 when the inner object holds a nested object,
     * which msg.a consumes, and 4 otherwise. An explicit type field then overrides either value.
     * If the inner object is absent, b_3 is set only by that override.
     */
    private static cn.jpush.android.data.c a(Context context, String content, String callbackId) {
        h  msg = new h();
        int typeOverride;
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(content);
            msg.c_3 = json.optString(z[5]);
            // optInt returns -1 when the key is absent or not numeric, and -1 is the value that
            // means no override.
            typeOverride = json.optInt(z[2], -1);

            JSONObject innerJson = json.optJSONObject(z[6]);
            if (innerJson != null) {
                msg.u = innerJson.optString(z[0]);
                msg.t = innerJson.optString(z[7]);
                msg.m = innerJson.optString(z[1]);
                JSONObject nestedJson = innerJson.optJSONObject(z[4]);
                if (nestedJson != null) {
                    msg.a(nestedJson);
                    msg.b_3 = 3;
                } else {
                    msg.b_3 = 4;
                    msg.K = -1;
                }
            }

            // For example, a payload whose type field is 2 ends with b_3 equal to 2 even if a
            // nested object had set it to 3.
            if (typeOverride != -1) {
                msg.b_3 = typeOverride;
            }

            // These two fields are set on every parse that gets past the JSON steps, whatever
            // branch was taken above.
            msg.p = 0;
            msg.q = true;

        } catch (JSONException e) {
            // If the id was read before the failure it is used in the report; otherwise the fixed
            // table entry z[3] stands in. TextUtils.isEmpty treats a null id as empty.
            String id = TextUtils.isEmpty(msg.c_3) ? z[3] : msg.c_3;
            cn.jpush.android.a.c.a(id, callbackId,
                    d.a().f(context),
                    996, context);
            // Returning null makes the caller stop without showing anything.
            msg = null;
        }

        return msg;
    }

    /**
     * Broadcasts the message to the package named in msg.n, or to this app when n is empty, and
     * reports code 1000 only after sendBroadcast returns.
     */
    private static void a(Context context, cn.jpush.android.data.c msg, String callbackId, int resId) {
        String pkgName = null;

        if (TextUtils.isEmpty(msg.c_3)) return;

        Intent intent = new Intent(z[11]);
        try{
            // api.c.a fills the intent from the message and resId before the extra from d_2 is
            // added.
            cn.jpush.android.api.c.a(intent, cn.jpush.android.api.c.a(msg), resId);
            intent.putExtra(z[13], d_2.a_3);

            if (TextUtils.isEmpty(msg.n)) {
                pkgName = context.getPackageName();
            } else {
                pkgName = msg.n;
            }

            // Adding the package as a category targets the broadcast at receivers that declare
            // that category.
            intent.addCategory(pkgName);

            cn.jpush.android.d.f.e(z[8], z[12] + pkgName);

            // Only receivers holding the permission named pkgName plus z[9] can get this
            // broadcast.
            context.sendBroadcast(intent, pkgName + z[9]);

            cn.jpush.android.a.c.a(msg.c_3, callbackId, d.a().f(context), 1000, context);
        } catch (Throwable e) {
            cn.jpush.android.d.f.h(z[8], z[10] + e.getMessage());
            cn.jpush.android.d.a.b(context, intent, context.getPackageName() + z[9]);
        }
    }

    private static final String[] z;

    // Decodes the string table by XOR with a repeating five-value key.
    static {
        // One slot per string; the 22 slots are filled in order from 0 to 21.
        String[] decoded = new String[22];
        int index = 0;
        String encoded = "";
        // -1 sends the first decoded value to the default branch, which stores it in slot 0.
        int next = -1;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int done;
            if (length <= 1) {
                done = 0;
            } else {
                done = 1;
            }
            while (true) {
                if (done == 0) {
                    int keyPos = pos;
                    char[] buffer = chars;
                    while (true) {
                        char ch = buffer[pos];
                        int key;
                        // The key depends on the character's position mod 5. For example, position
                        // 7 gives 7 % 5 = 2, so that character is XORed with 26.
                        switch (keyPos % 5) {
                            case 0:
                                key = 30;
                                break;
                            case 1:
                                key = 104;
                                break;
                            case 2:
                                key = 26;
                                break;
                            case 3:
                                key = 107;
                                break;
                            default:
                                key = 82;
                                break;
                        }
                        buffer[pos] = (char) (key ^ ch);
                        pos = keyPos + 1;
                        // For a non-empty string this decodes one character per pass; the middle
                        // loop repeats until pos reaches length.
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyPos = pos;
                        pos = length;
                    }
                    done = 1;
                    continue;
                }
                if (length <= pos) {
                    // Interning means equal decoded strings share one instance.
                    String value = new String(chars).intern();
                    // Each case stores the value in the current slot, then sets index and next for
                    // the following slot. Case k fills slot k + 1, and the default branch fills
                    // slot 0.
                    switch (next) {
                        case 0:
                            decoded[index] = value;
                            index = 2;
                            encoded = "";
                            next = 1;
                            continue outer;
                        case 1:
                            decoded[index] = value;
                            index = 3;
                            encoded = "";
                            next = 2;
                            continue outer;
                        case 2:
                            decoded[index] = value;
                            index = 4;
                            encoded = "";
                            next = 3;
                            continue outer;
                        case 3:
                            decoded[index] = value;
                            index = 5;
                            encoded = "";
                            next = 4;
                            continue outer;
                        case 4:
                            decoded[index] = value;
                            index = 6;
                            encoded = "";
                            next = 5;
                            continue outer;
                        case 5:
                            decoded[index] = value;
                            index = 7;
                            encoded = "";
                            next = 6;
                            continue outer;
                        case 6:
                            decoded[index] = value;
                            index = 8;
                            encoded = "";
                            next = 7;
                            continue outer;
                        case 7:
                            decoded[index] = value;
                            index = 9;
                            encoded = "";
                            next = 8;
                            continue outer;
                        case 8:
                            decoded[index] = value;
                            index = 10;
                            encoded = "";
                            next = 9;
                            continue outer;
                        case 9:
                            decoded[index] = value;
                            index = 11;
                            encoded = "";
                            next = 10;
                            continue outer;
                        case 10:
                            decoded[index] = value;
                            index = 12;
                            encoded = "";
                            next = 11;
                            continue outer;
                        case 11:
                            decoded[index] = value;
                            index = 13;
                            encoded = "";
                            next = 12;
                            continue outer;
                        case 12:
                            decoded[index] = value;
                            index = 14;
                            encoded = "";
                            next = 13;
                            continue outer;
                        case 13:
                            decoded[index] = value;
                            index = 15;
                            encoded = "";
                            next = 14;
                            continue outer;
                        case 14:
                            decoded[index] = value;
                            index = 16;
                            encoded = "";
                            next = 15;
                            continue outer;
                        case 15:
                            decoded[index] = value;
                            index = 17;
                            encoded = "";
                            next = 16;
                            continue outer;
                        case 16:
                            decoded[index] = value;
                            index = 18;
                            encoded = "";
                            next = 17;
                            continue outer;
                        case 17:
                            decoded[index] = value;
                            index = 19;
                            encoded = "";
                            next = 18;
                            continue outer;
                        case 18:
                            decoded[index] = value;
                            index = 20;
                            encoded = "";
                            next = 19;
                            continue outer;
                        case 19:
                            decoded[index] = value;
                            index = 21;
                            encoded = "";
                            next = 20;
                            continue outer;
                        case 20:
                            decoded[index] = value;
                            // z is assigned only after slot 21 is filled, so code that runs after
                            // the class has loaded sees the complete table.
                            z = decoded;
                            break outer;
                        default:
                            decoded[index] = value;
                            index = 1;
                            encoded = "";
                            next = 0;
                            continue outer;
                    }
                }
                done = 0;
            }
        }
    }
}
