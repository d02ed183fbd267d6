package com.yandex.ads.ctv.banner

/**
 * Метаданные загруженного CTV баннера.
 *
 * @property adUnitId Идентификатор рекламного юнита.
 * @property adSize Размер рекламы в ответе.
 */
public class CoreCtvBannerAdInfo(
    public val adUnitId: String,
    public val adSize: CoreCtvBannerResponseAdSize,
)
