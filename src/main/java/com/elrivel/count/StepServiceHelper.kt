/*
 * Binds to and starts StepService once a runtime permission is granted, then reads the step count
 * from the bound service. Both ensureStarted and onRequestPermissionsResult lead to bindAndStart,
 * which binds with BIND_AUTO_CREATE and also starts the service. The connection callback then
 * stores the service from the binder. The bound flag and service field are shared between these
 * callbacks and unbind, which clears both. If the permission is denied and no rationale should be
 * shown, the app settings screen opens instead.
 */
package com.elrivel.count

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.IBinder
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.applovin.impl.sdk.W8AfRX5
import com.safedk.android.utils.Logger

class StepServiceHelper {
    /**
     * Becomes true only when onServiceConnected runs, not when bindService is called.
     */
    private var bound = false
    private var service: StepService? = null
    
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            bound = true
            // The cast assumes the binder is StepService's LocalBinder; any other binder type
            // throws ClassCastException.
            val binder = service as StepService.LocalBinder
            setService(binder.getService())
        }

        override fun onServiceDisconnected(name: ComponentName) {
            bound = false
        }
    }

    private fun bindAndStart(context: Context) {
        if (bound) return
        
        val intent = Intent(context, StepService::class.java)
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        // Starting as well as binding keeps the service running after unbind, until it is stopped
        // by other means.
        context.startService(intent)
    }

    private fun openAppSettings(context: Context) {
        val intent = Intent(W8AfRX5.W8AfRX5(""))
        val uri = Uri.parse(W8AfRX5.W8AfRX5("") + context.packageName)
        intent.data = uri
        safeStartActivity(context, intent)
    }

    fun unbind(context: Context) {
        if (!bound) return
        context.unbindService(connection)
        bound = false
        setService(null)
    }

    fun requestPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(
                arrayOf(W8AfRX5.W8AfRX5("")),
                1
            )
        }
    }

    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Request code 1 matches the one passed in requestPermission; results for other codes are
        // ignored.
        if (requestCode == 1) {
            // An empty grantResults, as when the request is cancelled, counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                bindAndStart(activity)
            } else {
                val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    W8AfRX5.W8AfRX5("")
                )
                
                // No rationale after a denial usually means the user chose not to be asked again,
                // so the request can no longer be shown and only the settings screen remains.
                if (!showRationale) {
                    StepLogger.logEvent(W8AfRX5.W8AfRX5(""))
                    openAppSettings(activity)
                } else {
                    StepLogger.logEvent(W8AfRX5.W8AfRX5(""))
                }
            }
        }
    }

    fun setService(service: StepService?) {
        this.service = service
    }

    fun getStepCount(): Int {
        // Returns 0 while no service is connected, so zero steps and no connection look the same
        // to callers.
        return service?.getStepCount() ?: 0
    }

    fun ensureStarted(context: Context): Boolean {
        // Below Q the permission is not checked, so the service is always started and the result
        // is true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val granted = ContextCompat.checkSelfPermission(
                context,
                W8AfRX5.W8AfRX5("")
            ) == PackageManager.PERMISSION_GRANTED
            
            if (granted) {
                bindAndStart(context)
            }
            
            granted
        } else {
            bindAndStart(context)
            true
        }
    }

    companion object {
        // Logs the call, then starts the activity unless no intent is given.
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            Logger.d("")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
