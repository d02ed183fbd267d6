package com.yandex.ads.ctv.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Контейнер, в котором отображается CTV баннер.
 */
public class CoreCtvBannerAdContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
