// Stand-in for Expo's wrappers of the React Native delegate and host, and its lifecycle dispatcher.
package expo.modules

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import java.util.WeakHashMap

class ReactActivityDelegateWrapper(
    activity: Activity,
    isNewArchitectureEnabled: Boolean,
    private val delegate: ReactActivityDelegate
) : ReactActivityDelegate(activity, delegate.mainComponentName) {
  /**
   * Only forwards; Expo's wrapper also notifies module lifecycle listeners.
   */
  override fun onCreate() = delegate.onCreate()

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
      delegate.onActivityResult(requestCode, resultCode, data)
}

class ReactNativeHostWrapper(application: Application, private val host: ReactNativeHost) : ReactNativeHost() {
  override fun getPackages(): List<ReactPackage> = host.getPackages()

  override fun getJSMainModuleName(): String = host.getJSMainModuleName()

  override fun getUseDeveloperSupport(): Boolean = host.getUseDeveloperSupport()

  override fun isNewArchEnabled(): Boolean = host.isNewArchEnabled()

  companion object {
    private val hosts = WeakHashMap<Context, ReactHost>()

    fun createReactHost(context: Context, host: ReactNativeHost): ReactHost =
        hosts.getOrPut(context) { ReactHost(context, host) }
  }
}

object ApplicationLifecycleDispatcher {
  /**
   * Does nothing here; Expo forwards these calls to installed modules' lifecycle listeners.
   */
  fun onApplicationCreate(application: Application) = Unit

  fun onConfigurationChanged(application: Application, configuration: Configuration) = Unit
}
