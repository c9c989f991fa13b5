package subscription

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import com.sysalor.aichat.pay.data.PaymentInfo

/** Subscription status from the store, and what to show for it. */
interface SubscriptionService {
    fun getPurchaseLiveData(): LiveData<List<PaymentInfo>>
    fun refresh()
    fun handleStatus(activity: Activity, status: PaymentInfo)
    fun handleSubscriptionStatus(context: Context, fragmentManager: FragmentManager, status: PaymentInfo)
}
