package com.yandex.ads.ctv.banner

import android.location.Location

import com.yandex.mobile.ads.common.AdTheme

/**
 * Входные данные запроса CTV баннера.
 * Все опциональные поля по умолчанию null.
 *
 * @property adUnitId         Идентификатор рекламного юнита.
 * @property contextQuery     Запрос контекста для таргетинга.
 * @property contextTags      Теги контекста для таргетинга.
 * @property age              Возраст пользователя.
 * @property gender           Пол пользователя.
 * @property location         Местоположение для таргетинга.
 * @property parameters       Произвольные параметры запроса.
 * @property biddingData       Данные для биддинга.
 * @property preferredTheme   Предпочитаемая тема оформления рекламы.
 */
public class CoreCtvBannerAdRequestData(
    public val adUnitId: String,
    public val contextQuery: String? = null,
    public val contextTags: List<String>? = null,
    public val age: String? = null,
    public val gender: String? = null,
    public val location: Location? = null,
    public val parameters: Map<String, String>? = null,
    public val biddingData: String? = null,
    public val preferredTheme: AdTheme? = null,
)
