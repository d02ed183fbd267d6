package com.yandex.ads.ctv.banner

import android.content.Context

import com.yandex.ads.ctv.banner.converter.CoreInternalCtvConverter
import com.yandex.ads.ctv.banner.converter.CtvBannerTypesConverter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import yads.AdLoadError
import yads.AdServer
import yads.BannerAd
import yads.BannerAdLoadListener
import yads.BannerAdLoader
import yads.LoadBannerBlock
import yads.LoadFailure
import yads.LoadSuccess

/**
 * Загрузчик CTV баннеров. Только загрузка; привязка к view — у [CoreCtvBannerAd].
 */
public class CoreCtvBannerAdLoader(context: Context) {

    /**
     * One internal loader serves both loadAd variants and cancelLoading. It is created from the
     * given context.
     */
    private val internalLoader: BannerAdLoader = BannerAdLoader(context, AdServer(context))
    private val converter = CoreInternalCtvConverter()
    private val typesConverter = CtvBannerTypesConverter()

    /**
     * Загружает баннер по запросу (listener-вариант).
     *
     * @param adRequest Данные запроса (minimal — только adUnitId, остальное — дефолты).
     * @param adSize Предпочитаемый размер баннера.
     * @param listener Слушатель успеха/ошибки загрузки.
     */
    public fun loadAd(
        adRequest: CoreCtvBannerAdRequestData,
        adSize: CoreCtvBannerAdSize,
        listener: CoreCtvBannerAdLoadListener,
    ) {
        val request = typesConverter.toInternalRequest(adRequest)
        val internalPreferredSize = typesConverter.toInternalSize(adSize)

        internalLoader.loadAd(
            request,
            internalPreferredSize,
            object : BannerAdLoadListener {
                override fun onAdLoaded(ad: BannerAd) {
                    // The listener only ever receives converted public types, never the internal
                    // ones.
                    listener.onAdLoaded(converter.wrapAd(ad))
                }

                override fun onAdFailedToLoad(error: AdLoadError) {
                    listener.onAdFailedToLoad(typesConverter.toCoreLoadError(error))
                }
            },
        )
    }

    /**
     * Коррутинный вариант загрузки баннера.
     *
     * @param adRequest Данные запроса (minimal — только adUnitId, остальное — дефолты).
     * @param adSize Предпочитаемый размер баннера.
     * @return Результат загрузки: успех [CoreCtvBannerAdLoadResult.Success] или ошибка [CoreCtvBannerAdLoadResult.Failure].
     */
    public suspend fun loadAd(
        adRequest: CoreCtvBannerAdRequestData,
        adSize: CoreCtvBannerAdSize,
    ): CoreCtvBannerAdLoadResult {
        val request = typesConverter.toInternalRequest(adRequest)
        val internalPreferredSize = typesConverter.toInternalSize(adSize)

        // Внутренний suspend-блок загрузки выполняется в контексте немедленного главного диспетчера
        val result = withContext(
            Dispatchers.Main.immediate,
            LoadBannerBlock(internalLoader, request, internalPreferredSize),
        )

        // Only LoadSuccess and LoadFailure are handled. Any other result throws
        // NoWhenBranchMatchedException instead of returning a value.
        return when (result) {
            is LoadSuccess -> CoreCtvBannerAdLoadResult.Success(converter.wrapAd(result.ad))
            is LoadFailure -> CoreCtvBannerAdLoadResult.Failure(typesConverter.toCoreLoadError(result.error))
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Отменяет все активные загрузки.
     */
    public fun cancelLoading() {
        // The loop walks a copy of jobs, so changes made to jobs during cancel do not break it. Inactive
        // entries are skipped but are still removed by clear.
        internalLoader.jobs.toList().forEach { job ->
            if (job.isActive) {
                job.cancel()
            }
        }
        internalLoader.jobs.clear()

        // pendingRequests likewise: cancel() runs on a copy of every entry, and then the collection is
        // emptied.
        internalLoader.pendingRequests.toList().forEach { it.cancel() }
        internalLoader.pendingRequests.clear()
    }
}
