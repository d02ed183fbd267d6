package com.yandex.ads.ctv.banner

/**
 * Параметры размера рекламы в ответе.
 *
 * @property width Ширина баннера.
 * @property height Высота баннера.
 * @property sizeType Тип размера: FIXED (фиксированный) или FLEXIBLE (адаптивный).
 */
public class CoreCtvBannerResponseAdSize(
    public val width: Int,
    public val height: Int,
    public val sizeType: SizeType,
) {
    /**
     * Тип размера баннера.
     */
    public enum class SizeType {
        /**
         * This enum is separate from CoreCtvBannerAdSize.SizeType, so values must be converted
         * before they can move between the two.
         */
        FIXED,
        FLEXIBLE,
    }
}
