/*
 * Maps public request, size and error types to the internal ones and back, field by field. It adds
 * no checks or defaults, so a blank ad unit id passes through unchanged.
 */
package com.yandex.ads.ctv.banner.converter

import com.yandex.ads.ctv.banner.CoreCtvAdLoadError
import com.yandex.ads.ctv.banner.CoreCtvBannerAdRequestData
import com.yandex.ads.ctv.banner.CoreCtvBannerAdSize

import yads.AdLoadError
import yads.BannerRequest
import yads.BannerSize

/**
 * Переводит публичные типы запроса и ошибки во внутренние и обратно.
 */
internal class CtvBannerTypesConverter {

    fun toInternalRequest(data: CoreCtvBannerAdRequestData): BannerRequest = with(data) {
        // Arguments are passed by position, so their order must follow the BannerRequest
        // constructor. Swapping two parameters of the same type would still compile.
        BannerRequest(adUnitId, contextQuery, contextTags, age, gender, location, parameters, biddingData, preferredTheme)
    }

    fun toInternalSize(size: CoreCtvBannerAdSize): BannerSize = BannerSize(
        size.width,
        size.height,
        when (size.sizeType) {
            CoreCtvBannerAdSize.SizeType.FIXED -> BannerSize.Type.FIXED
            CoreCtvBannerAdSize.SizeType.FLEXIBLE -> BannerSize.Type.FLEXIBLE
        },
    )

    /**
     * The adUnitId of the error is copied as is, including a blank value such as " ".
     */
    fun toCoreLoadError(error: AdLoadError): CoreCtvAdLoadError =
        CoreCtvAdLoadError(error.code, error.description, error.displayMessage, error.adUnitId)
}
