package app.ads.mapping;

import adenums.AdErrorType;

public final class AdErrorMapper {

    // Maps AdErrorType ordinals to the case numbers used when switching over them.
    public static final int[] $SwitchMap$ads$AdErrorType = new int[AdErrorType.values().length];

    static {
        // Constants not listed here keep 0, which no case uses.
        $SwitchMap$ads$AdErrorType[AdErrorType.NO_MEDIA_URL.ordinal()] = 1;
        $SwitchMap$ads$AdErrorType[AdErrorType.NO_AD.ordinal()] = 2;
    }
}
