package com.yandex.ads.ctv.banner

/**
 * Результат привязки CTV баннера к контейнеру.
 */
public sealed class CoreCtvAdBindingResult {

    /** Баннер привязан. */
    public object Success : CoreCtvAdBindingResult()

    /** Привязка не удалась. */
    public class Failure(public val failure: CoreCtvAdBindingFailure) : CoreCtvAdBindingResult()
}
