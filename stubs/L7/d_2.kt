// Stand-in for Expo's splash screen.
package L7

import android.app.Activity

object d_2 {
  object a {
    fun k(activity: Activity) = Unit
  }
}
