/*
 * Checks the SMS-state module against values written straight into the test application's shared
 * preferences under keys of the form kind:number:field. Each test seeds a preferences file, calls
 * the module the running host built, and compares how its TestPromise settled.
 */
package com.pelnetra.app

import android.content.Context
import com.facebook.react.bridge.WritableNativeMap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InternetSmsStateModuleTest {
  /**
   * A getter, so every use asks the host again; the cast fails if that name holds anything but
   * this module.
   */
  private val module get() = runningHost().getNativeModule("InternetSmsStateModule") as InternetSmsStateModule

  private fun prefs(name: String) = RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)

  /**
   * Seeds all three internet fields for one number; commit writes synchronously, so the module's
   * next read sees them.
   */
  private fun storeInternetState(number: String) = prefs("ifam_internet_sms_state").edit()
      .putBoolean("internet:$number:connected", true)
      .putString("internet:$number:status", "ONLINE")
      .putString("internet:$number:updatedAt", "2026-12-01T10:00:00Z")
      .commit()

  private fun call(method: (String, TestPromise) -> Unit, phoneNumber: String): Map<String, Any?> {
    val promise = TestPromise()
    method(phoneNumber, promise)
    // single() fails unless the promise settled exactly once, and a rejection, whose value is
    // null, fails the cast.
    return (promise.outcomes.single().second as WritableNativeMap).toHashMap()
  }

  private val stored = mapOf(
      "phoneNumber" to "09123456789", "found" to true, "connected" to true,
      "status" to "ONLINE", "updatedAt" to "2026-12-01T10:00:00Z")

  @Test
  fun getInternetStateReadsTheStoredState() {
    storeInternetState("09123456789")
    assertEquals(stored, call(module::getInternetState, "09123456789"))
  }

  @Test
  fun clearInternetStateRemovesTheState() {
    storeInternetState("09123456789")
    val cleared = TestPromise()
    module.clearInternetState("09123456789", cleared)
    assertEquals(listOf(null to null), cleared.outcomes)
    // After clearing nothing is found: flags read as false and strings as null.
    assertEquals(
        mapOf("phoneNumber" to "09123456789", "found" to false, "connected" to false, "status" to null, "updatedAt" to null),
        call(module::getInternetState, "09123456789"))
  }

  @Test
  fun getAlertStateReadsEachFieldOnItsOwn() {
    prefs("ifam_alert_sms_state").edit()
        .putString("alert:09123456789:updatedAt", "2026-12-02T08:30:00Z")
        .putBoolean("alert:09123456789:batteryOn", false)
        .putString("alert:09123456789:modeStatus", "ARMED")
        .commit()
    // Partial data still counts as found; flags never written come back as null, not false.
    assertEquals(
        mapOf("phoneNumber" to "09123456789", "found" to true, "updatedAt" to "2026-12-02T08:30:00Z",
            "batteryOn" to false, "speakerOn" to null, "cityPowerOn" to null, "auxFuseOn" to null,
            "modeStatus" to "ARMED"),
        call(module::getAlertState, "09123456789"))
  }

  @Test
  fun phoneNumbersAreNormalizedBeforeLookup() {
    storeInternetState("09123456789")
    // All four spellings are expected to reach the record stored under 09123456789.
    for (form in listOf("+98 912 345 6789", "00989123456789", "9123456789", "09123456789")) {
      assertEquals(form, stored, call(module::getInternetState, form))
    }
    // Inputs too short to be a full number come back as their digits alone, and text with no
    // digits gives an empty string.
    assertEquals("98", call(module::getInternetState, "+98")["phoneNumber"])
    assertEquals("0098", call(module::getInternetState, "0098")["phoneNumber"])
    assertEquals("", call(module::getAlertState, "unknown")["phoneNumber"])
  }

  @Test
  fun alertFlagStoredWithAnotherTypeRejects() {
    // speakerOn stored as a string where a boolean is read makes the whole read reject instead of
    // resolving a partial map.
    prefs("ifam_alert_sms_state").edit().putString("alert:09123456789:speakerOn", "yes").commit()
    val promise = TestPromise()
    module.getAlertState("09123456789", promise)
    assertEquals(rejection("ALERT_SMS_STATE_READ_FAILED"), promise.outcomes)
  }
}
