/*
 * Stands in for the DCloud runtime's io.dcloud.PandoraEntry, which no registry serves: the
 * launcher activity. On first start it asks for the privacy agreement with the app's dialog
 * layouts, remembers it, then opens the app's screen. Nothing else of the runtime is here.
 */
package io.dcloud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import com.lorvirix.merchant.R;

public class PandoraEntry extends Activity {
  private static final String AGREED = "privacy_agreed";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (preferences().getBoolean(AGREED, false)) {
      openApp();
    } else {
      showPrivacyDialog(R.layout.dcloud_custom_privacy_dialog_layout);
    }
  }

  private SharedPreferences preferences() {
    return getSharedPreferences("dcloud_privacy", MODE_PRIVATE);
  }

  private void showPrivacyDialog(int layout) {
    Dialog dialog = new Dialog(this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(layout);
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    dialog.setCancelable(false);
    dialog.findViewById(R.id.btn_custom_privacy_sure).setOnClickListener(v -> {
      preferences().edit().putBoolean(AGREED, true).apply();
      dialog.dismiss();
      openApp();
    });
    dialog.findViewById(R.id.btn_custom_privacy_cancel).setOnClickListener(v -> {
      dialog.dismiss();
      if (layout == R.layout.dcloud_custom_privacy_dialog_layout) {
        showPrivacyDialog(R.layout.dcloud_custom_privacy_second_dialog_layout);
      } else {
        finish();
      }
    });
    dialog.show();
  }

  private void openApp() {
    startActivity(new Intent(this, PandoraEntryActivity.class));
    finish();
  }
}
