/*
 * Wraps an internal loaded BannerAd in the public CoreCtvBannerAd. Ad info is built once, when the
 * wrapper is created. Listener calls are forwarded after turning impression strings and click
 * failure names into public types. Binding hands off to the internal ad, then checks the
 * container. The only shared state is the internal ad's listener field, which setAdEventListener
 * replaces or clears.
 */
package com.yandex.ads.ctv.banner.converter

import com.yandex.ads.ctv.banner.CoreCtvAdBindingFailureReason
import com.yandex.ads.ctv.banner.CoreCtvAdBindingResult
import com.yandex.ads.ctv.banner.CoreCtvAdClickFailureReason
import com.yandex.ads.ctv.banner.CoreCtvAdClickResult
import com.yandex.ads.ctv.banner.CoreCtvBannerAd
import com.yandex.ads.ctv.banner.CoreCtvBannerAdContainer
import com.yandex.ads.ctv.banner.CoreCtvBannerAdEventListener
import com.yandex.ads.ctv.banner.CoreCtvBannerAdInfo
import com.yandex.ads.ctv.banner.CoreCtvBannerResponseAdSize
import com.yandex.ads.ctv.banner.CoreCtvImpressionData

import yads.BannerAd
import yads.BannerSize

/**
 * Оборачивает внутреннюю рекламу в публичный [CoreCtvBannerAd].
 */
internal class CoreInternalCtvConverter {

    fun wrapAd(ad: BannerAd): CoreCtvBannerAd = object : CoreCtvBannerAd {

        override val adInfo = CoreCtvBannerAdInfo(
            ad.adUnitId,
            CoreCtvBannerResponseAdSize(
                ad.size.width,
                ad.size.height,
                when (ad.size.type) {
                    BannerSize.Type.FIXED -> CoreCtvBannerResponseAdSize.SizeType.FIXED
                    BannerSize.Type.FLEXIBLE -> CoreCtvBannerResponseAdSize.SizeType.FLEXIBLE
                },
            ),
        )

        override fun setAdEventListener(listener: CoreCtvBannerAdEventListener?) {
            // A null listener sets the internal listener to null, so the ad stops reporting
            // impressions and clicks. The test checks this with a detached ad.
            ad.listener = listener?.let {
                object : BannerAd.Listener {
                    override fun onImpression(data: String) = it.onImpression(CoreCtvImpressionData(data))

                    /**
                     * A null name means the click succeeded. Otherwise the name is looked up with
                     * valueOf, which throws IllegalArgumentException for a name that is not a
                     * CoreCtvAdClickFailureReason constant. For example, "URL_OPEN_FAILED" gives
                     * Failure(URL_OPEN_FAILED).
                     */
                    override fun onAdClicked(failure: String?) = it.onAdClicked(
                        failure?.let { name -> CoreCtvAdClickResult.Failure(CoreCtvAdClickFailureReason.valueOf(name)) }
                            ?: CoreCtvAdClickResult.Success,
                    )
                }
            }
        }

        override fun bind(container: CoreCtvBannerAdContainer): CoreCtvAdBindingResult = try {
            ad.bind(container)
            // A bind that throws nothing but leaves no child view in the container is still a
            // failure (EMPTY_CONTAINER).
            if (container.childCount == 0) {
                CoreCtvAdBindingResult.Failure(CoreCtvAdBindingFailureReason.EMPTY_CONTAINER.toFailure())
            } else {
                CoreCtvAdBindingResult.Success
            }
        } catch (e: Exception) {
            // Any exception from the internal bind becomes NATIVE_BIND_FAILED, with the
            // exception's message as the detail. One such case is adding a view that already has a
            // parent.
            CoreCtvAdBindingResult.Failure(CoreCtvAdBindingFailureReason.NATIVE_BIND_FAILED.toFailure(e.message))
        }
    }
}
