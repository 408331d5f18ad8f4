/*
 * Robolectric tests that check the generated resource table and the app's launch setup. Each
 * resource id must map back to its own package-qualified name, and each raw resource must open.
 * The launch intent must start MainActivity, with the splash theme in the manifest but AppTheme at
 * runtime.
 */
package com.fenleno.oms;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Resources res = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void everyIdOfRResolvesToItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        // Style names contain dots, which R field names turn into underscores, so the name is
        // converted back before comparing; for example, Theme_App_SplashScreen becomes
        // Theme.App.SplashScreen.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        assertEquals("com.fenleno.oms:" + type.getSimpleName() + "/" + name, res.getResourceName(id));
        if (type == R.raw.class) {
          // Opening and closing each raw resource fails the test if its file can't be read.
          res.openRawResource(id).close();
        }
      }
    }
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void launcherStartsMainActivity() throws Exception {
    PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
    Intent launch = pm.getLaunchIntentForPackage("com.fenleno.oms");
    // The manifest declares the splash theme; the next assertion shows onCreate replaced it with
    // AppTheme.
    assertEquals(R.style.Theme_App_SplashScreen, pm.getActivityInfo(launch.getComponent(), 0).theme);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    assertEquals(R.style.AppTheme, activity.getThemeResId());
    assertEquals(res.getString(R.string.app_name), activity.getApplicationInfo().loadLabel(pm));
    assertEquals(R.mipmap.ic_launcher, activity.getApplicationInfo().icon);
  }
}
