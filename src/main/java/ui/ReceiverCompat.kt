package ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.annotation.RequiresApi

/** Registers a receiver for the app's own broadcasts, which API 33+ asks to be marked not exported. */
object ReceiverCompat {
    @RequiresApi(33)
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) =
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
}
