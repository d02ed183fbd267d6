package com.yandex.ads.ctv.banner

/**
 * Загруженный CTV баннер. Можно привязывать к контейнеру для отображения.
 */
public interface CoreCtvBannerAd {

    /**
     * Метаданные рекламы.
     */
    public val adInfo: CoreCtvBannerAdInfo

    /**
     * Устанавливает слушатель событий баннера.
     *
     * @param listener Слушатель событий или null.
     */
    public fun setAdEventListener(listener: CoreCtvBannerAdEventListener?)

    /**
     * Привязывает баннер к контейнеру для отображения.
     *
     * @param container Контейнер для рендеринга баннера.
     * @return Результат привязки: успех [CoreCtvAdBindingResult.Success] или ошибка [CoreCtvAdBindingResult.Failure].
     */
    public fun bind(container: CoreCtvBannerAdContainer): CoreCtvAdBindingResult
}
