/*
 * Hosts one ScientificPage as its whole content view and forwards resume, destroy and back presses
 * to it; the page is built and initialised in onCreate, before any of those calls.
 */
package multi.function.scientific.math.calculate.calculator.app.science.page;

import android.app.Activity;
import android.os.Bundle;

import com.math.best.scanner.luck.pro.R;

/**
 * The launcher activity: shows the scientific calculator page.
 */
public class MainActivity extends Activity {
    ScientificPage page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = new ScientificPage(this, R.layout.page_scientific, true);
        page.doInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        page.pageOnResume();
    }

    @Override
    protected void onDestroy() {
        page.pageOnDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Falls back to the default back handling only when the page says it did not handle the
        // key.
        if (!page.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
