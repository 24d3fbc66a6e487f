package unnamed;

import android.content.Context;

public class AdInfoUtil {

	public static String getInfoString(Context context) {
		return UrlProvider.getInstance(context).toString();
	}
	
}
