package framework;

import com.flipkart.shopsy.newmultiwidget.data.provider.processors.ProcessorRegistry;

/**
 * What the page framework offers once it is set up: the page data processors by screen type.
 */
public class FrameworkContext {
    private final ProcessorRegistry pageProcessorFactory = new ProcessorRegistry();

    public ProcessorRegistry getPageProcessorFactory() {
        return pageProcessorFactory;
    }
}
