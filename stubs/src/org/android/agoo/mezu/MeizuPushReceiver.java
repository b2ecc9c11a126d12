// Stand-in for the Meizu push channel of Umeng push (org.android.agoo.mezu.MeizuPushReceiver), which
// no package registry serves: a plain stand-in. Meizu's push service is not here, so nothing
// arrives and the receiver does nothing.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
