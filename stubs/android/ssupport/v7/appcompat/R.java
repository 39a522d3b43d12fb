// Stand-in for hidden strings: the code reads some of its texts through these ids under names that
// hide what they say. Each id is that of an app string resource of the same name, whose text is the
// name itself, a visible placeholder. No wording is decoded or guessed here.
package android.ssupport.v7.appcompat;

public final class R {
    public static final class style {
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar =
                com.math.best.scanner.luck.pro.R.string.Base_ThemeOverlay_AppCompat_Dark_ActionBar;
        public static final int Base_Widget_AppCompat_ActionMode =
                com.math.best.scanner.luck.pro.R.string.Base_Widget_AppCompat_ActionMode;
        public static final int Base_Widget_AppCompat_ActivityChooserView =
                com.math.best.scanner.luck.pro.R.string.Base_Widget_AppCompat_ActivityChooserView;
        public static final int Base_Widget_AppCompat_ActionBar_Solid =
                com.math.best.scanner.luck.pro.R.string.Base_Widget_AppCompat_ActionBar_Solid;
        public static final int Base_AlertDialog_AppCompat =
                com.math.best.scanner.luck.pro.R.string.Base_AlertDialog_AppCompat;
    }
}
