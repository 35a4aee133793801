/*
 * Posts the task after delayMillis under a token, so it can later be removed by that token.
 */
package app.locale;

import android.os.Handler;

import java.util.Map;

import tasks.DelayedTask;

public abstract class HandlerCompat
{
    public static boolean postDelayed(final Handler handler, final DelayedTask runnable, final Map token, final long delayMillis) {
        return handler.postDelayed(runnable, token, delayMillis);
    }
}
