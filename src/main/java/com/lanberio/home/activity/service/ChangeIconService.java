/*
 * Switches the app's launcher entry when two stored theme numbers differ: applyTheme records
 * apiTheme and swaps the enabled states of two named components, then a timer runs StopServiceTask
 * once after 10000 ms. When the numbers match, the service stops itself at once, and onBind
 * returns null, so it is only used as a started service.
 */
package com.lanberio.home.activity.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.PreferenceUtil;

import java.util.Timer;

/*
 * 更新icon
 */
public class ChangeIconService extends Service {
  public void onCreate() {
    super.onCreate();
    int apiTheme = CurrencyUtil.getInt("apiTheme");
    int lastTheme = CurrencyUtil.getInt("lastTheme");
    if (apiTheme != lastTheme) {
    	applyTheme(apiTheme);
        Timer timer = new Timer();
        timer.schedule(new StopServiceTask(this, timer), 10000L);
    }
    else
      stopSelf();
  }
  
  /**
   * Zero passes festival as the component to disable and origin as the one to enable; any other
   * value, e.g. 2, reverses them. The class-name strings must match components declared for this
   * package.
   */
  private void applyTheme(int apiTheme) {
	    ComponentName origin = new ComponentName(getBaseContext(), "com.lanberio.home.activity.ActivitySplash_");
	    ComponentName festival = new ComponentName(getBaseContext(), "com.lanberio.home.festival");
	    PreferenceUtil.putInt2("apiTheme", apiTheme);
	    if (apiTheme == 0)
	      toggleComponents(festival, origin);
	    else
	      toggleComponents(origin, festival);
	  }
  
  private void toggleComponents(ComponentName disable, ComponentName enable) {
    getPackageManager().setComponentEnabledSetting(disable, 2, 1);
    getPackageManager().setComponentEnabledSetting(enable, 1, 1);
  }
  
  public IBinder onBind(Intent intent) {
    return null;
  }
}
