package com.talvadex.slideview;

public final class R {
}
