// Stand-in for the React Native framework's host and activity: it runs no JavaScript, and only
// joins the app's packages, activity and modules as the framework does.
package com.facebook.react

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

interface ReactPackage {
  fun createNativeModules(context: ReactApplicationContext): List<ReactContextBaseJavaModule>
}

interface ReactApplication {
  fun getReactNativeHost(): ReactNativeHost

  fun getReactHost(): ReactHost
}

abstract class ReactNativeHost {
  abstract fun getPackages(): List<ReactPackage>

  abstract fun getJSMainModuleName(): String

  abstract fun getUseDeveloperSupport(): Boolean

  abstract fun isNewArchEnabled(): Boolean
}

/**
 * Always starts empty and ignores the host, unlike React Native's generated list of autolinked
 * packages.
 */
class PackageList(host: ReactNativeHost) {
  val packages = ArrayList<ReactPackage>()
}

class ReactHost(application: Context, host: ReactNativeHost) {
  val reactContext = ReactApplicationContext(application)
  private val modules = host.getPackages()
      .flatMap { it.createNativeModules(reactContext) }
      .associateBy { it.getName() }

  fun getNativeModule(name: String): ReactContextBaseJavaModule? = modules[name]
}

object ReactNativeApplicationEntryPoint {
  /**
   * Does nothing here, whereas React Native loads its native libraries.
   */
  fun loadReactNative(context: Context) = Unit
}

open class ReactActivityDelegate(val activity: Activity, val mainComponentName: String?) {
  private val reactContext by lazy {
    (activity.application as ReactApplication).getReactHost().reactContext
  }

  open fun onCreate() {
    reactContext.currentActivity = activity
  }

  open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    reactContext.onActivityResult(activity, requestCode, resultCode, data)
  }
}

abstract class ReactActivity : Activity() {
  private lateinit var delegate: ReactActivityDelegate

  protected abstract fun createReactActivityDelegate(): ReactActivityDelegate

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    delegate = createReactActivityDelegate()
    delegate.onCreate()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    delegate.onActivityResult(requestCode, resultCode, data)
  }

  @Suppress("OVERRIDE_DEPRECATION")
  override fun onBackPressed() = invokeDefaultOnBackPressed()

  @Suppress("DEPRECATION")
  open fun invokeDefaultOnBackPressed() = super.onBackPressed()
}
