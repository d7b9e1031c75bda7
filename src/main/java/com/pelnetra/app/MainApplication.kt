package com.pelnetra.app

import K6.a_2
import K6.o_2

import M3.e_2

import android.app.Application
import android.content.res.Configuration

import com.facebook.react.M_2
import com.facebook.react.O_2
import com.facebook.react.defaults.d_2
import com.facebook.react.j_2
import com.facebook.react.w_2
import com.facebook.react.z_2

import t6.b_2

class MainApplication : Application(), w_2 {
  private val reactNativeHost: O_2 =
      o_2(
          this,
          object : d_2(this) {
            // Fixed at true. j() reports this value, so this is the one place it is set.
            private val newArchitectureEnabled: Boolean = true

            override fun f(): Boolean = false

            // JS entry module name. It has to match the path the bundler serves as the app entry.
            override fun getJSMainModuleName(): String = ".expo/.virtual-metro-entry"

            override fun getPackages(): List<*> =
                j_2(this).a().apply {
                  add(b_2())
                }

            override fun j(): Boolean = newArchitectureEnabled
          },
      )

  override fun a(): O_2 = reactNativeHost

  override fun b(): z_2 = o_2.f.a(applicationContext, a())

  override fun onCreate() {
    super.onCreate()
    com.facebook.react.defaults.a_2.a.e(
        try {
          // "stable" always uppercases to "STABLE", so both branches give e_2.STABLE. The catch
          // only matters if no constant has that name.
          e_2.valueOf("stable".uppercase())
        } catch (e: IllegalArgumentException) {
          e_2.STABLE
        },
    )
    M_2.a(this)
    a_2.b(this)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    a_2.c(this, newConfig)
  }
}
