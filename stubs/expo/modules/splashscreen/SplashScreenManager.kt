// Stand-in for Expo's splash screen.
package expo.modules.splashscreen

import android.app.Activity

object SplashScreenManager {
  /**
   * Does nothing here, whereas Expo installs its splash screen on the activity.
   */
  fun registerOnActivity(activity: Activity) = Unit
}
