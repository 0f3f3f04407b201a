/*
 * Stands in for the DCloud runtime's io.dcloud.PandoraEntryActivity, which no registry serves:
 * the app's screen. Where the runtime would run the app, it shows the app's name.
 */
package io.dcloud;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import com.lorvirix.merchant.R;

public class PandoraEntryActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TextView name = new TextView(this);
    name.setText(R.string.app_name);
    setContentView(name);
  }
}
