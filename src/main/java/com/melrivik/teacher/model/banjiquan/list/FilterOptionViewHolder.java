/*
 * Caches a filter row's label so that a recycled row skips the view lookup.
 */
package com.melrivik.teacher.model.banjiquan.list;

import android.widget.TextView;

class FilterOptionViewHolder {

    final FilterOptionAdapter owner;

    TextView label;

    FilterOptionViewHolder(FilterOptionAdapter owner) {
        this.owner = owner;
    }

}
