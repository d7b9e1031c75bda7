/*
 * Gives React Native the app's two native modules, each built on the shared application context.
 */
package com.pelnetra.app

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext

class NativeModulesPackage : ReactPackage {
  override fun createNativeModules(context: ReactApplicationContext) =
      listOf(InternetSmsStateModule(context), VoiceRecognitionModule(context))
}
