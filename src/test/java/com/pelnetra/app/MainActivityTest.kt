/*
 * Holds the shared test helpers and drives MainActivity under Robolectric to check the host
 * wiring, back handling and voice recognition. Launching the activity makes it the host's current
 * activity; startListening then starts a recognizer activity, and a result fed back through
 * onActivityResult settles the pending promise.
 */
package com.pelnetra.app

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.speech.RecognizerIntent
import com.facebook.react.bridge.Promise
import com.facebook.react.ReactApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Plays the JavaScript side: records each settlement as (rejection code or null, value). */
class TestPromise : Promise {
  /**
   * Kept in order, so more than one entry shows a promise settled twice.
   */
  val outcomes = mutableListOf<Pair<String?, Any?>>()

  override fun resolve(value: Any?) {
    outcomes += null to value
  }

  /**
   * Only the code is kept; messages are dropped, so tests compare codes alone.
   */
  override fun reject(code: String, message: String?) {
    outcomes += code to null
  }

  override fun reject(code: String, message: String?, throwable: Throwable) = reject(code, message)
}

/**
 * The cast fails unless the Robolectric application is the app's ReactApplication; the other test
 * file shares this helper.
 */
fun runningHost() = (RuntimeEnvironment.getApplication() as ReactApplication).getReactHost()

fun rejection(code: String) = listOf(code to null)

/**
 * setup() takes the activity through create, start and resume, so its delegate has already run by
 * the time this returns.
 */
fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  private val voice get() = runningHost().getNativeModule("VoiceRecognitionModule") as VoiceRecognitionModule

  // Returns the promise right after recognition starts, so a test can check it is still pending.
  private fun listen(prompt: String? = null) = TestPromise().also { voice.startListening(prompt, it) }

  private fun results(vararg words: String) =
      Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(*words))

  @Test
  fun appStartsWithBothModulesInItsHost() {
    val activity = launch()
    val host = runningHost()
    assertTrue(host.getNativeModule("InternetSmsStateModule") is InternetSmsStateModule)
    assertTrue(host.getNativeModule("VoiceRecognitionModule") is VoiceRecognitionModule)
    assertSame(activity, host.reactContext.currentActivity)
    println("MainActivity started; its host finds " +
        listOf("InternetSmsStateModule", "VoiceRecognitionModule").map { host.getNativeModule(it)?.getName() })
  }

  @Test
  fun backPressAboveApi30FinishesTheActivity() {
    val activity = launch()
    activity.onBackPressed()
    assertTrue(activity.isFinishing)
  }

  @Test
  fun backPressAtApi30MovesTheTaskBackOrElseFinishes() {
    val sdk = Build.VERSION.SDK_INT
    // Forces SDK_INT to 30 for this test; the finally restores it so later tests keep the real
    // level.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
    try {
      // A freshly launched activity counts as task root, so back moves the task back instead of
      // finishing.
      val root = launch()
      root.onBackPressed()
      assertTrue(shadowOf(root).isTaskMovedToBack)
      assertFalse(root.isFinishing)

      val notRoot = launch()
      shadowOf(notRoot).setIsTaskRoot(false)
      notRoot.onBackPressed()
      assertTrue(notRoot.isFinishing)
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
    }
  }

  @Test
  fun startListeningResolvesWithTheRecognizersFirstResult() {
    val activity = launch()
    val promise = listen("Say it")
    val started = shadowOf(activity).nextStartedActivityForResult
    // 9021 is the request code the module must see again in onActivityResult.
    assertEquals(9021, started.requestCode)
    val intent = started.intent
    assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, intent.action)
    assertEquals("fa-IR", intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
    assertEquals(3, intent.getIntExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 0))
    assertEquals("Say it", intent.getStringExtra(RecognizerIntent.EXTRA_PROMPT))
    assertTrue(promise.outcomes.isEmpty())

    shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, results("چراغ روشن", "چراغ"))
    assertEquals(listOf(null to "چراغ روشن"), promise.outcomes)
  }

  @Test
  fun startListeningErrorPaths() {
    // No activity has been launched yet, so there is no current one.
    assertEquals(rejection("NO_ACTIVITY"), listen().outcomes)

    val activity = launch()
    val shadow = shadowOf(activity)
    fun answer(requestCode: Int, resultCode: Int, data: Intent?) = shadow.callOnActivityResult(requestCode, resultCode, data)

    // With checking on, Robolectric throws for an intent no activity resolves; it is switched off
    // again so later starts succeed.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
    assertEquals(rejection("VOICE_NOT_SUPPORTED"), listen().outcomes)
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false)

    val first = listen()
    assertEquals("Speak your command", shadow.nextStartedActivity.getStringExtra(RecognizerIntent.EXTRA_PROMPT))
    // A second start while one is pending rejects at once and leaves the first pending.
    assertEquals(rejection("VOICE_IN_PROGRESS"), listen().outcomes)
    // Results for another request code are ignored.
    answer(1, Activity.RESULT_OK, results("other request"))
    assertTrue(first.outcomes.isEmpty())
    answer(9021, Activity.RESULT_OK, results("yes"))
    assertEquals(listOf(null to "yes"), first.outcomes)

    val cancelled = listen()
    // A cancelled result rejects even when its data carries matches.
    answer(9021, Activity.RESULT_CANCELED, results("yes"))
    assertEquals(rejection("VOICE_CANCELLED"), cancelled.outcomes)
    val noData = listen()
    answer(9021, Activity.RESULT_OK, null)
    assertEquals(rejection("VOICE_CANCELLED"), noData.outcomes)
    val noMatch = listen()
    // An empty result list rejects with its own code.
    answer(9021, Activity.RESULT_OK, results())
    assertEquals(rejection("VOICE_NO_MATCH"), noMatch.outcomes)
  }
}
