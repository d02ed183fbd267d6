package com.yandex.ads.ctv.banner

/**
 * Причина неуспешного результата привязки CTV баннера в UI.
 *
 * @property defaultDetailedMessage Детальное сообщение по умолчанию, если не передано своё.
 */
public enum class CoreCtvAdBindingFailureReason(
    private val defaultDetailedMessage: String,
) {
    /**
     * toFailure passes the constant's name as the failure's first argument, so renaming a constant
     * changes that value; a null detailedMessage falls back to the text given here.
     */
    NOT_LOADED("Cannot bind CTV banner ad before it is loaded"),
    NATIVE_INTEGRATION_FAILED("Native ad integration failed"),
    NATIVE_BIND_FAILED("Failed to bind native ad"),
    DIVKIT_RENDER_FAILED("Failed to render DivKit ad"),
    EMPTY_CONTAINER("Ad container is empty after render");

    /**
     * Создаёт [CoreCtvAdBindingFailure] с этой причиной.
     *
     * @param detailedMessage Детальное сообщение; если null — используется [defaultDetailedMessage].
     */
    public fun toFailure(detailedMessage: String? = null): CoreCtvAdBindingFailure =
        CoreCtvAdBindingFailure(
            name,
            detailedMessage ?: defaultDetailedMessage,
        )
}
