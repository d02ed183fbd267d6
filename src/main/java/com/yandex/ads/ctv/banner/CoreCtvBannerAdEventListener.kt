package com.yandex.ads.ctv.banner

/**
 * Слушатель событий показа и клика по баннеру.
 */
public interface CoreCtvBannerAdEventListener {

    /**
     * Вызывается при регистрации показа баннера.
     * Данные показа могут быть null.
     */
    public fun onImpression(impressionData: CoreCtvImpressionData?)

    /**
     * Вызывается при клике по баннеру.
     */
    public fun onAdClicked(result: CoreCtvAdClickResult)
}
