package com.yandex.ads.ctv.banner

/**
 * Размер рекламного поля.
 *
 * @property width Ширина баннера.
 * @property height Высота баннера.
 * @property sizeType Тип размера: FIXED (фиксированный) или FLEXIBLE (адаптивный).
 */
public class CoreCtvBannerAdSize(
    public val width: Int,
    public val height: Int,
    public val sizeType: SizeType,
) {
    /**
     * Тип размера рекламного поля.
     */
    public enum class SizeType {
        /** Фиксированный размер баннера */
        FIXED,
        /** Адаптивный (гибкий) размер баннера */
        FLEXIBLE,
    }
}
