package com.yandex.ads.ctv.banner

/**
 * Типизированная причина ошибки обработки клика по CTV баннеру.
 */
public enum class CoreCtvAdClickFailureReason {
    /**
     * These names are public, so renaming or reordering them changes what callers see.
     */
    CLICK_HANDLING_FAILED,
    URL_OPEN_FAILED,
    DEEPLINK_OPEN_FAILED,
    EMPTY_CLICK_URL,
    NO_CLICK_HANDLER,
}
