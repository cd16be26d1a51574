package com.welmevex.interfaces.impl;

import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateTextListener;
import com.welmevex.interfaces.widgets.impl.GameInterfaceImage;

import java.util.function.Consumer;

/**
 * Passes the four stored floats and the image to LevelGameInterface._lambda$new$0 for each
 * listener it receives.
 */
public final class LevelGameInterfaceTextConsumer implements Consumer {
    private final float firstValue;
    private final float secondValue;
    private final float thirdValue;
    private final float fourthValue;
    private final GameInterfaceImage image;

    public LevelGameInterfaceTextConsumer(float firstValue, float secondValue, float thirdValue, float fourthValue, GameInterfaceImage image) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.image = image;
    }

    @Override
    public final void accept(Object object) {
        // Any object that is not a GameInterfaceUpdateTextListener throws ClassCastException here.
        final GameInterfaceUpdateTextListener listener = (GameInterfaceUpdateTextListener) object;
        LevelGameInterface._lambda$new$0(this.firstValue, this.secondValue, this.thirdValue, this.fourthValue, this.image, listener);
    }
}
