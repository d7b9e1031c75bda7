package com.pelnetra.app

import K6.m_2

import android.os.Build
import android.os.Bundle

import com.facebook.react.defaults.a_2
import com.facebook.react.defaults.b_2
import com.facebook.react.q_2
import com.facebook.react.u_2

import L7.d_2

class MainActivity : q_2() {
    override fun B0(): u_2 {
        return m_2(
            this,
            true,
            object : b_2(this@MainActivity, getMainComponentName(), a_2.a()) {}
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        d_2.a.k(this)
        // Passes null rather than savedInstanceState, so the superclass never restores earlier
        // saved state.
        super.onCreate(null)
    }

    protected fun getMainComponentName(): String = "main"

    // منطق دکمه بازگشت برای اندروید ۱۱ و پایین‌تر
    override fun c() {
        // API 30 (R) is Android 11. moveTaskToBack(false) only succeeds when this activity is the
        // task root.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            // برنامه به پس‌زمینه برود؛ اگر نشد، رفتار پیش‌فرض
            if (!moveTaskToBack(false)) {
                super.c()
            }
            return
        }
        super.c()
    }
}
