package base.common;

import base.util.ResourceUtil;

/**
 * The same as {@link ResourceUtil}, under the name that the pages use.
 */
public class ResourceHelper {
    public static String getString(int resId) {
        return ResourceUtil.getString(resId);
    }
}
