// Stand-in for the React Native framework's defaults: the default delegate and configuration, and
// the new-architecture entry point.
package com.facebook.react.defaults

import android.app.Activity
import android.app.Application
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactNativeHost
import com.facebook.react.common.ReleaseLevel

/**
 * Ignores fabricEnabled, which React Native uses to turn on the new renderer.
 */
open class DefaultReactActivityDelegate(
    activity: Activity,
    mainComponentName: String,
    fabricEnabled: Boolean
) : ReactActivityDelegate(activity, mainComponentName)

abstract class DefaultReactNativeHost(application: Application) : ReactNativeHost()

object DefaultNewArchitectureEntryPoint {
  val fabricEnabled: Boolean = true

  var releaseLevel: ReleaseLevel = ReleaseLevel.STABLE
}
