/*
 * Activity result contract that starts a fixed activity with an integer in the extra
 * intent_click_position. It takes the outcome from the application's shared holder, not from the
 * returned Intent.
 */
package intents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.MainApplication;
import androidx.activity.result.contract.ActivityResultContract;

public final class PositionIntentContract<T extends Activity> extends ActivityResultContract
{
	public Class<T> activityClass;

	public PositionIntentContract(Class<T> activityClass)
	{
		super();
		this.activityClass = activityClass;
	}

	@Override
	public final Intent createIntent(Context context, Object input)
	{
		// Any Number is accepted and narrowed by intValue, so a Double of 3.9 becomes 3.
		int position = ((Number) input).intValue();
		Intent intent = new Intent(context, activityClass);
		intent.putExtra("intent_click_position", position);
		return intent;
	}

	@Override
	public final Object parseResult(int resultCode, Intent intent)
	{
		// Both resultCode and the returned intent are ignored.
		return MainApplication.holder.getInstance().getResult();
	}
}
