package com.yandex.ads.ctv.banner

/**
 * Слушатель результата загрузки CTV баннера.
 */
public interface CoreCtvBannerAdLoadListener {

    /** Вызывается, когда баннер загружен. */
    public fun onAdLoaded(ad: CoreCtvBannerAd)

    /** Вызывается при ошибке загрузки. */
    public fun onAdFailedToLoad(error: CoreCtvAdLoadError)
}
