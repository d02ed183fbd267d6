package com.yandex.ads.ctv.banner

/**
 * Результат загрузки CTV баннера.
 */
public sealed class CoreCtvBannerAdLoadResult {

    /** Баннер загружен. */
    public class Success(public val ad: CoreCtvBannerAd) : CoreCtvBannerAdLoadResult()

    /** Ошибка загрузки. */
    public class Failure(public val error: CoreCtvAdLoadError) : CoreCtvBannerAdLoadResult()
}
