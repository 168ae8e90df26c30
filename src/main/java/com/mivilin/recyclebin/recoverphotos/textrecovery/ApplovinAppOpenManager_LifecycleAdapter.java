/*
 * Passes process lifecycle events to an ApplovinAppOpenManager: only ON_START reaches it, as a
 * call to onResume; ON_ANY passes and all other events do nothing.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Adapter for ApplovinAppOpenManager.
 */
public class ApplovinAppOpenManager_LifecycleAdapter implements GeneratedAdapter {
  final ApplovinAppOpenManager mReceiver;

  ApplovinAppOpenManager_LifecycleAdapter(ApplovinAppOpenManager receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // When a logger is given, the call goes through only if the logger approves it, so onResume
      // runs at most once per dispatch.
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        mReceiver.onResume();
      }
      return;
    }
  }
}
