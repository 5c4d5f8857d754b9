/* Stand-in for the animation library's KeyPathElementContent: a named content. */
package com.airbnb.lottie.animation.content;

/**
 * A piece of content with a name.
 */
public interface KeyPathElementContent {
    String getName();
}
