// Stand-in for Expo's wrappers of the React Native delegate and host, and its lifecycle dispatcher.
package K6

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import java.util.WeakHashMap

class m_2(activity: Activity, isNewArchitectureEnabled: Boolean, private val delegate: ReactActivityDelegate) :
    ReactActivityDelegate(activity, delegate.mainComponentName) {
  override fun onCreate() = delegate.onCreate()

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
      delegate.onActivityResult(requestCode, resultCode, data)
}

class o_2(application: Application, private val host: ReactNativeHost) : ReactNativeHost() {
  override fun getPackages(): List<*> = host.getPackages()

  override fun getJSMainModuleName(): String = host.getJSMainModuleName()

  override fun getUseDeveloperSupport(): Boolean = host.getUseDeveloperSupport()

  override fun isNewArchEnabled(): Boolean = host.isNewArchEnabled()

  object f {
    private val hosts = WeakHashMap<Context, ReactHost>()

    fun a(context: Context, host: ReactNativeHost): ReactHost =
        hosts.getOrPut(context) { ReactHost(context, host) }
  }
}

object a_2 {
  fun b(application: Application) = Unit

  fun c(application: Application, configuration: Configuration) = Unit
}
