package multi.function.scientific.math.calculate.calculator.app.science.page;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A screen built on one layout. Its owner calls doInit once the page is constructed, so that the
 * subclass's fields are set by then; a single page is the activity's whole content.
 */
public abstract class BasePage {
    private final View view;

    public BasePage(Activity activity, int layoutId, boolean isSingle) {
        this.view = LayoutInflater.from(activity).inflate(layoutId, null);
        if (isSingle) {
            activity.setContentView(view);
        }
    }

    protected abstract void doInit();

    protected abstract void onVisibleChanged(boolean visible);

    public View getView() {
        return view;
    }

    public View findViewById(int id) {
        return view.findViewById(id);
    }

    protected void bindClicks(int[] ids, View.OnClickListener listener) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * @return true when the page has handled the back key
     */
    protected boolean onBackPressed() {
        return false;
    }

    public void pageOnResume() {
    }

    public void pageOnDestroy() {
    }
}
