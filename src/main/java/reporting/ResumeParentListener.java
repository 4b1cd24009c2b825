package reporting;

/**
 * A fragment that can be told, by a child it hosts, to resume itself again.
 */
public interface ResumeParentListener {
    void forceResumeParent();
}
