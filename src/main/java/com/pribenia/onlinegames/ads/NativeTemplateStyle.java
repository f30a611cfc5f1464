/*
 * The style carries no settings, so every build returns an equal empty instance.
 */
package com.pribenia.onlinegames.ads;

/**
 * Style for a TemplateView. The app only ever builds the default one.
 */
public class NativeTemplateStyle {

    public static class Builder {

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
