package com.yandex.ads.ctv.banner

/**
 * Описание ошибки загрузки CTV баннера.
 *
 * @property code Код ошибки.
 * @property description Описание ошибки для логов/диагностики.
 * @property displayMessage Сообщение для отображения пользователю.
 * @property adUnitId Идентификатор рекламного юнита, если известен.
 */
public class CoreCtvAdLoadError(
    public val code: Int,
    public val description: String,
    public val displayMessage: String,
    public val adUnitId: String? = null,
)
