/*
 * Component model holding a list of wrapped Slider slides.
 */
package app.model12;

import app.ui.BaseComponent;

import java.util.List;

import wrapper.ValueWrapper;

public class Carousel extends BaseComponent {
    public List<ValueWrapper<Slider>> slides;
}
