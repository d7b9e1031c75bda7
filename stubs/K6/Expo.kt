// Stand-in for Expo's wrappers of the React Native delegate and host, and its lifecycle dispatcher.
package K6

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import com.facebook.react.O_2
import com.facebook.react.u_2
import com.facebook.react.z_2
import java.util.WeakHashMap

class m_2(activity: Activity, isNewArchitectureEnabled: Boolean, private val delegate: u_2) :
    u_2(activity, delegate.mainComponentName) {
  override fun onCreate() = delegate.onCreate()

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
      delegate.onActivityResult(requestCode, resultCode, data)
}

class o_2(application: Application, private val host: O_2) : O_2() {
  override fun getPackages(): List<*> = host.getPackages()

  override fun getJSMainModuleName(): String = host.getJSMainModuleName()

  override fun f(): Boolean = host.f()

  override fun j(): Boolean = host.j()

  object f {
    private val hosts = WeakHashMap<Context, z_2>()

    fun a(context: Context, host: O_2): z_2 = hosts.getOrPut(context) { z_2(context, host) }
  }
}

object a_2 {
  fun b(application: Application) = Unit

  fun c(application: Application, configuration: Configuration) = Unit
}
