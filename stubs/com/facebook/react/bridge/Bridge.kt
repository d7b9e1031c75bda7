// Stand-in for the React Native framework's bridge: React Native's JavaScript engine and JNI bridge
// cannot run on a JVM, so these classes carry only what the app's modules call.
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent

annotation class ReactMethod

interface Promise {
  fun resolve(value: Any?)

  fun reject(code: String, message: String?)

  fun reject(code: String, message: String?, throwable: Throwable)
}

interface ActivityEventListener {
  fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)

  fun onNewIntent(intent: Intent)
}

class ReactApplicationContext(base: Context) : ContextWrapper(base) {
  /**
   * A plain settable field here; React Native tracks the current activity itself through the host
   * lifecycle.
   */
  var currentActivity: Activity? = null
  private val activityEventListeners = mutableListOf<ActivityEventListener>()

  fun addActivityEventListener(listener: ActivityEventListener) {
    activityEventListeners.add(listener)
  }

  fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    activityEventListeners.forEach { it.onActivityResult(activity, requestCode, resultCode, data) }
  }
}

abstract class ReactContextBaseJavaModule(val reactApplicationContext: ReactApplicationContext) {
  abstract fun getName(): String
}

/**
 * Holds values in a JVM HashMap rather than native memory.
 */
class WritableNativeMap {
  private val values = HashMap<String, Any?>()

  fun putString(key: String, value: String?) {
    values[key] = value
  }

  fun putBoolean(key: String, value: Boolean) {
    values[key] = value
  }

  fun putNull(key: String) {
    values[key] = null
  }

  fun toHashMap(): HashMap<String, Any?> = HashMap(values)
}
