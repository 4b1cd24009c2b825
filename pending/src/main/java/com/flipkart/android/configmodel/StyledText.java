package com.flipkart.android.configmodel;

@SuppressWarnings({"WeakerAccess", "unused"})
public class StyledText {
    // All three fields must be non-null, or StyledTextTypeAdapter throws IOException on read and
    // write.
    @Wf.c_2(value = "text")
    public String text;

    @Wf.c_2(value = "primaryStyle")
    public ThemeColors primaryStyle;

    @Wf.c_2(value = "secondaryStyle")
    public ThemeColors secondaryStyle;
}
