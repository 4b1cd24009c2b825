package network;

/**
 * The image size, in dp, that a named image configuration asks for on the current network.
 */
public interface NetworkDataProvider {
    int getWidth(String configId);

    int getHeight(String configId);
}
