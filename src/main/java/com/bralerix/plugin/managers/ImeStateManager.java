/*
 * Turns the keyboard's status into a State. Status 1 gives EmptyState, which opens the store page;
 * any other status gives EmojiReadyState, which launches the keyboard.
 */
package com.bralerix.plugin.managers;

import android.content.Context;

import com.bralerix.plugin.state.EmojiReadyState;
import com.bralerix.plugin.state.EmptyState;
import com.bralerix.plugin.state.State;
import com.kikatech.theme.KeyboardInfo;
import com.kikatech.theme.ThemeManager;

/**
 * Gives the state of the keyboard app: missing (1) or installed.
 */
public class ImeStateManager {
    private static final ImeStateManager INSTANCE = new ImeStateManager();

    public static ImeStateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the status afresh and returns a new State on each call, so a caller must ask again
     * after the keyboard is installed.
     */
    public State getState(Context context) {
        KeyboardInfo info = ThemeManager.getInstance().getKeyboardInfo(context);
        if (info.getStatus() == 1) {
            // The package name is captured now for the later store-page action.
            return new EmptyState(info.getPackageName());
        }
        return new EmojiReadyState();
    }
}
