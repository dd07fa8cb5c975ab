package probe

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingProbeTest {
    @Test
    fun probe() {
        val ctx = ApplicationProvider.getApplicationContext<Application>()
        val client = BillingClient.newBuilder(ctx)
            .setListener { r, p -> println("PROBE purchasesUpdated ${r.responseCode} $p") }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        var result: BillingResult? = null
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(r: BillingResult) { result = r; println("PROBE setup ${r.responseCode} ${r.debugMessage}") }
            override fun onBillingServiceDisconnected() { println("PROBE disconnected") }
        })
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(500)
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        println("PROBE result=${result?.responseCode} state=${client.connectionState} ready=${client.isReady}")
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(
            QueryProductDetailsParams.Product.newBuilder().setProductId("monthly_12.99").setProductType(BillingClient.ProductType.SUBS).build())).build()
        client.queryProductDetailsAsync(params) { r, d -> println("PROBE query ${r.responseCode} ${r.debugMessage} ${d.productDetailsList} ${d.unfetchedProductList}") }
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(500)
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
