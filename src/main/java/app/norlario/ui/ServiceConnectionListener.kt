/*
 * Tracks a service binding for one of two clients, chosen by kind. For kind 0 it only sets
 * MainActivity.serviceBound on connect and clears it on disconnect. For other kinds it logs,
 * stores a Messenger over the binder in c and drains the deque in d into a list. It then launches
 * U_2 with that list on a scope built from b. Disconnect clears c.
 */
package app.norlario.ui

import R2.U_2

import kotlinx.coroutines.launch

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Messenger
import android.util.Log

import app.selralia.norlario.MainActivity
import ui.ServiceBinder

import java.util.ArrayList
import java.util.concurrent.LinkedBlockingDeque

class ServiceConnectionListener(val kind: Int, val target: Any) : ServiceConnection {
    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        when (kind) {
            0 -> { // MainActivity
                // The cast throws ClassCastException if the binder is not a ServiceBinder.
                val binder = service as ServiceBinder
                (target as MainActivity).serviceBound = true
            }
            else -> { // Session lifecycle client
                val client = target as H0.g_2
                Log.d("SessionLifecycleClient", "Connected to SessionLifecycleService. Queue size ${(client.d as LinkedBlockingDeque<*>).size}")
                client.c = Messenger(service)
                val queuedMessages = ArrayList<Any?>()
                (client.d as LinkedBlockingDeque<*>).drainTo(queuedMessages)
                kotlinx.coroutines.CoroutineScope(client.b as kotlin.coroutines.CoroutineContext).launch(
                    block = U_2(
                        client,
                        queuedMessages,
                        null
                    )
                )
            }
        }
    }

    override fun onServiceDisconnected(className: ComponentName) {
        when (kind) {
            0 -> { // MainActivity
                (target as MainActivity).serviceBound = false
            }
            else -> { // Session lifecycle client
                Log.d("SessionLifecycleClient", "Disconnected from SessionLifecycleService")
                (target as H0.g_2).c = null
            }
        }
    }
}
