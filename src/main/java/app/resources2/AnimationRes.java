/*
 * Integer IDs for animation resources: one constant for each fade, flip and slide direction, each
 * with an in and an out variant.
 */
package app.resources2;

public final class AnimationRes {
    public static final int fade_in = 2130772000;
    public static final int fade_out = 2130772001;
    public static final int flip_in = 2130772002;
    public static final int flip_out = 2130772003;
    public static final int slide_down_in = 2130772024;
    public static final int slide_down_out = 2130772025;
    public static final int slide_left_in = 2130772026;
    public static final int slide_left_out = 2130772027;
    public static final int slide_right_in = 2130772028;
    public static final int slide_right_out = 2130772029;
    public static final int slide_up_in = 2130772031;
    public static final int slide_up_out = 2130772032;
}
