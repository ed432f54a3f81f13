package com.bralerix.plugin.state;

/**
 * Starts the keyboard the same way as EmojiReadyState.
 */
public class StickerReadyState extends EmojiReadyState {
}
