package com.bralerix.plugin.models;

import com.bralerix.plugin.request.model.Item;

/**
 * A recommended theme on the home screen; the same record as Item.
 */
public class Theme extends Item {
}
