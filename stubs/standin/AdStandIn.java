// Stand-in: shared by the ad SDK stand-ins in stubs/ (AdMob, StartApp, Unity Ads), which can't be reached here.
package standin;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class AdStandIn {
    private AdStandIn() {
    }

    // An ad loads when the device reports a connected network.
    public static boolean online(Context context) {
        NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Listeners run on the main looper after the SDK call returns, as the real SDKs do.
    public static void later(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    // A loaded banner: a solid colour with the word "Ad".
    public static void draw(TextView view, int colour, int heightDp) {
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(colour);
        view.setMinHeight((int) (heightDp * view.getResources().getDisplayMetrics().density));
    }
}
