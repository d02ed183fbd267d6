// Stand-in for the ads SDK's ad theme, which is not to be had here.
package com.yandex.mobile.ads.common

public enum class AdTheme { LIGHT, DARK }
