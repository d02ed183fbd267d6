package com.yandex.ads.ctv.banner

/**
 * Данные показа CTV баннера.
 *
 * @property rawData Сырые данные показа.
 */
public class CoreCtvImpressionData(public val rawData: String)
