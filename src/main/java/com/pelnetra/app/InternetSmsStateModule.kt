/*
 * Exposes to JavaScript, through promises, per-phone-number state kept in two private
 * SharedPreferences files: internet state that can be read or cleared, and alert state that can
 * only be read. The module writes none of these values itself; it only reads or removes them.
 * Every method first passes the number through normalizePhoneNumber, so differently written forms
 * of one number reach the same keys. Each key has the shape "<prefix><normalized number>:<field>".
 */
package com.pelnetra.app

import android.content.Context
import android.content.SharedPreferences

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableNativeMap

class InternetSmsStateModule(
  reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext) {
  override fun getName(): String = "InternetSmsStateModule"

  @ReactMethod
  fun getInternetState(phoneNumber: String, promise: Promise) {
    try {
      // Normalizing here makes "+98 900 123 4567" and "09001234567" read the same entry,
      // "09001234567".
      val normalizedPhoneNumber = normalizePhoneNumber(phoneNumber)
      val prefs = reactApplicationContext.getSharedPreferences(
        INTERNET_STATE_PREFS,
        Context.MODE_PRIVATE
      )
      // The updatedAt entry alone decides "found"; connected and status are only read when it
      // exists.
      val updatedAtKey = "$INTERNET_STATE_PREFIX$normalizedPhoneNumber:updatedAt"
      val updatedAt = prefs.getString(updatedAtKey, null)

      val result = WritableNativeMap().apply {
        putString("phoneNumber", normalizedPhoneNumber)
        putBoolean("found", updatedAt != null)
        if (updatedAt != null) {
          val connectedKey = "$INTERNET_STATE_PREFIX$normalizedPhoneNumber:connected"
          val statusKey = "$INTERNET_STATE_PREFIX$normalizedPhoneNumber:status"
          // A missing connected entry alongside a present updatedAt is reported as false.
          putBoolean("connected", prefs.getBoolean(connectedKey, false))
          putString("status", prefs.getString(statusKey, null))
          putString("updatedAt", updatedAt)
        } else {
          // Not-found results still carry every key, with fixed false and null values, so
          // JavaScript always sees the same shape.
          putBoolean("connected", false)
          putNull("status")
          putNull("updatedAt")
        }
      }

      promise.resolve(result)
    } catch (error: Exception) {
      // Any exception, including one from normalization or the preferences lookup, rejects with
      // this code; error.message may be null.
      promise.reject("INTERNET_SMS_STATE_READ_FAILED", error.message, error)
    }
  }

  @ReactMethod
  fun clearInternetState(phoneNumber: String, promise: Promise) {
    try {
      val normalizedPhoneNumber = normalizePhoneNumber(phoneNumber)
      // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
      // the promise resolves before the disk write is known to succeed. Removing keys that do not
      // exist is harmless.
      reactApplicationContext.getSharedPreferences(INTERNET_STATE_PREFS, Context.MODE_PRIVATE)
        .edit()
        .remove("$INTERNET_STATE_PREFIX$normalizedPhoneNumber:connected")
        .remove("$INTERNET_STATE_PREFIX$normalizedPhoneNumber:status")
        .remove("$INTERNET_STATE_PREFIX$normalizedPhoneNumber:updatedAt")
        .apply()

      promise.resolve(null)
    } catch (error: Exception) {
      promise.reject("INTERNET_SMS_STATE_CLEAR_FAILED", error.message, error)
    }
  }

  @ReactMethod
  fun getAlertState(phoneNumber: String, promise: Promise) {
    try {
      val normalizedPhoneNumber = normalizePhoneNumber(phoneNumber)
      val prefs = reactApplicationContext.getSharedPreferences(
        ALERT_STATE_PREFS,
        Context.MODE_PRIVATE
      )
      val prefix = "$ALERT_STATE_PREFIX$normalizedPhoneNumber:"
      val updatedAt = prefs.getString("${prefix}updatedAt", null)

      val result = WritableNativeMap().apply {
        putString("phoneNumber", normalizedPhoneNumber)
        putBoolean("found", updatedAt != null)
        // When updatedAt is absent, this stores an explicit null.
        putString("updatedAt", updatedAt)
        putNullableBoolean("batteryOn", prefs, "${prefix}batteryOn")
        putNullableBoolean("speakerOn", prefs, "${prefix}speakerOn")
        putNullableBoolean("cityPowerOn", prefs, "${prefix}cityPowerOn")
        putNullableBoolean("auxFuseOn", prefs, "${prefix}auxFuseOn")
        putString("modeStatus", prefs.getString("${prefix}modeStatus", null))
      }

      promise.resolve(result)
    } catch (error: Exception) {
      promise.reject("ALERT_SMS_STATE_READ_FAILED", error.message, error)
    }
  }

  /**
   * Separates a stored false from a missing key, which reaches JavaScript as null. The getBoolean
   * default is never used because contains() is checked first.
   */
  private fun WritableNativeMap.putNullableBoolean(
    key: String,
    prefs: SharedPreferences,
    prefKey: String
  ) {
    if (prefs.contains(prefKey)) {
      putBoolean(key, prefs.getBoolean(prefKey, false))
    } else {
      putNull(key)
    }
  }

  // Keeps only digits, drops the 0098/98 country prefix and restores the leading 0 of mobile numbers
  private fun normalizePhoneNumber(value: String): String {
    // For example, "+98 900-123-4567" becomes "989001234567" here.
    val digits = value.filter(Char::isDigit)
    val withoutDialCode = when {
      // The length guards leave an input of exactly "0098" or "98" unchanged instead of reducing
      // it to an empty string.
      digits.startsWith("0098") && digits.length > 4 -> digits.substring(4)
      digits.startsWith("98") && digits.length > 2 -> digits.substring(2)
      else -> digits
    }

    // Only 10-digit results that start with 9 get the leading 0, for example "9001234567" becomes
    // "09001234567". Other lengths are returned as they are.
    return if (withoutDialCode.length == 10 && withoutDialCode.startsWith("9")) {
      "0$withoutDialCode"
    } else {
      withoutDialCode
    }
  }

  /**
   * The read and clear paths share these file names and prefixes. Renaming any of them makes
   * existing stored entries unreachable.
   */
  companion object {
    private const val INTERNET_STATE_PREFS = "ifam_internet_sms_state"
    private const val INTERNET_STATE_PREFIX = "internet:"
    private const val ALERT_STATE_PREFS = "ifam_alert_sms_state"
    private const val ALERT_STATE_PREFIX = "alert:"
  }
}
