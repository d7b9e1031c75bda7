/*
 * Lets JavaScript start the system speech recognizer in Persian and receive the top transcription
 * through a promise. startListening saves the promise and launches the recognizer activity. The
 * result arrives in onActivityResult, which is registered as an activity event listener in init;
 * it settles and clears the saved promise. Only one recognition can be pending at a time.
 */
package com.pelnetra.app

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.RecognizerIntent

import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class VoiceRecognitionModule(
  private val reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext), ActivityEventListener {
  override fun getName(): String = "VoiceRecognitionModule"

  /**
   * Holds the single in-flight request. It is cleared before the promise is settled so that a new
   * call can start.
   */
  private var pendingPromise: Promise? = null

  init {
    // Without this registration, recognizer results would never reach onActivityResult and
    // pendingPromise would stay set.
    reactContext.addActivityEventListener(this)
  }

  @ReactMethod
  fun startListening(prompt: String?, promise: Promise) {
    // A second call while one is pending is rejected instead of replacing the first promise, which
    // would otherwise never settle.
    if (pendingPromise != null) {
      promise.reject("VOICE_IN_PROGRESS", "Voice recognition is already in progress.")
      return
    }

    val activity = reactContext.currentActivity
    if (activity == null) {
      promise.reject("NO_ACTIVITY", "Current activity is not available.")
      return
    }

    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
      putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
      putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa-IR")
      putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "fa-IR")
      // Up to three candidates are requested, but only the first is returned.
      putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3)
      putExtra(RecognizerIntent.EXTRA_PROMPT, prompt ?: "Speak your command")
    }

    // This must be set before launching, because the result callback reads it. The catch blocks
    // clear it so a failed launch does not block later calls.
    pendingPromise = promise

    try {
      activity.startActivityForResult(intent, REQUEST_CODE_VOICE_RECOGNITION)
    } catch (error: ActivityNotFoundException) {
      pendingPromise = null
      promise.reject("VOICE_NOT_SUPPORTED", "Speech recognition is not available.", error)
    } catch (error: Exception) {
      pendingPromise = null
      promise.reject("VOICE_START_FAILED", "Unable to start voice recognition.", error)
    }
  }

  override fun onActivityResult(
    activity: Activity,
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    // The listener receives results for every activity request in the app, so results with other
    // request codes are ignored.
    if (requestCode != REQUEST_CODE_VOICE_RECOGNITION) {
      return
    }

    // Returns without action if nothing is pending, for example after the promise has already been
    // settled.
    val promise = pendingPromise ?: return
    pendingPromise = null

    // A user cancel, any other non-OK code or missing data is treated as a cancellation.
    if (resultCode != Activity.RESULT_OK || data == null) {
      promise.reject("VOICE_CANCELLED", "Voice recognition was cancelled.")
      return
    }

    val results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
    if (results.isNullOrEmpty()) {
      promise.reject("VOICE_NO_MATCH", "No recognizable speech found.")
      return
    }

    promise.resolve(results.first())
  }

  /**
   * New intents are not relevant to recognition, so nothing is done.
   */
  override fun onNewIntent(intent: Intent) = Unit

  companion object {
    private const val REQUEST_CODE_VOICE_RECOGNITION = 9021
  }
}
