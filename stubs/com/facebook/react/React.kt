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

interface w_2 {
  fun a(): O_2

  fun b(): z_2
}

abstract class O_2 {
  abstract fun getPackages(): List<*>

  abstract fun getJSMainModuleName(): String

  abstract fun f(): Boolean

  abstract fun j(): Boolean
}

class j_2(host: O_2) {
  fun a(): MutableList<ReactPackage> = ArrayList()
}

class z_2(application: Context, host: O_2) {
  val reactContext = ReactApplicationContext(application)
  private val modules = host.getPackages()
      .flatMap { (it as ReactPackage).createNativeModules(reactContext) }
      .associateBy { it.getName() }

  fun getNativeModule(name: String): ReactContextBaseJavaModule? = modules[name]
}

object M_2 {
  fun a(context: Context) = Unit
}

open class u_2(val activity: Activity, val mainComponentName: String?) {
  private val reactContext by lazy { (activity.application as w_2).b().reactContext }

  open fun onCreate() {
    reactContext.currentActivity = activity
  }

  open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    reactContext.onActivityResult(activity, requestCode, resultCode, data)
  }
}

abstract class q_2 : Activity() {
  private lateinit var delegate: u_2

  protected abstract fun B0(): u_2

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    delegate = B0()
    delegate.onCreate()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    delegate.onActivityResult(requestCode, resultCode, data)
  }

  @Suppress("OVERRIDE_DEPRECATION")
  override fun onBackPressed() = c()

  @Suppress("DEPRECATION")
  open fun c() = super.onBackPressed()
}
