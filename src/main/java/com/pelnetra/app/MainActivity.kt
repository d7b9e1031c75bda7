/*
 * Hosts the React Native "main" component inside an activity whose delegate is wrapped by Expo's
 * ReactActivityDelegateWrapper, with Fabric following fabricEnabled. It registers the splash
 * screen at creation and overrides back handling on older Android versions.
 */
package com.pelnetra.app

import android.os.Build
import android.os.Bundle

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint.fabricEnabled
import com.facebook.react.defaults.DefaultReactActivityDelegate

import expo.modules.ReactActivityDelegateWrapper
import expo.modules.splashscreen.SplashScreenManager

class MainActivity : ReactActivity() {
    override fun createReactActivityDelegate(): ReactActivityDelegate {
        return ReactActivityDelegateWrapper(
            this,
            true,
            object : DefaultReactActivityDelegate(this@MainActivity, getMainComponentName(), fabricEnabled) {}
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        SplashScreenManager.registerOnActivity(this)
        // Passing null rather than savedInstanceState means the activity never restores previously
        // saved state on recreation.
        super.onCreate(null)
    }

    protected fun getMainComponentName(): String = "main"

    // منطق دکمه بازگشت برای اندروید ۱۱ و پایین‌تر
    override fun invokeDefaultOnBackPressed() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            // برنامه به پس‌زمینه برود؛ اگر نشد، رفتار پیش‌فرض
            if (!moveTaskToBack(false)) {
                super.invokeDefaultOnBackPressed()
            }
            return
        }
        // On versions above Android 11, back presses always use the default handling.
        super.invokeDefaultOnBackPressed()
    }
}
