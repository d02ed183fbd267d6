/*
 * Tests CoreCtvBannerAdLoader under Robolectric. Load answers and Main-dispatched coroutines run
 * on the main looper, so each test starts its loads, then drains the looper with idle() before
 * asserting. Load callbacks and ad events are collected in the results and events lists, which
 * JUnit creates afresh for each test. The tests cover listener and suspend loading, cancellation,
 * binding, and impression and click reporting, including each click failure reason.
 */
package com.yandex.ads.ctv.banner

import android.content.Intent
import android.os.Looper
import com.yandex.ads.ctv.banner.CoreCtvAdClickFailureReason.DEEPLINK_OPEN_FAILED
import com.yandex.ads.ctv.banner.CoreCtvAdClickFailureReason.EMPTY_CLICK_URL
import com.yandex.ads.ctv.banner.CoreCtvAdClickFailureReason.URL_OPEN_FAILED
import com.yandex.ads.ctv.banner.CoreCtvBannerAdSize.SizeType
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoreCtvBannerAdLoaderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val loader = CoreCtvBannerAdLoader(app)
    private val size = CoreCtvBannerAdSize(640, 360, SizeType.FIXED)
    private val results = mutableListOf<Any>()
    private val listener = object : CoreCtvBannerAdLoadListener {
        override fun onAdLoaded(ad: CoreCtvBannerAd) { results += ad.adInfo }
        override fun onAdFailedToLoad(error: CoreCtvAdLoadError) { results += error }
    }
    private val events = mutableListOf<Any?>()
    private val eventListener = object : CoreCtvBannerAdEventListener {
        override fun onImpression(impressionData: CoreCtvImpressionData?) { events += impressionData?.rawData }
        override fun onAdClicked(result: CoreCtvAdClickResult) { events += (result as? CoreCtvAdClickResult.Failure)?.reason ?: result }
    }

    /**
     * Runs the tasks queued on the main looper. The server answers are posted there, so no result
     * arrives until this runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun load(adUnitId: String, clickUrl: String? = null): CoreCtvBannerAdLoadResult {
        val request = CoreCtvBannerAdRequestData(adUnitId, parameters = clickUrl?.let { mapOf("click_url" to it) })
        // The coroutine is dispatched to the main looper, so it and the server answer run only
        // inside idle(). Calling await before idle() would block the main thread, and they would
        // never run.
        val result = MainScope().async { loader.loadAd(request, size) }
        idle()
        return runBlocking { result.await() }
    }

    /**
     * The cast throws ClassCastException when the load fails, which fails the test.
     */
    private fun ad(clickUrl: String? = null) = (load("R-1", clickUrl) as CoreCtvBannerAdLoadResult.Success).ad

    /**
     * Returns the shared events list itself, not a copy. Events therefore pile up across calls,
     * and tests read last() or clear it.
     */
    private fun bindAndClick(ad: CoreCtvBannerAd, listener: CoreCtvBannerAdEventListener? = eventListener): List<Any?> {
        ad.setAdEventListener(listener)
        val container = CoreCtvBannerAdContainer(app)
        ad.bind(container)
        // Clicks the first child view, which the bind is expected to have added.
        container.getChildAt(0).performClick()
        return events
    }

    @Test
    fun loadsByListener() {
        loader.loadAd(CoreCtvBannerAdRequestData("R-1"), size, listener)
        loader.loadAd(CoreCtvBannerAdRequestData("R-2"), CoreCtvBannerAdSize(1920, 200, SizeType.FLEXIBLE), listener)
        // The blank id is rejected with code 400. Answers are posted in load order, so this error
        // is results[2].
        loader.loadAd(CoreCtvBannerAdRequestData(" "), size, listener)
        idle()
        val info = results.take(2).map { it as CoreCtvBannerAdInfo }.map { listOf(it.adUnitId, it.adSize.width, it.adSize.height, it.adSize.sizeType.name) }
        assertEquals(listOf(listOf("R-1", 640, 360, "FIXED"), listOf("R-2", 1920, 200, "FLEXIBLE")), info)
        val error = results[2] as CoreCtvAdLoadError
        assertEquals(listOf(400, "Blank ad unit id", "Ad unavailable", " "), listOf(error.code, error.description, error.displayMessage, error.adUnitId))
    }

    @Test
    fun loadsBySuspend() {
        assertEquals("R-1", ad().adInfo.adUnitId)
        assertEquals(400, (load("") as CoreCtvBannerAdLoadResult.Failure).error.code)
    }

    @Test
    fun cancelsLoading() {
        loader.cancelLoading()
        loader.loadAd(CoreCtvBannerAdRequestData("R-1"), size, listener)
        // UNDISPATCHED runs the body at once, so the suspend load has already sent its request
        // when cancelLoading is called. With the default start it would begin only at idle().
        val suspended = MainScope().async(start = CoroutineStart.UNDISPATCHED) { loader.loadAd(CoreCtvBannerAdRequestData("R-2"), size) }
        loader.cancelLoading()
        idle()
        // Neither the listener load nor the suspend load may deliver anything after cancellation.
        // The next line checks that the loader still works afterwards.
        assertTrue(results.isEmpty() && suspended.isCancelled)
        assertTrue(load("R-3") is CoreCtvBannerAdLoadResult.Success)
    }

    @Test
    fun bindsIntoContainer() {
        val ad = ad()
        val container = CoreCtvBannerAdContainer(app)
        assertEquals(CoreCtvAdBindingResult.Success, ad.bind(container))
        assertEquals(1, container.childCount)
        // A second bind into a new container fails because the ad's single rendered view still has
        // a parent. The detail carries Android's "already has a parent" message from addView.
        val failure = (ad.bind(CoreCtvBannerAdContainer(app)) as CoreCtvAdBindingResult.Failure).failure
        assertEquals("NATIVE_BIND_FAILED", failure.reason)
        assertTrue(failure.detailedMessage.contains("already has a parent"))
    }

    @Test
    fun bindingFailureFallsBackToReasonText() =
        assertEquals("Ad container is empty after render", CoreCtvAdBindingFailureReason.EMPTY_CONTAINER.toFailure().detailedMessage)

    @Test
    fun reportsImpressionsAndClicks() {
        // Binding reports the impression first; the click then reports Success and starts an
        // ACTION_VIEW intent, which Robolectric records.
        assertEquals(listOf("impression of R-1", CoreCtvAdClickResult.Success), bindAndClick(ad("https://ya.ru/")))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "https://ya.ru/"), listOf(intent.action, intent.dataString))
        events.clear()
        val detached = ad("https://ya.ru/").apply { setAdEventListener(eventListener) }
        // Passing null replaces the listener set just before, so neither the impression nor the
        // click is reported.
        assertEquals(emptyList<Any>(), bindAndClick(detached, null))
        // An ad without a click_url fails with EMPTY_CLICK_URL before any intent is started.
        assertEquals(EMPTY_CLICK_URL, bindAndClick(ad()).last())
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for intents
        // that no activity handles. http and https URLs then give URL_OPEN_FAILED, and other
        // schemes give DEEPLINK_OPEN_FAILED.
        shadowOf(app).checkActivities(true)
        assertEquals(URL_OPEN_FAILED, bindAndClick(ad("http://ya.ru/")).last())
        assertEquals(DEEPLINK_OPEN_FAILED, bindAndClick(ad("tv://offer")).last())
    }
}
