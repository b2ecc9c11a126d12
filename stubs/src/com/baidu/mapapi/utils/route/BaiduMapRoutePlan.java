// Stand-in for the Baidu map SDK (com.baidu.mapapi.utils.route.BaiduMapRoutePlan), which no package
// registry serves: a plain stand-in. It asks the installed Baidu Map app for the transit route with
// Baidu Map's public URI (baidumap://map/direction); without that app the start fails.
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapRoutePlan {
    public static boolean openBaiduMapTransitRoute(RouteParaOption option, Context context) {
        Uri uri = Uri.parse("baidumap://map/direction?mode=transit&origin=" + option.start.latitude + ","
                + option.start.longitude + "&destination=" + option.end.latitude + "," + option.end.longitude);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static void finish(Context context) {
    }
}
