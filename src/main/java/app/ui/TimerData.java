/*
 * Extends Timer2 with component slots, an image and timing fields; its int endTime hides Timer2's
 * long endTime.
 */
package app.ui;

public class TimerData extends Timer2 {
    public NewVersionComponentData first, second, third;
    public ImageComponent image;

    public int timeRemaining;
    public int endTime;
    public String timerArrangement;
    public NewVersionComponentData prefix;
    public NewVersionComponentData suffix;
    public NewVersionComponentData expiryMessage;
}
