package com.yandex.ads.ctv.banner

/**
 * Описание неуспешной привязки CTV баннера.
 *
 * @property reason Имя причины [CoreCtvAdBindingFailureReason].
 * @property detailedMessage Детальное сообщение.
 */
public class CoreCtvAdBindingFailure(
    public val reason: String,
    public val detailedMessage: String,
)
