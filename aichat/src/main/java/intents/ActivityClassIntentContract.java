/*
 * Activity result contract that launches a fixed activity class, copying in the extras of an
 * Intent passed as input. It returns the result Intent unchanged as its output.
 */
package intents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

public final class ActivityClassIntentContract<T extends Activity> extends ActivityResultContract
{
	public Class<T> activityClass;

	public ActivityClassIntentContract(Class<T> activityClass)
	{
		super();
		this.activityClass = activityClass;
	}

	@Override
	public final Intent createIntent(Context context, Object input)
	{
		// The input must be an Intent; any other type throws ClassCastException here.
		Intent inputIntent = (Intent) input;
		Intent intent = new Intent(context, activityClass);
		intent.putExtras(inputIntent);
		return intent;
	}

	@Override
	public final Object parseResult(int resultCode, Intent intent)
	{
		return intent;
	}
}
