// Stand-in for the React Native framework's defaults: the default delegate and configuration, and
// the new-architecture entry point.
package com.facebook.react.defaults

import M3.e_2
import android.app.Activity
import android.app.Application
import com.facebook.react.O_2
import com.facebook.react.u_2

open class b_2(activity: Activity, mainComponentName: String, fabricEnabled: Boolean) :
    u_2(activity, mainComponentName)

abstract class d_2(application: Application) : O_2()

object a_2 {
  fun a(): Boolean = true

  object a {
    fun e(level: e_2) = Unit
  }
}
