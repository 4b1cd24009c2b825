/*
 * Lists the attribute IDs for two styleable groups. Each index constant gives the position of an
 * attribute inside its group's array.
 */
package app.resources3;

/**
 * Styleable attribute IDs for the specified attributes.
 */
public final class StyleableAttrs
{
    /**
     * LoadingImageView_circleCrop (0) selects the first entry here. Reordering the array means
     * updating the three index constants that follow.
     */
    public static final int[] LoadingImageView = {
        0x7f0400a3, 0x7f040181, 0x7f040182
    };
    public static final int LoadingImageView_circleCrop = 0;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 2;
    /**
     * The same index convention applies: SignInButton_scopeUris (2) reads the third entry.
     */
    public static final int[] SignInButton = {
        0x7f04007b, 0x7f0400bc, 0x7f040291
    };
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;

}
