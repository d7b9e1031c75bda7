package t6

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.pelnetra.app.InternetSmsStateModule
import com.pelnetra.app.VoiceRecognitionModule

class b_2 : ReactPackage {
  override fun createNativeModules(context: ReactApplicationContext) =
      listOf(InternetSmsStateModule(context), VoiceRecognitionModule(context))
}
