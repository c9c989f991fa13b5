/*
 * Exposes back() to JavaScript running in a WebView; the call closes the held activity through
 * finish.
 */
package webbridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public final class WebBackBridge
{
	public Activity instance;

	public WebBackBridge(Activity instance)
	{
		super();
		this.instance = instance;
	}

	@JavascriptInterface
	public void back()
	{
		instance.finish();
	}
}
