/*
 * Walks every nested class of R by reflection and asserts that each public field not starting with
 * agc_ resolves to a resource named package:type/name. It then checks that the installed package's
 * version code and name equal BuildConfig's.
 */
package com.lorvirix.merchant;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.PackageInfo;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  @Test
  public void everyResourceOfRHasItsIdAndTheVersionIsBuildConfigs() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        if (!field.getName().startsWith("agc_")) {
          // For example, a field push in the nested class drawable must resolve to the application
          // id followed by ":drawable/push".
          assertEquals(BuildConfig.APPLICATION_ID + ":" + type.getSimpleName() + "/" + field.getName(),
              context.getResources().getResourceName(field.getInt(null)));
        }
      }
    }
    PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    assertEquals(BuildConfig.VERSION_CODE, info.versionCode);
    assertEquals(BuildConfig.VERSION_NAME, info.versionName);
  }
}
