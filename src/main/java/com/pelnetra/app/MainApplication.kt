/*
 * Defines the application object that owns the React Native host and starts React Native when the
 * process is created. The host is wrapped by Expo's ReactNativeHostWrapper and returns the
 * autolinked packages plus NativeModulesPackage. In onCreate, the release level is set first, then
 * React Native is loaded, then Expo's lifecycle dispatcher is notified. Configuration changes are
 * forwarded to the same dispatcher.
 */
package com.pelnetra.app

import android.app.Application
import android.content.res.Configuration

import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactNativeHost

import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ReactNativeHostWrapper

class MainApplication : Application(), ReactApplication {
  private val reactNativeHost: ReactNativeHost =
      ReactNativeHostWrapper(
          this,
          object : DefaultReactNativeHost(this) {
            // Fixed at true. isNewArchEnabled() reports this value, so this is the one place it is
            // set.
            private val newArchitectureEnabled: Boolean = true

            // Developer support is off in every build, whatever the build type.
            override fun getUseDeveloperSupport(): Boolean = false

            override fun getJSMainModuleName(): String = ".expo/.virtual-metro-entry"

            // The autolinked package list is extended in place, so NativeModulesPackage is always
            // registered after them.
            override fun getPackages(): List<ReactPackage> =
                PackageList(this).packages.apply {
                  add(NativeModulesPackage())
                }

            override fun isNewArchEnabled(): Boolean = newArchitectureEnabled
          },
      )

  override fun getReactNativeHost(): ReactNativeHost = reactNativeHost

  /**
   * Builds the ReactHost from the same wrapped reactNativeHost, so package and architecture
   * settings match both paths.
   */
  override fun getReactHost(): ReactHost =
      ReactNativeHostWrapper.createReactHost(applicationContext, getReactNativeHost())

  override fun onCreate() {
    super.onCreate()
    // The release level is assigned before loadReactNative is called.
    DefaultNewArchitectureEntryPoint.releaseLevel =
        try {
          // "stable" always uppercases to "STABLE", so both branches give ReleaseLevel.STABLE. The
          // catch only matters if no constant has that name.
          ReleaseLevel.valueOf("stable".uppercase())
        } catch (e: IllegalArgumentException) {
          ReleaseLevel.STABLE
        }
    ReactNativeApplicationEntryPoint.loadReactNative(this)
    // Runs after React Native is loaded, so Expo lifecycle listeners are notified once the runtime
    // setup call has returned.
    ApplicationLifecycleDispatcher.onApplicationCreate(this)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Expo modules receive every configuration change after the framework's own handling.
    ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig)
  }
}
