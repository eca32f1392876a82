/*
 * When run, leaves the login screen and brings up the main screen.
 */
package com.lanberio.home.activity.house;

import android.content.Intent;

class LoginFinishRunnable
  implements Runnable
{
  final Activity3rdPlatformLogin activity;
  
  LoginFinishRunnable(Activity3rdPlatformLogin activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    Intent intent = new Intent(activity, ActivityHmMain.class);
    // With CLEAR_TOP set, if a main screen already exists in the task, the activities stacked
    // above it are removed and no second copy is added on top.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
    // Finishing after the start drops the login screen, so Back from the main screen does not
    // return to it.
    activity.finish();
  }
}
