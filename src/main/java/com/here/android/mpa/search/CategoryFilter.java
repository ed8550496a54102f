package com.here.android.mpa.search;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The place categories a request is limited to.
 */
public class CategoryFilter {

    private final List<String> categories = new ArrayList<String>();

    public CategoryFilter add(String categoryId) {
        categories.add(categoryId);
        return this;
    }

    /**
     * Returns the category ids, comma separated.
     */
    @Override
    public String toString() {
        // Ids keep the order they were added in, duplicates included; e.g. adding a and then b
        // gives "a,b".
        return TextUtils.join(",", categories);
    }
}
