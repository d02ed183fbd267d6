package com.yandex.ads.ctv.banner

/**
 * Результат обработки клика по CTV баннеру.
 */
public sealed class CoreCtvAdClickResult {

    /** Клик обработан. */
    public object Success : CoreCtvAdClickResult()

    /** Клик не обработан. */
    public class Failure(public val reason: CoreCtvAdClickFailureReason) : CoreCtvAdClickResult()
}
