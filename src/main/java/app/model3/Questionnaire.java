/*
 * Widget tagged QUESTIONNAIRE that tracks count, total and score integers.
 */
package app.model3;

public class Questionnaire extends WidgetComponent {
    public int count;
    public int total;

    public Questionnaire() {
        super("QUESTIONNAIRE");
        // Setting 0 repeats Java's field default; total is left alone and also starts at 0.
        this.score = 0;
        this.count = 0;
    }

    public int score;
}
