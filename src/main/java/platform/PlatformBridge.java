package platform;

/**
 * Callbacks between a cross-platform page and the dialogs it opens.
 */
public final class PlatformBridge {

    private PlatformBridge() {
    }

    public interface CrossPlatformListener {

        /** A dialog opened by the page (such as login) was dismissed. */
        void onDialogDismiss();
    }
}
