/*
 * Returns the string form of the UrlProvider instance obtained for the given context.
 */
package unnamed;

import android.content.Context;

public class AdInfoUtil {

	public static String getInfoString(Context context) {
		UrlProvider inst = UrlProvider.getInstance(context);
		return inst.toString();
	}
	
}
