package reporting;

/**
 * Receives the problems the mixed-shape adapters meet while parsing, such as a widget whose type
 * came after its data.
 */
public interface Reporter {

    void report(String message);

    void report(Throwable throwable);
}
