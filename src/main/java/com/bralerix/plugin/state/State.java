package com.bralerix.plugin.state;

import android.content.Context;

/**
 * What the activate button does in one state of the keyboard.
 */
public abstract class State {
    public abstract void action(Context context);
}
